package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.mm.michat.chat.bean.LocationInfoBean;

/**
 * Picks a place to send as a location message: the nearby-place list of GetLocationDescActivity,
 * whose chosen place comes back to the chat as a LocationInfoBean under "location" (RESULT_OK).
 */
public class MyLocationActivity extends GetLocationDescActivity {

    /** Row of the place list. */
    public class PlaceInfoViewHolder extends GetLocationDescActivity.PlaceInfoViewHolder {
        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        PoiItem poiItem = data == null ? null : (PoiItem) data.getParcelableExtra(EXTRA_POI_ITEM);
        if (poiItem == null) {
            super.setResult(resultCode, data);
            return;
        }
        LocationInfoBean bean = new LocationInfoBean();
        LatLonPoint point = poiItem.getLatLonPoint();
        if (point != null) {
            bean.setLat(point.getLatitude());
            bean.setLng(point.getLongitude());
        }
        bean.setPoi(poiItem.getTitle());
        bean.setAddress(poiItem.getSnippet());
        bean.setImgUrl("");
        Intent result = new Intent();
        result.putExtra("location", bean);
        super.setResult(RESULT_OK, result);
    }
}
