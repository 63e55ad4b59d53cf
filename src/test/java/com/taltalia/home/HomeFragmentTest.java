/*
 * Drives HomeActivity and the intro screens under Robolectric and checks web view loads through
 * the shadow's last loaded URL, since no page is actually rendered. The city test taps the home
 * page's 全国 label to open LocationActivity, picks the last row of the city list, and expects three
 * things: the picker finishes, the city name is shown on the home page, and the page reloads with
 * that name URL-encoded at the end. The back test fills the web view's history by hand first, so
 * one back returns to the index page and a second back leaves the activity. The intro test matches
 * list rows to the introduce array, and the loaded URL to introduce_url at the same index.
 */
package com.taltalia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.taltalia.base.QqyUrlConstants;

import org.junit.Test;

/** The feature intro opens a topic's page; the home tab's back walks its page history; the home tab loads the site's page for 全国; a city picked in LocationActivity comes back by its broadcast and reloads the page for it. */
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
        // The city list fills asynchronously. Waiting for more than one row guarantees a last row
        // at index 1 or higher to pick.
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
        int last = cities.getAdapter().getCount() - 1;
        // The city name is read from the row view the adapter itself builds, so the assertions
        // compare against the text shown to the user.
        String city = ((TextView) cities.getAdapter().getView(last, null, cities).findViewById(R.id.tvName)).getText().toString();
        cities.performItemClick(null, last, 0);
        settle(100);

        assertTrue(picker.isFinishing());
        assertTrue(shows(home, city));
        // The city name travels percent-encoded after &areaName=, so Uri.encode turns a Chinese
        // name into the same escaped form before comparing.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&areaName=" + Uri.encode(city)));
    }

    @Test
    public void backWalksThePageHistoryThenLeaves() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        WebView page = home.findViewById(R.id.webView);
        // The renderer's history (Robolectric's web view keeps none): the page as loaded, then its 关于我们 link followed.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(QqyUrlConstants.HTTPURL + "qqcy-mobile/wap/about?mobile=1");

        // With two history entries, the first back steps to the index entry and the activity stays
        // open. With one entry left, the next back finishes the activity.
        home.onBackPressed();
        assertTrue(page.getUrl().contains("qqcy-mobile/wap/index?mobile=1"));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void introductionOpensTheChosenTopicsPage() throws Exception {
        InttoductionActivity intro = start(InttoductionActivity.class, null);
        String[] topics = app.getResources().getStringArray(R.array.introduce);
        ListView list = intro.findViewById(R.id.introduce_listView);
        assertEquals(topics.length, list.getAdapter().getCount());
        // Position 1 picks the second topic, so both the title and the URL are checked against
        // index 1 of their arrays.
        list.performItemClick(null, 1, 1);

        Activity topic = startNext();
        assertEquals(IntroduceDetailActivity.class, topic.getClass());
        assertTrue(shows(topic, topics[1]));
        WebView page = topic.findViewById(R.id.webView);
        assertEquals(QqyUrlConstants.HTTPURL + app.getResources().getStringArray(R.array.introduce_url)[1],
                shadowOf(page).getLastLoadedUrl());
    }
}
