/*
 * Converts density-independent sizes to pixels using the context's display metrics.
 */
package com.lormerel.network;

import android.content.Context;
import android.util.TypedValue;

public final class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds instead of truncating: 3dp at density 1.5 is 4.5 +
		// 0.5 = 5.0, so the result is 5 rather than 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 20sp in px: a fifth of a 100dp ring, the ratio RoundView's own defaults have. */
	public static int getDefaultTextSize(Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f,
				context.getResources().getDisplayMetrics());
	}

}
