package com.jalrora.otpreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Forwards matching incoming SMS messages to the rest of this app as a local broadcast.
 */
public class SmsReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Retrieves the information
        // from SMS using Bundle.
        final Bundle bundle = intent.getExtras();

        // Without extras there is
        // no message to read.
        if (bundle == null) {
            return;
        }

        // The bundle contains all the
        // message details.
        final Object[] pdusArr = (Object[])bundle.get("pdus");
        // One broadcast can carry several PDUs, and each one is turned into its own message here.
        for (int i = 0; i < pdusArr.length; i++) {
            final SmsMessage msgs = SmsMessage.createFromPdu((byte[]) pdusArr[i]);

            // Getting our SMS sender.
            final String sender = msgs.getOriginatingAddress();
            final String body = msgs.getMessageBody().toString();

            // Only messages whose sender equals "im-planet", ignoring case, are passed on.
            if (sender.toLowerCase().equalsIgnoreCase("im-planet")) {
                // setPackage limits delivery to receivers inside this app.
                Intent register = new Intent("SmsMessage.intent.MAIN")
                        .setPackage(context.getPackageName())
                        .putExtra("sender", sender)
                        .putExtra("body", body);
                context.sendBroadcast(register);
            }
        }
    }
}
