/*
 * Holds one store's name, address, phone, id and coordinates; latitude and longitude stay strings,
 * so a caller must parse them before using them as numbers.
 */
package com.jalrora.data;

public class StoreAddressPojo {
    private String name;
    private String address;
    private String phone;
    private String latitude;
    private String longitude;
    private String store_id;

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getPhone() { return phone; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getStore_id() { return store_id; }
}
