/*
 * Negative-button handler for the help dialog; it only cancels the dialog and ignores its
 * constructor argument.
 */
package com.torvenix.adultjokes;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(HelpClickListener helpClickListener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
	}

}
