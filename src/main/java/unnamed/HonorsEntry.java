/*
 * Pairs an OtherUserInfoHonors value with an integer type. The no-argument constructor leaves
 * honors null and type 0, and the setters can replace either field later.
 */
package unnamed;

import com.mm.michat.home.entity.OtherUserInfoHonors;

public class HonorsEntry {
    int type=0;
    OtherUserInfoHonors honors;

    public HonorsEntry(){}

    public HonorsEntry(OtherUserInfoHonors honors, int type) {
        this.honors = honors;
        this.type=type;
    }

    public OtherUserInfoHonors getHonors() {
        return honors;
    }

    public void setHonors(OtherUserInfoHonors honors) {
        this.honors = honors;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
