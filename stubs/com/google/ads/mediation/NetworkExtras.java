// Stands in for the ads SDK, which can't be had here: the interface that its bundle holder implements.
package com.google.ads.mediation;

public interface NetworkExtras
{
}
