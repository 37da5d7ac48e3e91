/*
 * A mutable bean for a new address, with one getter and one setter for each of its thirteen
 * fields. Every field is a String, including the ids and the default-address flag, so a caller
 * must format numbers and flags as text before setting them. No setter checks its input, and null
 * or empty values are stored as given.
 */
package com.jalrora.data;

public class ParamAddAddressPojo {
    private String firstname;
    private String phone;
    private String email;
    private String address_1;
    private String area;
    private String city;
    private String postcode;
    private String state;
    private String address_type;
    private String customer_id;
    private String default_address;
    /**
     * StatePojo carries fields with the same names and String type, so a chosen state's getZone_id
     * and getCountry_id results can be copied into these two setters without conversion.
     */
    private String zone_id;
    private String country_id;

    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAddress_1() { return address_1; }
    public void setAddress_1(String address_1) { this.address_1 = address_1; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getPostcode() { return postcode; }
    public void setPostcode(String postcode) { this.postcode = postcode; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getAddress_type() { return address_type; }
    public void setAddress_type(String address_type) { this.address_type = address_type; }
    public String getCustomer_id() { return customer_id; }
    public void setCustomer_id(String customer_id) { this.customer_id = customer_id; }
    public String getDefault_address() { return default_address; }
    public void setDefault_address(String default_address) { this.default_address = default_address; }
    public String getZone_id() { return zone_id; }
    public void setZone_id(String zone_id) { this.zone_id = zone_id; }
    public String getCountry_id() { return country_id; }
    public void setCountry_id(String country_id) { this.country_id = country_id; }
}
