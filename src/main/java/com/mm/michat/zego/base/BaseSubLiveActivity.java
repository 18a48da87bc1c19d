/*
 * Shows the shared room list LiveConstants.liveListInfos as vertical pager pages and keeps the
 * single roomContainer on whichever page is current. currentPosition is the state that the adapter
 * and the page listener share. instantiateItem re-hosts the container when it builds the page at
 * currentPosition. onPageSelected updates currentPosition, re-hosts the container and then calls
 * the subclass's switchRoom. Anything that changes the shared list must call notifyHostListChanged
 * before moving the pager to a new index, as switchToAnchorRoom does.
 */
package com.mm.michat.zego.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.widgets.VerticalViewPager;

import unnamed.AnchorInteractiveSetDialog;
import unnamed.LiveRoomUtils;

/**
 * The audience's swipe between rooms: LiveConstants.liveListInfos is shown as vertical pages
 * (each page shows the room's cover); settling on another page switches the live room to that
 * room. The room's content (video windows and RoomFragment) moves along onto the current page.
 */
public abstract class BaseSubLiveActivity extends BaseLiveActivity {
    public PagerAdapter liveAdapter;
    protected VerticalViewPager viewPager;
    protected FrameLayout roomContainer;
    /**
     * Defaults to 0, so before any selection the page built for index 0 receives roomContainer.
     */
    protected int currentPosition;

    /** Switches the room to the one at position in LiveConstants.liveListInfos. */
    protected abstract void switchRoom(int position);

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewPager = (VerticalViewPager) findViewById(R.id.vvp_live_rooms);
        roomContainer = (FrameLayout) findViewById(R.id.fl_room_container);
        liveAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read from the shared static list on every call; changing that list
                // without notifyHostListChanged leaves the pager out of step with it.
                return LiveConstants.liveListInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final FrameLayout page = new FrameLayout(container.getContext());
                ImageView cover = new ImageView(container.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LiveListInfo info = LiveConstants.liveListInfos.get(position);
                if (info != null) {
                    LiveRoomUtils.loadImage(info.cover_img, cover);
                }
                // The tag is a boxed Integer; onPageSelected finds the page again with
                // findViewWithTag(position), which matches by equals.
                page.setTag(position);
                container.addView(page);
                if (position == currentPosition) {
                    // Pages are made while the pager is measured, inside the measure pass of the
                    // parent that still holds the room content: the move waits for that pass to end.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            moveRoomTo(page);
                        }
                    });
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // If this page holds roomContainer, the container stays a child of the detached
                // page until moveRoomTo takes it out of that parent.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so
                // covers follow the list and the page at currentPosition takes the container back
                // through instantiateItem.
                return POSITION_NONE;
            }
        };
        // Without the pager no page is ever built and roomContainer stays where the layout put it;
        // exitCurrentRoom and switchToAnchorRoom check for null too.
        if (viewPager != null) {
            viewPager.setAdapter(liveAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Selecting the page already shown, as switchToAnchorRoom can do, does not
                    // switch the room again.
                    if (position == currentPosition) {
                        return;
                    }
                    // Set before the move so that a page built later for this index also takes the
                    // container; if findViewWithTag finds no page yet, that later instantiateItem
                    // does the move.
                    currentPosition = position;
                    View page = viewPager.findViewWithTag(position);
                    if (page instanceof FrameLayout) {
                        moveRoomTo((FrameLayout) page);
                    }
                    // Runs only on a real change of index, and after the container is on the new
                    // page.
                    switchRoom(position);
                }
            });
        }
    }

    /** Puts the live content onto the given page. */
    private void moveRoomTo(FrameLayout page) {
        // The posted move and onPageSelected can both target the same page; the parent check makes
        // the second call do nothing.
        if (roomContainer == null || roomContainer.getParent() == page) {
            return;
        }
        // A View can have only one parent; addView on a view that still has one throws
        // IllegalStateException.
        if (roomContainer.getParent() != null) {
            ((ViewGroup) roomContainer.getParent()).removeView(roomContainer);
        }
        page.addView(roomContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void doBusiness(Bundle savedInstanceState) {
        super.doBusiness(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the RoomFragment already
        // in the container, so a new one is added only when none is there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_room_fragment) == null) {
            roomFragment = RoomFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_room_fragment, roomFragment);
            // commitAllowingStateLoss lets the transaction run even after the state has been
            // saved, at the cost that it may be lost if the activity is then restored.
            ft.commitAllowingStateLoss();
        }
    }

    /** The room list changed (new rooms loaded): the pages follow it. */
    public void notifyHostListChanged() {
        if (liveAdapter != null) {
            liveAdapter.notifyDataSetChanged();
        }
    }

    /** The room fragment has taken the next room's info (a switch): the cover shows until that room's picture arrives. */
    public void refreshRoom() {
        showPlayBackground();
    }

    /** Leaves the room the user is in by moving on to the next room of the list, or closes. */
    public void exitCurrentRoom() {
        // Example: with 3 rooms and currentPosition 1, 3 > 2 holds, so the pager scrolls to 2 and
        // onPageSelected switches the room. At currentPosition 2, 3 > 3 fails and the activity
        // finishes. Without a pager it always finishes.
        if (LiveConstants.liveListInfos.size() > currentPosition + 1 && viewPager != null) {
            viewPager.setCurrentItem(currentPosition + 1, true);
        } else {
            finish();
        }
    }

    /** Opens the room of the given anchor, adding it to the list when it is not there yet. */
    public void switchToAnchorRoom(String anchorId) {
        // Matches on anchor; a null anchorId never matches, so it always appends a new entry whose
        // anchor and room_id are null.
        for (int i = 0; i < LiveConstants.liveListInfos.size(); i++) {
            LiveListInfo info = LiveConstants.liveListInfos.get(i);
            if (info != null && anchorId != null && anchorId.equals(info.anchor)) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i, false);
                }
                return;
            }
        }
        // The new entry carries only anchor and room_id, with room_id set to the anchor id; its
        // cover is whatever cover_img a fresh LiveListInfo holds.
        LiveListInfo info = new LiveListInfo();
        info.anchor = anchorId;
        info.room_id = anchorId;
        LiveConstants.liveListInfos.add(info);
        // The adapter must learn the new count before setCurrentItem, because ViewPager clamps the
        // index to the count it knows and throws when the adapter's count changed unnoticed.
        notifyHostListChanged();
        if (viewPager != null) {
            // Jumps without scrolling; the page listener then moves the container and switches to
            // the added room.
            viewPager.setCurrentItem(LiveConstants.liveListInfos.size() - 1, false);
        }
    }

    /** The anchor's bottom-menu link item: the link settings over the room (link switch, PK with another anchor). */
    public void toggleLink() {
        // With no linkConfig the dialog gets an empty help url.
        new AnchorInteractiveSetDialog(this, R.style.BottomDialogEx,
                LiveConstants.linkConfig == null ? "" : LiveConstants.linkConfig.getLinkHelpUrl()).show();
    }
}
