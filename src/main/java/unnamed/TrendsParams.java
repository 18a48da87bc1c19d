/*
 * Mutable holder shared by the request and its reply. Strings start empty, the page at 0 and both
 * lists empty rather than null, so callers can read or add at once; banner starts null.
 */
package unnamed;

import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page request of a trends list and its result (HomeRepository.loadThemeTrends): the list type
 * ("recomm", "new", "follow" …), the topic and the page go out; the trends, the next page, the
 * topic list and the topic's banner come back.
 */
public class TrendsParams {
    public String type = "";
    public String theme_id = "";
    public int pagenum = 0;
    public List<TrendsModel> trends = new ArrayList<>();
    public List<ThemeInfo.ThemeItem> items = new ArrayList<>();
    public ThemeInfo.ThemeItem banner;
}
