/*
 * Describes one selectable option value of a product, with ids, names, price and weight
 * adjustments, a sort order, a cart marker, a quantity and images. All fields but the image list
 * have setters, so instances can be built and edited field by field. The ids, price, weight and
 * sort order are strings, while _id and quantity are ints. TableName ties this type to a fixed
 * table name.
 */
package com.jalrora.data;

import java.util.List;

public class ProductDataOptionsPojo {
    /**
     * A local int id, separate from the string option ids below; set_id and get_id read and write
     * it under these exact names.
     */
    private int _id;
    private String product_option_id;
    private String product_option_value_id;
    private String parent_option_value_id;
    private String option_value_id;
    private String option_name;
    private String option_value_name;
    private String price;
    /**
     * Each prefix is kept in its own string apart from its amount, and this class never combines
     * the two, so the caller must apply the prefix to the price.
     */
    private String price_prefix;
    private String weight;
    /**
     * Like price_prefix, kept apart from weight and never applied here.
     */
    private String weight_prefix;
    /**
     * A string, so ordering by it compares text unless the caller parses it; "10" sorts before "9"
     * as text.
     */
    private String sort_order;
    private String is_cart;
    /**
     * A single image string held alongside the image list below; the list has a getter but no
     * setter, so it can only be filled by other means than this class's methods.
     */
    private String image_str;
    /**
     * An int, so an unset quantity reads as 0.
     */
    private int quantity;
    private List<String> image;

    public int get_id() { return _id; }
    public void set_id(int _id) { this._id = _id; }
    public String getProduct_option_id() { return product_option_id; }
    public void setProduct_option_id(String product_option_id) { this.product_option_id = product_option_id; }
    public String getProduct_option_value_id() { return product_option_value_id; }
    public void setProduct_option_value_id(String product_option_value_id) { this.product_option_value_id = product_option_value_id; }
    public String getParent_option_value_id() { return parent_option_value_id; }
    public void setParent_option_value_id(String parent_option_value_id) { this.parent_option_value_id = parent_option_value_id; }
    public String getOption_value_id() { return option_value_id; }
    public void setOption_value_id(String option_value_id) { this.option_value_id = option_value_id; }
    public String getOption_name() { return option_name; }
    public void setOption_name(String option_name) { this.option_name = option_name; }
    public String getOption_value_name() { return option_value_name; }
    public void setOption_value_name(String option_value_name) { this.option_value_name = option_value_name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPrice_prefix() { return price_prefix; }
    public void setPrice_prefix(String price_prefix) { this.price_prefix = price_prefix; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getWeight_prefix() { return weight_prefix; }
    public void setWeight_prefix(String weight_prefix) { this.weight_prefix = weight_prefix; }
    public String getSort_order() { return sort_order; }
    public void setSort_order(String sort_order) { this.sort_order = sort_order; }
    public String getIs_cart() { return is_cart; }
    public void setIs_cart(String is_cart) { this.is_cart = is_cart; }
    public String getImage_str() { return image_str; }
    public void setImage_str(String image_str) { this.image_str = image_str; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public List<String> getImage() { return image; }

    /**
     * Returns the same constant for every instance, whatever the field values.
     */
    public String TableName() { return "tblOptions"; }
}
