/*
 * Mutable holder with no logic. Each text field starts as "" or "0" rather than null, so a query
 * can be built from the defaults alone. The user list starts empty and is filled with the rows of
 * the returned page.
 */
package unnamed;

import com.mm.michat.home.entity.UserlistInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The query of a user list page (the tab and its filters, the place, the paging cursor) and the
 * users the page returned.
 */
public class UserListParams {

    /** The list tab ("recomm", a nearby key …). */
    public String tab = "";
    /**
     * The page number is text, while the cursor below is numeric.
     */
    public String page = "0";
    /** The paging cursor the backend returns ("lasttime"); 0 for the first page. */
    public long lasttime = 0;
    public int adFlexible = 0;
    public String refreshFlag = "0";
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public String latitude = "";
    public String longitude = "";

    public List<UserlistInfo> users = new ArrayList<>();
}
