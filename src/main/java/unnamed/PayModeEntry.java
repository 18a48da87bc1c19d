package unnamed;

/** One way of paying a PayMode item, as the server lists it (no caller reads a field of it). */
public class PayModeEntry {
}
