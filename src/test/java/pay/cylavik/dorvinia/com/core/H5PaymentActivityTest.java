/*
 * Robolectric tests under a plain Application that start H5PaymentActivity from an intent and
 * inspect its web view through Robolectric's shadow. The first test passes "url" and "title"
 * extras and calls only create. It then checks the loaded url, the title text, how the web view
 * client handles a new url, and back. The second builds the activity with no extras and expects
 * create to throw.
 */
package pay.cylavik.dorvinia.com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvinia.cylavik.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The pay module's H5 page: it loads the pay page given by "url" under the given title and keeps
 * navigations in its own web view; without a url it refuses to open. Back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5PaymentActivityTest {

    @Test
    public void loadsThePayPageAndKeepsNavigationInside() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, H5PaymentActivity.class)
                .putExtra("url", "https://pay.example.test/order/9")
                .putExtra("title", "Pay");
        // Only create runs, so the page load and title must both happen in onCreate, without start
        // or resume.
        ActivityController<H5PaymentActivity> controller =
                Robolectric.buildActivity(H5PaymentActivity.class, intent).create();
        H5PaymentActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.pay_web_view);
        TextView title = activity.findViewById(R.id.pay_web_title);

        assertEquals("https://pay.example.test/order/9", shadowOf(web).getLastLoadedUrl());
        assertEquals("Pay", title.getText().toString());
        // Calls the page's own WebViewClient directly; the shadow's last loaded url becoming the
        // new address shows that the client loads it into the same web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example.test/done");
        assertEquals("https://pay.example.test/done", shadowOf(web).getLastLoadedUrl());

        // Back must set the activity finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesToOpenWithoutUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PaymentActivity.class);
        // With no "url" extra, create throws NullPointerException, so no activity opens.
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(H5PaymentActivity.class, intent).create());
    }
}
