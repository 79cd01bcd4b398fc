/*
 * Turns a confirmation on the help dialog into a store view intent for the running app, reaching
 * the activity through the HelpClickListener that created this listener.
 */
package com.torvenix.adultjokes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Backs the dialog's positive button: opens the app's own store page.
 */
final class HelpConfirmListener implements DialogInterface.OnClickListener {

	private HelpClickListener helpClickListener;

	HelpConfirmListener(HelpClickListener helpClickListener) {
		this.helpClickListener = helpClickListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The activity is read from the HelpClickListener field at click time, not copied when the
		// listener is built.
		MainActivity activity = helpClickListener.activity;
		activity.startActivity(new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=" + activity.getPackageName())));
	}

}
