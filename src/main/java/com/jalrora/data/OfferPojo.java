/*
 * Describes one offer or coupon: display fields, code and terms, type and discount, an end date,
 * and a happy-hours window with weekdays. All fields are strings with getters only.
 */
package com.jalrora.data;

public class OfferPojo {
    private String image;
    private String name;
    private String code;
    private String description;
    private String terms;
    private String type;
    /**
     * The discount is text, so any arithmetic needs parsing first.
     */
    private String discount;
    private String date_end;
    /**
     * The happy-hours window is two separate time strings; comparing them with a clock time needs
     * parsing.
     */
    private String happy_hours_from_time;
    private String happy_hours_to_time;
    private String weekdays;
    private String promocode_coupon_name;

    public String getImage() { return image; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public String getDescription() { return description; }
    public String getTerms() { return terms; }
    public String getType() { return type; }
    public String getDiscount() { return discount; }
    public String getDate_end() { return date_end; }
    public String getHappy_hours_from_time() { return happy_hours_from_time; }
    public String getHappy_hours_to_time() { return happy_hours_to_time; }
    public String getWeekdays() { return weekdays; }
    public String getPromocode_coupon_name() { return promocode_coupon_name; }
}
