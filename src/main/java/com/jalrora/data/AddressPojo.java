/*
 * Holds one saved address as strings: contact details, street, area, city, zone, postcode, zone
 * and country ids, an address type and a default flag. Every field except default_address has only
 * a getter, so those values are filled by code that writes private fields directly, such as Gson.
 */
package com.jalrora.data;

public class AddressPojo {
    private String address_id;
    private String firstname;
    private String phone;
    private String email;
    private String address_1;
    private String area;
    private String city;
    private String zone_name;
    private String postcode;
    private String zone_id;
    private String country_id;
    private String address_type;
    private String default_address;

    public String getAddress_id() { return address_id; }
    public String getFirstname() { return firstname; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getAddress_1() { return address_1; }
    public String getArea() { return area; }
    public String getCity() { return city; }
    public String getZone_name() { return zone_name; }
    public String getPostcode() { return postcode; }
    public String getZone_id() { return zone_id; }
    public String getCountry_id() { return country_id; }
    public String getAddress_type() { return address_type; }
    public String getDefault_address() { return default_address; }
    /**
     * default_address is the only field with a setter, so it alone can be changed after the object
     * is filled.
     */
    public void setDefault_address(String default_address) { this.default_address = default_address; }
}
