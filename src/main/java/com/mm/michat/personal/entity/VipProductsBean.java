/*
 * A plain holder; all eight fields are strings, including money and days, so numbers must be
 * parsed before any arithmetic.
 */
package com.mm.michat.personal.entity;

/**
 * A VIP offer of the VIP page: product id, name, description, price, length in days, icon, the
 * validity text and whether the user already holds it ("1": the row offers renewal).
 */
public class VipProductsBean {
    public String productid;
    public String title;
    public String desc;
    public String money;
    public String days;
    public String img;
    public String validity;
    public String isvip;
}
