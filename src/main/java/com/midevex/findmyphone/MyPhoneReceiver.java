/*
 * Checks each incoming SMS against the stored passcode. When the service flag is on and the whole
 * message body matches, it starts the alarm screen in a new task. Preferences are read again for
 * each message part, and the static fields keep the last part's values.
 */
package com.midevex.findmyphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.gsm.SmsMessage;
import android.util.Log;

public class MyPhoneReceiver extends BroadcastReceiver {

	SharedPreferences prefs;

	public static String senderNumber;
	public static String messageBody;
	public static boolean passwordEnabled;
	public static String savedPassword;

	@Override
	public void onReceive(Context context, Intent intent) {

		final Bundle bundle = intent.getExtras();
		
		try {
			if (bundle != null) {
				final Object[] pdusArray = (Object[]) bundle.get("pdus");
				for (int i = 0; i < pdusArray.length; i++) {
					SmsMessage smsMsg = SmsMessage
							.createFromPdu((byte[]) pdusArray[i]);

					// Keeps the sender after its first three characters; a shorter address throws,
					// which the catch logs, and any remaining parts are skipped.
					senderNumber = smsMsg.getDisplayOriginatingAddress().substring(3);

					messageBody = smsMsg.getDisplayMessageBody();

					prefs = context
							.getSharedPreferences(
									"com.midevex.findmyphone", Context.MODE_PRIVATE);
					passwordEnabled = prefs.getBoolean("check", false);
					savedPassword = prefs.getString("password", "");

					if (passwordEnabled) {
						// Exact, case-sensitive comparison with no trimming, so "1234 " does not
						// match "1234".
						if (messageBody.equals(savedPassword)) {
							Log.e("messag", "passcode received");
							Intent alarmIntent = new Intent(context, Show.class);
							alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(alarmIntent);

						}
					}else{
						Log.e("no", "no");
					}
				}

			}
		} catch (Exception e) {

			Log.e("SmsReceiver", "Exception smsReceiver" + e);

		}

	}
}
