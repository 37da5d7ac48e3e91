/*
 * A banner record of string fields. Only title, image and name have getters.
 */
package com.jalrora.data;

public class BannerPojo {
    private String title;
    private String image;
    private String name;
    private String banner_id;
    private String category_id;

    public String getTitle() { return title; }
    public String getImage() { return image; }
    public String getName() { return name; }
}
