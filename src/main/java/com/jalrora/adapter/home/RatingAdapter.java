/*
 * Lists rating questions, one per row, each with five smiley choices, and keeps the choice picked
 * on each row. Picks are stored in listTag as one string per position, and an empty string means
 * nothing is picked. onBindViewHolder shows the blue icon for the choice whose constant matches
 * the row's tag, ignoring case. Tapping a choice's container calls setTag, which replaces that
 * row's tag and redraws the list. Other code can read the picks from the public listTag.
 */
package com.jalrora.adapter.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.MyViewHolder> {
    private Activity con;
    private List<String> mListData;

    /**
     * Tags are indexed by row position and start with six entries, one more for each title past
     * the sixth.
     */
    public List<String> listTag=new ArrayList<>();
    /**
     * listTag ends with max(6, number of titles) empty entries. For example, 4 titles leave 6 tags
     * and 9 titles leave 9, so each row position has an entry.
     */
    public RatingAdapter(Activity con, List<String> mlistData1) {
        this.con = con;
        this.mListData = mlistData1;
        listTag.add("");
        listTag.add("");
        listTag.add("");
        listTag.add("");
        listTag.add("");
        listTag.add("");
        // A null title list skips padding and leaves six tags; getItemCount then reports zero
        // rows.
        while (mlistData1 != null && listTag.size() < mlistData1.size()) {
            listTag.add("");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_rating_smilies, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String title = mListData.get(position);
        holder.txtTitle.setText(title);

        // An empty tag matches none of the five constants, so an unpicked row shows every plain
        // icon.
        String activeTag=listTag.get(position);
        holder.imgExcellent.setImageResource(activeTag.equalsIgnoreCase(Constants.excellent) ? R.drawable.ic_excellent_blue : R.drawable.ic_excellent);
        holder.imgGood.setImageResource(activeTag.equalsIgnoreCase(Constants.good) ? R.drawable.ic_good_blue : R.drawable.ic_good);
        holder.imgAverage.setImageResource(activeTag.equalsIgnoreCase(Constants.average) ? R.drawable.ic_average_blue : R.drawable.ic_average);
        holder.imgBad.setImageResource(activeTag.equalsIgnoreCase(Constants.bad) ? R.drawable.ic_bad_blue : R.drawable.ic_bad);
        holder.imgPoor.setImageResource(activeTag.equalsIgnoreCase(Constants.poor) ? R.drawable.ic_poor_blue : R.drawable.ic_poor);

        /*Excellent */
        holder.llExcellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(position,Constants.excellent);
            }
        });

        /*Good */
        holder.llGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(position,Constants.good);
            }
        });

        /*Average */
        holder.llAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(position,Constants.average);
            }
        });

        /*Bad */
        holder.llBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(position,Constants.bad);
            }
        });

        /*Poor */
        holder.llPoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTag(position,Constants.poor);
            }
        });

    }

    /**
     * Removing and then inserting at the same index replaces the entry and keeps the list size.
     * For example, tapping Good on row 2 turns listTag[2] into Constants.good.
     * notifyDataSetChanged then rebinds every row, so the earlier blue icon on that row reverts to
     * plain.
     */
    private void setTag(int position,String key){
        listTag.remove(position);
        listTag.add(position,key);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null title list yields zero rows instead of a NullPointerException.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * The row-level listener does nothing; choices change only through the five containers bound
     * in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.img_excellent)
        ImageView imgExcellent;
        @BindView(R.id.txt_excellent)
        TextView txtExcellent;
        @BindView(R.id.ll_excellent)
        LinearLayout llExcellent;

        @BindView(R.id.img_good)
        ImageView imgGood;
        @BindView(R.id.txt_good)
        TextView txtGood;
        @BindView(R.id.ll_good)
        LinearLayout llGood;

        @BindView(R.id.img_average)
        ImageView imgAverage;
        @BindView(R.id.txt_average)
        TextView txtAverage;
        @BindView(R.id.ll_average)
        LinearLayout llAverage;

        @BindView(R.id.img_bad)
        ImageView imgBad;
        @BindView(R.id.txt_bad)
        TextView txtBad;
        @BindView(R.id.ll_bad)
        LinearLayout llBad;

        @BindView(R.id.img_poor)
        ImageView imgPoor;
        @BindView(R.id.txt_poor)
        TextView txtPoor;
        @BindView(R.id.ll_poor)
        LinearLayout llPoor;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
