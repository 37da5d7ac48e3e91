/*
 * Callback that receives a JSON object response, or the IOException on failure.
 */
package com.jalrora.ui.webapi;

import java.io.IOException;

import org.json.JSONObject;

public interface APICallbackMethod {
    void onSuccess(JSONObject object);

    void onFail(IOException e);
}
