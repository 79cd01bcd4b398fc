package com.torvenix.adultjokes;

import android.content.DialogInterface;

/**
 * Backs the dialog's negative button.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(HelpClickListener helpClickListener) {
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Cancel also dismisses the dialog.
		arg0.cancel();
	}

}
