package unnamed;

/**
 * Each call returns a new ParamsOperator, so no state is shared between operators.
 */
public class DefaultParamOperatorFactory implements ParamOperatorFactory {

    @Override
    public ParamsOperator createOperator() {
        return new ParamsOperator();
    }
}
