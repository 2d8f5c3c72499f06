/*
 * Checks that the Highlights and Live screens replace textView9 with a YouTube player and load the
 * fetched id. It also checks that back on Highlights shows the ".int4" interstitial and finishes
 * the screen. For AdMob the screen finishes only after the close callback runs. For Unity it
 * finishes at once, and with no settings it simply finishes.
 */
package com.VellaNex.IndiaPakLive.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class HighlightsTest extends ScreenTestBase {

    @Test
    public void playsTheFetchedHighlightUnderItsBanner() throws Exception {
        serve("videos/.high1", "highlight1");
        serve(".banner6", "Unity,Banner_Highlights");
        Highlights highlights = Robolectric.buildActivity(Highlights.class).setup().get();

        assertEquals(View.GONE, highlights.findViewById(R.id.textView9).getVisibility());
        assertTrue(((ViewGroup) highlights.findViewById(R.id.linearLayout)).getChildAt(0) instanceof YouTubePlayerView);
        // The served "highlight1\n" loses its newline, so the player receives that id with a start
        // of 0.0.
        assertEquals("javascript:loadVideo('highlight1',0.0)", playVideo(highlights));
        assertTrue(((ViewGroup) highlights.findViewById(R.id.banner_container1)).getChildAt(0) instanceof BannerView);
    }

    @Test
    public void livePlaysTheFetchedLiveVideo() throws Exception {
        // The "videos/" prefix makes serve store this key under the videos folder.
        serve("videos/.live1", "live1");
        Live live = Robolectric.buildActivity(Live.class).setup().get();
        assertEquals(View.GONE, live.findViewById(R.id.textView9).getVisibility());
        assertEquals("javascript:loadVideo('live1',0.0)", playVideo(live));
    }

    @Test
    public void backShowsTheInterstitialAndLeavesWhenItCloses() throws Exception {
        serve(".int4", "Admob," + ADMOB_INTERSTITIAL);
        Highlights highlights = Robolectric.buildActivity(Highlights.class).setup().get();
        highlights.onBackPressed();
        assertEquals(List.of("load " + ADMOB_INTERSTITIAL, "show " + ADMOB_INTERSTITIAL), log("InterstitialAd"));
        // The AdMob close callback is posted to the main looper, so the screen is still open until
        // the looper idles.
        assertFalse(highlights.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(highlights.isFinishing());

        serve(".int4", "Unity,Interstitial_Highlights");
        highlights = Robolectric.buildActivity(Highlights.class).setup().get();
        highlights.onBackPressed();
        assertEquals(List.of("load Interstitial_Highlights", "show Interstitial_Highlights"), log("UnityAds"));
        // For Unity no looper idle is needed before the screen finishes.
        assertTrue(highlights.isFinishing());

        // Clearing the served folder mid-test leaves no ".int4" setting, and back still finishes
        // the screen.
        emptyServedFolder();
        highlights = Robolectric.buildActivity(Highlights.class).setup().get();
        highlights.onBackPressed();
        assertTrue(highlights.isFinishing());
    }
}
