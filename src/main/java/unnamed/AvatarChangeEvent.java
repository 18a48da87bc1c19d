package unnamed;

/** Posted when the user's head photo changed: the full, small and middle size urls. */
public class AvatarChangeEvent {
    public String url;
    public String smallUrl;
    public String tempMidleHeadpho;

    public AvatarChangeEvent(String url, String smallUrl, String tempMidleHeadpho) {
        this.url = url;
        this.smallUrl = smallUrl;
        this.tempMidleHeadpho = tempMidleHeadpho;
    }
}
