/*
 * Holds the full details of one order: header data such as ids, dates and notes, contact and
 * billing address, store and courier contacts, and three nested lists for status history, ordered
 * products and totals. Each Product carries its options and any returns, and its review fields can
 * be updated in place. OrderPrescription is a separate nested type holding one image string.
 */
package com.jalrora.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderDetailsPojo {
    private String comment;
    private String order_delay_notes;
    private String order_delivery_notes;
    /**
     * Gson keeps the JSON array order, so history entries stay in the order the data lists them.
     */
    private List<History> history;
    private String invoice_no;
    /**
     * Dates here, including estimated_date, are plain strings, not parsed date values.
     */
    private String date_added;
    private String store_id;
    private String courier_name;
    private String courier_number;
    private String firstname;
    private String telephone;
    private String payment_address_1;
    private String payment_city;
    private String payment_zone;
    private String payment_postcode;
    private String store_name;
    private String store_phone;
    private String store_address;
    private List<Product> product;
    /**
     * Totals are a list of code/value pairs rather than fixed fields, so a caller picks an entry
     * by its code string.
     */
    private List<Total> total;
    private String payment_code;
    private String order_id;
    private String estimated_date;

    public String getComment() { return comment; }
    public String getOrder_delay_notes() { return order_delay_notes; }
    public String getOrder_delivery_notes() { return order_delivery_notes; }
    public List<History> getHistory() { return history; }
    public String getInvoice_no() { return invoice_no; }
    public String getDate_added() { return date_added; }
    public String getStore_id() { return store_id; }
    public String getCourier_name() { return courier_name; }
    public String getCourier_number() { return courier_number; }
    public String getFirstname() { return firstname; }
    public String getTelephone() { return telephone; }
    public String getPayment_address_1() { return payment_address_1; }
    public String getPayment_city() { return payment_city; }
    public String getPayment_zone() { return payment_zone; }
    public String getPayment_postcode() { return payment_postcode; }
    public String getStore_name() { return store_name; }
    public String getStore_phone() { return store_phone; }
    public String getStore_address() { return store_address; }
    public List<Product> getProduct() { return product; }
    public List<Total> getTotal() { return total; }
    public String getPayment_code() { return payment_code; }
    public String getOrder_id() { return order_id; }
    public String getEstimated_date() { return estimated_date; }

    /**
     * One status change: when it happened and the status name, both strings.
     */
    public static class History {
        private String date_added;
        private String order_status_name;

        public String getDate_added() { return date_added; }
        public String getOrder_status_name() { return order_status_name; }
    }

    /**
     * Mixes catalogue data (brand, type, pack size), this order line's data (ids, quantity, total)
     * and the customer's review state. Rating, review, review_id, average_rating and total_review
     * have setters, so they can be changed on the loaded object without rebuilding it.
     */
    public static class Product {
        private String image;
        private String manufacturer_name;
        private String product_type;
        private String brand;
        private String name;
        private String total;
        private String average_rating;
        private String total_review;
        private String rating;
        private String review;
        private String medicine_type;
        private String tablets_per_strip;
        private String weight;
        private String unit;
        private String product_id;
        private String review_id;
        private String quantity;
        private String order_id;
        private String order_product_id;
        private String product_option_value_id;
        private String product_option_id;
        /**
         * is_returnable is a string flag, so any check compares its text.
         */
        private String is_returnable;
        private List<Option> option;
        @SerializedName("return")
        private List<Return> returnX;

        public String getImage() { return image; }
        public String getManufacturer_name() { return manufacturer_name; }
        public String getProduct_type() { return product_type; }
        public String getBrand() { return brand; }
        public String getName() { return name; }
        public String getTotal() { return total; }
        public String getAverage_rating() { return average_rating; }
        public void setAverage_rating(String average_rating) { this.average_rating = average_rating; }
        public String getTotal_review() { return total_review; }
        public void setTotal_review(String total_review) { this.total_review = total_review; }
        public String getRating() { return rating; }
        public void setRating(String rating) { this.rating = rating; }
        public String getReview() { return review; }
        public void setReview(String review) { this.review = review; }
        public String getMedicine_type() { return medicine_type; }
        public String getTablets_per_strip() { return tablets_per_strip; }
        public String getWeight() { return weight; }
        public String getUnit() { return unit; }
        public String getProduct_id() { return product_id; }
        public String getReview_id() { return review_id; }
        public void setReview_id(String review_id) { this.review_id = review_id; }
        public String getQuantity() { return quantity; }
        public String getOrder_id() { return order_id; }
        public String getOrder_product_id() { return order_product_id; }
        public String getProduct_option_value_id() { return product_option_value_id; }
        public String getProduct_option_id() { return product_option_id; }
        public String getIs_returnable() { return is_returnable; }
        public List<Option> getOption() { return option; }
        public List<Return> getReturnX() { return returnX; }
        /**
         * Replaces the whole list of returns; it does not add to it.
         */
        public void setReturnX(List<Return> returnX) { this.returnX = returnX; }

        /**
         * One return against this order line: its status and action names, the returned quantity
         * and the credited amount, all strings.
         */
        public static class Return {
            private String return_status_name;
            private String return_action_name;
            private String quantity;
            private String credited_amount;

            public String getReturn_status_name() { return return_status_name; }
            public String getReturn_action_name() { return return_action_name; }
            public String getQuantity() { return quantity; }
            public String getCredited_amount() { return credited_amount; }
        }

        /**
         * Option has no getters, so toString is the only way to read it. For example, name
         * "Colour" and value "Red" print as "Colour: Red", and a null side prints as "null".
         */
        public static class Option {
            private String name;
            private String value;

            @Override
            public String toString() { return name + ": " + value; }
        }
    }

    /**
     * One total line: a code naming the line and its value, both strings.
     */
    public static class Total {
        private String value;
        private String code;

        public String getValue() { return value; }
        public String getCode() { return code; }
    }

    /**
     * toString returns just the image string, so printing an OrderPrescription shows that value,
     * and a null image makes toString return null.
     */
    public static class OrderPrescription {
        private String image;

        public String getImage() { return image; }

        @Override
        public String toString() { return image; }
    }
}
