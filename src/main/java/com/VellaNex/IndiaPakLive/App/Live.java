/*
 * Fetches a video id over HTTPS and plays it in a YouTube player view added at runtime. Creating
 * the activity sets the layout and starts the fetch task. The task reads the body off the main
 * thread into its result field, then on the main thread hides textView9, adds the player to
 * linearLayout and loads the id once the player reports ready.
 */
package com.VellaNex.IndiaPakLive.App;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Plays the live video whose YouTube id comes from the config server's ".live1" video key.
 */
public class Live extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        // The fetch runs as an AsyncTask, so the network read happens off the main thread and the
        // view work happens after it.
        new Fetchlink().execute();
    }

    private class Fetchlink extends AsyncTask<Void,Void,Void> {
        /**
         * Holds the joined response body, or the exception's text when the read fails; it is
         * written in doInBackground and read in onReady.
         */
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The key is the package name followed by ".live1". MalformedURLException is an
                // IOException, so a bad URL is caught below.
                URL url = new URL("https://config-server.example/videos/"+getApplicationContext().getPackageName()+".live1");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String link="";
                    String line;
                    // Lines are joined with no separator and readLine drops line ends, so a body
                    // of "live1\n" gives "live1".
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
            TextView textView = findViewById(R.id.textView9);
            textView.setVisibility(View.GONE);
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            final YouTubePlayerView youTubePlayerView = new YouTubePlayerView(getApplicationContext());
            linearLayout.addView(youTubePlayerView);
            // Registering the view as a lifecycle observer lets it receive the activity's
            // lifecycle events.
            getLifecycle().addObserver(youTubePlayerView);
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Starts the fetched id at second 0; this runs only after the player signals
                    // it is ready.
                    youTubePlayer.loadVideo(result,0);
                }
            });
        }
    }
}
