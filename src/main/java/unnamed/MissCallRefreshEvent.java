package unnamed;

/**
 * Posted after a missed call was added to MiChatApplication.missCallRecords, so the missed-call
 * views reload.
 */
public class MissCallRefreshEvent {
}
