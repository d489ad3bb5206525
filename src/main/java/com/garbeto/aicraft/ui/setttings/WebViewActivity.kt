/*
 * Reads the extras once in onCreate: the title goes into the header text view, and the url is
 * loaded into a WebView that has JavaScript turned on and an EmptyWebViewClient set before loading
 * starts.
 */
package com.garbeto.aicraft.ui.setttings

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.BaseActivity

/**
 * Shows a web page (agreements, privacy policy, help pages): extras "url" and "title".
 */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            webViewClient = EmptyWebViewClient()
            // A missing url extra is turned into an empty string, so loadUrl is never handed null.
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }
}
