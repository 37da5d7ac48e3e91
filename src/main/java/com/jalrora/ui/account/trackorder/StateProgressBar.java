/*
 * Draws a row of state circles whose count and highlighted position come from enum setters. It
 * rebuilds one StateItem per state in onMeasure and paints them in onDraw. Each setter stores its
 * value and calls requestLayout, because items are only rebuilt while measuring, so a new label or
 * state shows after the next layout pass. One Paint is shared by lines, circles and text, so every
 * draw step sets its colour first.
 */
package com.jalrora.ui.account.trackorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalrora.ui.account.trackorder.components.BaseItem;
import com.jalrora.ui.account.trackorder.components.StateItem;
import com.jalrora.ui.account.trackorder.components.StateItemDescription;
import com.jalrora.ui.account.trackorder.components.StateItemNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbered circles joined by a bar, with a label above and a text below each. States up to the
 * current one are drawn in blue, later ones in grey. The description arrays must hold one entry
 * per state (max state count).
 */
public class StateProgressBar extends View {

    /**
     * Ordinal plus one gives the state number, so ONE maps to 1 and FOUR to 4; four is therefore
     * the most states the bar can hold.
     */
    public enum StateNumber {ONE, TWO, THREE, FOUR}

    private static final int DONE = 0xFF037CD5, TODO = 0xFFBDBDBD, TEXT = 0xFF424242;
    /**
     * dp converts layout sizes to pixels, and textSize is 12 scaled pixels, so labels follow the
     * user's font scale.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    private final float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<StateItem> items = new ArrayList<>();
    private String[] top = {}, bottom = {};
    /**
     * Both are 1-based; with current 2 and max 4, circles 1 and 2 are highlighted and circles 3
     * and 4 are not.
     */
    private int current = 1, max = 4;
    private float topSpace;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(4 * dp);
    }

    public void setStateDescriptionData_Top(String[] data) {
        top = data;
        requestLayout();
    }

    public void setStateDescriptionData_Bottom(String[] data) {
        bottom = data;
        requestLayout();
    }

    public void setCurrentStateNumber(StateNumber number) {
        current = number.ordinal() + 1;
        requestLayout();
    }

    public void setMaxStateNumber(StateNumber number) {
        max = number.ordinal() + 1;
        requestLayout();
    }

    /**
     * Extra space in px between the top labels and the circles.
     */
    public void setDescriptionTopSpaceIncrementer(float space) {
        topSpace = space;
        requestLayout();
    }

    private float centerY() {
        return getPaddingTop() + textSize * 1.3f + topSpace + 14 * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared first so repeated measure passes never add a second set of items.
        items.clear();
        // Missing description entries become empty strings, so a shorter array leaves later states
        // unlabelled instead of failing; only the current state's top label takes the highlight
        // colour.
        for (int i = 1; i <= max; i++) {
            items.add(new StateItem(BaseItem.builder().color(i <= current ? DONE : TODO).size(14 * dp),
                    StateItemNumber.builder().number(i).color(Color.WHITE).size(textSize).build(),
                    StateItemDescription.builder().text(top.length < i ? "" : top[i - 1]).color(i == current ? DONE : TEXT).size(textSize).build(),
                    StateItemDescription.builder().text(bottom.length < i ? "" : bottom[i - 1]).color(TEXT).size(textSize).build()));
        }
        // The height stops one bottom-label line below the circle: the 14dp radius plus an 8dp gap
        // make up the 22dp, the same offset onDraw uses for the bottom text.
        int height = (int) (centerY() + 22 * dp + textSize * 1.3f) + getPaddingBottom();
        // Width always takes the spec's size whatever the mode, while height honours exact or
        // at-most limits through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each state gets an equal cell; at 400px wide with 4 states the cell is 100, and the
        // centres fall at 50, 150, 250 and 350.
        float cell = (float) getWidth() / items.size(), cy = centerY();
        for (int i = 1; i < items.size(); i++) {
            // Segment i joins circle i to circle i+1 and is highlighted only when i is below
            // current; with current 3, segments 1 and 2 are highlighted and segment 3 is not.
            paint.setColor(i < current ? DONE : TODO);
            canvas.drawLine(cell * (i - 0.5f), cy, cell * (i + 0.5f), cy, paint);
        }
        for (int i = 0; i < items.size(); i++) {
            StateItem item = items.get(i);
            float x = cell * (i + 0.5f);
            paint.setColor(item.getColor());
            // The paint style is left at its default fill, so this draws a solid disc; the 4dp
            // stroke width affects only the lines.
            canvas.drawCircle(x, cy, item.getSize(), paint);
            StateItemNumber number = item.getStateItemNumber();
            // drawText puts the baseline at y, so moving it down by a third of the text size
            // roughly centres the digit in the circle.
            text(canvas, String.valueOf(number.getNumber()), number.getColor(), number.getSize(), x, cy + number.getSize() / 3);
            StateItemDescription d = item.getTopDescription();
            // The top label's baseline is one text size below the top padding, so it sits inside
            // the label space that centerY reserves.
            text(canvas, d.getText(), d.getColor(), d.getSize(), x, getPaddingTop() + d.getSize());
            d = item.getBottomDescription();
            text(canvas, d.getText(), d.getColor(), d.getSize(), x, cy + item.getSize() + 8 * dp + d.getSize());
        }
    }

    /**
     * Sets colour and size on the shared paint before each text call, so settings from an earlier
     * call never carry into this one.
     */
    private void text(Canvas canvas, String text, int color, float size, float x, float y) {
        paint.setColor(color);
        paint.setTextSize(size);
        canvas.drawText(text, x, y, paint);
    }
}
