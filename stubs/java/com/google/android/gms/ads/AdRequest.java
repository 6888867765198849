package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads AdRequest (ad services are not rebuilt here): a request
 * that carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
