/*
 * Carries one no-speak-and-remove info object in a public, writable field.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;

public class NoSpeakInfoHolder {

	public LiveNoSpeakAndRemoveInfo info;

	public NoSpeakInfoHolder(LiveNoSpeakAndRemoveInfo obj) {
		info = obj;
	}
}
