// Stand-in for Google's ads SDK, which no registry here serves: an ad request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        // Adds a test device; the stand-in serves no ads, so it keeps nothing.
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
