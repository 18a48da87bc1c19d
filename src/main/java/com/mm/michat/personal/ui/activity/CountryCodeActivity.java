/*
 * Country or region picker for phone numbers. The rows are built from the fixed REGIONS table in
 * its order, so both a tapped position and a letter jump are plain indexes into that table. The
 * chosen name and code go back to the caller in a CityModel.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.ui.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Picks the country or region of a phone number. The list is sorted by the letter of each name's
 * pinyin; the letter bar jumps to the first name under a letter. A tap returns the choice as
 * "citymodel" (CityModel) with result code 87.
 */
public class CountryCodeActivity extends MichatBaseActivity {

    /**
     * ChangeBindPhoneActivity checks for this code in its onActivityResult before it reads
     * "citymodel".
     */
    public static final int RESULT_COUNTRY = 87;

    // Name, dialling code and the pinyin initial the list is sorted and indexed by.
    private static final String[][] REGIONS = {
            {"中国", "+86", "#"},
            {"澳大利亚", "+61", "A"},
            {"澳门", "+853", "A"},
            {"巴西", "+55", "B"},
            {"德国", "+49", "D"},
            {"俄罗斯", "+7", "E"},
            {"法国", "+33", "F"},
            {"菲律宾", "+63", "F"},
            {"韩国", "+82", "H"},
            {"加拿大", "+1", "J"},
            {"柬埔寨", "+855", "J"},
            {"马来西亚", "+60", "M"},
            {"美国", "+1", "M"},
            {"缅甸", "+95", "M"},
            {"日本", "+81", "R"},
            {"泰国", "+66", "T"},
            {"台湾", "+886", "T"},
            {"新加坡", "+65", "X"},
            {"新西兰", "+64", "X"},
            {"香港", "+852", "X"},
            {"意大利", "+39", "Y"},
            {"印度", "+91", "Y"},
            {"印度尼西亚", "+62", "Y"},
            {"英国", "+44", "Y"},
            {"越南", "+84", "Y"},
    };

    public ListView mCityLit;
    public MyLetterListView letterListView;
    public RelativeLayout cityLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each row reads as name, two spaces, then code, for example "中国  +86". China is first
        // under "#" ahead of the lettered groups.
        List<String> rows = new ArrayList<>();
        for (String[] region : REGIONS) {
            rows.add(region[0] + "  " + region[1]);
        }
        mCityLit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        mCityLit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The name and dialling code are copied into a new CityModel. The caller reads the
                // code through getAreaCode.
                data.putExtra("citymodel", new CityModel(REGIONS[position][0], REGIONS[position][1]));
                setResult(RESULT_COUNTRY, data);
                finish();
            }
        });
        letterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A linear scan stops at the first row with the touched letter. For example, "M"
                // selects index 11 (马来西亚) ahead of 美国 and 缅甸. A letter with no rows, such as "C",
                // leaves the list where it is.
                for (int i = 0; i < REGIONS.length; i++) {
                    if (REGIONS[i][2].equals(letter)) {
                        mCityLit.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_code;
    }
}
