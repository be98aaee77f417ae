/*
 * Polls the container once per simulated second, so its moves and toasts print at whole seconds,
 * and a rise and fall within the same second prints nothing. Because ShadowLog is streamed to
 * standard output, the SDK logs interleave with these lines.
 */
package com.norvalia.fruitlink;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches AppActivity as Android does, runs the main looper for -Dseconds simulated
 * seconds, printing the banner container's moves and each toast shown, then presses Back -Dback
 * times. Run it with: mvn test -Dtest=RunApp -Dseconds=205 -Dback=3
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Integer.getInteger reads system properties and falls back to 205 and 3 when a property
        // is absent or not an integer.
        int seconds = Integer.getInteger("seconds", 205);
        int back = Integer.getInteger("back", 3);

        System.out.println("[0 s] launching AppActivity");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        boolean up = false;
        int toasts = 0;
        for (int second = 1; second <= seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A bottomMargin of 0 counts as up; any other margin counts as down.
            boolean nowUp = ((FrameLayout.LayoutParams) container.getLayoutParams()).bottomMargin == 0;
            if (nowUp != up) {
                up = nowUp;
                System.out.println("[" + second + " s] ad container " + (up ? "up, in view: " + bannerInView(container) : "down"));
            }
            // Catches up on every toast shown since the last poll, but each line prints the latest
            // toast's text, so two toasts in one second both print the second one's text.
            for (; toasts < ShadowToast.shownToastCount(); toasts++)
                System.out.println("[" + second + " s] toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (int press = 1; press <= back; press++) {
            activity.onBackPressed();
            // Runs the work the press posted before its result is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Back " + press + ": menu showing: " + AppActivity.nativeIsMenuShowing()
                    + ", activity finishing: " + activity.isFinishing());
        }
    }

    private static String bannerInView(FrameLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View banner = container.getChildAt(i);
            // Parked banners sit at a negative topMargin, so the first at 0 is the one shown.
            if (((FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin == 0)
                return banner.getClass().getName();
        }
        return "no banner";
    }
}
