/*
 * Reads the whole address list from assets each time execute runs, then chains up to three
 * single-choice dialogs: province, city and county. Each dialog closes on its first tap and either
 * opens the next level or reports to the listener, with later levels null when they are turned off
 * or empty. The given province and city names preselect their rows. Everything runs on the
 * caller's thread, which must be one that can show dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Province / city (/ county) picker. The places come from the app's assets "city.json" (a list
 * of provinces with their cities and counties, as AndroidPicker's address data); execute(province,
 * city) opens the choice lists starting at that selection. Without the data the listener hears
 * onInitError.
 */
public class AreaPicker {
    private final Activity activity;
    /**
     * Both flags are read when the user taps a row, not when execute runs.
     */
    private boolean showCounty = true;
    private boolean showCity = true;
    /**
     * May stay null; every report checks it, so the dialogs still run and the choice is dropped.
     */
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onInitError();

        void onAddressPicked(Province province, City city, County county);
    }

    public AreaPicker(Activity activity) {
        this.activity = activity;
    }

    public void setShowCounty(boolean showCounty) {
        this.showCounty = showCounty;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void execute(String province, String city) {
        List<Province> provinces = loadProvinces();
        // A missing or unreadable file, or an empty list, reports onInitError and opens no dialog.
        if (provinces == null || provinces.isEmpty()) {
            if (listener != null) {
                listener.onInitError();
            }
            return;
        }
        pickProvince(provinces, province, city);
    }

    private List<Province> loadProvinces() {
        try {
            InputStream in = activity.getAssets().open("city.json");
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            in.close();
            // Only the bytes the read returned are decoded, as UTF-8. The TypeToken subclass
            // carries the generic List<Province> type, so Gson builds Province objects rather than
            // maps.
            return new Gson().fromJson(new String(buffer, 0, read, "UTF-8"), new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure, I/O or JSON, is logged and becomes null, which execute treats as no
            // data.
            Logger2.e("AreaPicker " + e.getMessage());
            return null;
        }
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // Names are compared exactly, and entries with a null name are skipped.
            if (areas.get(i).getName() != null && areas.get(i).getName().equals(name)) {
                return i;
            }
        }
        // An unknown or null name falls back to row 0, so the first entry is preselected.
        return 0;
    }

    private static String[] names(List<? extends Area> areas) {
        // Labels keep list order, so the dialog's which index maps straight back into the list.
        String[] names = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getName();
        }
        return names;
    }

    private void pickProvince(final List<Province> provinces, String province, final String city) {
        new AlertDialog.Builder(activity).setTitle("选择省份")
                .setSingleChoiceItems(names(provinces), indexOf(provinces, province), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before going on, so only one level is on screen
                        // at a time.
                        dialog.dismiss();
                        Province picked = provinces.get(which);
                        // A null city list counts as empty.
                        List<City> cities = picked.getCities() == null ? new ArrayList<City>() : picked.getCities();
                        // With cities hidden or none present, the result stops at the province,
                        // with city and county null.
                        if (!showCity || cities.isEmpty()) {
                            if (listener != null) {
                                listener.onAddressPicked(picked, null, null);
                            }
                        } else {
                            // The city name from execute is carried only to preselect a row in the
                            // next dialog.
                            pickCity(picked, cities, city);
                        }
                    }
                }).show();
    }

    private void pickCity(final Province province, final List<City> cities, String city) {
        new AlertDialog.Builder(activity).setTitle("选择城市")
                .setSingleChoiceItems(names(cities), indexOf(cities, city), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        City picked = cities.get(which);
                        List<County> counties = picked.getCounties() == null ? new ArrayList<County>() : picked.getCounties();
                        // The same rule applies one level down: hidden or empty counties report
                        // the city with county null.
                        if (!showCounty || counties.isEmpty()) {
                            if (listener != null) {
                                listener.onAddressPicked(province, picked, null);
                            }
                        } else {
                            pickCounty(province, picked, counties);
                        }
                    }
                }).show();
    }

    private void pickCounty(final Province province, final City city, final List<County> counties) {
        new AlertDialog.Builder(activity).setTitle("选择区县")
                .setSingleChoiceItems(names(counties), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // The only path that reports all three levels.
                            listener.onAddressPicked(province, city, counties.get(which));
                        }
                    }
                }).show();
    }
}
