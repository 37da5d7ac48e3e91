/*
 * One category's name, image and id, plus sub_available, which SubCategoryAdapter compares with
 * "1" to decide whether a tap opens sub-categories.
 */
package com.jalrora.data;

public class CategoryListPojo {
    private String name;
    private String image;
    private String sub_available;
    private String category_id;

    public String getName() { return name; }
    public String getImage() { return image; }
    public String getSub_available() { return sub_available; }
    public String getCategory_id() { return category_id; }
}
