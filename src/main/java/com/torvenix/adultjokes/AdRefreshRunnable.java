package com.torvenix.adultjokes;

import com.google.android.gms.ads.AdRequest;

/**
 * Shows the ad and queues a new request only when the interstitial has loaded.
 */
final class AdRefreshRunnable implements Runnable {

	AdRefreshRunnable(AdRefreshTask task) {
	}
	
	@Override
	public final void run() {		
		if(MainActivity.interstitialAd.isLoaded()) {    				
			MainActivity.interstitialAd.show();
			MainActivity.adRequest = new AdRequest.Builder().build();
			MainActivity.interstitialAd.loadAd(MainActivity.adRequest);
		}			
	}


}
