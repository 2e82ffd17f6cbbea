/*
 * Passes an error message straight to android.util.Log.e under the given tag.
 */
package com.lormerel.network;

import android.util.Log;

public final class DebugLog {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

}
