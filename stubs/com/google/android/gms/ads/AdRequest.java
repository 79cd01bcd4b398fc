// Stands in for the ads SDK, which can't be had here: an ad request and its builder.
package com.google.android.gms.ads;

public final class AdRequest
{
  public static final class Builder
  {
    public final AdRequest build()
    {
      return new AdRequest();
    }
  }
}
