// Stand-in for Unity Ads: the ad service is not rebuilt. A load makes a placement ready, show
// consumes it.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Context context, String gameId) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        ready.add(placementId);
        Log.i("UnityAds", "load " + placementId);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        ready.remove(placementId);
        Log.i("UnityAds", "show " + placementId);
    }
}
