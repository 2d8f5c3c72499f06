/*
 * Checks Home, the manifest's launcher screen. During setup it loads its banner from ".banner1"
 * and its interstitial from ".int1", and it wires imageButton7 to the ".otherapp" link. The watch,
 * settings and update buttons open CricketChoice, MainActivity and Update while showing the
 * interstitial. Rate opens only a link that is valid, and share opens a chooser for a plain-text
 * send intent. Each test serves settings first and builds a new Home whenever the settings change.
 */
package com.VellaNex.IndiaPakLive.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class HomeTest extends ScreenTestBase {

    @Test
    public void launcherStartsHomeWithItsThreeFetches() throws Exception {
        serve(".banner1", "Admob,ca-app-pub-3940256099942544/6300978111");
        serve(".int1", "Admob," + ADMOB_INTERSTITIAL);
        serve(".otherapp", "https://example.com/more-apps");
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the package manager, so this also checks that the
        // manifest names Home as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(APP_ID);
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());

        Home home = Robolectric.buildActivity(Home.class, launch).setup().get();

        ViewGroup banner = home.findViewById(R.id.banner_container1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(List.of("load ca-app-pub-3940256099942544/6300978111"), log("AdView"));
        assertEquals(List.of("load " + ADMOB_INTERSTITIAL), log("InterstitialAd"));
        // imageButton7 is the rate button used in rateOpensOnlyAValidFetchedLink.
        assertTrue(home.findViewById(R.id.imageButton7).hasOnClickListeners());
    }

    @Test
    public void bannerIsUnityOrNoneByTheSetting() throws Exception {
        serve(".banner1", "Unity,Banner_Home");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_container1)).getChildAt(0) instanceof BannerView);
        assertEquals(List.of("load Banner_Home"), log("BannerView"));

        emptyServedFolder();
        home = Robolectric.buildActivity(Home.class).setup().get();
        // With no served ".banner1" file, no banner view is added.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_container1)).getChildCount());

        // An empty id after the comma also adds no banner, for either network.
        serve(".banner1", "Admob,");
        serve(".int1", "Unity,");
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.banner_container1)).getChildCount());
    }

    @Test
    public void navigationOpensEachScreenAndShowsTheInterstitial() throws Exception {
        serve(".int1", "Admob," + ADMOB_INTERSTITIAL);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.string.watch);
        assertEquals(CricketChoice.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(List.of("load " + ADMOB_INTERSTITIAL, "show " + ADMOB_INTERSTITIAL), log("InterstitialAd"));

        click(home, R.string.settings);
        // The started intent is used to build the next screen, and its title is read from its
        // first content view.
        assertEquals("Settings", title(Robolectric.buildActivity(MainActivity.class, nextStarted(home)).setup().get()));
        // The earlier show consumed the loaded ad, so this second tap adds no further log entries
        // and the list keeps its two entries.
        assertEquals(2, log("InterstitialAd").size());

        serve(".int1", "Unity,Interstitial_Home");
        home = Robolectric.buildActivity(Home.class).setup().get();
        // A new Home is built so that the Unity setting for ".int1" is read.
        click(home, R.string.update);
        assertEquals("Update", title(Robolectric.buildActivity(Update.class, nextStarted(home)).setup().get()));
        assertEquals(List.of("load Interstitial_Home", "show Interstitial_Home"), log("UnityAds"));
    }

    @Test
    public void anAdmobInterstitialIdOfAnotherLengthLoadsNothing() throws Exception {
        // Dropping the first character changes the id's length, and the test expects no load to be
        // logged.
        serve(".int1", "Admob," + ADMOB_INTERSTITIAL.substring(1));
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.string.watch);
        assertEquals(List.of(), log("InterstitialAd"));
    }

    @Test
    public void rateOpensOnlyAValidFetchedLink() throws Exception {
        serve(".otherapp", "https://example.com/more-apps");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.imageButton7).performClick();
        Intent opened = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/more-apps", opened.getDataString());

        // A body that is not a link, or no body at all below, opens nothing.
        serve(".otherapp", "not a link");
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.imageButton7).performClick();
        assertNull(nextStarted(home));

        emptyServedFolder();
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.imageButton7).performClick();
        assertNull(nextStarted(home));
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.string.share);
        Intent chooser = nextStarted(home);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share The App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text must end with "details?id=" followed by the package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + APP_ID));
    }

    /**
     * Reads the text of the first view under the content frame, which assumes that view is a
     * TextView.
     */
    private static String title(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
