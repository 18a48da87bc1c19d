package unnamed;

/** Posted after the own profile is loaded and the account has a bound phone and a sex. */
public class UserInfoReadyEvent {
}
