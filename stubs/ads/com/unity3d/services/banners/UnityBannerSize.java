// Stand-in for Unity Ads' banner size: the ad service is not rebuilt.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
