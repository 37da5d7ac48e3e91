/*
 * Links a product and its option choice to an is_cart flag. TableName names the table
 * "tblNotifydata".
 */
package com.jalrora.data;

public class NotifyDataPojo {
    private int _id;
    private String product_id;
    private String product_option_value_id;
    private String product_option_id;
    /**
     * is_cart is stored as a string, so any check compares its text.
     */
    private String is_cart;

    public void set_id(int _id) { this._id = _id; }
    public String getProduct_id() { return product_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public String getProduct_option_value_id() { return product_option_value_id; }
    public void setProduct_option_value_id(String product_option_value_id) { this.product_option_value_id = product_option_value_id; }
    public String getProduct_option_id() { return product_option_id; }
    public void setProduct_option_id(String product_option_id) { this.product_option_id = product_option_id; }
    public String getIs_cart() { return is_cart; }
    public void setIs_cart(String is_cart) { this.is_cart = is_cart; }

    /**
     * Returns the same table name for every instance.
     */
    public String TableName() { return "tblNotifydata"; }
}
