/*
 * Adds an integer number to BaseItem, built the same way as the other items. The builder chains
 * color, size and number, and build returns a StateItemNumber. The number is 0 if never set.
 */
package com.jalrora.ui.account.trackorder.components;

@SuppressWarnings("unchecked")
public class StateItemNumber extends BaseItem {

    private int number;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected StateItemNumber(final Builder<?> builder) {
        super(builder);
        this.number = builder.number;
    }

    public int getNumber() {
        return number;
    }

    public static abstract class Builder<T extends Builder<T>> extends BaseItem.Builder<T> {
        private int number;

        public T number(final int number) {
            this.number = number;
            return self();
        }

        /**
         * Overrides BaseItem's build so the number set on this builder reaches the item.
         */
        @Override
        public StateItemNumber build() {
            return new StateItemNumber(this);
        }
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }
}
