/*
 * Starts MainActivity and checks its start screen. The banner container must hold an AdView, and
 * the last child of layout_login must be a Watch Now button with side margins of a quarter of the
 * screen width and a top margin of 200. Clicking the button must start Main2Activity with check 0,
 * and destroying the activity must hide the banner. clickWatchNow is shared with PlaylistTest,
 * which builds Main2Activity from the intent it returns.
 */
package com.zentatia.xvideonowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBannerAndWatchNowButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        LinearLayout layout = activity.findViewById(R.id.layout_login);
        // The button is found as the last child, so any view added after it breaks this test and
        // clickWatchNow.
        Button button = (Button) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("Watch Now", button.getText().toString());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        // This uses system display metrics; on Robolectric's default 320 px wide mdpi screen the
        // quarter is 80.
        int quarter = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
        assertEquals(quarter, params.leftMargin);
        assertEquals(quarter, params.rightMargin);
        // At the default mdpi density one dp equals one pixel, so this check can't tell a 200 dp
        // margin from a 200 px one.
        assertEquals(200, params.topMargin);
    }

    /** Starts MainActivity, clicks Watch Now and gives back the intent that it started. */
    static Intent clickWatchNow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout layout = activity.findViewById(R.id.layout_login);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        // Gives null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void watchNowOpensPlaylistWithCheckZero() {
        Intent started = clickWatchNow();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        // The default of 3 is neither 0 nor 1, so a missing extra fails instead of passing by
        // chance.
        assertEquals(0, started.getIntExtra("check", 3));
    }

    @Test
    public void closingTheStartScreenDestroysItsBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout banner = controller.get().findViewById(R.id.banner_container);
        // Only the stub AdView's destroy() sets GONE, so this passes only if the activity destroys
        // its banner when it is destroyed.
        controller.destroy();
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
    }
}
