package com.jalrora.ui.account.trackorder.components;

/**
 * One state of the bar: its circle (colour, radius), number, top and bottom descriptions, and
 * whether it is the current state.
 */
public class StateItem extends BaseItem {

    private final StateItemNumber number;
    private final StateItemDescription top;
    private final StateItemDescription bottom;
    private final boolean current;

    public StateItem(BaseItem.Builder<?> circle, StateItemNumber number, StateItemDescription top,
                     StateItemDescription bottom, boolean current) {
        super(circle);
        this.number = number;
        this.top = top;
        this.bottom = bottom;
        this.current = current;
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

    public boolean isCurrentState() {
        return current;
    }
}
