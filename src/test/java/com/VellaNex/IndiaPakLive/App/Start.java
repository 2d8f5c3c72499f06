/*
 * Starts the app in Robolectric as the launcher would. It resolves the manifest's launcher
 * activity, builds it with AsyncTask work running inline so its fetches complete, then prints the
 * visible view tree and the log lines of the four ad tags.
 */
package com.VellaNex.IndiaPakLive.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/**
 * The start, not a test: runs the app in its host, Robolectric, opening the manifest's launcher
 * activity as the launcher does, lets its fetches end, and prints its screen and the ad stand-ins' log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("== " + launcher.getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "");
        System.out.println("== ad stand-ins' log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these four tags are printed, in the order they were logged.
            if (List.of("AdView", "InterstitialAd", "UnityAds", "BannerView").contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The id is shown by its resource entry name, such as " #linearLayout".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // A TextView shows its text, and any other view shows its content description if it has
        // one.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view.getContentDescription() != null ? " \"" + view.getContentDescription() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each child is printed two spaces deeper than its parent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
