/*
 * Loads the URL from the "url" extra in a WebView. The back button closes the screen, and the back
 * key first steps back through page history.
 */
package com.alratec.zjhj.withdrawal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.alratec.zjhj.R

/**
 * Shows one web page; the title bar takes the page's title.
 */
open class CommonWebActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).putExtra("url", url))
        }
    }

    /**
     * Public and lateinit so that subclasses can use them after super.onCreate; touching them
     * earlier throws.
     */
    lateinit var mWebView: WebView
    lateinit var mTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.withdrawal_activity_web)
        mTitle = findViewById(R.id.tvWebTitle)
        mWebView = findViewById(R.id.webView)
        // A plain WebViewClient keeps link clicks inside this WebView.
        mWebView.webViewClient = WebViewClient()
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A title already set, as a subclass may do, is kept; otherwise the first page
                // title sticks.
                if (mTitle.text.isNullOrEmpty()) mTitle.text = title
            }
        }
        findViewById<TextView>(R.id.tvWebBack).setOnClickListener { finish() }
        // With no url extra nothing loads here, leaving loading to a subclass.
        intent.getStringExtra("url")?.let { mWebView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack() else super.onBackPressed()
    }
}
