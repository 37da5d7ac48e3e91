/*
 * Callback that receives the raw response string, or the IOException on failure.
 */
package com.jalrora.ui.webapi;

import java.io.IOException;

public interface APICallbackMethodString {
    void onSuccess(String object);

    void onFail(IOException e);
}
