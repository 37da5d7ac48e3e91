// Stand-in for the Paytm PG SDK's PaytmPGService (com.paytm.pgsdk); not the real SDK: it takes no payment and answers TXN_FAILURE.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /**
     * Unlike the real SDK, this opens no payment screen: the context, both flags and the
     * certificate are ignored, and only onTransactionResponse is ever called.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle bundle = unpaid(order.params);
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(bundle));
    }

    private static Bundle unpaid(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (String key : new String[]{"CHECKSUMHASH", "BANKNAME", "TXNDATE", "TXNID", "RESPCODE", "PAYMENTMODE", "BANKTXNID", "GATEWAYNAME"}) {
            bundle.putString(key, "");
        }
        bundle.putString("ORDERID", params.get("ORDER_ID"));
        bundle.putString("MID", params.get("MID"));
        bundle.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        bundle.putString("CURRENCY", "INR");
        bundle.putString("STATUS", "TXN_FAILURE");
        bundle.putString("RESPMSG", "The payment stand-in takes no payment");
        return bundle;
    }
}
