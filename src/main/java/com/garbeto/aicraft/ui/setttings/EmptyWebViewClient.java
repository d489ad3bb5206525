/*
 * WebView client that overrides the page-start, page-finish and error callbacks with empty bodies,
 * so those events trigger nothing here, while every other callback keeps the WebViewClient
 * default.
 */
package com.garbeto.aicraft.ui.setttings;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class EmptyWebViewClient extends WebViewClient {
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
