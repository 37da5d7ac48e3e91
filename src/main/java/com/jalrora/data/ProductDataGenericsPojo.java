/*
 * Holds a single generic id as text, read through its only getter.
 */
package com.jalrora.data;

public class ProductDataGenericsPojo {
    private String generic_id;

    public String getGeneric_id() { return generic_id; }
}
