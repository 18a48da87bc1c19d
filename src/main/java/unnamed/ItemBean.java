/*
 * A plain holder of two public string fields, with no behaviour.
 */
package unnamed;

/**
 * One managed text item (SettingsApi.manageItems): its id and message.
 */
public class ItemBean {
    public String id;
    public String message;
}
