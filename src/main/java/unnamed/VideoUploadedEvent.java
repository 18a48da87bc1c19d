package unnamed;

/**
 * Posted when a short video recorded for an invited call has been uploaded.
 */
public class VideoUploadedEvent {
}
