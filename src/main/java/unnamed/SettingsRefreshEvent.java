package unnamed;

/** Posted to have the settings screen reload the user's settings. */
public class SettingsRefreshEvent {
}
