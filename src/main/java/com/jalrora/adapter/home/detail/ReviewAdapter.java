/*
 * Lists user reviews in a RecyclerView, one card per review from row_user_reviews_card, with the
 * review text, the reviewer's first name and a row of star views. The star count comes from the
 * review's rating, and each star is inflated through the activity passed to the constructor. A
 * null list gives an empty list view rather than an error.
 */
package com.jalrora.adapter.home.detail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.ReviewPojo;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder> {

    private Activity con;
    private List<ReviewPojo> mListData;


    public ReviewAdapter(Activity con, List<ReviewPojo> mListData) {
        this.con = con;
        this.mListData = mListData;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_reviews_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReviewPojo mdata = mListData.get(position);

        holder.txtReview.setText(mdata.getText());
       // Visibility is set on every bind, so a recycled card that was hidden for an empty review
       // shows again for one with text.
       holder.txtReview.setVisibility(mdata.getText().isEmpty() ? View.GONE: View.VISIBLE);
        holder.txtUserName.setText(mdata.getFirstname());

        // The rating must be an integer string, so "4.5" or "" throws NumberFormatException. Zero
        // or a negative value adds no stars. A reused holder first drops the stars of its last
        // review.
        int rating = Integer.parseInt(mdata.getRating());
        holder.llStars.removeAllViews();
        if (rating != 0) {
            for (int i = 0; i < rating; i++) {
                // For rating "3" this loop inflates three row_review_star views. With a null
                // parent the star's own root layout parameters are not applied, and addView gives
                // it the defaults of llStars.
                LayoutInflater inflater =
                        (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewRatingStars = inflater.inflate(R.layout.row_review_star, null);
                holder.llStars.addView(viewRatingStars);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the count is zero, so onBindViewHolder is never reached to read from
        // it.
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_review)
        TextView txtReview;
        @BindView(R.id.txt_userName)
        TextView txtUserName;
        @BindView(R.id.ll_stars)
        LinearLayout llStars;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
