package com.google.android.gms.ads.b.a;

import android.os.Bundle;

import com.google.a.a.e;

/**
 * Holds a bundle and hands it back through a(); no copy is made.
 */
public final class a
  implements e
{
  private Bundle a;
  
  /**
   * Returns the held bundle as is.
   */
  public final Bundle a()
  {
    return a;
  }
}
