package com.elvalin.grid.ratio;

/**
 * The side a ratio layout keeps; ids are the fixed_attribute enum values (0 = WIDTH).
 */
public enum FixedAttribute {
    WIDTH, HEIGHT;

    public static FixedAttribute fromId(int id) {
        return id == 1 ? HEIGHT : WIDTH;
    }
}
