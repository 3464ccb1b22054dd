/*
 * ActivitySplash opens this activity when the package-name check fails. It shows the error layout
 * and loads an interstitial ad whose unit id is unpacked from a string resource through
 * StringCodec. The listener is attached after loadAd is called, and its callback calls showAd.
 */
package com.norvebex.freeiptv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ErrorAppsActivity extends AppCompatActivity  {
    private InterstitialAd interstitialAd;

    public void showAd() {
        if (interstitialAd.a()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_apps);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        // Same unpacking as the package check: the resource string is the lookup key, and the
        // stored value is then Base64-decoded five times.
        interstitialAd.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                showAd();
            }
        });
    }
}
