/*
 * Groups the settings for one ranking page (data type, time type, page number starting at 0, rank
 * type) with the lists and self entry it holds. String fields start empty, while rankType and the
 * lists start null.
 */
package unnamed;

import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;

import java.util.List;

public class RankListData {

    public String datatype = "";
    public String timetype = "";
    public int pagenum = 0;
    public String rankType;
    public List<RankModel> rankList;
    public List<LoveRankModel> loveList;
    public SelfRankBean    selfRank;
    /**
     * The TYPE_ constants are plain strings; nothing in this class checks rankType, datatype or
     * timetype against them.
     */
    public static final String	TYPE_LOVE	= "love";
    public static final String	TYPE_NVSHEN	= "nvshen";
    public static final String	TYPE_FUHAO	= "fuhao";
    /**
     * 排行榜类型
     */

    public static final String	TYPE_DAY	= "day";
    public static final String	TYPE_WEEK	= "week";
    public static final String	TYPE_NEW	= "new";
    public static final String	TYPE_MONTH	= "month";

}
