/*
 * A lazily created singleton that reads the server config JSON from shared preferences and parses
 * it on every call.
 */
package unnamed;

import com.mm.michat.personal.model.SysParamBean;

/**
 * Values of the server config (sys param) read from the copy cached on the device, for screens
 * that do not hold the config themselves.
 */
public class ConfigStore {
    private static ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /** The whole cached config, null before the first fetch. */
    public SysParamBean getSysParam() {
        // No in-memory copy is kept. Each call reads the preference and parses it again, so the
        // result always reflects the latest stored JSON.
        String json = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).getString(HostConfig.SysParamUrls.SYS_PARAM_URL, "");
        return StringUtils.isEmpty(json) ? null : SysParamBean.paseSysPamData(json);
    }

    /** The free video-chat minutes ("0" when unknown). */
    public String getFreeVideoChatPrice() {
        SysParamBean param = getSysParam();
        // The value is returned as stored. A missing config, a missing config section or an empty
        // field all fall back to "0".
        if (param == null || param.config == null || StringUtils.isEmpty(param.config.free_video_chat)) {
            return "0";
        }
        return param.config.free_video_chat;
    }
}
