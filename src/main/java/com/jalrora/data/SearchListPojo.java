/*
 * Holds one search result: name, type, price, product type and id, all strings read through
 * getters with no setters.
 */
package com.jalrora.data;

public class SearchListPojo {
    private String name;
    private String type;
    private String price;
    private String product_type;
    private String id;

    public String getName() { return name; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public String getProduct_type() { return product_type; }
    public String getId() { return id; }
}
