/*
 * Wraps the list of BlindBottomMenuBean menu items under data; null when absent.
 */
package com.mm.michat.zego.bean;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.util.List;

public class LiveMenuBean {
    public List<BlindBottomMenuBean> data;

    public List<BlindBottomMenuBean> getData() {
        return data;
    }
}
