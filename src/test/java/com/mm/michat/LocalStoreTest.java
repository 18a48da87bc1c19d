/*
 * Checks under Robolectric that OtherUserModel rows round-trip through the app's DBFlow store,
 * keyed by userid. A saved row reads back field for field. A second save with the same userid
 * replaces that row rather than adding one. An unknown userid yields null.
 */
package com.mm.michat;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's local store, opened by MiChatApplication: DBFlow (stubs/dbflow) through the tree's generated holder and adapters. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * querySingle gives the one row whose userid matches, or null when none does; the last
     * assertion relies on that null.
     */
    private static OtherUserModel load(String userid) {
        return new Select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq(userid)).querySingle();
    }

    @Test
    public void storesLoadsAndReplacesAUserRow() {
        OtherUserModel user = new OtherUserModel();
        user.userid = "1001";
        user.json = "{\"nickname\":\"a\"}";
        user.timestamp = 42;
        user.isbanned = 1;
        user.save();

        OtherUserModel loaded = load("1001");
        assertEquals("{\"nickname\":\"a\"}", loaded.json);
        assertEquals(42, loaded.timestamp);
        assertEquals(1, loaded.isbanned);

        OtherUserModel again = new OtherUserModel();
        again.userid = "1001";
        again.json = "{\"nickname\":\"b\"}";
        // This second save uses the same userid as the first, and the count of one below shows it
        // replaced the row instead of adding a duplicate.
        again.save();
        assertEquals(1, new Select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq("1001")).queryList().size());
        assertEquals("{\"nickname\":\"b\"}", load("1001").json);
        assertNull(load("1002"));
    }
}
