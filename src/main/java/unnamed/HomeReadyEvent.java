package unnamed;

/** Posted once HomeActivity has built its view, so waiting screens know the home page is up. */
public class HomeReadyEvent {
}
