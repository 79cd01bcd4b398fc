/*
 * Shows a usage dialog when the help button is tapped; the positive button goes to
 * HelpConfirmListener and the negative one just cancels the dialog.
 */
package com.torvenix.adultjokes;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class HelpClickListener implements OnClickListener {

	MainActivity activity;

	HelpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The builder takes the activity rather than the application context, because a dialog
		// needs an activity window.
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle("How to use ???");
		alert.setMessage("1. Click on item to add to favourite.\n\n" +
				"2. Clicking item in favourite list will remove it from favourite list.\n\n" +
				"3. Long press on item to share it.\n\n" +
				"4. Long press will also copy to clip-board, so you can Paste & edit it anywhere.\n\n" +
				"5. Help us by Ranking on Google Play.");

		alert.setPositiveButton("I Will Help.", 
				new HelpConfirmListener(this));

		alert.setNegativeButton("I Won't.", 
				new CancelClickListener(this));

		alert.show();			


	}

}
