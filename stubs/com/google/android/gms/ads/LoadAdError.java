// Stand-in for Google Mobile Ads: LoadAdError (only used as a type; loads never fail here).
package com.google.android.gms.ads;

public class LoadAdError {
}
