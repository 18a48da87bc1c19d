/*
 * A DBFlow row with two text columns. Saving through BaseModel goes through
 * MyUserInfoForSelfModel_Adapter, which keys rows on type.
 */
package com.mm.michat.personal.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Local cache of the signed-in user's own pages (photo list, trends): one row per request URL,
 * holding the raw response text, so a screen can show it before (or without) the network.
 */
public class MyUserInfoForSelfModel extends BaseModel {

    // The request URL the response belongs to; the row's key.
    public String type;

    /**
     * Stored as given, null included; nothing here parses it.
     */
    public String responsejson;
}
