/*
 * Does nothing on click; the share dialog's cancel button still closes it because AlertDialog
 * dismisses itself after a button's listener runs.
 */
package com.lormerel.avc;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener(DialogHelper dialogHelper) {		
		super();
		helper = dialogHelper;
	}

	final DialogHelper helper;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
