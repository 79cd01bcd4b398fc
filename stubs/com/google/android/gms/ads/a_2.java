// Stands in for the ads SDK, which can't be had here: an ad request.
package com.google.android.gms.ads;

public final class a_2
{
}
