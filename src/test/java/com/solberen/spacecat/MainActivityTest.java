/*
 * Robolectric tests that launch the app's launcher activity and check how MainActivity wires the
 * ad, analytics, cross-promotion and leaderboard classes. Each test calls a static MainActivity
 * entry point or a lifecycle step. It then idles the main looper so posted work runs, and reads
 * the result from three places: the direct children of the content frame, ShadowLog lines grouped
 * by tag, and the latest AlertDialog. Those classes report only through tagged log lines and
 * dialogs, which is why the assertions read those.
 */
package com.solberen.spacecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adwo.adsdk.AdwoAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept besides the activity so a test can drive the lifecycle further, as the analytics test
     * does with pause and stop.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    /** Starts the app as a launcher does: the MAIN/LAUNCHER entry of the manifest, through the PackageManager. */
    @Before
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null when no activity matches, so a manifest without a
        // MAIN/LAUNCHER entry fails setup here with a NullPointerException.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Cleared before the lifecycle runs, so the exact counts asserted later cover only this
        // launch's log lines.
        ShadowLog.clear();
        controller = Robolectric.buildActivity(type, intent).create().start().resume().visible();
        activity = controller.get();
    }

    /**
     * Returns the messages in the order they were logged, or an empty list when the tag has no
     * lines.
     */
    private List<String> log(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Looks only at direct children of the content frame, in child-index order, so a banner added
     * later comes later in the list; the bottom-banner test relies on this.
     */
    private List<AdwoAdView> banners() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<AdwoAdView> found = new ArrayList<AdwoAdView>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof AdwoAdView) {
                found.add((AdwoAdView) child);
            }
        }
        return found;
    }

    private String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null means no dialog has been shown yet or the latest one is no longer showing, which
        // lets the timing test assert that nothing has appeared yet.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void startShowsTopBannerAndAsksOnlineInfo() {
        assertTrue(activity instanceof MainActivity);
        List<AdwoAdView> banners = banners();
        assertEquals(1, banners.size());
        assertEquals(AdwoUtils.getAdView(), banners.get(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banners.get(0).getLayoutParams();
        // The mask drops the horizontal bits before the comparison; for example
        // TOP|CENTER_HORIZONTAL is 0x31, masked to 0x30, which is not BOTTOM (0x50).
        assertTrue((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.BOTTOM);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(View.VISIBLE, banners.get(0).getVisibility());
        // Exactly one DiggAPI line means the online info was asked once during the launch.
        assertEquals(1, log("DiggAPI").size());
    }

    @Test
    public void analyticsSessionOpensOnStartAndEndsOnStop() {
        assertEquals(List.of("session started with key YOUR_FLURRY_API_KEY"), log("FlurryAgent"));
        // The lifecycle is stepped pause then stop, as on a device; the end line must be the
        // second FlurryAgent line, after the start line at index 0.
        controller.pause().stop();
        assertEquals("session ended", log("FlurryAgent").get(1));
    }

    @Test
    public void bannerHidesAndShowsAgain() {
        MainActivity.closeAdView();
        // idle runs whatever the call posted to the main looper; without it a posted visibility
        // change would not yet be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, AdwoUtils.getAdView().getVisibility());
        MainActivity.openAdView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, AdwoUtils.getAdView().getVisibility());
    }

    @Test
    public void adsOpenHalfASecondAfterGameLoaded() {
        MainActivity.onGameLoaded();
        // 499 ms shows no dialog and one more ms shows it, which pins the delay at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(latestDialogTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Ad", latestDialogTitle());
    }

    @Test
    public void moreGamesOpensTheBoard() {
        MainActivity.doMoreGames();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More games", latestDialogTitle());
    }

    @Test
    public void submitScoreInitsThenSubmitsBothScores() {
        MainActivity.submitScore(1200, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // The order is checked as well: init comes first, then the first argument goes to board
        // 2215 and the second to 2217.
        assertEquals(List.of("init YOUR_GAMECENTER_APP_ID", "submit 1200 to 2215", "submit 5000 to 2217"),
                log("GameCenterUtils"));
    }

    @Test
    public void openLeaderboardsSubmitsAndShowsScores() {
        MainActivity.openLeaderboards(7, 70);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Leaderboards", latestDialogTitle());
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message looks like "2215: [7]\n2217: [70]\n". (?s) lets .* cross the newlines, and
        // \b7\] only requires 7 to be the last entry. Earlier scores left in GameCenterUtils'
        // static map, such as "[1200, 7]", still match.
        assertTrue(shown, shown.matches("(?s).*2215: \\[.*\\b7\\].*2217: \\[.*\\b70\\].*"));
    }

    @Test
    public void volumeKeysStepMusicStreamAndOtherKeysGoToEngine() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5, one step up gives 6 and two steps down give 4, one unit per key press.
        // KEYCODE_A returns false and leaves the volume unchanged.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bottomBannerIsAddedAndBecomesTheNewest() {
        AdwoAdView top = AdwoUtils.getAdView();
        // After this call a second banner must sit at child index 1, and getAdView must now return
        // that newest banner instead of the top one.
        AdwoUtils.initAdmob(activity, null, "id", true);
        List<AdwoAdView> banners = banners();
        assertEquals(2, banners.size());
        AdwoAdView bottom = AdwoUtils.getAdView();
        assertNotSame(top, bottom);
        assertEquals(banners.get(1), bottom);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
    }
}
