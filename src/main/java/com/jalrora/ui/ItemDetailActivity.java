/*
 * Shows a product detail screen where a quantity counter, an add-to-cart button, a review dialog
 * and toolbar menu actions are wired to views bound by ButterKnife. onCreate sets the layout,
 * binds the views, then init sets up the toolbar and shows the starting quantity. Clicks on the
 * bound controls all arrive in onViewClicked, which adjusts the quantity, opens CartActivity or
 * builds the review dialog. The toolbar's up arrow and cart item are handled separately in
 * onOptionsItemSelected.
 */
package com.jalrora.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.ui.home.sidebar.CartActivity;

public class ItemDetailActivity extends BaseApp {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_minus)
    ImageView imgMinus;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_wishlist)
    LinearLayout linearWishlist;
    @BindView(R.id.txt_product_sold)
    TextView txtProductSold;
    @BindView(R.id.txt_details)
    TextView txtDetails;
    @BindView(R.id.txt_no_review)
    TextView txtNoReview;
    @BindView(R.id.txt_add_to_cart)
    TextView txtAddToCart;
    @BindView(R.id.txt_add_review)
    TextView txtAddReview;
    /**
     * Quantity shown in txtQuantity; it starts at 1, the minus button never takes it below 1, and
     * plus has no upper bound.
     */
    private int quantity = 1;
    /**
     * Holds the most recent review dialog; the dialog's button listeners read this field when
     * clicked, so it must be assigned before the dialog can be shown.
     */
    AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each @BindView field in
        // it; init runs after binding because it uses toolbar and txtQuantity.
        setContentView(R.layout.activity_item_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above; the up arrow
        // enabled here arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Appending an empty string turns the int into text; passing the int alone would make
        // setText treat it as a string resource id.
        txtQuantity.setText(quantity + "");
    }

    @OnClick({R.id.img_minus, R.id.img_plus, R.id.linear_share, R.id.linear_wishlist, R.id.txt_add_to_cart, R.id.txt_add_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_minus:
                // Clamps at 1: from 2 a press gives 1, and from 1 it stays 1.
                if (quantity > 1) {
                    quantity--;
                } else {
                    quantity = 1;
                }
                txtQuantity.setText(quantity + "");
                break;
            case R.id.img_plus:
                quantity++;
                txtQuantity.setText(quantity + "");
                break;
            case R.id.txt_add_to_cart:
                // Opens the same CartActivity as the toolbar cart item.
                startActivity(new Intent(ItemDetailActivity.this, CartActivity.class));
                break;
            case R.id.txt_add_review:
                Submit_review();
                break;
        }
    }

    /**
     * Builds a fresh dialog from dialog_rating_review on each call and replaces alertDialog with
     * it; both the cancel and submit labels dismiss it.
     */
    public void Submit_review() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating_review, null);
        alertDialogBuilder.setView(dialogView);
        TextView txtName = (TextView) dialogView.findViewById(R.id.txt_name);
        TextView txtReview = (TextView) dialogView.findViewById(R.id.txt_review);
        TextView txtRating = (TextView) dialogView.findViewById(R.id.txt_rating);
        TextView txtCancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txtSubmit = (TextView) dialogView.findViewById(R.id.txt_submit);
        EditText edtName = (EditText) dialogView.findViewById(R.id.edt_name);
        EditText edtReview = (EditText) dialogView.findViewById(R.id.edt_review);
        // Each required-field label gets a red asterisk from the HTML font tag, kept as styled
        // spans by the SPANNABLE buffer type.
        txtName.setText(Html.fromHtml("Name <font color='red'>*</font>"), TextView.BufferType.SPANNABLE);
        txtReview.setText(Html.fromHtml("Review <font color='red'>*</font>"), TextView.BufferType.SPANNABLE);
        txtRating.setText(Html.fromHtml("Rating <font color='red'>*</font>"), TextView.BufferType.SPANNABLE);
        RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.radio_grp);
        RadioButton rb1 = (RadioButton) dialogView.findViewById(R.id.one);
        RadioButton rb2 = (RadioButton) dialogView.findViewById(R.id.two);
        RadioButton rb3 = (RadioButton) dialogView.findViewById(R.id.three);
        RadioButton rb4 = (RadioButton) dialogView.findViewById(R.id.four);
        RadioButton rb5 = (RadioButton) dialogView.findViewById(R.id.five);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads alertDialog at click time; by then create below has set it to this dialog.
                alertDialog.dismiss();
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog = alertDialogBuilder.create();
        // If show throws, the stack trace is printed and the dialog does not appear, though
        // alertDialog still refers to it.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -----------------Menu Start------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the main menu, which supplies the action_cart item handled below; returning true
        // makes the menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen and returns to whatever activity is beneath it
                // in the back stack.
                finish();
                return true;
            case R.id.action_cart:
                startActivity(new Intent(this, CartActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // -----------------Menu End------------------------

}
