/*
 * Runs a stream-player screen. On creation it compares the package name with a string decoded from
 * a resource, then sets up banner and interstitial ads. It downloads an M3U playlist on a
 * background task while the UI thread waits for the result, fills a group spinner from the
 * channels, and starts LibVLC playback of the first channel on a SurfaceView. Picking a spinner
 * group rebuilds channelAdapter, and the list-click, next and previous handlers all read that
 * adapter, so they move within the group on screen. Every channel switch releases mMediaPlayer,
 * builds a new one bound to the same surface and plays the new URL one second later.
 */
package com.norvebex.freeiptv;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvebex.freeiptv.vlc.LibVlcProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class ActivityHome extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {
    /**
     * Preferences file "loginPrefs". onCreate reads key "s" as the remember flag and reads key "p"
     * into savedPassword only when that flag is true.
     */
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Adapter currently attached to channelListView, rebuilt by onItemSelected and
     * onNothingSelected. The item-click, next and previous handlers index into it, so their
     * positions refer to the group on screen, not to channels.
     */
    ChannelAdapter channelAdapter = null;
    /**
     * Full playlist returned by PlaylistLoader. It stays null when the download or parse fails,
     * because loadPlaylist returns null in those cases.
     */
    private ArrayList<ChannelItem> channels = new ArrayList<>();
    private ArrayList<ChannelItem> cachedChannels = new ArrayList<>();
    /**
     * Spinner labels: a fixed all-channels entry at index 0, followed by unique group titles.
     * onItemSelected treats position 0 as the whole list.
     */
    ArrayList<String> spinnerItems;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Channels whose group title equals the selected spinner label. A new list is built on every
     * selection.
     */
    ArrayList<ChannelItem> filteredChannels;
    private ArrayList<ChannelItem> tempChannels = new ArrayList<>();
    private ArrayList<ChannelItem> pendingChannels = new ArrayList<>();

    private AdView adView;
    private AdView adView2;
    /**
     * Most recent interstitial. Each user action assigns a new instance, so
     * showInterstitialIfLoaded always looks at the one created last.
     */
    private InterstitialAd interstitial;

    private Boolean rememberMe;
    String savedPassword;

    private ListView channelListView;
    private Spinner groupSpinner;
    private ImageView prevChannelButton; // previousChannel
    private ImageView nextChannelButton; // nextChannel
    private ImageView volumeDownButton;  // decVolume
    private ImageView volumeUpButton; // incVolume
    private ImageView vlcPlayPauseButton; //  play/ Pause
    private ImageView fullScreenButton; // fullScreen
    private LinearLayout controlLayout;
    private SurfaceView surView;
    private ImageView playPauseButton;

    /**
     * These seven layouts have their weights swapped between two states: the split view restored
     * by onBackPressed and the list-only view set by fullScreenButton. onBackPressed tells which
     * state is active by checking whether grandLayout's weight is 0.
     */
    private LinearLayout grandLayout;
    private LinearLayout mediumLayout;
    private LinearLayout smallLayout;
    private LinearLayout videoLayout;
    private LinearLayout surfaceContainerLayout;
    private LinearLayout surfaceLayout;
    private LinearLayout listLayout;
    /**
     * Current LibVLC player. Every channel change replaces it with a new instance, so listeners
     * must read this field at click time rather than keep a reference.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Drives the once-per-second progress refresh. onDestroy removes the callback; otherwise the
     * runnable reposts itself forever.
     */
    private Handler progressHandler;
    private Runnable progressUpdater;
    private TextView durationText;
    private SeekBar seekBar;

    /**
     * Plays a stream URL on the current mMediaPlayer through a Media built from the LibVLC
     * instance. Any failure is swallowed without a message, so a bad URL just leaves the player
     * idle, and the delayed callers still dismiss their dialog.
     */
    private void playUrl(String url) {
        try {
            Media media = new Media(LibVlcProvider.getLibVlc(),
                    Uri.parse(url));
            mMediaPlayer.setMedia(media);
            // Drops this method's own reference once the media has been handed to the player.
            media.release();
            mMediaPlayer.play();
        } catch (Exception e) {
        }
    }
    /**
     * Wires the overlay play/pause button, starts the progress loop and hooks up the seek bar.
     * onCreate calls this before mMediaPlayer exists, so anything here that runs immediately must
     * tolerate a null player.
     */
    private void setupListeners() {
        vlcPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both play/pause icons are set together, so the overlay button and
                // playPauseButton always show the same state.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    vlcPlayPauseButton.setImageResource(R.drawable.selector_xml_btn_play);
                    playPauseButton.setImageResource(R.drawable.selector_xml_btn_play);
                } else {
                    mMediaPlayer.play();
                    vlcPlayPauseButton.setImageResource(R.drawable.selector_xml_btn_pause);
                    playPauseButton.setImageResource(R.drawable.selector_xml_btn_pause);
                }
            }
        });

        // Created on the UI thread, so the updater it runs touches the views on that thread.
        progressHandler = new Handler();
        progressUpdater = new Runnable() {
            public void run() {
                // Needed because the first tick runs at once from setupListeners, before onCreate
                // has created the player.
                if (mMediaPlayer != null) {
                    // This holds elapsed playback time in milliseconds. getPosition returns the
                    // played fraction, from 0 to 1.
                    long duration = mMediaPlayer.getTime();
                    // Total length is estimated as elapsed time divided by the fraction. For
                    // example, 30000 ms at position 0.25 gives 120000 ms, so the text reads 00:30
                    // / 02:00. A position of 0 yields a total of 0.
                    long estimatedTotalDuration = mMediaPlayer.getPosition() > 0 ? (long)(duration / mMediaPlayer.getPosition()) : 0;
                    int elapsedSeconds = (int)(duration / 1000 % 60);
                    int elapsedMinutes = (int)(duration / (1000 * 60));
                    int totalSeconds = (int)(estimatedTotalDuration / 1000 % 60);
                    int totalMinutes = (int)(estimatedTotalDuration / (1000 * 60));
                    String timeText = String.format("%02d:%02d / %02d:%02d", elapsedMinutes, elapsedSeconds, totalMinutes, totalSeconds);
                    // Scales the fraction to 0–100, so position 0.25 sets progress 25.
                    seekBar.setProgress((int)(mMediaPlayer.getPosition()*100));
                    durationText.setText(timeText);
                }
                // Reposts unconditionally, which keeps the loop alive even while the player is
                // null. onDestroy is the only place the callback is removed.
                progressHandler.postDelayed(progressUpdater, 1000);
            }
        };
        // Runs the first tick synchronously, and that tick schedules the next one.
        progressUpdater.run();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onStartTrackingTouch(SeekBar bar) {}
            @Override public void onStopTrackingTouch(SeekBar bar) {}
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags should seek. The updater's own setProgress calls also fire this
                // callback and must not feed back into the player.
                if (fromUser) {
                    // Reverses the updater's scaling: progress 40 seeks to position 0.4.
                    mMediaPlayer.setPosition(progress / 100.0f);
                }
            }
        });
    }

    /**
     * Looks up every view this activity uses. It must run after setContentView and before any
     * listener is set, or the fields stay null.
     */
    private void bindViews() {
        channelListView = (ListView) findViewById(R.id.custom_listview_example);
        groupSpinner = (Spinner) findViewById(R.id.spinner);
        surView = (SurfaceView) findViewById(R.id.player);
        nextChannelButton = (ImageView) findViewById(R.id.imageView16);
        prevChannelButton = (ImageView) findViewById(R.id.imageView15);
        volumeDownButton = (ImageView) findViewById(R.id.imageView11);
        volumeUpButton = (ImageView) findViewById(R.id.imageView13);
        exitButton = (ImageView) findViewById(R.id.imageView5);
        playPauseButton = (ImageView) findViewById(R.id.imageView12);
        fullScreenButton = (ImageView) findViewById(R.id.imageView6);
        grandLayout = (LinearLayout) findViewById(R.id.grandLinear);
        mediumLayout = (LinearLayout) findViewById(R.id.moyenLinear);
        smallLayout = (LinearLayout) findViewById(R.id.petitLinear);
        videoLayout = (LinearLayout) findViewById(R.id.videoLinear);
        controlLayout = (LinearLayout) findViewById(R.id.control);
        surfaceContainerLayout = (LinearLayout) findViewById(R.id.SurfaceLinear);
        surfaceLayout = (LinearLayout) findViewById(R.id.surface);
        listLayout = (LinearLayout) findViewById(R.id.listLinear);
        vlcPlayPauseButton = (ImageView) findViewById(R.id.vlc_button_play_pause);
        seekBar = (SeekBar) findViewById(R.id.vlc_seekbar);
        durationText = (TextView) findViewById(R.id.vlc_duration);

    }
    /**
     * Builds the spinner from the channels' group titles. It collects them after the fixed first
     * label, removes duplicates while keeping first appearance, then sorts them
     * case-insensitively. A null list throws inside the try, so the spinner gets no adapter and
     * the error is only printed.
     */
    public void populateGroups(ArrayList<ChannelItem> channelList) {
        try {
            spinnerItems = new ArrayList<String>();
            spinnerItems.add("01- ALL Channel");

            for(int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getGroupTitle() != "") {
                    spinnerItems.add(channelList.get(i).getGroupTitle());
                }
            }

            spinnerItems = removeDuplicates(spinnerItems);
            // Sorting only the sublist from index 1 keeps the all-channels label at position 0,
            // which onItemSelected relies on. With no groups the sublist is empty and nothing
            // moves.
            Collections.sort(spinnerItems.subList(1, spinnerItems.size()), String.CASE_INSENSITIVE_ORDER);
            spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, spinnerItems);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            groupSpinner.setAdapter(spinnerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list that keeps each string once, in first-seen order; [ALL, News, Sport,
     * News] becomes [ALL, News, Sport]. It uses contains, so cost grows with the square of the
     * size. On an exception the input list is returned as it was.
     */
    public ArrayList<String> removeDuplicates(ArrayList<String> items) {
        try {
            ArrayList<String> uniqueItems = new ArrayList<String>();
            for (String item : items) {
                if(!uniqueItems.contains(item))uniqueItems.add(item);
            }
            items = uniqueItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private ImageView exitButton;

    /**
     * Called from each interstitial listener's callback. It calls show only when a() on the
     * current interstitial returns true.
     */
    public void showInterstitialIfLoaded() {
        if (interstitial.a()) {
            interstitial.show();
        }
    }

    /**
     * Back works in two steps. From the list-only view (grandLayout weight 0) it restores the
     * split weights and stays on this screen; otherwise it finishes the activity. Both branches
     * first start a fresh interstitial load.
     */
    @Override
    public void onBackPressed() {
        LinearLayout.LayoutParams grandParams = (LinearLayout.LayoutParams) grandLayout.getLayoutParams();
        if (grandParams.weight == 0) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void a() {
                        showInterstitialIfLoaded();
                    }
                });
            // Restored weights are grand 0.2, medium 0.05, small 0.4, list 0.65, video 0.3,
            // surface container 0.2 and surface 0.1. These undo the zeros, and the list weight of
            // 1, set by fullScreenButton.
            grandParams.weight = 0.2f;
                grandLayout.setLayoutParams(grandParams);

                LinearLayout.LayoutParams mediumParams = ( LinearLayout.LayoutParams) mediumLayout.getLayoutParams();
                mediumParams.weight = 0.05f;
                mediumLayout.setLayoutParams(mediumParams);

                LinearLayout.LayoutParams smallParams =  ( LinearLayout.LayoutParams) smallLayout.getLayoutParams();
                smallParams.weight = 0.4f;
                smallLayout.setLayoutParams(smallParams);

                LinearLayout.LayoutParams listParams =  ( LinearLayout.LayoutParams) listLayout.getLayoutParams();
                listParams.weight = 0.65f;
                listLayout.setLayoutParams(listParams);

                LinearLayout.LayoutParams videoParams =  ( LinearLayout.LayoutParams) videoLayout.getLayoutParams();
                videoParams.weight = 0.3f;
                videoLayout.setLayoutParams(videoParams);

                LinearLayout.LayoutParams surfaceContainerParams =  ( LinearLayout.LayoutParams) surfaceContainerLayout.getLayoutParams();
                surfaceContainerParams.weight = 0.2f;
                surfaceContainerLayout.setLayoutParams(surfaceContainerParams);

                LinearLayout.LayoutParams surfaceParams =  ( LinearLayout.LayoutParams) surfaceLayout.getLayoutParams();
                surfaceParams.weight = 0.1f;
                surfaceLayout.setLayoutParams(surfaceParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void a() {
                    showInterstitialIfLoaded();
                }
            });
            // Leaves without waiting for the interstitial load started just above.
            finish();
        }

    }
    /**
     * The window feature and fullscreen flags are requested before super.onCreate and
     * setContentView, because a window feature cannot be requested once content has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Compares the running package name with a string decoded from a resource. On a mismatch
        // it opens ErrorAppsActivity and finishes, and none of the views, ads, listeners or player
        // are set up.
        if (getPackageName().equals(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.ramos)))))))) != true)
        {
            Intent errorIntent = new Intent(this, ErrorAppsActivity.class);
            startActivity(errorIntent);
            finish();
        } else {
            bindViews();

            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void a() {
                        showInterstitialIfLoaded();
                    }
                });

                // Two banners are created, each added to its own container layout and loaded with
                // its own request.
                adView = new AdView(this);
                adView.setAdSize(AdSize.a);
                adView.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.toni))))))));
                LinearLayout layout1 = (LinearLayout) findViewById(R.id.linearLayout);
                layout1.addView(adView);

                AdRequest adRequest1 = new AdRequest.Builder()
                        .b("YOUR_TEST_DEVICE_ID")
                        .build();
                adView.loadAd(adRequest1);

                adView2 = new AdView(this);
                adView2.setAdSize(AdSize.a);
                adView2.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.toni))))))));
                LinearLayout layout2 = (LinearLayout) findViewById(R.id.linearLayout1);
                layout2.addView(adView2);
                AdRequest adRequest2 = new AdRequest.Builder()
                        .b("YOUR_TEST_DEVICE_ID")
                        .build();
                adView2.loadAd(adRequest2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Opened in private mode. savedPassword is filled only when the "s" flag is true;
                // otherwise it stays null.
                loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                prefsEditor = loginPrefs.edit();
                rememberMe = loginPrefs.getBoolean("s", false);
                if (rememberMe) {
                    savedPassword = loginPrefs.getString("p", "");
                }
                // execute(...).get() blocks the UI thread until the background download and parse
                // finish, so onCreate does not continue until the playlist is in. A failed load
                // leaves channels null, and an exception from get() is only printed below.
                channels = new PlaylistLoader().execute(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.mhido))))))))
                        .get();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // The group spinner, its listener and the player controls are set up even when
            // channels is null; in that case populateGroups only prints its error.
            try {
                populateGroups(channels);
                // Once laid out, the spinner reports its initial selection to onItemSelected, and
                // that is what first attaches a channel adapter to the list.
                groupSpinner.setOnItemSelectedListener(this);
                setupListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Creates the first player and binds its video output to surView. detachViews
                // clears any old binding, setVideoView picks the surface and attachViews makes it
                // active.
                mMediaPlayer = new MediaPlayer(LibVlcProvider.getLibVlc());
                // Sets the user agent on the LibVLC instance obtained from LibVlcProvider.
                LibVlcProvider.getLibVlc().setUserAgent("", "FreeIPTV");
                final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
                vlcVout.detachViews();
                vlcVout.setVideoView(surView);
                vlcVout.attachViews();
                // Keeps the display on while the video surface is shown.
                surView.setKeepScreenOn(true);
                // Starts the first channel of the full playlist. An empty or null list throws
                // here, and the toast below is shown instead.
                playUrl(channels.get(0).getStreamUrl());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ActivityHome.this, "Could not Playe URL", Toast.LENGTH_LONG).show();
            }
             // A channel switch tears the player down fully rather than only changing the media:
             // stop, detach the surface, release, then build a new MediaPlayer bound to surView.
             // The new URL is played 1000 ms later through a Handler on the UI thread, while a
             // loading dialog is shown.
             channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                     try {
                         AdRequest adRequest = new AdRequest.Builder().build();
                         interstitial = new InterstitialAd(ActivityHome.this);
                         interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                         interstitial.loadAd(adRequest);
                         interstitial.setAdListener(new AdListener() {
                             @Override
                             public void a() {
                                 showInterstitialIfLoaded();
                             }
                         });

                         // The dialog is dismissed by the delayed runnable, so it stays up for
                         // about one second even when playUrl fails.
                         final ProgressDialog progressDialog = new ProgressDialog(ActivityHome.this, R.style.AppTheme_Dark_Dialog);
                         progressDialog.setIndeterminate(true);
                         progressDialog.setMessage("Loading...");

                         progressDialog.show();

                                 mMediaPlayer.stop();
                                 mMediaPlayer.getVLCVout().detachViews();
                                 mMediaPlayer.release();
                                 mMediaPlayer = new MediaPlayer(LibVlcProvider.getLibVlc());
                                 final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
                                 vlcVout.detachViews();
                                 vlcVout.setVideoView(surView);
                                 vlcVout.attachViews();
                                 surView.setKeepScreenOn(true);

                         new Handler().postDelayed(new Runnable() {
                             public void run() {
                                 // position comes from the list the user tapped, and
                                 // channelAdapter is that list's adapter, so a filtered group
                                 // plays its own item.
                                 playUrl(channelAdapter.getItem(position).getStreamUrl());
                                 progressDialog.dismiss();
                             }
                         }, 1000L);
                     } catch (Exception e) {
                         e.printStackTrace();
                         Toast.makeText(ActivityHome.this, "Could not Playe URL", Toast.LENGTH_LONG).show();
                     }
                 }
             });

            // Sets every layout except listLayout to weight 0 and sets listLayout to 1.
            // onBackPressed detects this state by grandLayout's zero weight and undoes it.
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial = new InterstitialAd(ActivityHome.this);
                        interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                showInterstitialIfLoaded();
                            }
                        });

                        LinearLayout.LayoutParams grandParams = (LinearLayout.LayoutParams) grandLayout.getLayoutParams();
                        grandParams.weight = 0;
                        grandLayout.setLayoutParams(grandParams);

                        LinearLayout.LayoutParams mediumParams = (LinearLayout.LayoutParams) mediumLayout.getLayoutParams();
                        mediumParams.weight = 0;
                        mediumLayout.setLayoutParams(mediumParams);

                        LinearLayout.LayoutParams smallParams = (LinearLayout.LayoutParams) smallLayout.getLayoutParams();
                        smallParams.weight = 0;
                        smallLayout.setLayoutParams(smallParams);

                        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
                        listParams.weight = 1;
                        listLayout.setLayoutParams(listParams);

                        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
                        videoParams.weight = 0;
                        videoLayout.setLayoutParams(videoParams);

                        LinearLayout.LayoutParams surfaceContainerParams = (LinearLayout.LayoutParams) surfaceContainerLayout.getLayoutParams();
                        surfaceContainerParams.weight = 0;
                        surfaceContainerLayout.setLayoutParams(surfaceContainerParams);

                        LinearLayout.LayoutParams surfaceParams = (LinearLayout.LayoutParams) surfaceLayout.getLayoutParams();
                        surfaceParams.weight = 0;
                        surfaceLayout.setLayoutParams(surfaceParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Moves to the entry after the one now playing, within the list on screen. The playing
            // entry is found by comparing each adapter item's stream URL with the text of the
            // player's media URI. If nothing matches, nothing happens; on the last entry a toast
            // is shown instead.
            nextChannelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial = new InterstitialAd(ActivityHome.this);
                        interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                showInterstitialIfLoaded();
                            }
                        });

                        // Read before the player is replaced below, because the new player has no
                        // media until the delayed playUrl runs.
                        String current = mMediaPlayer.getMedia().getUri().toString();
                        final int size = channelAdapter.getCount();
                        for (int i = 0; i < size; i++) {

                            if (channelAdapter.getItem(i).getStreamUrl().equals(current)) {
                                // Advances only when a later entry exists; size - 1 is the last
                                // index.
                                if (i < size - 1) {
                                    final ProgressDialog progressDialog = new ProgressDialog(ActivityHome.this, R.style.AppTheme_Dark_Dialog);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setMessage("Loading...");
                                    progressDialog.show();

                                    mMediaPlayer.stop();
                                    mMediaPlayer.getVLCVout().detachViews();
                                    mMediaPlayer.release();
                                    mMediaPlayer = new MediaPlayer(LibVlcProvider.getLibVlc());

                                    final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
                                    vlcVout.detachViews();
                                    vlcVout.setVideoView(surView);
                                    vlcVout.attachViews();
                                    surView.setKeepScreenOn(true);

                                    // Copied into a final local so the delayed runnable can use
                                    // the loop index; with i = 3 it plays item 4.
                                    final int currentIndex = i;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            playUrl(channelAdapter.getItem(currentIndex + 1).getStreamUrl());
                                            progressDialog.dismiss();
                                        }
                                    }, 1000);

                                } else {
                                    Toast.makeText(ActivityHome.this, "list terminer", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            // Mirrors the next button: it uses the same URL match, plays index i - 1, and shows
            // the toast at index 0 because there is no earlier entry.
            prevChannelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial = new InterstitialAd(ActivityHome.this);
                        interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                showInterstitialIfLoaded();
                            }
                        });
                        String current = mMediaPlayer.getMedia().getUri().toString();
                        final int size = channelAdapter.getCount();
                        for (int i = 0; i < size; i++) {

                            if (channelAdapter.getItem(i).getStreamUrl().equals(current)) {
                                if (i > 0) {
                                    final ProgressDialog progressDialog = new ProgressDialog(ActivityHome.this, R.style.AppTheme_Dark_Dialog);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setMessage("Loading...");
                                    progressDialog.show();
                                    mMediaPlayer.stop();
                                    mMediaPlayer.getVLCVout().detachViews();
                                    mMediaPlayer.release();

                                    mMediaPlayer = new MediaPlayer(LibVlcProvider.getLibVlc());
                                    final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
                                    vlcVout.detachViews();
                                    vlcVout.setVideoView(surView);
                                    vlcVout.attachViews();
                                    surView.setKeepScreenOn(true);
                                    final int currentIndex = i;
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            playUrl(channelAdapter.getItem(currentIndex - 1).getStreamUrl());
                                            progressDialog.dismiss();
                                        }
                                    }, 1000);

                                } else {
                                    Toast.makeText(ActivityHome.this,"list terminer", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });


            // Same toggle as the overlay button in setupListeners, plus a new interstitial load on
            // each press. Both icons are updated together.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                            vlcPlayPauseButton.setImageResource(R.drawable.selector_xml_btn_play);
                            playPauseButton.setImageResource(R.drawable.selector_xml_btn_play);

                            AdRequest adRequest1 = new AdRequest.Builder().build();
                            interstitial = new InterstitialAd(ActivityHome.this);
                            interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                            interstitial.loadAd(adRequest1);
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    showInterstitialIfLoaded();
                                }
                            });

                        } else {
                            mMediaPlayer.play();
                            vlcPlayPauseButton.setImageResource(R.drawable.selector_xml_btn_pause);
                            playPauseButton.setImageResource(R.drawable.selector_xml_btn_pause);
                            AdRequest adRequest1 = new AdRequest.Builder().build();
                            interstitial = new InterstitialAd(ActivityHome.this);
                            interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                            interstitial.loadAd(adRequest1);
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    showInterstitialIfLoaded();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            // The volume buttons step the music stream by one notch through AudioManager and show
            // the system volume panel. They do not change the player's own volume.
            volumeDownButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            });
            volumeUpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
            });

            // Starts an interstitial load, then finishes the activity at once.
            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial = new InterstitialAd(ActivityHome.this);
                        interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                showInterstitialIfLoaded();
                            }
                        });
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            // Tapping the video toggles the control bar between VISIBLE and GONE. Any state other
            // than GONE, including INVISIBLE, counts as shown, so a tap sets it to GONE.
            surView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (controlLayout.getVisibility() == View.GONE) {
                        controlLayout.setVisibility(View.VISIBLE);
                    } else {
                        controlLayout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Stops the progress loop and releases the player. This sits inside a try because onCreate's
     * package-mismatch path leaves progressHandler and mMediaPlayer null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            progressHandler.removeCallbacks(progressUpdater);
            mMediaPlayer.stop();
            mMediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the list for the chosen spinner entry. Position 0 shows every channel; any other
     * position keeps only channels whose group title equals the label exactly, including case. A
     * new adapter is made each time, and an interstitial load starts on every selection, including
     * the first one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        filteredChannels = new ArrayList<>();
        if (position == 0) {
            try {
                channelAdapter = new ChannelAdapter(this, R.layout.list_ch, channels);
                channelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String selectedGroup = groupSpinner.getSelectedItem().toString();
                for (ChannelItem channel : channels) {
                    if (channel.getGroupTitle().equals(selectedGroup)) {
                        filteredChannels.add(channel);
                    }
                }
                // The filtered list is a new object on each call, so adapters from earlier
                // selections are never updated.
                channelAdapter = new ChannelAdapter(this, R.layout.list_ch, filteredChannels);
                channelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached even when the try above failed; in that case channelAdapter keeps its previous
        // value or null.
        channelListView.setAdapter(channelAdapter);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.decodeBase64(StringCodec.lookup(getString(R.string.bosofa))))))));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void a() {
                showInterstitialIfLoaded();
            }
        });
    }

    /**
     * Falls back to the full channel list when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        try {
            channelAdapter = new ChannelAdapter(this, R.layout.list_ch, channels);
            channelAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelListView.setAdapter(channelAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On every start it tries to open a fixed activity of another package, passing this package's
     * name. If that activity exists, it is opened, a toast asks the user to uninstall that app,
     * and this activity finishes. If not, the ActivityNotFoundException is swallowed and the
     * screen runs normally.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            Intent intent = new Intent();
            intent.setClassName("com.adguard.android", "com.adguard.android.ui.SplashActivity");
            intent.putExtra("package", getPackageName());
            startActivity(intent);
            Toast.makeText(getApplicationContext(), "Désinstaller Adguard", Toast.LENGTH_LONG).show();
            finish();
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * On API 19 and up, reapplies sticky immersive mode whenever the window regains focus, because
     * these flags can be cleared while another window has focus. Older versions keep only the
     * fullscreen window flag set in onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Background loader for the playlist. doInBackground downloads and parses it off the UI
     * thread, and onCreate collects the list through get().
     */
    private class PlaylistLoader extends AsyncTask<String, Integer, ArrayList<ChannelItem>> {

        /**
         * Parses the text after #EXTINF: into a map. Everything after the first comma is stored as
         * "title". Before it, tokens are split on spaces outside quotes, and an '=' switches from
         * key to value. Example: -1 tvg-logo="a.png" group-title="News",Channel One gives title
         * Channel One, tvg-logo a.png and group-title News; the bare -1 has no '=' and is
         * discarded.
         */
        private HashMap<String, String> parseAttributes(String line) {
            HashMap<String, String> map = new HashMap<>();
            String[] parts;

            try {
                // A limit of 2 splits only at the first comma, so commas in the title stay. A
                // comma inside a quoted attribute also counts as that first comma. A line with no
                // comma returns an empty map.
                parts = line.split("[,]", 2);
                if (parts.length >= 2) {
                    String attributes = parts[0].trim();
                    map.put("title", parts[1].trim());
                    boolean inQuote = false, valueZone = false;
                    StringBuilder key = new StringBuilder();
                    StringBuilder value = new StringBuilder();

                    for (int index = 0; index < attributes.length(); index++) {
                        char ch = attributes.charAt(index);
                        // A space outside quotes ends a token. The token is stored only if an '='
                        // was seen and both key and value are non-empty.
                        if (ch == ' ' && !inQuote) {
                            if (valueZone) {
                                if ((key.length() > 0) & (value.length() > 0)) {
                                    map.put(key.toString(), value.toString());
                                }
                                valueZone = false;
                            }
                            key = new StringBuilder();
                            value = new StringBuilder();
                        } else if(ch == '"') {
                            // Quote characters only toggle whether spaces count as separators;
                            // they are never copied.
                            inQuote = !inQuote;
                        } else if(ch == '=') {
                            // Any '=', even inside quotes, switches to the value and is not itself
                            // kept, so a value containing '=' loses that character.
                            valueZone = true;
                        } else {
                            if (valueZone) {
                                value.append(ch);
                            } else {
                                key.append(ch);
                            }
                        }
                    }

                    // Flushes the final pair, which has no trailing space to end it.
                    if (valueZone) {
                        if ((key.length() > 0) & (value.length() > 0)) {
                            map.put(key.toString(), value.toString());
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return map;
        }

        /**
         * Reads only urls[0]. Lines are skipped until one starts with #EXTM3U, in any case.
         * Without that header the reader is exhausted, the list stays null and null is returned.
         * Any exception also returns null.
         */
        protected ArrayList<ChannelItem> loadPlaylist(String... urls) {
            try {
                URL url = new URL(urls[0]);
                boolean headerFound = false;

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "", infoLine = "";
                ChannelItem listItem;
                ArrayList<ChannelItem> exChannels = null;

                // Stops at the header, so the next loop begins with the first entry line.
                while (!headerFound && ((line = bReader.readLine()) != null)) {
                    if (line.trim().toLowerCase().startsWith("#extm3u")) {
                        headerFound = true;
                        exChannels = new ArrayList<ChannelItem>();
                    }
                }

                while ((line = bReader.readLine()) != null) {
                    line = line.trim();
                    if (headerFound) {
                        // Keeps the text after the 8-character "#extinf:" prefix until the next
                        // URL line uses it.
                        if (line.toLowerCase().startsWith("#extinf:") && line.length() > 8) {
                            infoLine = line.substring(8).trim();

                        } else if (!line.startsWith("#") && line.trim().length() > 5) {
                        // Any other non-comment line longer than 5 characters is treated as a
                        // stream URL. It takes the most recent #EXTINF text, which is then
                        // cleared, so a URL with no info line of its own gets an empty map and no
                        // title.
                        listItem = new ChannelItem();
                        listItem.setStreamUrl(line);
                        HashMap<String, String> attributes = parseAttributes(infoLine);

                        if (attributes.containsKey("title")) {
                            listItem.setTitle(attributes.get("title"));
                        }
                        // logo is used over tvg-logo when both are present.
                        if (attributes.containsKey("logo"))
                            listItem.setImageUrl(attributes.get("logo"));
                        else if (attributes.containsKey("tvg-logo"))
                            listItem.setImageUrl(attributes.get("tvg-logo"));
                        if (attributes.containsKey("group-title")) {
                            listItem.setGroupTitle(attributes.get("group-title"));
                        }
                        if (attributes.containsKey("mime-type"))
                            listItem.setMimeType(attributes.get("mime-type"));
                        exChannels.add(listItem);
                        infoLine = "";
                    }
                }
            }

            bReader.close();
            return exChannels;
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected ArrayList<ChannelItem> doInBackground(String... params) {
            // Runs on the background thread, so the network read stays off the UI thread.
            return loadPlaylist(params);
        }

        /**
         * Only forwards to the base onPostExecute. The result reaches onCreate through get(), not
         * through this path.
         */
        protected void deliverResult(ArrayList<ChannelItem> result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPostExecute(ArrayList<ChannelItem> result) {
            deliverResult(result);
        }
    }
}
