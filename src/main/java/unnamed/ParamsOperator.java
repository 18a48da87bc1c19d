/*
 * Keeps an ordered, duplicate-free list of configurators and applies them one at a time. Each
 * configurator edits its own parameter snapshot, which is committed on its own. A rejected commit
 * is rolled back without stopping the configurators after it.
 */
package unnamed;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 参数操作
 */
public class ParamsOperator{

    private static final String TAG = "V1ParasOperator";

    private List<ParamsConfigurator> operators = new ArrayList<>();

    /**
     * 加入参数配置
     * @param paramsConfigurator
     */
    public void addOperator(ParamsConfigurator paramsConfigurator){
        // Duplicates are found with equals, so adding the same configurator twice keeps a single
        // entry.
        if(paramsConfigurator != null && !operators.contains(paramsConfigurator)){
            operators.add(paramsConfigurator);
        }
    }

    /**
     * 移除参数配置
     * @param paramsConfigurator
     */
    public void removeOperator(ParamsConfigurator paramsConfigurator){
        if(paramsConfigurator != null && operators.contains(paramsConfigurator)){
            operators.remove(paramsConfigurator);
        }
    }

    /**
     * 逐个配置参数，失败时回滚到原参数
     *
     * @param cameraSettings 相机设置
     */
    public void apply(CameraSettings cameraSettings) {
        Camera mCamera = cameraSettings.getCamera();
        for(int i = 0; i < operators.size(); i++){
            // Each getParameters call returns a separate object, so changes made by configure
            // leave origin as it was.
            Camera.Parameters origin = mCamera.getParameters();
            Camera.Parameters parameters = mCamera.getParameters();
            // Exceptions from configure are not caught here and end the whole loop.
            operators.get(i).configure(parameters, cameraSettings);
            try{
                mCamera.setParameters(parameters);
                CameraLog.d(TAG,"set config success.");
            }catch (Exception e){
                // With three configurators, if the second is rejected, the camera returns to the
                // state left by the first and the third still runs.
                CameraLog.w(TAG,"set config failed,rollback:" + origin);
                e.printStackTrace();
                if(origin != null){
                    try{
                        mCamera.setParameters(origin);
                    }catch (Exception ex){
                        // A failed rollback is only logged with the configurator index, and the
                        // loop continues.
                        CameraLog.w(TAG,"set origin config failed:" + i + "," + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
