// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import android.net.Uri;

/**
 * Whether messages that arrive in the background are handed to the offline push listener, and the
 * sounds the app chose for them.
 */
public class TIMOfflinePushSettings {
    private boolean enabled = true;
    private Uri c2cSound;
    private Uri groupSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        this.c2cSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        this.groupSound = sound;
    }
}
