// Stands in for the ads SDK, which can't be had here: the interface that its bundle holder implements.
package com.google.a.a;

public interface e
{
}
