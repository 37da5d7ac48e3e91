/*
 * Adds a text field to BaseItem. Its builder extends BaseItem.Builder, so color, size and text can
 * be chained in any order before build. Text stays null if never set.
 */
package com.jalrora.ui.account.trackorder.components;

@SuppressWarnings("unchecked")
public class StateItemDescription extends BaseItem {

    private final String text;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected StateItemDescription(final Builder<?> builder) {
        super(builder);
        this.text = builder.text;
    }

    public String getText() {
        return text;
    }

    public static abstract class Builder<T extends Builder<T>> extends BaseItem.Builder<T> {
        private String text;

        public T text(final String text) {
            this.text = text;
            return self();
        }

        /**
         * Covariant override, so a chain ending in build returns a StateItemDescription carrying
         * colour, size and text.
         */
        @Override
        public StateItemDescription build() {
            return new StateItemDescription(this);
        }
    }

    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }
}
