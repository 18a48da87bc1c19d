package unnamed;

/** Server settings of the image check (from sys param config). */
public class NsfwConfig {
    public static int nsfwStatus;
    public static int nsfwCheckPeriod = 10;
    public static int nsfwMinSexScore = 80;
    public static int nsfwSexNum = 1;
}
