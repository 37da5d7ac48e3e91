/*
 * One credit entry, with its amount, status, invoice number and description, and the product name,
 * product id and order id it relates to. All fields are strings with getters only.
 */
package com.jalrora.data;

public class AppCreditPojo {
    private String amount;
    private String status;
    private String invoice_no;
    private String description;
    private String product_id;
    private String name;
    private String order_id;

    public String getAmount() { return amount; }
    public String getStatus() { return status; }
    public String getInvoice_no() { return invoice_no; }
    public String getDescription() { return description; }
    public String getProduct_id() { return product_id; }
    public String getName() { return name; }
    public String getOrder_id() { return order_id; }
}
