/*
 * Bundles one state's circle settings, passed as a BaseItem builder to the superclass, with its
 * number and its top and bottom descriptions. All three parts are final and fixed at construction;
 * StateProgressBar builds a fresh item per state on every measure pass and reads them back through
 * these getters.
 */
package com.jalrora.ui.account.trackorder.components;

/**
 * One state of the bar: its circle (colour, radius), number, and top and bottom descriptions.
 */
public class StateItem extends BaseItem {

    private final StateItemNumber number;
    private final StateItemDescription top;
    private final StateItemDescription bottom;

    public StateItem(BaseItem.Builder<?> circle, StateItemNumber number, StateItemDescription top,
                     StateItemDescription bottom) {
        super(circle);
        this.number = number;
        this.top = top;
        this.bottom = bottom;
    }

    public StateItemNumber getStateItemNumber() {
        return number;
    }

    public StateItemDescription getTopDescription() {
        return top;
    }

    public StateItemDescription getBottomDescription() {
        return bottom;
    }
}
