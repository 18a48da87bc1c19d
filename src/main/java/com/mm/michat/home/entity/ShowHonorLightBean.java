package com.mm.michat.home.entity;

/**
 * The desc of IM message 822 "a medal was lit": which medal, its picture and the text to show.
 * The app answers it by opening one's medal page.
 */
public class ShowHonorLightBean {
    public String honorid = "";
    public String name = "";
    public String image = "";
    public String content = "";
    public String userid = "";
}
