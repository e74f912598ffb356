// Stand-in for Google Mobile Ads, which no package registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
