/*
 * Runs the Watch Now path against a local YouTubeDataApiServer. Each test writes a playlists TSV
 * to a temporary folder, starts the server on it, and builds Main2Activity from the intent that
 * MainActivity's button starts. The main looper is then spun while background threads fetch the
 * playlist. One test checks that only videos with a thumbnail become rows, that each row opens the
 * right video, and that destroying the activity ends the Volley threads it started. The other
 * checks that an unknown playlist gets one answered request, no adapter and an error toast.
 */
package com.zentatia.xvideonowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.AdView;
import com.zentatia.xvideonowfree.standin.YouTubeDataApiServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by watchNow and closed after each test.
     */
    private YouTubeDataApiServer server;
    private ActivityController<Main2Activity> controller;

    /** Starts the stand-in API with the given playlists, then Main2Activity as Watch Now starts it. */
    private Main2Activity watchNow(String playlists) throws Exception {
        Path data = folder.newFile("playlists.tsv").toPath();
        Files.write(data, playlists.getBytes(StandardCharsets.UTF_8));
        server = YouTubeDataApiServer.start(data);
        // This is the intent that Watch Now really starts, so it carries check 0 and no list.
        controller = Robolectric.buildActivity(Main2Activity.class, MainActivityTest.clickWatchNow()).setup();
        return controller.get();
    }

    /** The live threads of Volley's request queues. */
    private static Set<Thread> volleyThreads() {
        // Threads are matched by the package of their class, so only thread subclasses from Volley
        // count.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith("com.android.volley."))
                .collect(Collectors.toSet());
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    private static void runMainLooperUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs posted main-thread work, where Volley delivers responses, then sleeps 20
        // ms to let background threads progress. The final idle runs work queued after the last
        // check. Reaching the deadline does not fail here; the assertions that follow fail
        // instead.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // Null when watchNow threw before the server started.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void watchNowListsThePlaylistVideosThatHaveThumbnails() throws Exception {
        // Volley threads already alive from earlier tests in this JVM are left out of the check at
        // the end.
        Set<Thread> earlierThreads = volleyThreads();
        Main2Activity activity = watchNow(
                "YOUR_PLAYLIST_ID\tfirst\tFirst\thttps://i.ytimg.com/vi/first/default.jpg\n"
                        + "YOUR_PLAYLIST_ID\tsecond\tSecond\n"
                        + "YOUR_PLAYLIST_ID\tthird\tThird\thttps://i.ytimg.com/vi/third/default.jpg\n");
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        LinearLayout banner = activity.findViewById(R.id.banner_view2);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ListView list = Main2ActivityTest.listOf(activity);
        // The adapter is set only once the response is handled, so its appearance marks the load
        // as done.
        runMainLooperUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        ImageView row = (ImageView) list.getAdapter().getView(0, null, list);
        Bitmap icon = ((BitmapDrawable) row.getDrawable()).getBitmap();
        assertEquals(350, icon.getWidth());
        assertEquals(350, icon.getHeight());

        list.performItemClick(null, 0, 0);
        assertEquals("first", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));
        list.performItemClick(null, 1, 0);
        assertEquals("third", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));

        // For each thread that was not alive before, join waits up to one second; a thread still
        // alive fails with its name as the message.
        controller.destroy();
        for (Thread thread : volleyThreads()) {
            if (!earlierThreads.contains(thread)) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void unknownPlaylistLeavesTheListEmpty() throws Exception {
        Main2Activity activity = watchNow("ANOTHER_PLAYLIST\tfirst\tFirst\thttps://i.ytimg.com/vi/first/default.jpg\n");
        // Waits for the 404 to be answered, then runs the looper 500 ms more, so any repeated
        // request would show in the count below.
        runMainLooperUntil(() -> server.requestsAnswered() == 1);
        long settle = System.currentTimeMillis() + 500;
        runMainLooperUntil(() -> System.currentTimeMillis() > settle);
        assertEquals(1, server.requestsAnswered());
        // No adapter at all, not an empty one, is expected for an unknown playlist.
        assertNull(Main2ActivityTest.listOf(activity).getAdapter());
        assertEquals("Could not load the playlist", ShadowToast.getTextOfLatestToast());
    }
}
