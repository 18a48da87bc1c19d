/*
 * Carries one group id string; the constructor always replaces the empty default, even with null.
 */
package unnamed;

public class GroupInfo {
    public String groupId = "";

    public GroupInfo(String groupId) {
        this.groupId = groupId;
    }
}
