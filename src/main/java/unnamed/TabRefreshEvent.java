/*
 * Holds one String payload, set at construction and replaceable through setData.
 */
package unnamed;

public class TabRefreshEvent {

    String data;
    public TabRefreshEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
