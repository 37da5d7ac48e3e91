/*
 * Wires ProductDetail_WellnessProductActivity's fields to views in its layout and routes clicks
 * from eleven views to the activity's single onViewClicked method. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. Clickable views are also
 * kept in this object's own fields, so unbind can later remove their listeners. unbind clears
 * every target field and listener and may run only once. Binding must finish before the activity
 * uses these fields, and nothing should read them after unbind.
 */
package com.jalrora.ui.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;
import com.jalrora.utils.TouchImageView;

public class ProductDetail_WellnessProductActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null target marks the bindings as already cleared.
   */
  private ProductDetail_WellnessProductActivity target;

  /**
   * Each clickable view is kept here, one field per view, so that unbind can remove its listener.
   * For the two views bound only for clicks, these fields are the only reference the binding
   * holds.
   */
  private View view2131230913;
  private View view2131230951;
  private View view2131231293;
  private View view2131231308;
  private View view2131230929;
  private View view2131230953;
  private View view2131231311;
  private View view2131231063;
  private View view2131231330;
  private View view2131230918;
  private View view2131231733;

  @UiThread
  public ProductDetail_WellnessProductActivity_ViewBinding(ProductDetail_WellnessProductActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetail_WellnessProductActivity_ViewBinding(final ProductDetail_WellnessProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted field name goes into that error message, which tells a maintainer which
    // layout entry broke.
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.photosViewpager = Utils.findRequiredViewAsType(source, R.id.photos_viewpager, "field 'photosViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.imgProductImage = Utils.findRequiredViewAsType(source, R.id.img_productImage, "field 'imgProductImage'", TouchImageView.class);
    target.llProductImageZoom = Utils.findRequiredViewAsType(source, R.id.ll_productImageZoom, "field 'llProductImageZoom'", LinearLayout.class);
    target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txt_productTitle, "field 'txtProductTitle'", TextView.class);
    target.txtProductQuantity = Utils.findRequiredViewAsType(source, R.id.txt_productQuantity, "field 'txtProductQuantity'", TextView.class);
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'imgStar'", ImageView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", TextView.class);
    target.imgStarHover = Utils.findRequiredViewAsType(source, R.id.img_starHover, "field 'imgStarHover'", ImageView.class);
    target.txtRatings = Utils.findRequiredViewAsType(source, R.id.txt_ratings, "field 'txtRatings'", TextView.class);
    target.txtCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txtCost'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtSaveCost = Utils.findRequiredViewAsType(source, R.id.txt_save_cost, "field 'txtSaveCost'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'llQuantity'", LinearLayout.class);
    // For each clickable field the view is found once, cast for the field, remembered for unbind
    // and only then given its listener; the description also names onViewClicked, so a lookup
    // failure points to both bindings.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view2131230913 = view;
    // ButterKnife's DebouncingOnClickListener forwards clicks through doClick and drops rapid
    // repeats. Every listener passes the clicked view to onViewClicked, so that method must tell
    // the eleven sources apart from the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Paired with imgAdd above; both go to the same handler, so telling add from remove depends on
    // onViewClicked checking which view was clicked.
    view = Utils.findRequiredView(source, R.id.img_remove, "field 'imgRemove' and method 'onViewClicked'");
    target.imgRemove = Utils.castView(view, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_addTocart, "field 'txtAddTocart' and method 'onViewClicked'");
    target.txtAddTocart = Utils.castView(view, R.id.txt_addTocart, "field 'txtAddTocart'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_buy, "field 'txtBuy' and method 'onViewClicked'");
    target.txtBuy = Utils.castView(view, R.id.txt_buy, "field 'txtBuy'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as this one get no listener and no stored copy here; unbind only has to
    // null them on the target.
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_companyName, "field 'txtCompanyName'", TextView.class);
    target.recyclerViewPopularProducts = Utils.findRequiredViewAsType(source, R.id.recyclerView_popular_Products, "field 'recyclerViewPopularProducts'", RecyclerView.class);
    target.linear_popular = Utils.findRequiredViewAsType(source, R.id.linear_popular, "field 'linear_popular'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_heart, "field 'imgHeart' and method 'onViewClicked'");
    target.imgHeart = Utils.castView(view, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewSpecification = Utils.findRequiredViewAsType(source, R.id.recyclerView_Specification, "field 'recyclerViewSpecification'", RecyclerView.class);
    target.lin_txt_Description = Utils.findRequiredViewAsType(source, R.id.lin_txt_Description, "field 'lin_txt_Description'", LinearLayout.class);
    // Bound the same way as the other clickable views, although its remembered field is the first
    // one unbind clears.
    view = Utils.findRequiredView(source, R.id.txt_view_all, "field 'txt_view_all' and method 'onViewClicked'");
    target.txt_view_all = Utils.castView(view, R.id.txt_view_all, "field 'txt_view_all'", TextView.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cart, "field 'txtCart' and method 'onViewClicked'");
    target.txtCart = Utils.castView(view, R.id.txt_cart, "field 'txtCart'", TextView.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTotalReview = Utils.findRequiredViewAsType(source, R.id.txt_totalReview, "field 'txtTotalReview'", TextView.class);
    target.cardReview = Utils.findRequiredViewAsType(source, R.id.card_review, "field 'cardReview'", CardView.class);
    target.llReviews = Utils.findRequiredViewAsType(source, R.id.ll_reviews, "field 'llReviews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_viewMore, "field 'llViewMore' and method 'onViewClicked'");
    target.llViewMore = Utils.castView(view, R.id.ll_viewMore, "field 'llViewMore'", LinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.cardSpecification = Utils.findRequiredViewAsType(source, R.id.card_specification, "field 'cardSpecification'", CardView.class);
    target.recyclerViewAttributes = Utils.findRequiredViewAsType(source, R.id.recyclerView_attributes, "field 'recyclerViewAttributes'", RecyclerView.class);
    target.web_Description = Utils.findRequiredViewAsType(source, R.id.web_Description, "field 'web_Description'", WebView.class);
    target.txtReturnable = Utils.findRequiredViewAsType(source, R.id.txt_returnable, "field 'txtReturnable'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    // Bound only for its click: the activity gets no field for this view, so view2131231330 is the
    // only handle through which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_continue_shopping, "method 'onViewClicked'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the continue-shopping view above, this one has no target field, and its listener is
    // removed only through view2131230918.
    view = Utils.findRequiredView(source, R.id.img_cart, "method 'onViewClicked'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches in two passes: first every view field on the target, then each remembered view's
   * listener. Removing the listeners matters because each anonymous listener holds the target, so
   * a view that outlives unbind would otherwise keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetail_WellnessProductActivity target = this.target;
    // A second call fails here, because the first call set target to null, so callers must unbind
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above also trips on a later call if a
    // step below throws partway.
    this.target = null;

    // After this block any activity code that reads these fields gets null, so no callback may
    // touch them once unbind has run.
    target.linearActionbar = null;
    target.photosViewpager = null;
    target.tabLayout = null;
    target.imgProductImage = null;
    target.llProductImageZoom = null;
    target.txtProductTitle = null;
    target.txtProductQuantity = null;
    target.imgStar = null;
    target.txtRating = null;
    target.imgStarHover = null;
    target.txtRatings = null;
    target.txtCost = null;
    target.txtPriceOriginal = null;
    target.txtSaveCost = null;
    target.txtQuantity = null;
    target.llQuantity = null;
    target.imgAdd = null;
    target.imgRemove = null;
    target.txtAddTocart = null;
    target.txtBuy = null;
    target.txtCompanyName = null;
    target.recyclerViewPopularProducts = null;
    target.linear_popular = null;
    target.toolbar = null;
    target.txtTitle = null;
    target.imgHeart = null;
    target.imgShare = null;
    target.recyclerViewSpecification = null;
    target.lin_txt_Description = null;
    target.txt_view_all = null;
    target.txtCart = null;
    target.txtTotalReview = null;
    target.cardReview = null;
    target.llReviews = null;
    target.llViewMore = null;
    target.nestedScroll = null;
    target.cardSpecification = null;
    target.recyclerViewAttributes = null;
    target.web_Description = null;
    target.txtReturnable = null;
    target.llOptions = null;

    // Removal order differs from binding order, but each view and listener pair is independent, so
    // the order has no effect.
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}
