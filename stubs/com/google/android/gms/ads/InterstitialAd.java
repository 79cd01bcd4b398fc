// Stands in for the ads SDK, which can't be had here: an interstitial ad that fetches nothing
// and shows nothing; a loaded request counts as a loaded ad until it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
  private String adUnitId;
  private AdRequest loaded;

  /**
   * Drops the context, which the SDK class keeps to fetch and show ads.
   */
  public InterstitialAd(Context context)
  {
  }

  public final void setAdUnitId(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public final void loadAd(AdRequest request)
  {
    if (adUnitId == null) {
      throw new IllegalStateException("The ad unit id must be set before an ad is loaded.");
    }
    loaded = request;
  }

  public final boolean isLoaded()
  {
    return loaded != null;
  }

  public final void show()
  {
    loaded = null;
  }
}
