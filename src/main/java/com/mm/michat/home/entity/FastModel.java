package com.mm.michat.home.entity;

/**
 * One product of the quick top-up sheet: name, price, label and description, the product and price ids to order, the pay modes it allows, and productType "more" for the link to the full pay page.
 */
public class FastModel {
    public String productid = "";
    public String pricesid = "";
    public String name = "";
    public String price = "";
    public String label = "";
    public String desc = "";
    public String pro_modes = "";
    public String productType = "";
}
