/*
 * Starts the splash screen, waits until it has queued the next activity, launches that activity,
 * and checks it is HomeActivity with a HomeFragment in layoutContent. With nobody logged in, it
 * then taps the message tab and the me tab in turn, and expects the visible fragment to be
 * UnLoginFragment each time.
 */
package com.taltalia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.WlecomeActivity;
import com.taltalia.user.UnLoginFragment;

import org.junit.Test;

/** The start: the splash hands over to HomeActivity; logged out, to-do and me show the login form. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensHomeWithItsTabs() throws Exception {
        WlecomeActivity splash = start(WlecomeActivity.class, null);
        // The splash starts HomeActivity asynchronously, so the test polls the application's queue
        // of started activities instead of asserting at once.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        Activity home = startNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertNotNull(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent));
        assertTrue(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent) instanceof HomeFragment);

        RadioGroup menu = home.findViewById(R.id.layoutMenu);
        for (int tab : new int[] {R.id.btnMenuMsg, R.id.btnMenuMe}) {
            home.findViewById(tab).performClick();
            // Lets the tab switch's fragment transaction run before the content fragment is
            // inspected.
            settle(200);
            assertTrue(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent) != null);
            assertTrue(visibleFragment((HomeActivity) home) instanceof UnLoginFragment);
        }
    }

    /**
     * Scans the support manager's fragments in order and returns the first visible one, or null
     * when none is visible. This checks what is shown, not merely what is attached.
     */
    private static Object visibleFragment(HomeActivity home) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
