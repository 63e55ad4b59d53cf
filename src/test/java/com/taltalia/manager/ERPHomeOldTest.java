/*
 * Logs a member in, opens the ERP tile from the me tab's business apps, and checks that the web
 * shell loads the autoLogin address. That address carries the member's name, a password hash, a
 * member id and an encoded redirect to the manager page. The test then calls close() on the object
 * registered as appWinAndroid, as page script would, and expects the activity to finish.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import org.junit.Test;

/**
 * The ERP tile opens the web shell on the autoLogin address of the logged-in member, and
 * the page's close() through the JS bridge closes it.
 */
public class ERPHomeOldTest extends OaTestBase {

    @Test
    public void erpShellLogsInAndClosesFromThePage() throws Exception {
        logIn("13800000001", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        clickItem(home, R.id.nsgBusiessApp, "亲赢ERP");
        ERPHomeOldActivity erp = (ERPHomeOldActivity) startNext();
        WebView web = (WebView) erp.findViewById(R.id.company_introduce_webView1);
        String url = shadowOf(web).getLastLoadedUrl();
        // The redirect is matched in percent-encoded form: %3A%2F%2F for "://", and %3F and %3D
        // for "?" and "=". This is because it travels as a single query parameter.
        assertTrue(url, url.contains("qqcy-mobile/autoLogin?device=android&accessFrom=app&username=13800000001"
                + "&encryptPassword=e14fcd72fc01736928c70c08a0328de5&memberId=")
                && url.contains("&redirectUri=http%3A%2F%2F") && url.contains("managerPersonMain%3FbusinessMemberId%3D"));
        ((appWinAndroid) shadowOf(web).getJavascriptInterface("appWinAndroid")).close();
        assertTrue(erp.isFinishing());
    }
}
