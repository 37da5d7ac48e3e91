/*
 * Read-only details for one product, with one getter per field and no setters or constructor.
 * Price, weight and the returnable flag are text, so callers must parse or compare them as
 * strings.
 */
package com.jalrora.data;

public class ProductDataDetailsPojo {
    private String image;
    private String is_returnable;
    private String name;
    private String brand;
    private String description;
    private String medicine_type;
    private String product_type;
    private String tablets_per_strip;
    private String weight;
    private String weight_unit;
    private String price;
    /**
     * special and discount are the only non-string fields, so when unset they read as false and
     * 0.0 rather than null.
     */
    private boolean special;
    private double discount;
    private String product_id;

    public String getImage() { return image; }
    public String getIs_returnable() { return is_returnable; }
    public String getName() { return name; }
    public String getBrand() { return brand; }
    public String getDescription() { return description; }
    public String getMedicine_type() { return medicine_type; }
    public String getProduct_type() { return product_type; }
    public String getTablets_per_strip() { return tablets_per_strip; }
    public String getWeight() { return weight; }
    public String getWeight_unit() { return weight_unit; }
    public String getPrice() { return price; }
    public boolean isSpecial() { return special; }
    public double getDiscount() { return discount; }
    public String getProduct_id() { return product_id; }
}
