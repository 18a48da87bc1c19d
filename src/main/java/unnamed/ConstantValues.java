package unnamed;

/**
 * These values are mutable statics, not constants, so any code can reassign them at runtime.
 */
public class ConstantValues {
	public static int VALUE_2 = 2;
	public static int VALUE_1 = 1;
	public static int VALUE_3 = 3;
	public static int VALUE_4 = 4;
	public static int VALUE_5 = 5;
	public static int VALUE_6 = 6;
	/** A chat message's send state: VALUE_1 sending, VALUE_2 sent, VALUE_3 failed. */
	public static int STATUS_SUCCESS = VALUE_2;
	public static int STATUS_SENT = VALUE_2;
	public static int STATUS_FAILED = VALUE_3;
}
