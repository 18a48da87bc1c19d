package unnamed;

/**
 * The type of a RoomFragment field that no code reads or writes; no member of it is used.
 */
public class VsTipDialog {
}
