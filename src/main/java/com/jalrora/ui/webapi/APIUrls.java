/*
 * Holds the request URLs for the shop's routed API as static strings. Each endpoint joins a base
 * URL with a route path, and the base URL's host comes from the jalrora.server system property,
 * with a default when it is unset. All values are computed once, when the class initializes, so
 * later property changes or reassigning BaseUrl leave the derived fields unchanged. Because the
 * route sits in the query string, any extra parameters are added with '&', not '?'.
 */
package com.jalrora.ui.webapi;

public class APIUrls {
    /**
     * Ends at route=api/, so login becomes <server>/upload/index.php?route=api/customer/login. It
     * must stay declared above the fields that use it, because static initializers run in textual
     * order.
     */
    public static String BaseUrl = System.getProperty("jalrora.server", "https://shop.example") + "/upload/index.php?route=api/";
    /**
     * Same host and script but with the account route prefix; only the return endpoints below use
     * it.
     */
    public static String BaseUrl_Account = System.getProperty("jalrora.server", "https://shop.example") + "/upload/index.php?route=account/";


    /**
     * Reads the same jalrora.server property as the shop URLs but falls back to its own default
     * host. The trailing '&' lets callers append further query parameters directly.
     */
    public static String otp_send = System.getProperty("jalrora.server", "https://tsms.vr4creativity.com") + "/api/v4/?api_key=YOUR_SMS_API_KEY&method=sms&format=JSON&sender=YOUR_SENDER_ID&";

    public static String login = BaseUrl + "customer/login";
    public static String checkActiveAccount = BaseUrl + "customer/checkActiveAccount";
    public static String otp_setting = BaseUrl + "setting/getSettingOtp";
    public static String otp_setting_ProductReturn = BaseUrl + "setting/getSettingProductReturn";

    public static String register = BaseUrl + "customer/register";
    public static String forgot_password = BaseUrl + "customer/forgot_password";
    public static String deactivateCustomer = BaseUrl + "customer/deactivateCustomer";
    public static String changePassword = BaseUrl + "customer/changePassword";
    public static String social_login = BaseUrl + "customer/social_login";
    public static String updateProfile = BaseUrl + "customer/updateProfile";
    public static String updateProfileSetting = BaseUrl + "customer/updateProfileSetting";
    public static String sendFeedback = BaseUrl + "customer/add_feedback";
    public static String sendInquiry = BaseUrl + "customer/add_inquiry";
    public static String add_address = BaseUrl + "customer/add_address";
    public static String list_address = BaseUrl + "customer/list_address";
    public static String deleteAddress = BaseUrl + "customer/deleteAddress";
    public static String setDefaultAddress = BaseUrl + "customer/setDefaultAddress";
    public static String customNotification = BaseUrl + "customer/customNotification";
    public static String list_families = BaseUrl + "customer/list_families";
    public static String add_families = BaseUrl + "customer/add_families";
    public static String update_families = BaseUrl + "customer/update_families";
    public static String delete_families = BaseUrl + "customer/delete_families";
    /**
     * The field name differs from its route, get_zone, so search by the route when matching it to
     * server code.
     */
    public static String list_state = BaseUrl + "customer/get_zone";


    public static String banner = BaseUrl + "banner";
    public static String categoryToBanner = BaseUrl + "category/categoryToBanner";
    /**
     * Already carries the api_token parameter, joined with '&' because the query string begins at
     * route.
     */
    public static String getAllCmsInformation = BaseUrl + "information/getAllCmsInformation&api_token=YOUR_API_TOKEN";
    /**
     * Ends with keywords= so callers append the search term, which goes into the URL exactly as
     * given.
     */
    public static String searchdata = BaseUrl + "autocomplete/lists&keywords=";
    public static String filterdata = BaseUrl + "filter/lists";

    public static String category_list=BaseUrl+"category/lists";
    /**
     * Points at the getProductInfo_New route, not at a plain getProductInfo.
     */
    public static String getProductInfo = BaseUrl + "product/getProductInfo_New";
    public static String getProductDetail = BaseUrl + "product/getProductDetails";
    public static String GetreviewProduct = BaseUrl + "product/GetreviewProduct";

    // prescription
    public static String addPrescriptionOrder = BaseUrl + "order/addPrescriptionOrder";

    // checkout page
    public static String genrateChecksum = BaseUrl + "customer/genrateChecksum";
    public static String orderPlace = BaseUrl + "order/add";
    public static String updateQuantity = BaseUrl + "order/updateQuantity";
    public static String order_prescription = BaseUrl + "order/order_prescription";

    // cart order
    public static String getAllOrderItem = BaseUrl + "order/getAllOrderItem";
    public static String getAllOrder = BaseUrl + "order/getAllOrder";
    public static String order_repeat = BaseUrl + "order/order_repeat";
    public static String getAllPrescription = BaseUrl + "order/getAllPrescription";
    public static String order_details = BaseUrl + "order/order_details";
    public static String cancel_order = BaseUrl + "order/cancel_order";
    public static String CheckOrderList = BaseUrl + "order/CheckOrderList";


    // cart
    public static String addProductToCart = BaseUrl + "cart/add";
    public static String removeProductFromCart = BaseUrl + "cart/remove";
    public static String getCartlist = BaseUrl + "cart/products";
    public static String replcaeProductFromCart = BaseUrl + "cart/cart_remove_add";

    public static String removeAllCartItem = BaseUrl + "cart/remove_all_cart_item";

    public static String getGeneric_LowPrice = BaseUrl + "product/getGeneric_LowPrice";


    public static String getAllStore = BaseUrl + "product/getAllStore";
    public static String reviewProduct = BaseUrl + "product/reviewProduct";

    public static String getBadge = BaseUrl + "badge/getBadge";

    public static String all_coupan = BaseUrl + "coupon/all_coupan";
    public static String getAvailCoupan = BaseUrl + "coupon/getAvailCoupan";
    public static String CheckValidateCoupan=BaseUrl+"coupon/validate_coupon_code";

    // delivery options
    public static String deliveryOptions = BaseUrl + "shipping/methods";
    /**
     * Uses the getShippingMethodNew route; deliveryOptions above is a separate shipping route.
     */
    public static String getShippingMethod = BaseUrl + "shipping/getShippingMethodNew";

    //return
    public static String getReturnReason = BaseUrl_Account + "return/getReturnReason";
    public static String returnProducts = BaseUrl_Account + "return/returnProducts";
    public static String returnCustomerwiseDetails = BaseUrl_Account + "return/returnCustomerwiseDetails";
    /**
     * The field name differs from its route, returnPriceCustomerwise, so search by the route when
     * matching it to server code.
     */
    public static String getStoreCredit = BaseUrl_Account + "return/returnPriceCustomerwise";

    public static String withdrawRequest= BaseUrl + "order/withdrawRequest";
    public static String getRewardsHistory= BaseUrl + "order/getRewardsHistory";
    /**
     * Sits under the clientdb route rather than order, unlike the reward entries beside it.
     */
    public static String getLoyaltyBal= BaseUrl + "clientdb/getLoyaltyBal";


    public static String addWishlist = BaseUrl + "wishlist/addWishlist";
    public static String deleteWishlist = BaseUrl + "wishlist/deleteWishlist";
}
