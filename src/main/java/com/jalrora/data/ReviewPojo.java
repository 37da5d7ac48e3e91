/*
 * Holds one review: the reviewer's first name, the rating as text, and the review body.
 */
package com.jalrora.data;

public class ReviewPojo {
    private String firstname;
    private String rating;
    private String text;

    public String getFirstname() { return firstname; }
    public String getRating() { return rating; }
    public String getText() { return text; }
}
