package com.mm.michat.home.entity;

/**
 * The desc of IM message 822 "a medal was lit". The app only needs to know that it came: it
 * answers by opening one's medal page, so no field of it is read.
 */
public class ShowHonorLightBean {
}
