/*
 * Thin wrappers around AndroidX WebViewCompat that add or remove a named web message listener on a
 * WebView. Removal first checks WebViewFeature for WEB_MESSAGE_LISTENER support and throws
 * UnsupportedOperationException when it is absent; adding passes straight through without that
 * check.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

public class i_2 {
    public void a(WebView webView, String name, Set<String> origins, WebViewCompat.WebMessageListener listener) {
        WebViewCompat.addWebMessageListener(webView, name, origins, listener);
    }

    public void a(WebView webView, String name) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.removeWebMessageListener(webView, name);
            return;
        }
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
