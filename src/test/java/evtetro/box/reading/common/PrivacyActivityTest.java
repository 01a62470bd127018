/*
 * Tests PrivacyActivity with a WebView shadow that records every evaluated script instead of
 * running it. With the server started, type 0 and type 1 load their server page paths. A finished
 * page then triggers two script calls carrying the company and app names. Without starting the
 * server, each type loads its bundled asset, and the test checks that the asset defines both
 * functions the scripts call.
 */
package evtetro.box.reading.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.haitang.literature.library.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evtetro.box.reading.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The policy / agreement page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyActivityTest.ScriptLog.class)
public class PrivacyActivityTest {
    /** Keeps every script a web view evaluates. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static, so it collects scripts from every web view in the test class. serverPage clears
         * it before the step it checks.
         */
        static final List<String> SCRIPTS = new ArrayList<>();

        /**
         * Replaces real evaluation. The script only goes into the list, and the callback is never
         * called.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            SCRIPTS.add(script);
        }
    }

    /** The server's page path is loaded; a finished page gets the company and app names. */
    @Test
    public void serverPage() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            PrivacyActivity policy = open(0);
            // Type 0 loads the privacy policy page from the server's host.
            assertEquals("https://ads.example/m/privacy_policy.html", shadowOf(policy.webView).getLastLoadedUrl());
            // Cleared here so only the scripts caused by the next line are compared.
            ScriptLog.SCRIPTS.clear();
            // Calls the installed client's onPageFinished directly, with an empty URL, instead of
            // waiting for a real load. The expected list is ordered, so setCompany must come
            // before textModify.
            shadowOf(policy.webView).getWebViewClient().onPageFinished(policy.webView, "");
            assertEquals(Arrays.asList("setCompany('" + policy.getString(R.string.companyname) + "')",
                    "textModify('" + policy.getString(R.string.app_name) + "')"), ScriptLog.SCRIPTS);
            // Type 1 is opened while the server still runs, so it must load the user agreement
            // page.
            assertEquals("https://ads.example/m/user_agreement.html", shadowOf(open(1).webView).getLastLoadedUrl());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port taken for later
            // tests.
            server.stop();
        }
    }

    /** Server down: the bundled page of each type, which defines both functions. */
    @Test
    public void bundledPageWhenServerFails() throws Exception {
        for (String page : new String[] {"privacy_policy.html", "user_agreement.html"}) {
            // The type comes from the first letter of the file name: "privacy_policy" gives 0 and
            // "user_agreement" gives 1.
            PrivacyActivity activity = open(page.startsWith("p") ? 0 : 1);
            assertEquals("file:///android_asset/" + page, shadowOf(activity.webView).getLastLoadedUrl());
            try (InputStream in = activity.getAssets().open(page)) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Only checks that both function definitions appear in the page text. It does not
                // run them.
                assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            }
        }
    }

    private static PrivacyActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = TestSupport.start(PrivacyActivity.class, intent);
        // Waits up to about 30 s for any loaded URL, because the page may be chosen only after a
        // background request answers or fails.
        TestSupport.settleUntil(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        return activity;
    }
}
