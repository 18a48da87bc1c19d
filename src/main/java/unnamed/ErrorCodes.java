/*
 * Gathers the numeric codes as constants so callers compare against names instead of literals;
 * BIND_MOBILE_CODE is the same value under a second name.
 */
package unnamed;

/**
 * Error codes the chat code branches on: backend replies (api.md: -9 asks to bind a phone number,
 * 502 carries a link to open), IM send errors that make a message undeliverable, and the IM code
 * for an expired or kicked session.
 */
public class ErrorCodes {
    /** Backend: a phone number must be bound first (the text carries "in://bindmobile"). */
    public static final int CODE_BIND_MOBILE = -9;
    public static final int BIND_MOBILE_CODE = CODE_BIND_MOBILE;
    /** Backend: open the link in data.gotourl. */
    public static final int CODE_REDIRECT = 502;
    /** IM send errors from MIN_INVALID to MAX_INVALID: the message itself is refused, resending is useless. */
    public static final int MIN_INVALID = 80001;
    public static final int MAX_INVALID = 80004;
    /** IM: the session is no longer valid (signature expired or logged in elsewhere). */
    public static final int sessionInvalidCode = 6208;
}
