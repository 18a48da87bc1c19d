/*
 * Plain holder for a live room's cover image, title, timestamp and update flags, with numbers
 * starting at 0.
 */
package com.mm.michat.liveroom.model;

public class LiveCoverData {

    public String cover_img;
    public String title;
    public long timestamp =0;
    //是否改变标题或是上传封面 0：不改变，1:只改标题，2：更改封面，3:表示两个都改变
    public int update_img =0;
    public int  version =0; //标题：默认 标题2 ：字段为1

}
