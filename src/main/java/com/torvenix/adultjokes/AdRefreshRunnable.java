package com.torvenix.adultjokes;

import com.google.android.gms.ads.b_2;

/**
 * Shows the ad and queues a new request only when a() on the interstitial is true.
 */
final class AdRefreshRunnable implements Runnable {

	AdRefreshRunnable(AdRefreshTask task) {
	}
	
	@Override
	public final void run() {		
		if(MainActivity.interstitialAd.a()) {    				
			MainActivity.interstitialAd.b();
			MainActivity.adRequest = new b_2().a();
			MainActivity.interstitialAd.a(MainActivity.adRequest);
		}			
	}


}
