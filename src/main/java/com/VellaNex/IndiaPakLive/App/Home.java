/*
 * Runs the home screen, which links to the other screens and to sharing, with ads and a rate link
 * chosen by remote text files. onCreate starts Unity, creates an empty AdMob interstitial, looks
 * up the rate button, and then runs three fetches. RateMe gives the rate button its click action,
 * MyBanner fills banner_container1, and IntAd chooses and preloads the interstitial network. Each
 * navigation handler starts its target screen and then shows any interstitial that has loaded, and
 * gotoshare opens a plain-text share sheet.
 */
package com.VellaNex.IndiaPakLive.App;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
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

public class Home extends AppCompatActivity {

    /**
     * The rate button gets its click action only from RateMe's onPostExecute, once the link fetch
     * completes.
     */
    ImageButton rate;
    InterstitialAd mInterstitialAd;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * Starts at 200 and is raised to 2000 by IntAd when the response names either ad network.
     */
    private int Time_out = 200;
    /**
     * Null until IntAd gets a Unity response. The navigation handlers pass it to UnityAds.isReady.
     */
    private String Unity_interstial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        UnityAds.initialize(this,unityGameID);
        mInterstitialAd = new InterstitialAd(this);

        rate = findViewById(R.id.imageButton7);
        // All three fetches start together and may finish in any order, since each touches
        // different views or fields.
        new RateMe().execute();
        new MyBanner().execute();
        new IntAd().execute();

    }

    /**
     * Opens the cricket menu, then shows any loaded AdMob or Unity interstitial. Both can fire on
     * one click.
     */
    public void Reminder(View view) {

        startActivity(new Intent(this, CricketChoice.class));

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

    /**
     * Opens the MainActivity screen, with the same interstitial checks as Reminder.
     */
    public void gotosettings(View view) {
        startActivity(new Intent(this,MainActivity.class));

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

    /**
     * Opens the update screen. Unlike the other handlers, it checks AdMob once before checking
     * Unity.
     */
    public void gotoupdate(View view) {

        startActivity(new Intent(this, Update.class));

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (UnityAds.isReady(Unity_interstial)) {
            UnityAds.show(this,Unity_interstial);
        }


    }

    private class IntAd extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The ".int1" suffix selects the home screen's interstitial config.
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".int1");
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
            // Unlike the other screens, a response starting with "Admob" raises Time_out even when
            // no usable id follows.
            if(parts[0].equals("Admob"))
            {
                Time_out = 2000;
                // For example, "Admob,<38-char id>" loads that id. "Admob" alone or an id of
                // another length only changes Time_out.
                if (parts.length > 1 && parts[1].length() ==38 ) {

                    mInterstitialAd.setAdUnitId(parts[1]);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
                }

            if(parts[0].equals("Unity") && parts.length > 1){
                // For example, "Unity,xyz" stores "xyz" and raises Time_out. The placement is
                // preloaded only if Unity has already finished initializing.
                Unity_interstial = parts[1];
                Time_out = 2000;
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
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".banner1");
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
            // Any non-empty second field is used as the banner id. Exception text from a failed
            // fetch matches neither network, so the container stays empty.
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
                // The banner is 320 by 50, the same size as the AdMob banner, and is loaded before
                // it joins the container.
                BannerView bannerView = new BannerView(Home.this,parts[1], new UnityBannerSize(320,50));

                bannerView.load();

                bannerContainer.addView(bannerView);
            }
            super.onPostExecute(aVoid);
        }
    }

    private class RateMe extends AsyncTask<Void,Void,Void>
    {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // This reads the same ".otherapp" file as the cricket menu's rate link.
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
                // After a failure, result is the exception text. It can never pass the URL check
                // in the click listener.
                e.printStackTrace();
                //Failed to fetch result..
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The URL is checked on each click, so a failed fetch leaves a button that does
            // nothing.
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(URLUtil.isValidUrl(result))
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(result)));
                }
            });
            super.onPostExecute(aVoid);
        }
    }


    public void gotoshare(View view){

        // ACTION_SEND with a text/plain type lets any app that accepts shared text appear in the
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share The App");
        // The message joins a fixed greeting and the app's Play Store page, with a space in
        // between.
        intent.putExtra(Intent.EXTRA_TEXT, "Hi, Watch Live Cricket" + " https://play.google.com/store/apps/details?id=com.VellaNex.IndiaPakLive");
        startActivity(Intent.createChooser(intent, "Share using"));
    }

}
