/*
 * A content page's title and description, both read-only strings.
 */
package com.jalrora.data;

public class CmsInformationPojo {
    private String title;
    private String description;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
