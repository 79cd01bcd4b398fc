// Stands in for the ads SDK, which can't be had here: an interstitial ad that fetches nothing
// and shows nothing; a loaded request counts as a loaded ad until it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class d
{
  private String adUnitId;
  private a_2 loaded;

  public d(Context context)
  {
  }

  public final void a(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public final void a(a_2 request)
  {
    if (adUnitId == null) {
      throw new IllegalStateException("The ad unit id must be set before an ad is loaded.");
    }
    loaded = request;
  }

  public final boolean a()
  {
    return loaded != null;
  }

  public final void b()
  {
    loaded = null;
  }
}
