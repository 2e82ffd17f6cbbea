/*
 * Cancels the dialog whose button was pressed, which closes it and fires any cancel listener set
 * on it.
 */
package com.lormerel.avc;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(DialogHelper dialogHelper) {
		super();
		helper = dialogHelper;
	}

	final DialogHelper helper;

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
