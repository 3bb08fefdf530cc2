package io.dalberia.RedGReduceGaming.activities

import android.os.Bundle
import android.webkit.WebView
import app.main.BaseActivity
import io.dalberia.RedGReduceGaming.R

/**
 * Shows the web page whose address is in the "web" extra.
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        intent.getStringExtra("web")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }
}
