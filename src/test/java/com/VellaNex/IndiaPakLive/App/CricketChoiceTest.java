/*
 * Checks the CricketChoice screen: its banner comes from the ".banner2" setting, the rate button
 * fetches the ".otherapp" link, and the live and highlights buttons open their screens while
 * showing the interstitial named by ".int2". Each test serves its settings before building the
 * screen, because the fetches complete during setup.
 */
package com.VellaNex.IndiaPakLive.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CricketChoiceTest extends ScreenTestBase {

    @Test
    public void showsTheAdmobBanner() throws Exception {
        // The body is "network,id", and here it selects an AdMob banner.
        serve(".banner2", "Admob,ca-app-pub-3940256099942544/6300978111");
        CricketChoice choice = Robolectric.buildActivity(CricketChoice.class).setup().get();
        assertTrue(((ViewGroup) choice.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);
        assertEquals(List.of("load ca-app-pub-3940256099942544/6300978111"), log("AdView"));
    }

    @Test
    public void rateFetchesTheLinkOnEachTap() throws Exception {
        CricketChoice choice = Robolectric.buildActivity(CricketChoice.class).setup().get();
        click(choice, R.string.rate);
        // Nothing is served yet, so the first tap starts nothing. Serving the link and tapping the
        // same screen again opens it, which shows the link is fetched on each tap.
        assertNull(nextStarted(choice));

        serve(".otherapp", "https://example.com/more-apps");
        click(choice, R.string.rate);
        Intent opened = nextStarted(choice);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/more-apps", opened.getDataString());
    }

    @Test
    public void watchOpensLiveOrHighlightsAndShowsTheInterstitial() throws Exception {
        serve(".int2", "Admob," + ADMOB_INTERSTITIAL);
        CricketChoice choice = Robolectric.buildActivity(CricketChoice.class).setup().get();
        click(choice, R.string.live);
        assertEquals(Live.class.getName(), nextStarted(choice).getComponent().getClassName());
        assertEquals(List.of("load " + ADMOB_INTERSTITIAL, "show " + ADMOB_INTERSTITIAL), log("InterstitialAd"));

        serve(".int2", "Unity,Interstitial_Choice");
        // A new screen is built so that the changed ".int2" value is picked up.
        choice = Robolectric.buildActivity(CricketChoice.class).setup().get();
        click(choice, R.string.highlights);
        assertEquals(Highlights.class.getName(), nextStarted(choice).getComponent().getClassName());
        assertEquals(List.of("load Interstitial_Choice", "show Interstitial_Choice"), log("UnityAds"));
    }
}
