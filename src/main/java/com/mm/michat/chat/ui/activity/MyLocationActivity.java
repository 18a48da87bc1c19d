/*
 * Reuses the nearby-place screen of its parent and changes only what a tap on a row does. The
 * tapped PoiItem is copied into a LocationInfoBean, returned as the activity result, and the
 * screen closes.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.mm.michat.chat.bean.LocationInfoBean;

import unnamed.BaseRecyclerAdapter;

/**
 * Picks a place to send as a location message: the nearby-place list of GetLocationDescActivity,
 * whose chosen place goes back to the chat as a LocationInfoBean.
 */
public class MyLocationActivity extends GetLocationDescActivity {

    /** Row of the place list. */
    public class PlaceInfoViewHolder extends GetLocationDescActivity.PlaceInfoViewHolder {
        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    /**
     * A tapped place goes back to the chat as a LocationInfoBean (RESULT_OK, "location").
     */
    @Override
    public void initView() {
        // The parent's setup runs first, and the listener below then goes on placeAdapter as the
        // parent left it.
        super.initView();
        placeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoiItem poiItem = placeAdapter.getItems().get(position);
                LocationInfoBean bean = new LocationInfoBean();
                LatLonPoint point = poiItem.getLatLonPoint();
                // A POI may carry no coordinate. Lat and lng then stay at the bean's defaults, and
                // only the title and snippet go back.
                if (point != null) {
                    bean.setLat(point.getLatitude());
                    bean.setLng(point.getLongitude());
                }
                bean.setPoi(poiItem.getTitle());
                bean.setAddress(poiItem.getSnippet());
                // The image URL is always set to an empty string here, never to a picture.
                bean.setImgUrl("");
                Intent result = new Intent();
                result.putExtra("location", bean);
                // RESULT_OK, with the bean under "location", is what the starting screen receives
                // once finish closes this one.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
