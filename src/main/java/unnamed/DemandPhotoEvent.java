package unnamed;

/**
 * Posted when the user asks the chat partner for a photo (the "ask photo" item of the chat
 * panel): the chat screen confirms and sends the request.
 */
public class DemandPhotoEvent {
}
