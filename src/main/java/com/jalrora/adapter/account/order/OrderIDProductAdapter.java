/*
 * Fills each row of the order detail list with one product of an order and routes the row's
 * buttons back to the hosting screen. onBindViewHolder reads the product at the row's position
 * from the shared list and sets the price, brand, options, pack or weight text and quantity. It
 * asks TBNotifyDataImpl whether the product and option are already in the cart. It then works out
 * the return area from the order status, the product's return records and the return estimation
 * date. setReturnStatus and setReturnVisibility refine that area after the main status branch and
 * can override it. Clicks in MyViewHolder cast the Activity to OrderDetailActivity and hand it the
 * product and its position.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.OrderDetailsPojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderIDProductAdapter extends RecyclerView.Adapter<OrderIDProductAdapter.MyViewHolder> {

    /**
     * Product rows in display order, held by reference, so the positions used by clicks index the
     * same list the bind step read.
     */
    private List<OrderDetailsPojo.Product> mListData = null;
    /**
     * Host screen, used for resources and cast to OrderDetailActivity on every click, so any other
     * Activity type makes clicks throw ClassCastException.
     */
    private Activity con;
    private TBNotifyDataImpl tbNotifyDataImpl;
    /**
     * Order status shared by every row; return controls appear only when it equals
     * Constants.orderStatus_Completed, ignoring case.
     */
    private String status;
    /**
     * A single order-level deadline string in the Constants.date_yyyy_MM_dd_hh_mm_ss pattern; rows
     * compare the current time against it to decide whether a new return may still be opened.
     */
    private String str_return_product_estimation_date;

    public OrderIDProductAdapter(List<OrderDetailsPojo.Product> cartPojo, Activity context, String status, String return_product_estimation_date) {
        con = context;
        mListData = cartPojo;
        this.status = status;
        str_return_product_estimation_date = return_product_estimation_date;
        // Created once per adapter and queried on every bind and every add-to-cart click.
        tbNotifyDataImpl = new TBNotifyDataImpl(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_orderid_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderDetailsPojo.Product cartPojo = mListData.get(position);
        holder.txtProductTitle.setText(cartPojo.getName());
        // The total arrives as a string, and Double.parseDouble throws NumberFormatException on
        // non-numeric text, so it must be a plain number such as "250.5" before Utils.PricePattern
        // formats it.
        holder.txtProductCost.setText(Constants.symbol_rupees + Utils.PricePattern(Double.parseDouble(cartPojo.getTotal())));

        // Brand must be non-null; an empty string hides the brand line instead of leaving a blank
        // gap.
        if (!cartPojo.getBrand().isEmpty()) {
            holder.txtCompanyName.setVisibility(View.VISIBLE);
            holder.txtCompanyName.setText(cartPojo.getBrand());
        } else {
            holder.txtCompanyName.setVisibility(View.GONE);
        }

        if (cartPojo.getOption() != null) {
            List<OrderDetailsPojo.Product.Option> option = cartPojo.getOption();
            if (option.isEmpty()) {
                holder.txtOptions.setVisibility(View.GONE);
            } else {
                // TextUtils.join uses each Option's toString, so two options render as their two
                // strings separated by ", ".
                String join = TextUtils.join(", ", option);
                holder.txtOptions.setVisibility(View.VISIBLE);
                holder.txtOptions.setText(join);
            }
        } else {
            holder.txtOptions.setVisibility(View.GONE);
        }

        // Medicines of type "1" or "2" that are also product type "2" are described by strip size
        // ("pack of" plus tablets per strip). Every other product falls through to weight and
        // unit; for example, weight "0.5" with unit "kg" shows Utils.format's rendering of 0.5
        // followed by " kg". In either branch, a zero or negative value hides the line.
        if (checkProductType(cartPojo.getMedicine_type()) && cartPojo.getProduct_type().equalsIgnoreCase("2")) {
            if (Double.parseDouble(cartPojo.getTablets_per_strip()) > 0) {
                holder.txtProductQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + cartPojo.getTablets_per_strip());
                holder.txtProductQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtProductQuantity.setVisibility(View.GONE);
            }
        } else {
            double weight = Double.parseDouble(cartPojo.getWeight());
            if (weight>0){
                holder.txtProductQuantity.setText(Utils.format.format(weight) + " " + cartPojo.getUnit());
                holder.txtProductQuantity.setVisibility(View.VISIBLE);
            }else {
                holder.txtProductQuantity.setVisibility(View.GONE);
            }
        }

        holder.txtQuantity.setText(cartPojo.getQuantity());

        // Cart state is read at bind time by product id and option value id, so the label and
        // background show the state as of the last bind.
        if (tbNotifyDataImpl.isCartData(cartPojo.getProduct_id(), cartPojo.getProduct_option_value_id())) {
            holder.txtAddTocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddTocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            holder.txtAddTocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddTocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }

        // The review row is hidden on every bind, so its click case in MyViewHolder is not
        // reachable from a visible row.
        holder.llReview.setVisibility(View.GONE);
       // Return controls are considered only for a returnable product ("1") in a completed order.
       // Every other case falls to the final else, which hides all three return views.
       if (cartPojo.getIs_returnable().equalsIgnoreCase("1") && status.equalsIgnoreCase(Constants.orderStatus_Completed)) {
            // With no return records, the return button is shown until the estimation date passes.
            // If parsing fails, returnDate keeps a time taken just after today's, so today is not
            // after it and the button stays visible.
            if (cartPojo.getReturnX().isEmpty()) {
                Calendar today = Calendar.getInstance();
                Calendar returnDate = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(Constants.date_yyyy_MM_dd_hh_mm_ss, Locale.ENGLISH);

                try {
                    Date dt = sdf.parse(str_return_product_estimation_date);
                    returnDate.setTime(dt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (today.after(returnDate)) {
                    holder.llReturn.setVisibility(View.GONE);
                } else {
                    holder.llReturn.setVisibility(View.VISIBLE);
                }

                holder.txtReturnQuantity.setVisibility(View.GONE);
                holder.txtReturnStatus.setVisibility(View.GONE);
            } else {
                // With at least one return record, only the first record (index 0) drives the
                // quantity text, the status text and the color.
                holder.txtReturnQuantity.setVisibility(View.VISIBLE);

                String txt_return = "";
                String return_status = "";
                String return_quantity = "";

                txt_return = !cartPojo.getReturnX().get(0).getReturn_action_name().isEmpty() ? "" : "";

                // A record quantity of "3" picks the plural phrase and "1" the singular; a
                // non-integer string throws NumberFormatException.
                double qnty = Integer.parseInt((cartPojo.getReturnX().get(0).getQuantity()));
                if (qnty > 1) {

                    txt_return += con.getResources().getString(R.string.txt_quantities_are) + " ";
                } else {
                    txt_return += con.getResources().getString(R.string.txt_quantity_is) + " ";
                }

                return_quantity = cartPojo.getReturnX().get(0).getQuantity() + " ";

                // The default orange covers pending, approved and waiting. Rejected and
                // unrecognised statuses switch to red; completed and credited switch to green.
                int color = R.color.orange;
                // Pending, approved, rejected and waiting hide the return button outright.
                // Completed reopens it until the estimation date. Credited defers to
                // setReturnVisibility, which also checks how much of the order is left to return.
                if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Pending)) {

                    return_status = con.getResources().getString(R.string.txt_return_requested_pending);

                    holder.llReturn.setVisibility(View.GONE);

                } else if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Approved)) {

                    return_status = con.getResources().getString(R.string.txt_return_requested_approved);

                    holder.llReturn.setVisibility(View.GONE);

                } else if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Rejected)) {
                    return_status = con.getResources().getString(R.string.txt_return_requested_rejected);
                    color = R.color.red;
                    holder.llReturn.setVisibility(View.GONE);

                } else if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Waiting_for_Replacement)) {
                    return_status = con.getResources().getString(R.string.txt_return_requested_waiting);

                    holder.llReturn.setVisibility(View.GONE);


                } else if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Completed)) {
                    Calendar today = Calendar.getInstance();
                    Calendar returnDate = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.date_yyyy_MM_dd_hh_mm_ss, Locale.ENGLISH);

                    try {
                        Date dt = dateFormat.parse(str_return_product_estimation_date);
                        returnDate.setTime(dt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (today.after(returnDate)) {
                        holder.llReturn.setVisibility(View.GONE);
                    } else {
                        holder.llReturn.setVisibility(View.VISIBLE);
                    }

                    return_status = con.getResources().getString(R.string.txt_return_requested_completed);
                    color = R.color.green;

                } else if (cartPojo.getReturnX().get(0).getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Credited)) {
                    return_status = con.getResources().getString(R.string.txt_return_requested_credited);
                    color = R.color.green;

                    setReturnVisibility(cartPojo, holder);

                    // Credited replaces the verb phrase built above with a bare quantity noun, so
                    // the text reads quantity, noun, then the credited status.
                    if (qnty > 1) {
                        txt_return = con.getResources().getString(R.string.txt_quantities) + " ";
                    } else {
                        txt_return = con.getResources().getString(R.string.txt_quantity) + " ";
                    }

                } else {
                    // An unrecognised status name is shown with the pending text in red and does
                    // not change the return button's visibility here.
                    color = R.color.red;
                    return_status = con.getResources().getString(R.string.txt_return_requested_pending);
                }

               // The three parts concatenate in this order, e.g. "2 " plus the plural phrase and
               // its space plus the approved text.
               setReturnQuntityData(holder, return_quantity, txt_return, return_status, color);

                // This runs after the status chain, so for refund and credit actions its call to
                // setReturnVisibility has the final say on the return button, overriding what the
                // chain set.
                setReturnStatus(cartPojo, holder, color);
            }
        } else {
            holder.llReturn.setVisibility(View.GONE);
            holder.txtReturnQuantity.setVisibility(View.GONE);
            holder.txtReturnStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a second status line for the first return record, colored like the quantity line and
     * chosen by the record's action. Refund prints Constants.action_refund as is. Replacement
     * prints sent or waiting text only for completed or approved status. Credit prints the
     * credited amount. Any other action hides the line.
     */
    private void setReturnStatus(OrderDetailsPojo.Product cartPojo, MyViewHolder holder, int color) {
        holder.txtReturnStatus.setTextColor(con.getResources().getColor(color));
        holder.txtReturnStatus.setVisibility(View.VISIBLE);

        String action = cartPojo.getReturnX().get(0).getReturn_action_name();
        // This local shadows the order-level status field; here it is the return record's own
        // status.
        String status = cartPojo.getReturnX().get(0).getReturn_status_name();
        String amount = cartPojo.getReturnX().get(0).getCredited_amount();



        if (action.equalsIgnoreCase(Constants.action_refund)) {

            holder.txtReturnStatus.setText(Constants.action_refund);
            // Refund and credit also re-evaluate the return button through setReturnVisibility.
            setReturnVisibility(cartPojo, holder);


        } else if (action.equalsIgnoreCase(Constants.action_replacement)) {

            if (status.equalsIgnoreCase(Constants.returnStatus_Completed)) {
                holder.txtReturnStatus.setText(con.getResources().getString(R.string.txt_replacement_sent));
            } else if (status.equalsIgnoreCase(Constants.returnStatus_Approved)) {
                holder.txtReturnStatus.setText(con.getResources().getString(R.string.txt_waiting_for_replacement));
            } else {
                // Replacement in any other status hides the line rather than leaving text from an
                // earlier bind of a recycled row.
                holder.txtReturnStatus.setVisibility(View.GONE);
            }

        } else if (action.equalsIgnoreCase(Constants.action_credit)) {

             // The amount goes through Utils.PriceFormat, then Utils.getAmountWithSymbol, before
             // being appended to the credited text.
             String txt = con.getResources().getString(R.string.txt_credited_in_store) + " " + Utils.getAmountWithSymbol(Utils.PriceFormat(amount));
             holder.txtReturnStatus.setText(txt);
            setReturnVisibility(cartPojo, holder);

        } else {
            holder.txtReturnStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the return button shows for a product that already has returns: some ordered
     * units must remain that were not refunded or credited, and the estimation date must not have
     * passed.
     */
    private void setReturnVisibility(OrderDetailsPojo.Product cartPojo, MyViewHolder holder) {
        int orderQuntity = Integer.parseInt(cartPojo.getQuantity());
        int returnedQuntity = Integer.parseInt(cartPojo.getReturnX().get(0).getQuantity());

        // If the first record already covers the whole ordered quantity, the button is hidden
        // without looking at the other records.
        if (Integer.parseInt(cartPojo.getQuantity()) > returnedQuntity) {
            // Only refund and credit records reduce the remaining count; replacement records do
            // not. Example: ordered 5 with refund 2, replacement 1 and credit 1 leaves 5 - 2 - 1 =
            // 2, so the date check decides.
            for (OrderDetailsPojo.Product.Return _return : cartPojo.getReturnX()) {
                if (_return.getReturn_action_name().equalsIgnoreCase(Constants.action_refund)) {
                    orderQuntity = (orderQuntity - Integer.parseInt(_return.getQuantity()));
                } else if (_return.getReturn_action_name().equalsIgnoreCase(Constants.action_credit)) {
                    orderQuntity = (orderQuntity - Integer.parseInt(_return.getQuantity()));
                }
            }

            // Zero or negative remaining hides the button. Otherwise the date rule matches the
            // no-return case, including staying visible when parsing fails.
            if (orderQuntity > 0) {
                Calendar today = Calendar.getInstance();
                Calendar returnDate = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.date_yyyy_MM_dd_hh_mm_ss, Locale.ENGLISH);

                try {
                    Date dt = dateFormat.parse(str_return_product_estimation_date);
                    returnDate.setTime(dt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (today.after(returnDate)) {
                    holder.llReturn.setVisibility(View.GONE);
                } else {
                    holder.llReturn.setVisibility(View.VISIBLE);
                }
            } else {
                holder.llReturn.setVisibility(View.GONE);
            }

        } else {
            holder.llReturn.setVisibility(View.GONE);
        }



    }

    /**
     * Sets only the color and text; the caller has already made txtReturnQuantity visible.
     */
    private void setReturnQuntityData(MyViewHolder holder, String return_quantity, String txt_return, String return_status, int color) {
        holder.txtReturnQuantity.setTextColor(con.getResources().getColor(color));
        String txt_ret = return_quantity + txt_return + return_status;
        holder.txtReturnQuantity.setText(txt_ret);
    }


    /**
     * Medicine types "1" and "2" qualify in any case; med_type must not be null.
     */
    private boolean checkProductType(String med_type) {
        return med_type.equalsIgnoreCase("1") || med_type.equalsIgnoreCase("2");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Fields are package-private so the binding class in the same package can assign and clear
     * them; renaming one needs the matching change there.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_productTitle)
        TextView txtProductTitle;
        @BindView(R.id.txt_productCost)
        TextView txtProductCost;
        @BindView(R.id.txt_options)
        TextView txtOptions;
        @BindView(R.id.txt_companyName)
        TextView txtCompanyName;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.ll_quantity)
        LinearLayout llQuantity;
        @BindView(R.id.txt_productQuantity)
        TextView txtProductQuantity;
        @BindView(R.id.txt_review)
        TextView txtReview;
        @BindView(R.id.img_review)
        ImageView imgReview;
        @BindView(R.id.ll_review)
        LinearLayout llReview;
        @BindView(R.id.txt_return)
        TextView txtReturn;
        @BindView(R.id.img_return)
        ImageView imgReturn;
        @BindView(R.id.ll_return)
        LinearLayout llReturn;
        @BindView(R.id.txt_addTocart)
        TextView txtAddTocart;
        @BindView(R.id.ll_actions)
        LinearLayout llActions;
        @BindView(R.id.txt_returnQuantity)
        TextView txtReturnQuantity;
        @BindView(R.id.txt_returnStatus)
        TextView txtReturnStatus;

        public MyViewHolder(View view) {
            super(view);
            // Binding must come before the listeners below, since the fields stay null until it
            // runs.
            ButterKnife.bind(this, view);
            llReview.setOnClickListener(this);
            llReturn.setOnClickListener(this);
            txtAddTocart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each case looks up the product at getPosition() in the shared list, so the list must
            // still hold that position when the click arrives.
            switch (view.getId()) {
                case R.id.ll_review:
                    ((OrderDetailActivity) con).OpenReviewDialog(mListData.get(getPosition()), getPosition());
                    break;
                case R.id.ll_return:
                    ((OrderDetailActivity) con).OpenReturnDialog(mListData.get(getPosition()), getPosition());
                    break;
                case R.id.txt_addTocart:
                    OrderDetailsPojo.Product product = mListData.get(getPosition());
                    // Acts as a toggle: a product already in the cart asks the host to remove it,
                    // otherwise to add it. This handler does not change the label itself.
                    if (tbNotifyDataImpl.isCartData(product.getProduct_id(), product.getProduct_option_value_id())) {
                        ((OrderDetailActivity) con).RemoveToCart(product, getPosition());
                    } else {
                        ((OrderDetailActivity) con).AddToCart(product, getPosition());
                    }
                    break;
            }
        }
    }

}
