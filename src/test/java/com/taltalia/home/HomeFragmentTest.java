package com.taltalia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.AppTestBase;
import com.taltalia.R;

import org.junit.Test;

/** Job 13: the home tab loads the site's page for 全国; a city picked in LocationActivity comes back by its broadcast and reloads the page for it. */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void pickedCityReloadsTheHomePage() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        WebView page = home.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("qqcy-mobile/wap/index?mobile=1"));

        find(home.getWindow().getDecorView(), "全国").performClick();
        Activity picker = startNext();
        assertEquals(LocationActivity.class, picker.getClass());
        ListView cities = picker.findViewById(R.id.lvLocation);
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
        int last = cities.getAdapter().getCount() - 1;
        String city = ((TextView) cities.getAdapter().getView(last, null, cities).findViewById(R.id.tvName)).getText().toString();
        cities.performItemClick(null, last, 0);
        settle(100);

        assertTrue(picker.isFinishing());
        assertTrue(shows(home, city));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&areaName=" + Uri.encode(city)));
    }
}
