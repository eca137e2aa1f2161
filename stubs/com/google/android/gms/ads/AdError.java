// Stand-in for Google Mobile Ads: AdError (only used as a type).
package com.google.android.gms.ads;

/**
 * This has no code, message or domain, unlike the real AdError.
 */
public class AdError {
}
