package unnamed;

/**
 * Posted when the server asks for the dispatch lists to be reloaded (custom message filter 1203).
 */
public class DispatchRefreshEvent {
}
