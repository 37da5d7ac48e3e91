/*
 * An immutable state entry set only through the constructor; code and status are stored but have
 * no getters.
 */
package com.jalrora.data;

public class StatePojo {
    private String zone_id;
    private String country_id;
    private String code;
    private String status;
    private String name;

    public String getZone_id() { return zone_id; }
    public String getCountry_id() { return country_id; }
    public String getName() { return name; }

    public StatePojo(String zone_id, String country_id, String code, String status, String name) {
        this.zone_id = zone_id;
        this.country_id = country_id;
        this.code = code;
        this.status = status;
        this.name = name;
    }

    /**
     * Returns only the name, so widgets that render items with toString, such as an ArrayAdapter,
     * show the state name.
     */
    @Override
    public String toString() { return name; }
}
