/*
 * Receives Firebase Cloud Messaging callbacks and turns them into in-app broadcasts through
 * LocalBroadcastManager, so only receivers registered in this app's process hear them.
 */
package com.jalrora.fcm;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

/**
 * Stores the push token and passes push messages on to MainActivity as local broadcasts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Saves the token before broadcasting, so a receiver reacting to "registrationComplete"
        // can read it from the same private preferences file.
        Utils.storeStateOfString(getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE), Constants.FCM_id, token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent("pushNotification");
        // Only the data payload's "message" key is forwarded; if it is absent, Map.get yields null
        // and the extra is null.
        intent.putExtra("message", remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
