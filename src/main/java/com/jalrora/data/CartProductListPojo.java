/*
 * Holds one cart line: cart and product ids, quantity and price as strings, product display and
 * pack details, and two option lists. Option carries the ids and pricing of each selected option.
 * OptionParent keeps only a name and a value. Quantity is the one outer field with a setter, so it
 * can change in place.
 */
package com.jalrora.data;

import java.util.List;

public class CartProductListPojo {
    private String cart_id;
    private String quantity;
    private String price;
    private String product_id;
    private String image;
    private String name;
    /**
     * Gson keeps the JSON array order, so options stay in the order the data lists them.
     */
    private List<Option> option;
    private List<OptionParent> option_parent;
    private String brand_name;
    private String medicine_type;
    private String product_type;
    private String tablets_per_strip;
    private String weight;
    private String weight_unit;

    public String getCart_id() { return cart_id; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getPrice() { return price; }
    public String getProduct_id() { return product_id; }
    public String getImage() { return image; }
    public String getName() { return name; }
    public List<Option> getOption() { return option; }
    public List<OptionParent> getOption_parent() { return option_parent; }
    public String getBrand_name() { return brand_name; }
    public String getMedicine_type() { return medicine_type; }
    public String getProduct_type() { return product_type; }
    public String getTablets_per_strip() { return tablets_per_strip; }
    public String getWeight() { return weight; }
    public String getWeight_unit() { return weight_unit; }

    /**
     * Each Option ties the choice to its option, option value, product option and product option
     * value ids. Its price and price_prefix are raw strings.
     */
    public static class Option {
        private String option_id;
        private String option_value_id;
        private String product_option_id;
        private String product_option_value_id;
        private String name;
        private String type;
        private String price;
        private String price_prefix;
        private String value;

        public String getOption_id() { return option_id; }
        public String getOption_value_id() { return option_value_id; }
        public String getProduct_option_id() { return product_option_id; }
        public String getProduct_option_value_id() { return product_option_value_id; }
        public String getName() { return name; }
        public String getType() { return type; }
        public String getPrice() { return price; }
        public String getPrice_prefix() { return price_prefix; }
        public String getValue() { return value; }
    }

    /**
     * OptionParent has no getters, so toString is the only way to read it. For example, name
     * "Size" and value "L" print as "Size: L", and a missing field prints as "null".
     */
    public static class OptionParent {
        private String name;
        private String value;

        @Override
        public String toString() { return name + ": " + value; }
    }
}
