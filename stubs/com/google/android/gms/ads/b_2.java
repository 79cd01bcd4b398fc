// Stands in for the ads SDK, which can't be had here: builds an ad request.
package com.google.android.gms.ads;

public final class b_2
{
  public final a_2 a()
  {
    return new a_2();
  }
}
