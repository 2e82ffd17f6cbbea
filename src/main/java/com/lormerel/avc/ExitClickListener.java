/*
 * Ends the whole process with exit status 0 when its dialog button is pressed, skipping normal
 * activity teardown.
 */
package com.lormerel.avc;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	
	ExitClickListener(DialogHelper dialogHelper) {
		super();
		helper = dialogHelper;
	}

	final DialogHelper helper;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		System.exit(0);
	}
}
