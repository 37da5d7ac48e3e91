/*
 * Sizes a LinearLayout to a fixed aspect ratio: one side, width or height, takes its size from the
 * parent's measure spec, and the other is computed from the horizontal and vertical ratios and
 * forced with an EXACTLY spec. The ratios and the fixed side come from XML attributes in init, or
 * later from setRatio, which triggers a new layout pass.
 */
package com.elvalin.grid.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xiaopo.flying.frame.R;

public class RatioLinearLayout extends LinearLayout implements RatioBase {

    /**
     * Both ratios default to 1.0, so a view built without attributes is measured square with its
     * width fixed.
     */
    private float verticalRatio = 1.0f;
    private float horizontalRatio = 1.0f;

    private FixedAttribute fixedAttribute = FixedAttribute.WIDTH;

    /**
     * This constructor skips init, so the field defaults apply.
     */
    public RatioLinearLayout(Context context) {
        super(context);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Missing attributes fall back to 1.0 for both ratios and id 0 for the fixed side; the
     * TypedArray is recycled once all three values are read.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        fixedAttribute = FixedAttribute.
                fromId(typedArray.getInt(R.styleable.RatioRelativeLayout_fixed_attribute, 0));
        horizontalRatio = typedArray.getFloat(R.styleable.RatioRelativeLayout_horizontal_ratio, 1.0f);
        verticalRatio = typedArray.getFloat(R.styleable.RatioRelativeLayout_vertical_ratio, 1.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of each spec is read; the mode of the incoming spec is not used for
        // the computed side.
        int newwidth = MeasureSpec.getSize(widthMeasureSpec);
        int newheight = MeasureSpec.getSize(heightMeasureSpec);

        // Width fixed at 300 with ratios 4:3 gives a height of 300 * 0.75 = 225; height fixed at
        // 300 with 16:9 gives a width of 533.33, truncated to 533 by the int cast.
        if (fixedAttribute == FixedAttribute.WIDTH) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    (int) (newwidth * (verticalRatio / horizontalRatio)),
                    MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(
                    (int) (newheight * (horizontalRatio / verticalRatio)),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    public void setRatio(float hRatio, float vRatio) {
        // Keeps whichever side is currently fixed.
        setRatio(fixedAttribute, hRatio, vRatio);
    }

    @Override
    public void setRatio(FixedAttribute attribute, float hRatio, float vRatio) {
        this.fixedAttribute = attribute;
        this.horizontalRatio = hRatio;
        this.verticalRatio = vRatio;
        invalidate();
        // requestLayout makes onMeasure run again with the new ratios.
        requestLayout();
    }

    @Override
    public float getHorizontalRatio() {
        return horizontalRatio;
    }

    @Override
    public float getVerticalRatio() {
        return verticalRatio;
    }

    @Override
    public FixedAttribute getFixedAttribute() {
        return fixedAttribute;
    }
}
