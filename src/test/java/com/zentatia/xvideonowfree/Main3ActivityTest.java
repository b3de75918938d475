/*
 * Starts Main3Activity with a chosen video ID and the full ID list, then reads the cued ID from
 * the text the player stub shows. It then presses back and checks three things: the list screen is
 * restarted with check 1, it gets the same IDs, and the player activity is finishing.
 */
package com.zentatia.xvideonowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {

    @Test
    public void playerCuesTheChosenVideoAndBackReturnsTheList() {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("first", "second"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class);
        intent.putExtra("video_id", "second");
        intent.putExtra("array_video", ids);
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class, intent).setup().get();

        YouTubePlayerView player = activity.findViewById(R.id.youtube_view_video);
        // The player stub's initialize adds this TextView as the first child, and its cueVideo
        // sets the text, so the text shows which ID was cued.
        assertEquals("second", ((TextView) player.getChildAt(0)).getText().toString());

        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        // The default of 3 can't equal the expected 1, so a missing extra fails.
        assertEquals(1, started.getIntExtra("check", 3));
        assertEquals(ids, started.getStringArrayListExtra("array_video"));
        assertTrue(activity.isFinishing());
    }
}
