/*
 * Tests ActivityHome's screen logic under Robolectric without its full lifecycle. home() applies
 * the layout and calls the private bindViews by reflection, and call and set reach other private
 * members the same way. Playlist loading runs the inner PlaylistLoader task against a local HTTP
 * server, which serve starts on first use and stopServer stops after each test. The other tests
 * cover group filtering, channel rows, back-press layout weights, the package check in onStart,
 * and the player controls driven by a MediaPlayer made from LibVlcProvider's shared LibVLC.
 */
package com.norvebex.freeiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvebex.freeiptv.vlc.LibVlcProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/** The home screen behind the package check: its own methods on an ActivityHome whose content view is set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    /**
     * Made by the first serve call in a test and stopped in stopServer; null means no server is
     * running.
     */
    private HttpServer server;

    /**
     * Runs after every test, so a server left by one test does not keep its port and contexts for
     * the next. The playlist test clears the field itself after stopping the server early, so the
     * server is not stopped twice.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String serve(String path, byte[] body) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back from getAddress when the
            // URL is built.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        // Each path gets its own context, which answers every request with status 200 and the
        // given bytes. HttpServer rejects a second context on the same path, so each call in a
        // test uses a distinct path.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * get() hands back the activity without taking it through onCreate, so the layout and the
     * private bindViews are applied by hand here. Tests that need more state inject it with set.
     */
    private static ActivityHome home() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).get();
        home.setContentView(R.layout.activity_home);
        call(home, "bindViews");
        return home;
    }

    /**
     * Finds a no-argument method declared on ActivityHome itself and invokes it on the given
     * instance; reflection failures propagate and fail the test.
     */
    private static void call(ActivityHome home, String method) throws Exception {
        Method m = ActivityHome.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(home);
    }

    /**
     * Writes a field declared on ActivityHome directly, past its access modifier; a value of the
     * wrong type makes set throw.
     */
    private static void set(ActivityHome home, String field, Object value) throws Exception {
        Field f = ActivityHome.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(home, value);
    }

    /**
     * PlaylistLoader is an inner class, so its constructor takes the enclosing ActivityHome.
     * execute starts the AsyncTask, and get blocks until the background result comes back.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<ChannelItem> load(ActivityHome home, String url) throws Exception {
        Constructor<?> loader = Class.forName(ActivityHome.class.getName() + "$PlaylistLoader")
                .getDeclaredConstructor(ActivityHome.class);
        loader.setAccessible(true);
        return ((AsyncTask<String, Integer, ArrayList<ChannelItem>>) loader.newInstance(home)).execute(url).get();
    }

    /**
     * A null group leaves the item's group title unset, which the grouping test uses for a channel
     * with no group.
     */
    private static ChannelItem channel(String title, String group) {
        ChannelItem item = new ChannelItem();
        item.setTitle(title);
        if (group != null) {
            item.setGroupTitle(group);
        }
        return item;
    }

    /**
     * The view must sit in a LinearLayout, or the cast of its layout params fails.
     */
    private static float weight(ActivityHome home, int id) {
        return ((LinearLayout.LayoutParams) home.findViewById(id).getLayoutParams()).weight;
    }

    /**
     * The first feed has two entries. One names its logo with tvg-logo and the other with logo,
     * and both give the image URL. A body without the #EXTM3U header yields null, and so does a
     * URL whose server has been stopped.
     */
    @Test
    public void playlistLoaderReadsM3uAndRejectsOthers() throws Exception {
        ActivityHome home = home();
        String m3u = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"http://logos/one.png\" group-title=\"News\",News One\n"
                + "http://streams/one.m3u8\n"
                + "#EXTINF:-1 logo=\"http://logos/two.png\" group-title=\"Sport\" mime-type=\"video/mp2t\",Sport Two\n"
                + "http://streams/two.ts\n";
        ArrayList<ChannelItem> channels = load(home, serve("/list.m3u", m3u.getBytes()));
        assertEquals(2, channels.size());
        ChannelItem one = channels.get(0);
        assertEquals(Arrays.asList("News One", "http://streams/one.m3u8", "http://logos/one.png", "News"),
                Arrays.asList(one.getTitle(), one.getStreamUrl(), one.getImageUrl(), one.getGroupTitle()));
        assertEquals("http://logos/two.png", channels.get(1).getImageUrl());

        // The body holds a valid stream URL, but without the #EXTM3U first line the loader returns
        // null.
        assertNull(load(home, serve("/plain.txt", "http://streams/one.m3u8\n".getBytes())));
        String closed = serve("/gone.m3u", new byte[0]);
        // With the server stopped, the fetch cannot connect. Clearing the field also keeps
        // stopServer from stopping the server again.
        server.stop(0);
        server = null;
        assertNull(load(home, closed));
    }

    /**
     * Five channels: two share "news" and one has no group. The spinner lists the all-channels
     * entry first, then each distinct group once, in case-insensitive order (Movies, news, Sport),
     * with no entry for the missing group.
     */
    @Test
    public void groupsAreSortedOnceAndSelectionFiltersTheList() throws Exception {
        ActivityHome home = home();
        ArrayList<ChannelItem> channels = new ArrayList<>(Arrays.asList(channel("A", "Sport"),
                channel("B", "news"), channel("C", "Movies"), channel("D", "news"), channel("E", null)));
        set(home, "channels", channels);
        home.populateGroups(channels);
        Spinner spinner = (Spinner) home.findViewById(R.id.spinner);
        ArrayList<String> groups = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            groups.add((String) spinner.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("01- ALL Channel", "Movies", "news", "Sport"), groups);

        ListView list = (ListView) home.findViewById(R.id.custom_listview_example);
        // Position 0 is the all-channels entry, so all five rows show. Position 2 is "news", which
        // matches B and D in their original order, so the second row is D. onNothingSelected
        // brings back all five.
        home.onItemSelected(spinner, null, 0, 0);
        assertEquals(5, list.getAdapter().getCount());
        spinner.setSelection(2);
        home.onItemSelected(spinner, null, 2, 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("D", ((ChannelItem) list.getAdapter().getItem(1)).getTitle());
        home.onNothingSelected(spinner);
        assertEquals(5, list.getAdapter().getCount());
    }

    /**
     * The first row's logo is a 10×10 PNG served locally. The second row has no image URL and is
     * expected to fall back to an icon 48 pixels wide.
     */
    @Test
    public void channelRowsShowTitleAndLogoOrLauncherIcon() throws Exception {
        // Encoded as PNG so that the served bytes decode back to a bitmap whose 10-pixel width
        // identifies the logo.
        Bitmap logo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        ChannelItem withLogo = channel("With logo", null);
        withLogo.setImageUrl(serve("/logo.png", png.toByteArray()));
        ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication(), R.layout.list_ch,
                Arrays.asList(withLogo, channel("Without logo", null)));
        // Gives getView a ViewGroup to inflate rows against.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("Without logo", ((TextView) second.findViewById(R.id.text_view)).getText().toString());

        ImageView firstIcon = first.findViewById(R.id.image_view);
        ImageView secondIcon = second.findViewById(R.id.image_view);
        // Images arrive asynchronously, so the loop polls up to 100 times. Each pass advances the
        // paused main looper by 100 ms to run posted results, then sleeps 50 ms of real time so
        // background threads can progress. The loop ends early once both widths match; otherwise
        // the asserts fail after about five seconds.
        for (int i = 0; i < 100 && (width(firstIcon) != 10 || width(secondIcon) != 48); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(10, width(firstIcon));
        assertEquals(48, width(secondIcon));
    }

    /**
     * Gives -1 while no BitmapDrawable is set, which the polling loop treats as not loaded yet.
     */
    private static int width(ImageView icon) {
        Drawable drawable = icon.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    /**
     * Weight 1 on the list and 0 on the other panes puts the list full screen. The first back
     * press restores the split (0.2, 0.4, 0.65) and does not finish; the second, with the split
     * already shown, finishes.
     */
    @Test
    public void backLeavesFullScreenOtherwiseFinishes() throws Exception {
        ActivityHome home = home();
        for (int id : new int[] {R.id.grandLinear, R.id.moyenLinear, R.id.petitLinear, R.id.listLinear}) {
            View view = home.findViewById(id);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = id == R.id.listLinear ? 1 : 0;
            // Setting the edited params back makes the view pick up the new weight.
            view.setLayoutParams(params);
        }
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(0.2f, weight(home, R.id.grandLinear), 0f);
        assertEquals(0.4f, weight(home, R.id.petitLinear), 0f);
        assertEquals(0.65f, weight(home, R.id.listLinear), 0f);

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * With checkActivities on, starting an activity that no package declares throws. onStart
     * without a matching activity leaves the screen running. Once the ad-blocker package's
     * activity is registered, onStart starts it, shows the toast and finishes.
     */
    @Test
    public void startFinishesOnlyWhenTheAdBlockerIsInstalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityHome home = home();
        // The support FragmentActivity's onStart works through this controller, which is attached
        // here because the activity was never taken through create.
        Field fragments = FragmentActivity.class.getDeclaredField("mFragments");
        fragments.setAccessible(true);
        ((FragmentController) fragments.get(home)).attachHost(null);
        home.onStart();
        assertFalse(home.isFinishing());

        shadowOf(home.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.adguard.android", "com.adguard.android.ui.SplashActivity"));
        home.onStart();
        assertEquals("com.adguard.android", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("Désinstaller Adguard", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    /**
     * A playing MediaPlayer is injected before setupListeners wires the controls. The first click
     * pauses and shows the play drawable; the second resumes and shows pause on imageView12.
     * Idling the main looper for 3 s also advances SystemClock, so the player reports 3000 ms and
     * the duration text starts with "00:03 / ". Seek-bar progress 40 sets position 0.4, which
     * means progress is read out of 100.
     */
    @Test
    public void playPauseSwapsIconsAndSeekBarFollowsThePlayer() throws Exception {
        ActivityHome home = home();
        MediaPlayer player = new MediaPlayer(LibVlcProvider.getLibVlc());
        player.setMedia(new Media(LibVlcProvider.getLibVlc(), Uri.parse("http://streams/one.m3u8")));
        player.play();
        set(home, "mMediaPlayer", player);
        call(home, "setupListeners");

        ImageView button = (ImageView) home.findViewById(R.id.vlc_button_play_pause);
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.selector_xml_btn_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.selector_xml_btn_pause,
                shadowOf(((ImageView) home.findViewById(R.id.imageView12)).getDrawable()).getCreatedFromResId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((TextView) home.findViewById(R.id.vlc_duration)).getText().toString().startsWith("00:03 / "));
        SeekBar seekBar = (SeekBar) home.findViewById(R.id.vlc_seekbar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        assertEquals(0.4f, player.getPosition(), 0.001f);
    }
}
