/*
 * One name/text pair inside a ProductDataAttributesPojo's attribute list.
 */
package com.jalrora.data;

public class SubAttributesPojo {
    private String name;
    private String text;

    public String getName() { return name; }
    public String getText() { return text; }
}
