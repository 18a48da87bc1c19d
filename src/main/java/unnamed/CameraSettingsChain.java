/*
 * Chainable settings contract: queue parameters, commit or reset them, and attach a listener for
 * applied settings.
 */
package unnamed;

/**
 * 用来处理一些配置，比如聚焦等
 */
public interface CameraSettingsChain {

    /**
     * 重置之前配置
     */
    CameraSettingsChain reset();

    /**
     * apply已经加入的参数
     */
    CameraSettingsChain commit();


    CameraSettingsChain withListener(SettingsListener listener);

    /**
     * 设备是否可用
     */
    boolean isEnabled();


}
