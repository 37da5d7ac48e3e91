package com.elvalin.grid.ratio;

/**
 * Contract for a view whose measured size keeps hRatio:vRatio, deriving one side from the fixed
 * one.
 */
public interface RatioBase {

    void setRatio(float hRatio, float vRatio);

    /**
     * Set the ratio of this view.
     *
     * @param attribute which be kept fixed.
     * @param hRatio    horizontal ratio
     * @param vRatio    vertical ratio
     */
    void setRatio(FixedAttribute attribute, float hRatio, float vRatio);

    /**
     * @return the horizontal ratio
     */
    float getHorizontalRatio();

    /**
     * @return the vertical ratio
     */
    float getVerticalRatio();

    /**
     * @return which attribute will be kept fixed.
     */
    FixedAttribute getFixedAttribute();
}
