/*
 * Holds one image value as a string, read through its only getter.
 */
package com.jalrora.data;

public class ProductDataImagePojo {
    private String image;

    public String getImage() { return image; }
}
