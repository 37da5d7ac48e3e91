/*
 * Holds one order as returned data: order id, invoice number, product names as plain strings,
 * total price and estimated date as text, plus a list of status entries. Only the status list can
 * be replaced through setStatus; the other fields have getters but no setters, and no constructor
 * assigns them.
 */
package com.jalrora.data;

import java.util.List;

public class OrderWisePojo {
    private String order_id;
    private String invoice_no;
    private List<Status> status;
    private List<String> product;
    private String total_price;
    private String estimated_date;

    public String getOrder_id() { return order_id; }
    public String getInvoice_no() { return invoice_no; }
    public List<Status> getStatus() { return status; }
    public void setStatus(List<Status> status) { this.status = status; }
    public List<String> getProduct() { return product; }
    public String getTotal_price() { return total_price; }
    public String getEstimated_date() { return estimated_date; }

    /**
     * One step in the order's history, pairing the date it was added with a status name, both kept
     * as unparsed strings.
     */
    public static class Status {
        private String date_added;
        private String order_status_name;

        public String getDate_added() { return date_added; }
        public String getOrder_status_name() { return order_status_name; }
    }
}
