/*
 * Checks which URLs ShareBlockingWebViewClient stops a WebView from loading: an app-scheme link, a
 * share endpoint, and a page whose query names a share host all return true, while an ordinary
 * https page returns false.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareBlockingWebViewClientTest {
    /**
     * A main-frame GET with a gesture in which only getUrl varies, so the URL alone decides the
     * result.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void blocksAppSchemeAndShareLinksAndLoadsTheRest() {
        // The WebView argument is null in every call, so the decision comes from the request
        // alone.
        ShareBlockingWebViewClient client = new ShareBlockingWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(null, request("ghzhushou://open?id=1")));
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://sns.qzone.qq.com/cgi-bin/share?u=x")));
        // The host is ordinary and only the query names the blocked domain, so the check covers
        // the whole URL and not just the host.
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://h5.example.com/?to=open.weibo.com")));
        assertFalse(client.shouldOverrideUrlLoading(null, request("https://h5.example.com/codes")));
    }
}
