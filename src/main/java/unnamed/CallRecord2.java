/*
 * Holds one call record with an integer type, a long time, an extra code and a scene string, all
 * in public mutable fields.
 */
package unnamed;

public class CallRecord2 {

    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_1 = 1;

    public int type;
    public long time;
    public int extraCode;
    public String callScene;

    /**
     * The callType argument is stored in type as given and is not checked against the three
     * TYPE_LEVEL constants.
     */
    public CallRecord2(int callType,long time ,int extraCode,String callScene){
        this.type = callType;
        this.time = time;
        this.extraCode = extraCode;
        this.callScene = callScene;
    }
}
