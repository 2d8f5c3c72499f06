/*
 * Sets up a menu screen whose ads and rate link all come from small remote text files. onCreate
 * starts Unity Ads and creates an empty AdMob interstitial, then runs two background fetches.
 * IntAd chooses AdMob or Unity for the interstitial from its response, and MyBanner puts the
 * chosen network's banner into banner_container1. The click handlers open the live or highlights
 * screen and then show whichever interstitial has loaded, and Rateme fetches a link and opens it.
 */
package com.VellaNex.IndiaPakLive.App;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class CricketChoice extends AppCompatActivity {

    /**
     * Unity placement id for the interstitial. It stays null until IntAd's response names Unity,
     * and both navigation handlers read it.
     */
    private String Unity_interstial;
    /**
     * Created in onCreate with no unit id. It can only report isLoaded once IntAd has set an id
     * and called loadAd.
     */
    InterstitialAd mInterstitialAd;
    private String unityGameID = "YOUR_UNITY_GAME_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_choice);

        // Unity is started before IntAd runs so that its onPostExecute may find
        // UnityAds.isInitialized() true and preload the placement.
        UnityAds.initialize(this,unityGameID);
        mInterstitialAd = new InterstitialAd(this);

        // The fetches run off the main thread. Their onPostExecute callbacks run on the main
        // thread, where the layout set above can be found.
        new IntAd().execute();
        new MyBanner().execute();
    }

    /**
     * Each click starts a new fetch, and the fetched link opens only after the download finishes.
     */
    public void Rateme(View view) {
        new RateMe().execute();

    }

    /**
     * AdMob and Unity are checked independently after the live screen starts, so both
     * interstitials can be shown on one click.
     */
    public void watchlive(View view) {
        startActivity(new Intent(this, Live.class));

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (UnityAds.isReady(Unity_interstial)) {
            UnityAds.show(this,Unity_interstial);
        }
    }


    public void watchhighlights(View view) {
        startActivity(new Intent(this, Highlights.class));


        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (UnityAds.isReady(Unity_interstial)) {
            UnityAds.show(this,Unity_interstial);
        }

    }

    private class RateMe extends AsyncTask<Void,Void,Void>
    {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The file name is the package name plus a suffix, so each ad slot and the rate
                // link read separate files.
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".otherapp");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String link="";
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        link = String.format("%s%s", link,line);
                    }
                    result = link;
                }

            }catch (IOException e) {
                // On any I/O failure, result holds the exception's text instead, so onPostExecute
                // always gets a non-null string.
                e.printStackTrace();
                //Failed to fetch result..
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Exception text is not a valid URL, so a failed fetch opens nothing.
            if(URLUtil.isValidUrl(result)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
            }
            super.onPostExecute(aVoid);
        }
    }

    private class IntAd extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".int2");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String link="";
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        link = String.format("%s%s", link,line);
                    }
                    result = link;
                }

            }catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Response is "<network>,<ad unit id>"
            String[] parts = result.split(",");
            // For example, "Admob,<id>" splits into two parts and loads the id only if it is
            // exactly 38 characters. An id of another length, a missing second field or an error
            // message loads no AdMob interstitial.
            if(parts[0].equals("Admob") && parts.length > 1 && parts[1].length() ==38 )
            {
                mInterstitialAd.setAdUnitId(parts[1]);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
            if(parts[0].equals("Unity") && parts.length > 1){
                // The id is stored even when Unity is not yet initialized, so the handlers can
                // still show it if the placement later becomes ready.
                Unity_interstial = parts[1];
                if (UnityAds.isInitialized()) {
                    UnityAds.load(parts[1]);

                }

            }

            super.onPostExecute(aVoid);
        }
    }



    private class MyBanner extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".banner2");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String link="";
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        link = String.format("%s%s", link,line);
                    }
                    result = link;
                }

            }catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Response is "<network>,<ad unit id>"
            String[] parts = result.split(",");
            // Unlike the interstitial path, the AdMob banner takes an id of any length.
            if(parts[0].equals("Admob") && parts.length > 1) {

                RelativeLayout bannerContainer = findViewById(R.id.banner_container1);
                AdView adView = new AdView(getApplicationContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(parts[1]);
                bannerContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            if (parts[0].equals("Unity") && parts.length > 1){

                RelativeLayout bannerContainer = findViewById(R.id.banner_container1);
                // The banner is sized 320 by 50, the same as AdSize.BANNER in the AdMob branch,
                // and is loaded before it is added to the container.
                BannerView bannerView = new BannerView(CricketChoice.this,parts[1], new UnityBannerSize(320,50));

                bannerView.load();

                bannerContainer.addView(bannerView);
            }
            super.onPostExecute(aVoid);
        }
    }

}
