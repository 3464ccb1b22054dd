/*
 * Shows a full-screen splash layout, then compares the running package name with a value unpacked
 * from a string resource. On a mismatch it opens ErrorAppsActivity and finishes; otherwise it
 * starts SplashTask. SplashTask waits on a background thread until the shared progress field
 * reaches 100, then opens ActivityHome. The window flags are set before super.onCreate and
 * setContentView, and the immersive system UI flags are applied again each time the window regains
 * focus.
 */
package com.norvebex.freeiptv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Shared with SplashTask. It climbs 0, 40, 80, 120, so the wait ends after three one-second
     * sleeps.
     */
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The app only continues when it runs under the expected package name
        String pkgName = getPackageName();
        // The string resource serves as a key for StringCodec.lookup. The stored value then goes
        // through five Base64 decodes before it is compared with the package name.
        String strExpectedUrl = StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.ramos)))))));
        if (!pkgName.equals(strExpectedUrl)) {
            startActivity(new Intent(this, ErrorAppsActivity.class));
            finish();
        } else
            new SplashTask().execute();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky mode needs API 19. Older versions keep only the fullscreen window flag
        // set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public class SplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            while (progress < 100) {
                try {
                    Thread.sleep(1000);
                    // Progress grows only after a full sleep. An interrupted sleep leaves it
                    // unchanged and the loop sleeps again.
                    progress += 40;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The splash activity is not finished here, so it stays on the back stack below
            // ActivityHome.
            startActivity(new Intent(getApplicationContext(), ActivityHome.class));


        }
    }
}
