/*
 * Lays out a list of Tag chips in wrapping rows, draws them and reports taps. onMeasure is the
 * only place the chip rectangles are computed, one per tag in list order. onDraw and onTouchEvent
 * both pair rects.get(i) with tags.get(i), so every change to the tag list must go through a
 * measure pass before the next draw or tap. Tag radius and border width are kept in dp and scaled
 * here at draw time.
 */
package com.jalrora.utils.tags;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out as chips in rows; a checked tag is filled with the app's blue. A tap reports the
 * tag and its index.
 */
public class TagView extends View {

    private static final int CHECKED = 0xFF037CD5;
    private final List<Tag> tags = new ArrayList<>();
    private final List<RectF> rects = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; all spacing below is written in dp and multiplied by this.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14sp text: scaledDensity also follows the user's font size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addTags(List<Tag> list) {
        tags.addAll(list);
        requestLayout();
        invalidate();
    }

    public void removeAll() {
        tags.clear();
        requestLayout();
        invalidate();
    }

    /**
     * Returns the live list, so changes made through it are laid out only on the next measure
     * pass.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every row has the same height, the font's line spacing plus 12dp, and 8dp separates both
        // chips and rows.
        float gap = 8 * dp, height = paint.getFontSpacing() + 12 * dp;
        float x = getPaddingLeft(), y = getPaddingTop();
        rects.clear();
        for (Tag tag : tags) {
            float w = paint.measureText(tag.text) + 20 * dp;
            // Wraps only when the chip is not first in its row, so a chip wider than the row gets
            // a row to itself and overflows. Example at 2 px per dp, 720 px wide, no padding, 340
            // px chips: the first chip is at x=0 and the second at x=356, since 356+340=696 fits.
            // The third starts at 712, and 712+340>720, so it moves to x=0 on the next row, one
            // row height plus 16 lower.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += height + gap;
            }
            rects.add(new RectF(x, y, x + w, y + height));
            x += w + gap;
        }
        // An empty list measures only the padding.
        int h = (int) (tags.isEmpty() ? y : y + height) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < rects.size(); i++) {
            Tag tag = tags.get(i);
            RectF r = rects.get(i);
            // The radius is stored in dp on the Tag and converted here.
            float radius = tag.radius * dp;
            // The paint is shared, so its style and colour are set before each of the three draws:
            // fill, border, text.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tag.setchecked ? CHECKED : tag.layoutColor);
            canvas.drawRoundRect(r, radius, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(tag.layoutBorderSize * dp);
            paint.setColor(tag.setchecked ? CHECKED : Color.GRAY);
            canvas.drawRoundRect(r, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tag.setchecked ? Color.WHITE : Color.DKGRAY);
            // The baseline centres the glyph box vertically in the chip; the 10dp left inset is
            // half of the 20dp that onMeasure added to the width.
            canvas.drawText(tag.text, r.left + 10 * dp, r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture up to ACTION_UP;
        // the first rectangle that contains the lift point wins.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < rects.size(); i++) {
                if (rects.get(i).contains(event.getX(), event.getY())) {
                    listener.onTagClick(tags.get(i), i);
                    break;
                }
            }
        }
        return true;
    }
}
