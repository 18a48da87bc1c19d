package unnamed;

/** Posted when a setting on a settings sub-page was changed on the server. */
public class SettingUpdateEvent {
}
