/*
 * Shows a list of promo offers on the payment screen, one row per offer, with its code, its
 * description and a discount label. The discount label is a percentage or a currency amount,
 * depending on the offer type. Taps on the terms text or on the apply text are passed back to the
 * hosting PaymentDetailsActivity, together with the offer's code. Rows come from the inner view
 * holder, whose fields are filled by the matching ButterKnife binding.
 */
package com.jalrora.adapter.checkout;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.OfferPojo;
import com.jalrora.ui.checkout.PaymentDetailsActivity;
import com.jalrora.utils.Utils;

import java.util.List;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.MyViewHolder> {


    private List<OfferPojo> mListData;
    private Activity con;
    private static SharedPreferences mediaPrefs;

    /**
     * The activity must be a PaymentDetailsActivity, because both click handlers cast it to that
     * type, so any other host throws ClassCastException on a tap.
     */
    public PromoCodeAdapter(List<OfferPojo> mListData, Activity con) {
        this.con = con;
        this.mListData = mListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_promocode, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtPromoCode.setText(mListData.get(position).getCode());
        // The description is parsed as HTML in both branches; only offers with non-empty terms get
        // the coloured "Terms & Conditions" suffix that hints the text is tappable.
        if (!mListData.get(position).getTerms().isEmpty()) {
            String Str = mListData.get(position).getDescription() + " <font color='#2C3650'>Terms & Conditions</font>";
            holder.txtTermsCondition.setText(Html.fromHtml(Str), TextView.BufferType.SPANNABLE);
        } else {
            holder.txtTermsCondition.setText(Html.fromHtml(mListData.get(position).getDescription()));
        }

        // A type of "p", in either case, means a percentage, so a discount of 15 reads as "15% "
        // plus the off text. Any other type is treated as a fixed amount and parsed as a double,
        // and a non-numeric discount throws NumberFormatException here.
        if (mListData.get(position).getType().toLowerCase().equalsIgnoreCase("p")) {
            holder.txtPromoCodeDiscount.setText(Utils.PricewithoutPoint(String.valueOf(mListData.get(position).getDiscount())) + "% " + con.getResources().getString(R.string.txt_off));
        } else {
            holder.txtPromoCodeDiscount.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(mListData.get(position).getDiscount()))) + " " + con.getResources().getString(R.string.txt_off));
        }

        // The listener captures the position that was bound, and a new listener replaces it each
        // time the holder is rebound.
        holder.txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the description does nothing when the offer has no terms, which matches
                // the suffix being left out above.
                if (!mListData.get(position).getTerms().isEmpty()) {
                    ((PaymentDetailsActivity) con).openPromoTermCondition(mListData.get(position).getCode(), mListData.get(position).getTerms());
                }
            }
        });

        holder.txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PaymentDetailsActivity) con).CLickOnApply(mListData.get(position).getCode());

            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return (mListData == null) ? 0 : mListData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_promoCode)
        TextView txtPromoCode;
        @BindView(R.id.txt_apply)
        TextView txtApply;
        @BindView(R.id.txt_promoCode_discount)
        TextView txtPromoCodeDiscount;
        @BindView(R.id.txt_termsCondition)
        TextView txtTermsCondition;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
