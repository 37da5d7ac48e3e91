/*
 * Pairs a product id with a wish-list flag string. TableName gives "tblNotifyWishListdata".
 */
package com.jalrora.data;

public class NotifyDataWishListPojo {
    private String product_id;
    private String is_whishlist;

    public String getProduct_id() { return product_id; }
    public String getIs_whishlist() { return is_whishlist; }

    public String TableName() { return "tblNotifyWishListdata"; }
}
