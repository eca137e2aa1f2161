// Stand-in for Google Mobile Ads: InitializationStatus (only passed to the listener).
package com.google.android.gms.ads.initialization;

/**
 * This has no adapter status map, unlike the real InitializationStatus.
 */
public final class InitializationStatus {
}
