package com.taltalia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.fragment.HomeFragment;

import org.junit.Test;

/** The middle version from its own starts. */
public class MiddleVersionTest extends AppTestBase {

    @Test
    public void loadingHandsOnToHomeShowingItsHomeTab() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, null);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
        Activity home = startNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent)
                instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.viewTitle).isShown());
    }
}
