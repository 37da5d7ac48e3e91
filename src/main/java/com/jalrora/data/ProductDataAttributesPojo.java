/*
 * Names one group of attributes and holds its name/text pairs as a list of SubAttributesPojo.
 */
package com.jalrora.data;

import java.util.List;

public class ProductDataAttributesPojo {
    private String name;
    private List<SubAttributesPojo> attribute;

    public String getName() { return name; }
    public List<SubAttributesPojo> getAttribute() { return attribute; }
}
