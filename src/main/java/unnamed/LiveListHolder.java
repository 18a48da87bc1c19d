/*
 * Holds a live-list info list by reference behind a getter; the list may be null.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

public class LiveListHolder {

	private List<LiveListInfo> liveList;

	public LiveListHolder(List<LiveListInfo> liveList) {
		this.liveList = liveList;
	}

	public List<LiveListInfo> getLiveList() {
		return liveList;
	}
}
