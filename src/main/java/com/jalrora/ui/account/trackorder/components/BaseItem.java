/*
 * Holds an immutable colour and size, built through a self-typed builder. Subclass builders extend
 * Builder with their own type, so chained setters keep returning the subclass builder. Fields that
 * are never set stay 0.
 */
package com.jalrora.ui.account.trackorder.components;

@SuppressWarnings("unchecked")
public class BaseItem {

    private final int color;
    private final float size;

    public static Builder<?> builder() {
        return new Builder2();
    }

    protected BaseItem(final Builder<?> builder) {
        this.color = builder.color;
        this.size = builder.size;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    /**
     * T is the concrete builder type; each setter returns self() so calls chain without casts.
     */
    public static abstract class Builder<T extends Builder<T>> {
        private int color;
        private float size;

        public T color(final int color) {
            this.color = color;
            return self();
        }

        public T size(final float size) {
            this.size = size;
            return self();
        }

        protected abstract T self();

        /**
         * Subclass builders override this to return their own item type.
         */
        public BaseItem build() {
            return new BaseItem(this);
        }
    }

    /**
     * The only concrete builder here; builder() hands it out typed as Builder<?>.
     */
    private static class Builder2 extends Builder<Builder2> {
        @Override
        protected Builder2 self() {
            return this;
        }
    }
}
