/*
 * Gson maps a response with errno, content and a data array into this bean. Each array element
 * becomes a TruthMessageContent, whose JSON keys id, question and answer fill renamed fields.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TruthMessageBean {

    @SerializedName("errno")
    private int errno;

    @SerializedName("content")
    private String content;

    @SerializedName("data")
    public List<TruthMessageContent> messageList;


    public static class TruthMessageContent {

        //问题ID
        @SerializedName("id")
        public String truthId;

        //问题
        @SerializedName("question")
        public String title;

        //答案
        @SerializedName("answer")
        public List<String> content;
    }
}
