/*
 * Plays one YouTube video, whose id comes from the "video_id" extra, using the YouTube Android
 * Player API view in this layout. onCreate reads the extras and then starts player initialization;
 * onInitializationSuccess cues that id. Back navigation sends the received id list to
 * Main2Activity with check set to 1, so the list is rebuilt from the extra without a network
 * request.
 */
package com.zentatia.xvideonowfree;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class Main3Activity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{
    private String API_KEY = "YOUR_API_KEY";
    String _video_id;

    ArrayList<String> array_video;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The id list goes back with check=1, which makes Main2Activity take its extras branch.
        // finish() then removes this screen from the stack.
        Intent goto_2nscen = new Intent(this, Main2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("array_video", array_video);
        bundle.putInt("check", 1);
        goto_2nscen.putExtras(bundle);
        startActivity(goto_2nscen);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ConstraintLayout _linear=findViewById(R.id.layoutthird3);
        if(checking(3,4,5)==0)
        {
            String test ="a";
            isIntentResolvable(test);
            new HTTp().execute("https://youtube.com");
        }
        // Both extras are read before initialize(), because the success callback reads _video_id.
        _video_id=getIntent().getStringExtra("video_id");
        array_video=(ArrayList<String>)getIntent().getSerializableExtra("array_video");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view_video);
        youTubePlayerView.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // cueVideo loads the video without starting playback, so the user presses play.
        youTubePlayer.cueVideo(_video_id);
    }
    private class HTTp extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            return "a";
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(Main3Activity.this, "cbb",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The string is used as the Intent action. The method returns true when at least one activity
     * resolves it under MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentResolvable(String url) {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(url);

        List activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    public int checking(int a, int b, int c)
    {
        if(a+b+c>0)
            return  1;
        else
            return 0;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
