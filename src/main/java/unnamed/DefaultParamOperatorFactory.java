package unnamed;

/**
 * Each call returns a new CameraParamOperatorImpl, so no state is shared between operators.
 */
public class DefaultParamOperatorFactory implements ParamOperatorFactory {

    @Override
    public CameraParamOperator createOperator() {
        return new CameraParamOperatorImpl();
    }
}
