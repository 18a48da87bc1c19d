/*
 * onReceive takes the plug state from the intent's "state" extra and sets the speakerphone to the
 * opposite. It uses the AudioManager of the context given at construction, not the one passed to
 * onReceive.
 */
package com.mm.michat.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Follows headset plug events (registered for Intent.ACTION_HEADSET_PLUG by the call and chat
 * screens): with a headset plugged in, sound goes to the headset; once it is pulled out, sound
 * goes back to the loudspeaker.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private final Context context;

    public HeadsetReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Other actions, and intents without "state", leave the audio route alone.
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || !intent.hasExtra("state")) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // 1 means plugged in; any other value counts as unplugged and turns the speaker back on.
        boolean plugged = intent.getIntExtra("state", 0) == 1;
        audioManager.setSpeakerphoneOn(!plugged);
    }
}
