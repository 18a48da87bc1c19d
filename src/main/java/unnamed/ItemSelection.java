/*
 * Value object holding an item id, its selected flag and an optional list position; PositionInfo
 * wraps a single position.
 */
package unnamed;

public class ItemSelection {

    private boolean selected;

    private int position;

    private String id;

    public ItemSelection(String id, boolean selected, int position) {
        this.id = id;
        this.selected = selected;
        this.position = position;
    }

    /**
     * position keeps the int default 0, so getPosition cannot tell this case from a real position
     * 0.
     */
    public ItemSelection(String id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }
    public int getPosition(){
        return position;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public static class PositionInfo {
        int position;

        public PositionInfo(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
