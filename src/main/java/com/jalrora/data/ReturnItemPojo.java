/*
 * Read-only record of one returned item: product, invoice, price, order and return quantities,
 * medicine details, the comment, the return status and action, and the credited amount. Every
 * field is a string with a getter and no setter, so quantities and money must be parsed by the
 * caller.
 */
package com.jalrora.data;

public class ReturnItemPojo {
    private String product;
    private String date_modified;
    private String invoice_no;
    private String price;
    /**
     * order_quantity and quantity are separate fields; comparing them needs both parsed, since as
     * strings "10" sorts before "9".
     */
    private String order_quantity;
    private String medicine_type;
    private String product_type;
    private String tablets_per_strip;
    private String weight;
    private String weight_unit;
    private String comment;
    private String quantity;
    private String return_status_name;
    private String return_action_name;
    private String credited_amount;

    public String getProduct() { return product; }
    public String getDate_modified() { return date_modified; }
    public String getInvoice_no() { return invoice_no; }
    public String getPrice() { return price; }
    public String getOrder_quantity() { return order_quantity; }
    public String getMedicine_type() { return medicine_type; }
    public String getProduct_type() { return product_type; }
    public String getTablets_per_strip() { return tablets_per_strip; }
    public String getWeight() { return weight; }
    public String getWeight_unit() { return weight_unit; }
    public String getComment() { return comment; }
    public String getQuantity() { return quantity; }
    public String getReturn_status_name() { return return_status_name; }
    public String getReturn_action_name() { return return_action_name; }
    public String getCredited_amount() { return credited_amount; }
}
