/*
 * Supplies the ParamsOperator through which camera parameter configurators are applied.
 */
package unnamed;

/**
 * Makes the operator that applies parameter configurators to the camera.
 */
public interface ParamOperatorFactory {

    ParamsOperator createOperator();
}
