/*
 * Timer task that on each tick hands the interstitial check to the activity's UI thread through
 * AdRefreshRunnable.
 */
package com.torvenix.adultjokes;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {

	private MainActivity activity;

	AdRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new AdRefreshRunnable(this));
	}






}
