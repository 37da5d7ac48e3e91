/*
 * One product as shown in a list: ids, thumbnail, name, brand, prices without a currency symbol, a
 * discount and flags marking it as featured, popular or latest. All fields are read-only except
 * is_cart, the only one with a setter.
 */
package com.jalrora.data;

public class ProductListPojo {
    private String product_id;
    private String product_option_value_id;
    private String product_option_id;
    private String thumb;
    private String name;
    private String brand;
    /**
     * Both prices are symbol-free strings, so they can be parsed as numbers without stripping a
     * currency sign first; special says whether the special price applies.
     */
    private String specialpriceWithoutSymbol;
    private String priceWithoutSymbol;
    private boolean special;
    private double discount;
    private String weight;
    /**
     * Unset boolean flags read as false, so a product missing from the data is treated as not
     * featured, not popular and not latest.
     */
    private boolean is_feature;
    private boolean is_popular;
    private boolean is_latest;
    private String is_cart;

    public String getProduct_id() { return product_id; }
    public String getProduct_option_value_id() { return product_option_value_id; }
    public String getProduct_option_id() { return product_option_id; }
    public String getThumb() { return thumb; }
    public String getName() { return name; }
    public String getBrand() { return brand; }
    public String getSpecialpriceWithoutSymbol() { return specialpriceWithoutSymbol; }
    public String getPriceWithoutSymbol() { return priceWithoutSymbol; }
    public boolean isSpecial() { return special; }
    public double getDiscount() { return discount; }
    public String getWeight() { return weight; }
    public boolean isIs_feature() { return is_feature; }
    public boolean isIs_popular() { return is_popular; }
    public boolean isIs_latest() { return is_latest; }
    public void setIs_cart(String is_cart) { this.is_cart = is_cart; }
}
