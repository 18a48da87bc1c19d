/*
 * Plain data holder for one reverse-call page; all fields are public and start as null or zero
 * until filled.
 */
package unnamed;

import com.mm.michat.call.model.ReverseUserListInfoModel;

import java.util.List;

/**
 * One page of users for reverse calls, with the call count and the introduction links the reply
 * carries beside the list.
 */
public class ReverseCallInfo {
    public List<ReverseUserListInfoModel> alldataList;
    public int callNum;
    public String talent_video_url;
    public String introduceUrl;
    public String webIntroduceUrl;
}
