/*
 * Stand-in for the old ad SDK (an ad service, not rebuilt): something that can carry an ad.
 */
package com.google.ads;

public interface Ad {
}
