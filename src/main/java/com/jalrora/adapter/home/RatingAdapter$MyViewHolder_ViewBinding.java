/*
 * Binds the sixteen view fields of a RatingAdapter row holder to the row layout and releases them
 * again. It binds the row's title plus, for each of the five rating choices, an icon, a label and
 * a clickable container. Each is found by id inside source and cast to its expected class. unbind
 * clears the stored holder and then the same sixteen fields. A second call throws
 * IllegalStateException because the holder is already gone.
 */
package com.jalrora.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class RatingAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means this binding has already been
     * cleared.
     */
    private RatingAdapter.MyViewHolder target;

    @UiThread
    public RatingAdapter$MyViewHolder_ViewBinding(RatingAdapter.MyViewHolder target, View source) {
        this.target = target;

        // If an id is missing from the row layout or names a view of another class, the lookup
        // fails with an error naming the quoted field, and the binding stops there.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgExcellent = Utils.findRequiredViewAsType(source, R.id.img_excellent, "field 'imgExcellent'", ImageView.class);
        target.txtExcellent = Utils.findRequiredViewAsType(source, R.id.txt_excellent, "field 'txtExcellent'", TextView.class);
        target.llExcellent = Utils.findRequiredViewAsType(source, R.id.ll_excellent, "field 'llExcellent'", LinearLayout.class);
        target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
        target.txtGood = Utils.findRequiredViewAsType(source, R.id.txt_good, "field 'txtGood'", TextView.class);
        target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        target.imgAverage = Utils.findRequiredViewAsType(source, R.id.img_average, "field 'imgAverage'", ImageView.class);
        target.txtAverage = Utils.findRequiredViewAsType(source, R.id.txt_average, "field 'txtAverage'", TextView.class);
        target.llAverage = Utils.findRequiredViewAsType(source, R.id.ll_average, "field 'llAverage'", LinearLayout.class);
        target.imgBad = Utils.findRequiredViewAsType(source, R.id.img_bad, "field 'imgBad'", ImageView.class);
        target.txtBad = Utils.findRequiredViewAsType(source, R.id.txt_bad, "field 'txtBad'", TextView.class);
        target.llBad = Utils.findRequiredViewAsType(source, R.id.ll_bad, "field 'llBad'", LinearLayout.class);
        target.imgPoor = Utils.findRequiredViewAsType(source, R.id.img_poor, "field 'imgPoor'", ImageView.class);
        target.txtPoor = Utils.findRequiredViewAsType(source, R.id.txt_poor, "field 'txtPoor'", TextView.class);
        target.llPoor = Utils.findRequiredViewAsType(source, R.id.ll_poor, "field 'llPoor'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        RatingAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the exception above.
        this.target = null;

        target.txtTitle = null;
        target.imgExcellent = null;
        target.txtExcellent = null;
        target.llExcellent = null;
        target.imgGood = null;
        target.txtGood = null;
        target.llGood = null;
        target.imgAverage = null;
        target.txtAverage = null;
        target.llAverage = null;
        target.imgBad = null;
        target.txtBad = null;
        target.llBad = null;
        target.imgPoor = null;
        target.txtPoor = null;
        target.llPoor = null;
    }
}
