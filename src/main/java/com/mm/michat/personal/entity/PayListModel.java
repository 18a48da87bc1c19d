/*
 * A plain holder for the recharge page; money and adheight are strings, so a caller must parse
 * adheight before using it as a dp size.
 */
package com.mm.michat.personal.entity;

import java.util.List;

/**
 * The recharge page (/pay/get_pay_list.php): the products, the user's balance and its
 * description, and the advert page shown above the list (url and height in dp).
 */
public class PayListModel {
    public List<PayProductsInfo> products;
    public String money;
    public String moneydesc;
    public String mainadurl;
    public String adheight;
}
