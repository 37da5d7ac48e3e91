/*
 * Checks that a new messaging token is stored in preferences and sent with the next registration,
 * and that a received push with a message entry shows as a toast on the home screen. push() hands
 * the service a message and waits for its toast; sentToken() reads the token back from the
 * customer record the server returned.
 */
package com.jalrora;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrora.fcm.MyFirebaseMessagingService;
import com.jalrora.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class PushTest extends JobRun {

    private static void push(MyFirebaseMessagingService service, String text) {
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", text)));
        // Waiting for the matching toast means the next push is sent only after this one has been
        // shown.
        await("push toast", () -> ("Push notification: " + text).equals(lastToast()));
    }

    /** The token in the customer record that the server stored and sent back on registration. */
    private static String sentToken() throws Exception {
        return new JSONObject(prefs().getString(Constants.u_data, "")).getString("fcm_id");
    }

    @Test
    public void newTokenReachesRegistrationAndMessagesShowOnHome() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-one");
        assertEquals("token-one", prefs().getString(Constants.FCM_id, ""));
        register("Nisha", "9800000006");
        assertEquals("token-one", sentToken());

        push(service, "Mangoes are back");
        push(service, "Your order has shipped");
        // A second token overwrites the stored one, and the next registration sends the new value.
        service.onNewToken("token-two");
        assertEquals("token-two", prefs().getString(Constants.FCM_id, ""));
        register("Arjun", "9800000007");
        assertEquals("token-two", sentToken());
    }
}
