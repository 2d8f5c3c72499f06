/*
 * Plays a highlight video chosen by a remote text file and wraps it with remotely chosen ads.
 * onCreate starts Fetchlink, which gets a YouTube video id, then sets up Unity and an empty AdMob
 * interstitial and starts the banner and interstitial fetches. Fetchlink's result hides the
 * placeholder text and loads a YouTube player with that id. Each fetch reads a file named after
 * the package name, and that file's first comma-separated field chooses AdMob or Unity. Pressing
 * back can show an interstitial before the screen closes.
 */
package com.VellaNex.IndiaPakLive.App;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Highlights extends AppCompatActivity {


    InterstitialAd mInterstitialAd;
    String link;
    private String Unity_interstial;
    private String unityGameID = "YOUR_UNITY_GAME_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetchlink starts before super.onCreate. Its onPostExecute is posted to the main thread
        // and runs only after onCreate has set the layout it looks up.
        new Fetchlink().execute();

        super.onCreate(savedInstanceState);
        // The layout must hold banner_container1, textView9 and linearLayout, which the tasks
        // below look up by id.
        setContentView(R.layout.activity_live);

        UnityAds.initialize(this,unityGameID);
        mInterstitialAd = new InterstitialAd(this);

        new MyBanner().execute();
        new IntAd().execute();
    }

    @Override
    public void onBackPressed() {
        // When an AdMob interstitial is ready, this back press does not close the screen. The
        // activity finishes only when the ad is closed.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }
        else{
            super.onBackPressed();
        }
        // This check runs after either branch, whatever happened with AdMob.
        if (UnityAds.isReady(Unity_interstial)) {
            UnityAds.show(this,Unity_interstial);
        }

    }


    private class IntAd extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The ".int4" suffix gives this screen's interstitial its own config file, apart
                // from the other screens.
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".int4");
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
            // For example, "Unity,xyz" fails this test and matches the next one. "Admob,<id>"
            // loads the id only when it is exactly 38 characters long.
            if(parts[0].equals("Admob") && parts.length > 1 && parts[1].length() ==38 )
            {
                mInterstitialAd.setAdUnitId(parts[1]);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
            if(parts[0].equals("Unity") && parts.length > 1){
                // The id stays null unless a Unity response arrives, and onBackPressed reads it.
                Unity_interstial = parts[1];
                if (UnityAds.isInitialized()) {
                    UnityAds.load(parts[1]);

                }

            }

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fills banner_container1 with a banner from the network named in the ".banner6" response.
     */
    private class MyBanner extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL("https://config-server.example/"+getApplicationContext().getPackageName()+".banner6");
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
            // The banner appears only when the first field is exactly "Admob" or "Unity" and an
            // id follows. Any other response, including exception text, leaves the container empty.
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
                // The banner is 320 by 50, matching AdSize.BANNER in the AdMob branch, and is
                // loaded before it is added to the container.
                BannerView bannerView = new BannerView(Highlights.this,parts[1], new UnityBannerSize(320,50));

                bannerView.load();

                bannerContainer.addView(bannerView);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the video id from the "videos" path with the ".high1" suffix. Lines are joined with
     * no separator, as in the other fetches.
     */
    private class Fetchlink extends AsyncTask<Void,Void,Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL("https://config-server.example/videos/"+getApplicationContext().getPackageName()+".high1");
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
                // On failure, result becomes the exception's text, and onPostExecute still builds
                // the player with it.
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The placeholder text is hidden once the fetch finishes, whether or not it succeeded.
            TextView textView = findViewById(R.id.textView9);
            textView.setVisibility(View.GONE);
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            // The player view is added to the screen's layout and then registered as an observer
            // of this activity's lifecycle, so the player follows the activity's lifecycle.
            final YouTubePlayerView youTubePlayerView = new YouTubePlayerView(getApplicationContext());
            linearLayout.addView(youTubePlayerView);
            getLifecycle().addObserver(youTubePlayerView);
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // The fetched text is used unchanged as the video id and plays from 0 seconds,
                    // which works only when the ready callback fires.
                    youTubePlayer.loadVideo(result,0);
                }
            });
        }
    }


}
