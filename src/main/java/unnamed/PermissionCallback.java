/*
 * The path-carrying method reports success and the code-carrying one reports failure, each with
 * the ChatMessage3 it concerns.
 */
package unnamed;

/**
 * Result of a voice download: the message and the local file it was saved to, or the HTTP (or
 * -1 for a network) error code.
 */
public interface PermissionCallback {
    void handlePermissionMessage(ChatMessage3 message, String path);

    void handlePermission(int code, ChatMessage3 data);
}
