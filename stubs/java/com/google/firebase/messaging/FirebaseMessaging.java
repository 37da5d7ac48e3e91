// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging); not the real SDK: no server.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
