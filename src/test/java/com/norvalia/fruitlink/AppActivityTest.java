/*
 * Drives AppActivity under Robolectric on a 1280 by 720 dp landscape screen and checks its ad
 * behaviour on the main looper's simulated clock: where the banner container sits, when it rises
 * and falls, which banner it shows, when toasts appear, how interstitials and the Back key are
 * handled, and what gets logged. freshState clears AppActivity's static counters by reflection
 * before each test. launch records the uptime so that at() can run the looper to an offset from
 * launch. State is read from layout params: a container bottomMargin of 0 means up and -204 means
 * down, and a banner with topMargin 0 is the one in view.
 */
package com.norvalia.fruitlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;
import com.google.android.gms.ads.AdView;
import com.revmob.ads.banner.RevMobBanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppActivityTest {
    /**
     * Positions in AppActivity's private smIsAdReadyArray, as revealWith and the touch test set
     * them.
     */
    private static final int AMAZON = 0, MM = 1, ADMOB = 2, REVMOB = 4;

    private ActivityController<AppActivity> controller;
    private FrameLayout container;
    /**
     * Uptime when launch() ran; at() measures its offsets from this value.
     */
    private long launchedAt;

    // AppActivity keeps its counters in statics: every test starts from a fresh launch's state.
    @Before
    public void freshState() throws Exception {
        for (String counter : new String[] {"smCbShowCount", "smToastShowCount", "smAdShowCount"})
            field(counter).setInt(null, 0);
        field("smIsAdViewShowed").setBoolean(null, false);
    }

    @Test
    public void launchAttachesContainerBelowScreenWithEveryBannerParked() {
        launch();
        // One second before the reveal, the container is still parked: a left margin of 280 =
        // (1280 - 720) / 2 centres it, and a bottomMargin of -204, twice its 102 height, keeps it
        // below the screen.
        at(134_000);
        FrameLayout.LayoutParams params = params(container);
        assertSame(content(controller.get()), container.getParent());
        assertEquals(720, params.width);
        assertEquals(102, params.height);
        assertEquals(280, params.leftMargin);
        assertEquals(-204, params.bottomMargin);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Flurry, MoPub, Amazon, MM, AdMob and RevMob
        assertEquals(6, container.getChildCount());
        // Each banner sits one height, 102, above the container's top, so none is in view until
        // one is moved to topMargin 0.
        for (int i = 0; i < container.getChildCount(); i++) {
            FrameLayout.LayoutParams banner = params(container.getChildAt(i));
            assertEquals(720, banner.width);
            assertEquals(102, banner.height);
            assertEquals(-102, banner.topMargin);
        }
        // The launch starts Chartboost exactly once.
        assertEquals(1, logs("Chartboost", "started"));
    }

    @Test
    public void revealShowsAmazonAndThreeToastsThenHides() {
        launch();
        at(135_000);
        assertEquals(0, params(container).bottomMargin);
        assertTrue(bannerInView() instanceof AdLayout);
        // Toast n is due at 135 + 10n s and is checked 0.5 s on either side: for n = 2 the count
        // is 1 at 154.5 s and 2 at 155.5 s.
        for (int toast = 1; toast <= 3; toast++) {
            at(135_000 + toast * 10_000 - 500);
            assertEquals(toast - 1, ShadowToast.shownToastCount());
            at(135_000 + toast * 10_000 + 500);
            assertEquals(toast, ShadowToast.shownToastCount());
            assertEquals("Click this advertisement to dismiss it", ShadowToast.getTextOfLatestToast());
        }
        // The container stays up 65 s, from 135 to 200 s, and no toast comes after it hides.
        at(199_500);
        assertEquals(0, params(container).bottomMargin);
        at(200_500);
        assertEquals(-204, params(container).bottomMargin);
        at(260_000);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void revealFallsBackToMillennialMediaAndSchedulesNoToast() throws Exception {
        launch();
        at(134_000);
        // Only the MM flag is set, so the reveal falls back to its banner, a RelativeLayout.
        revealWith(MM);
        assertTrue(bannerInView() instanceof RelativeLayout);
        // 134 + 1 + 100 puts the clock at 235 s: still no toast, and the container is still up,
        // unlike after the Amazon reveal, which hides at 200 s.
        idle(100_000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, params(container).bottomMargin);
    }

    @Test
    public void revMobShowsOnlyInTheSecondHalfOfEachTwentySeconds() throws Exception {
        launch();
        at(134_000);
        // Returns when the wall-clock second mod 20 is 11 to 16; revealWith idles only simulated
        // time, so the reveal still lands in the 10 to 19 half.
        waitForWallClockSecondsFrom(11);
        revealWith(REVMOB, ADMOB);
        assertTrue(bannerInView() instanceof RevMobBanner);
    }

    @Test
    public void readyRevMobInTheFirstHalfBlocksAdMobAndToastsAreCountedUnseen() throws Exception {
        launch();
        at(134_000);
        // Seconds 1 to 6 of each 20 fall in the first half, where a ready RevMob keeps AdMob from
        // showing.
        waitForWallClockSecondsFrom(1);
        revealWith(REVMOB, ADMOB);
        // No banner has topMargin 0, yet the container still rises.
        assertNull(bannerInView());
        assertEquals(0, params(container).bottomMargin);
        // The container still hides at 200 s, as after an Amazon reveal, although no toast was
        // shown.
        at(200_500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(-204, params(container).bottomMargin);
    }

    @Test
    public void adMobShowsInTheFirstHalfOfEachTwentySeconds() throws Exception {
        launch();
        at(134_000);
        waitForWallClockSecondsFrom(1);
        revealWith(ADMOB);
        assertTrue(bannerInView() instanceof AdView);
    }

    @Test
    public void toastsWhileStoppedAreCountedButNotShown() {
        launch();
        at(135_000);
        // Stopped just after the reveal at 135 s, the activity shows none of the toasts due at
        // 145, 155 and 165 s, yet it still hides the container at 200 s.
        controller.pause().stop();
        at(199_500);
        assertEquals(0, params(container).bottomMargin);
        at(200_500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(-204, params(container).bottomMargin);
    }

    @Test
    public void amazonReloadsEveryFiftySecondsOnceAcrossRecreationAndStopsAtDestroy() {
        launch();
        at(50_500);
        // Two fills by 50.5 s: the load at launch and the reload at 50 s.
        assertEquals(2, logs("Amazon", "banner filled"));
        controller.recreate();
        at(101_000);
        // Across the recreation and the reload at 100 s, the count reaches exactly 4 by 101 s.
        assertEquals(4, logs("Amazon", "banner filled"));
        controller.pause().stop().destroy();
        idle(200_000);
        // No fill comes in the 200 s after destroy, so the reloads end with the activity.
        assertEquals(4, logs("Amazon", "banner filled"));
    }

    @Test
    public void tapReleasedInsideTheContainerHidesItThreeSecondsLater() throws Exception {
        launch();
        at(135_000);
        int[] at = new int[2];
        container.getLocationOnScreen(at);
        float x = at[0] + container.getWidth() / 2f, y = at[1] + container.getHeight() / 2f;

        // Two releases that must not start a hide: one inside with the Amazon and RevMob flags
        // false, then a press inside that is released 10 px above the container with Amazon ready;
        // 3 s later the container is still up.
        boolean[] ready = (boolean[]) field("smIsAdReadyArray").get(null);
        ready[AMAZON] = false;
        ready[REVMOB] = false;
        touch(MotionEvent.ACTION_UP, x, y);
        ready[AMAZON] = true;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, at[1] - 10);
        idle(3_000);
        assertEquals(0, params(container).bottomMargin);

        // A release inside with Amazon ready is the one that starts the hide.
        touch(MotionEvent.ACTION_UP, x, y);
        assertHiddenThreeSecondsLater();
    }

    @Test
    public void clickOnMillennialMediaBannerHidesContainerThreeSecondsLater() {
        launch();
        at(135_000);
        // Child 3 is the MM banner; the InlineAd stub passes a click on it to onClicked.
        container.getChildAt(3).performClick();
        assertHiddenThreeSecondsLater();
    }

    @Test
    public void openingAdMobBannerHidesContainerThreeSecondsLater() {
        launch();
        at(135_000);
        // Child 4 is the AdView, whose click the stub turns into onAdOpened.
        container.getChildAt(4).performClick();
        assertHiddenThreeSecondsLater();
    }

    @Test
    public void interstitialsAlternateUnityAndAdMobTwoSecondsAfterTheRequest() {
        launch();
        // Lets the SDK callbacks posted at launch run, so Unity Ads reports ready.
        idle(1_000);
        AppActivity.showInterstitial();
        AppActivity.showInterstitial();
        // the third comes while the first video still plays: Unity is not ready, so nothing shows
        AppActivity.showInterstitial();
        // Requests are served 2 s late: nothing shows at 1.9 s, and by 2.1 s the first (odd)
        // request has played a Unity video and the second (even) an AdMob interstitial.
        idle(1_900);
        assertEquals(0, logs("UnityAds", "video shown: video"));
        idle(200);
        assertEquals(1, logs("UnityAds", "video shown: video"));
        assertEquals(1, logs("AdMob", "interstitial shown"));
        // the fourth, even, shows the interstitial requested again after the first closed
        AppActivity.showInterstitial();
        idle(2_000);
        assertEquals(1, logs("UnityAds", "video shown: video"));
        assertEquals(2, logs("AdMob", "interstitial shown"));
    }

    @Test
    public void chartboostInterstitialOnStartsZeroAndFive() {
        launch();
        // The launch is start 0 and shows one; restarts 1 to 4 show none, and restart 5 shows the
        // second.
        for (int start = 1; start <= 5; start++) {
            assertEquals(1, logs("Chartboost", "interstitial shown: Default"));
            controller.pause().stop().restart().resume();
        }
        assertEquals(2, logs("Chartboost", "interstitial shown: Default"));
    }

    @Test
    public void backClosesChartboostThenGoesToMenuThenQuits() {
        launch();
        AppActivity activity = controller.get();
        // The interstitial shown at launch takes the first press through Chartboost.onBackPressed,
        // so no menu opens.
        activity.onBackPressed();
        assertFalse(AppActivity.nativeIsMenuShowing());
        activity.onBackPressed();
        assertTrue(AppActivity.nativeIsMenuShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flurrySessionOnEveryStartAndStopAndBannerFetched() {
        launch();
        controller.pause().stop().restart().resume().pause().stop();
        // One session is logged per start and per stop over the two starts; the banner fetched at
        // launch is logged once under "tag".
        assertEquals(2, logs("Flurry", "session started"));
        assertEquals(2, logs("Flurry", "session ended"));
        assertEquals(1, logs("tag", "on flurry ad fetched"));
    }

    @Test
    public void containerMovesIntoTheStartedActivity() {
        launch();
        ActivityController<AppActivity> first = controller;
        first.pause().stop();
        launch();
        controller.pause().stop();
        first.restart().resume();
        // container came from the second launch, so this holds only if both activities share one
        // container that AppActivity moves to whichever activity starts.
        assertSame(content(first.get()), container.getParent());
    }

    @Test
    public void gameHelpersLogAtErrorLevelUnderOneTag() {
        launch();
        assertTrue(AppActivity.isAdFeatureEnabled());
        assertTrue(AppActivity.isAdvancedFunctionAvailable());
        AppActivity.log("a");
        AppActivity.logWithTag("b", "c");
        AppActivity.prettyLog("d", "e");
        // logWithTag and prettyLog join their two arguments with a comma and a space; all three
        // log at ERROR under the tag "tag".
        for (String text : new String[] {"a", "b, c", "d, e"}) {
            assertEquals(1, logs("tag", text));
            assertEquals(Log.ERROR, ShadowLog.getLogsForTag("tag").stream()
                    .filter(item -> item.msg.equals(text)).findFirst().get().type);
        }
    }

    private void launch() {
        launchedAt = SystemClock.uptimeMillis();
        // setup() takes the activity through create, start, resume and visible; the container is
        // read as content's last child, so AppActivity must add it after any other content view.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = content(controller.get());
        container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    // Sets just the given ready flags the moment before the reveal at 135 s, then reveals.
    private void revealWith(int... readyIndexes) throws Exception {
        boolean[] ready = (boolean[]) field("smIsAdReadyArray").get(null);
        // Clears every other flag so only the named providers count; callers sit at 134 s, and the
        // idle brings the clock to the reveal.
        Arrays.fill(ready, false);
        for (int index : readyIndexes)
            ready[index] = true;
        idle(1_000);
    }

    // AppActivity picks RevMob or AdMob from the wall clock: wait for a second that leaves room.
    private static void waitForWallClockSecondsFrom(int first) throws InterruptedException {
        // (s - first) mod 20 < 6 holds when s mod 20 runs from first to first + 5, e.g. 11 to 16
        // for first = 11; the loop polls every 100 ms.
        while ((System.currentTimeMillis() / 1000 - first) % 20 >= 6)
            Thread.sleep(100);
    }

    private View bannerInView() {
        // Parked banners have topMargin -102, so the first child at 0 is the one shown; returns
        // null when none is shown.
        for (int i = 0; i < container.getChildCount(); i++)
            if (params(container.getChildAt(i)).topMargin == 0)
                return container.getChildAt(i);
        return null;
    }

    private void assertHiddenThreeSecondsLater() {
        // The container must be hidden between 2.9 and 3.1 s after the trigger.
        idle(2_900);
        assertEquals(0, params(container).bottomMargin);
        idle(200);
        assertEquals(-204, params(container).bottomMargin);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; dispatching through the activity lets any touch
        // handling in AppActivity see the event.
        controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Runs the main looper until the given time after the launch.
    private void at(long millis) {
        // For example, launched at uptime 100 ms with the clock now at 134 100 ms, at(135_000)
        // idles 1000 ms.
        idle(launchedAt + millis - SystemClock.uptimeMillis());
    }

    private static long logs(String tag, String text) {
        // Counts exact message matches for the tag among all logs captured in this test.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(text)).count();
    }

    private static Field field(String name) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        // Lets tests read and write AppActivity's private static fields, passing null as the
        // receiver.
        field.setAccessible(true);
        return field;
    }
}
