/*
 * Builds the RecommendUserViewHolder card inside parent using parent's context and records tab.
 * parent must be non-null because its context is read before anything else.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The two-column user card of the home list for a list tab; the card is the one of
 * RecommendUserViewHolder, tab names the list it belongs to.
 */
public class OnlineUserGridHolder extends RecommendUserViewHolder {
    String tab;

    public OnlineUserGridHolder(ViewGroup parent, String tab) {
        super(parent, parent.getContext());
        this.tab = tab;
    }
}
