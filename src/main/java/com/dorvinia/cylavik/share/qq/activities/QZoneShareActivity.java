/*
 * Loads a share page in a web view, in a screen whose header shows the R.string.qzone title.
 * intentFor stores the address under "load_url", and onCreate runs setupViews before loading it,
 * so the settings and user agent apply from the first request. Unlike the authorization screens,
 * the client never intercepts navigation: shouldOverrideUrl returns false, so links load in place
 * and no URL closes the screen. This class sets no result itself; the user leaves through the
 * header's left button, which calls onBackPressed.
 */
package com.dorvinia.cylavik.share.qq.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslError;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslErrorHandler;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebViewClient;
import com.dorvinia.cylavik.share.base.activities.BaseAuthorizeActivity;
import com.dorvinia.cylavik.share.base.views.ProgressWebView;
import com.dorvinia.cylavik.share.base.views.SimpleHeader;
import com.dorvinia.cylavik.share.qq.R;

/**
 * 采用WebView加载QQ空间分享页面
 */

public class QZoneShareActivity extends BaseAuthorizeActivity
{
	public static Intent intentFor(Context context, String loadUrl)
	{
		Intent intent = new Intent(context, QZoneShareActivity.class);
		intent.putExtra("load_url", loadUrl);
		return intent;
	}

	private ProgressWebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorize);

		setupViews();

		// The web view field is assigned in setupViews, so this call has to come after it.
		webView.loadUrl(getIntent().getStringExtra("load_url"));
	}

	private void setupViews()
	{
		SimpleHeader header = (SimpleHeader) findViewById(R.id.header);
		header.setHeaderTitle(R.string.qzone);
		header.setLeftButtonOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		webView = (ProgressWebView) findViewById(R.id.authorize_webview);

		webView.setProgressBar((ProgressBar) findViewById(R.id.loading_progress));
		
		LWebSettings settings = webView.getSettings();
		// Unlike the authorization screen, scrolling and zoom are on, and the wide viewport with
		// overview mode lets the page lay out at its own width and be shown zoomed out to fit.
		webView.setVerticalScrollBarEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Every request from this web view sends this fixed string in place of the default user
		// agent.
		settings.setUserAgentString("Mozilla/5.0 (Windows; U; Windows NT 5.2) AppleWebKit/525.13 (KHTML,like Gecko) Chrome/0.2.149.27 Safari/525.13");

		webView.setWebChromeClient(null);
		webView.setWebViewClient(new LWebViewClient() {

			@Override
			public void onReceivedSslError(LWebView view, LSslErrorHandler jsResult, LSslError jsCallback)
			{
				super.onReceivedSslError(view, jsResult, jsCallback);
			}

			@Override
			public boolean shouldOverrideUrl(LWebView view, String url)
			{
				// Returning false for every URL keeps all navigation inside the web view; no
				// redirect is inspected or ends the activity.
				return false;
			}

			@Override
			public void onPageStarted(LWebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(LWebView view, String url)
			{
				super.onPageFinished(view, url);
			}
		});
	}
}
