package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webfeatures.WebFeature;
import webmessaging.WebMessageHelper;

public class i_2 {
    /**
     * Registers the listener under this name for the given origins.
     */
    public void a(WebView webView, String name, Set<String> origins, WebMessageHelper.WebMessageListener listener) {
        WebMessageHelper.addWebMessageListener(webView, name, origins, listener);
    }

    /**
     * Removing a listener needs the web-message-listener feature; without it this throws the
     * unsupported-operation error instead of doing nothing.
     */
    public void a(WebView webView, String name) {
        int i = WebMessageHelper.initState;
        WebFeature feature = WebFeature.WEB_MESSAGE_LISTENER;
        if (feature.isSupported()) {
            WebMessageHelper.getProviderAdapter(webView).provider.removeWebMessageListener(name);
            return;
        }
        throw WebFeature.unsupportedOperation();
    }
}
