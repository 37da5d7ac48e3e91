// Stand-in for the Paytm PG SDK's PaytmOrder (com.paytm.pgsdk); not the real SDK.
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = params;
    }
}
