package rock.paper.scissors;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ShareBlockingWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Collapse the page's sticky header
        String script = Checks.trimIndent("\n                        (function() {\n                            var style = document.createElement('style');\n                            style.type = 'text/css';\n                            style.innerHTML = `div.van-sticky { \n    height: 0 !important; \n    overflow: hidden !important;\n}`;\n                            document.head.appendChild(style);\n                        })();\n                    ");

        // The script appends a new style element to document.head on every finished page, and a
        // null WebView skips the injection.
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri;
        Uri url;
        // A null request or URL leaves uri null, which fails every check below and falls through
        // to the superclass.
        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        // Swallow the app scheme and social share pages instead of loading them
        if (uri != null && Strings.startsWith(uri, "ghzhushou://", false)) {
            return true;
        }
        // A match on either host skips this branch and returns true below.
        if (!(uri != null && Strings.contains(uri, "sns.qzone.qq.com")) && !(uri != null && Strings.contains(uri, "open.weibo.com"))) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return true;
    }
}
