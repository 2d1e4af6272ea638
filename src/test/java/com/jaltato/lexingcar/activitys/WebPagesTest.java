/*
 * Opens the user manual from the mine page and checks how WebViewActivity's WebViewClient routes
 * links. An http link is loaded in the same WebView, and a tel: link is handed to the system as an
 * ACTION_VIEW intent. Both calls return true from shouldOverrideUrlLoading.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void theManualOpensInTheWebViewWhichKeepsWebLinksAndHandsOthersToTheSystem() {
        MainActivity main = AppTestSupport.startLoggedIn();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.car_wenti).performClick();
        WebViewActivity web = next(main);
        WebView view = web.findViewById(R.id.webview);
        // The manual's address is the first URL the WebView loads.
        assertEquals("http://docs-host.example:8099/userBook.html", shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "http://docs-host.example:8099/faq.html"));
        // The true result together with this URL now being the last loaded shows the client loaded
        // the link itself.
        assertEquals("http://docs-host.example:8099/faq.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4000000000"));
        // The tel: link starts no load in the WebView; instead the next started activity carries
        // it.
        Intent other = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:4000000000", other.getDataString());
    }
}
