/*
 * Search-label bean that reuses the recent-search row's name and time and adds key, selection,
 * type and status for the label lists, while storing only the word itself.
 */
package unnamed;

/**
 * A search word or label: the word kept in the recent-search table ({@link SearchLabelBean}:
 * name and time), plus the label's key, whether it is selected ("1"), and its type and status.
 */
public class RecentItemModel extends SearchLabelBean {

    public String key;
    public String selected = "0";
    public String type;
    public String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Keeps the word (and its time) in the recent-search table. */
    @Override
    public void save() {
        // Only name and time are copied into a fresh base-class row, so key, selected, type and
        // status are never written to the table, and saving twice writes whatever the base row's
        // save does twice.
        SearchLabelBean row = new SearchLabelBean();
        row.name = name;
        row.time = time;
        row.save();
    }
}
