package unnamed;

/**
 * Event posted on the chat bus when "索要照片" (ask for a photo) is tapped in the chat's "more"
 * panel; the chat screen sends the request to the current peer.
 */
public class RequestPhoto {
}
