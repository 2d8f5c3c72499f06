/*
 * Base for the screen tests under Robolectric. Each test fills a folder whose files answer the
 * screens' config fetches. Before each test it makes AsyncTask work run on the calling thread and
 * deletes the folder. The helpers write settings, tap views by their text, read ad logs and
 * started intents, and walk the YouTube player through its page callbacks.
 */
package com.VellaNex.IndiaPakLive.App;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Runs the screens against the config-server stand-in, whose served folder each test fills. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Package id used to name the served files and to build the expected share link.
     */
    static final String APP_ID = "com.VellaNex.IndiaPakLive";
    static final String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    /**
     * The config.dir system property must be set; otherwise Path.of receives null and fails.
     */
    final Path served = Path.of(System.getProperty("config.dir"));

    @Before
    public void emptyServedFolder() throws IOException {
        // Running AsyncTask work on the caller's thread makes a fetch started in onCreate complete
        // inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (Files.exists(served)) {
            try (Stream<Path> files = Files.walk(served)) {
                // Files.walk includes the root, and reverse order deletes children before their
                // directories, so each directory is empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
    }

    /** Serves body under the config key, such as ".banner1" or "videos/" + ".high1". */
    void serve(String key, String body) throws IOException {
        // ".banner1" becomes "com.VellaNex.IndiaPakLive.banner1", and "videos/.high1" becomes
        // "videos/com.VellaNex.IndiaPakLive.high1", because substring(7) cuts off the 7-character
        // "videos/".
        Path file = served.resolve(key.startsWith("videos/") ? "videos/" + APP_ID + key.substring(7) : APP_ID + key);
        Files.createDirectories(file.getParent());
        // The trailing newline is added to each body; the app's line reads drop it.
        Files.writeString(file, body + "\n");
    }

    /** Taps the view showing the text, then lets the main thread run what the tap posted. */
    static void click(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Taps the first view whose text matches. It throws if no view shows that text.
        views.get(0).performClick();
        // Idling runs work the tap posted to the main thread, such as an interstitial's close
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> log(String tag) {
        // Returns only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static Intent nextStarted(Activity activity) {
        // Removes and returns the next started intent, or null when none remains.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Plays the player page's part for the YouTube player in the screen's linearLayout and returns what its WebView was asked to load. */
    static String playVideo(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a network to every registered callback, so code that waits for connectivity can
        // continue.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.findViewById(R.id.linearLayout));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        // The page's API-ready event comes first and the player-ready event second, with an idle
        // after each so posted work runs. The ready event fires onReady, whose loadVideo call
        // reaches the WebView as a javascript: URL.
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Searches depth first and returns the first WebView found, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
