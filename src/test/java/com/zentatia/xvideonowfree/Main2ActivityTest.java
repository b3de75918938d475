/*
 * Builds Main2Activity from an intent with check 1 and two video IDs, which is what the player
 * screen sends on back. It then checks that one row is shown for each ID. A row click must start
 * Main3Activity at once when no interstitial is loaded, and otherwise after the loaded
 * interstitial is shown and dismissed. Destroying the activity must destroy both its banner and
 * its interstitial.
 */
package com.zentatia.xvideonowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * Compared by equals with the started intent's extra, so a click must pass on all the IDs, in
     * the same order.
     */
    private final ArrayList<String> ids = new ArrayList<>(Arrays.asList("first", "second"));

    private ActivityController<Main2Activity> listFromIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class);
        intent.putExtra("check", 1);
        intent.putExtra("array_video", ids);
        return Robolectric.buildActivity(Main2Activity.class, intent).setup();
    }

    /**
     * Finds the list by position as the second child of layout_seconde; PlaylistTest uses this
     * too, so reordering that layout breaks both tests.
     */
    static ListView listOf(Main2Activity activity) {
        LinearLayout layout = activity.findViewById(R.id.layout_seconde);
        return (ListView) layout.getChildAt(1);
    }

    /** Clicks a row and checks that the player was started with that row's ID and the whole list. */
    private void assertRowOpensPlayer(Main2Activity activity, int position, String videoId) {
        // The listener receives a null view and id 0, so this works only while the click handler
        // reads nothing but the position.
        listOf(activity).performItemClick(null, position, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(videoId, started.getStringExtra("video_id"));
        assertEquals(ids, started.getStringArrayListExtra("array_video"));
    }

    @Test
    public void checkOneRebuildsRowsFromTheIntent() {
        assertEquals(2, listOf(listFromIntent().get()).getAdapter().getCount());
    }

    @Test
    public void rowClickOpensPlayerAtOnceOrAfterTheLoadedInterstitial() {
        Main2Activity activity = listFromIntent().get();
        // The interstitial stub reports loaded 1000 ms after loadAd, and no looper time has passed
        // yet, so this first click takes the path without an ad.
        assertFalse(activity.interstitialAd.isAdLoaded());
        assertRowOpensPlayer(activity, 1, "second");

        // Two seconds of looper time runs the stub's delayed callback, which sets loaded and calls
        // onAdLoaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.interstitialAd.isAdLoaded());
        // With an ad loaded, the stub's show() reports displayed and then dismissed in one call,
        // and the player must still start exactly once.
        assertRowOpensPlayer(activity, 0, "first");
        // The ad was dismissed; a click on it as well opens no second player.
        InterstitialAdListener listener = ReflectionHelpers.getField(activity.interstitialAd, "listener");
        listener.onAdClicked(activity.interstitialAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingTheListDestroysItsAds() {
        ActivityController<Main2Activity> controller = listFromIntent();
        Main2Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LinearLayout banner = activity.findViewById(R.id.banner_view2);
        // VISIBLE is the View default; the stub's destroy() is what sets GONE, so this check gives
        // the later one its meaning.
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

        controller.destroy();
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        // The stub's destroy() removes any pending load callback and clears loaded.
        assertFalse(activity.interstitialAd.isAdLoaded());
    }
}
