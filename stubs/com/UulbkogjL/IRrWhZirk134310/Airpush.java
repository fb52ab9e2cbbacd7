// Stand-in for the Airpush ad library, which is not rebuilt here: each member only logs that it was called.
package com.UulbkogjL.IRrWhZirk134310;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.i(TAG, "Airpush created");
	}

	public void startPushNotification(boolean testMode) {
		Log.i(TAG, "startPushNotification(" + testMode + ")");
	}

	public void startIconAd() {
		Log.i(TAG, "startIconAd()");
	}
}
