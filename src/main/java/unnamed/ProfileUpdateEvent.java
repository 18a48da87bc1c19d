package unnamed;

/** The own profile settings changed (e.g. the gift-hidden option); pages showing them re-check. */
public class ProfileUpdateEvent {
}
