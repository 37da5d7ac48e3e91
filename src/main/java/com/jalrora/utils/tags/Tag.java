package com.jalrora.utils.tags;

/**
 * One chip of a TagView; radius and layoutBorderSize are in dp.
 */
public class Tag {

    public String text;
    public float radius;
    public float layoutBorderSize;
    public int layoutColor;
    public boolean setchecked;

    public Tag(String text) {
        this.text = text;
    }
}
