// Stand-in for Unity Ads' BannerView: the ad service is not rebuilt. A load is logged.
package com.unity3d.services.banners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
    private final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void load() {
        Log.i("BannerView", "load " + placementId);
    }
}
