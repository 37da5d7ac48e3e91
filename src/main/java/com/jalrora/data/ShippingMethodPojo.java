/*
 * Describes one shipping option with its id, name, estimated date and price, all kept as strings
 * with no parsing and no setters.
 */
package com.jalrora.data;

public class ShippingMethodPojo {
    private String shipping_method_id;
    private String shipping_method_name;
    private String estimated_date;
    private String price;

    public String getShipping_method_id() { return shipping_method_id; }
    public String getShipping_method_name() { return shipping_method_name; }
    public String getEstimated_date() { return estimated_date; }
    public String getPrice() { return price; }
}
