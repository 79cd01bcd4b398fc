/*
 * Wraps a Bundle in the NetworkExtras type, so ad-network options can pass wherever that interface
 * is expected.
 */
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

import com.google.ads.mediation.NetworkExtras;

/**
 * Holds a bundle and hands it back through getExtras(); no copy is made.
 */
public final class AdMobExtras
  implements NetworkExtras
{
  private Bundle extras;
  
  /**
   * Returns the held bundle as is.
   */
  public final Bundle getExtras()
  {
    return extras;
  }
}
