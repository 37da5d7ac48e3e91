/*
 * Describes one product together with one chosen option, identified by product_option_id and
 * product_option_value_id, plus its price, maker, brand, type and pack details. Every value is a
 * string with only a getter.
 */
package com.jalrora.data;

public class ItemWisePojo {
    private String product_id;
    private String product_option_value_id;
    private String product_option_id;
    private String name;
    /**
     * Kept as text, so any price arithmetic needs parsing first.
     */
    private String specialprice;
    private String manufacturer_name;
    private String product_type;
    private String brand;
    private String date_added;
    private String medicine_type;
    /**
     * Tablets per strip is a count held as a string.
     */
    private String tablets_per_strip;
    /**
     * weight has no unit of its own; read it together with unit.
     */
    private String weight;
    private String unit;

    public String getProduct_id() { return product_id; }
    public String getProduct_option_value_id() { return product_option_value_id; }
    public String getProduct_option_id() { return product_option_id; }
    public String getName() { return name; }
    public String getSpecialprice() { return specialprice; }
    public String getManufacturer_name() { return manufacturer_name; }
    public String getProduct_type() { return product_type; }
    public String getBrand() { return brand; }
    public String getDate_added() { return date_added; }
    public String getMedicine_type() { return medicine_type; }
    public String getTablets_per_strip() { return tablets_per_strip; }
    public String getWeight() { return weight; }
    public String getUnit() { return unit; }
}
