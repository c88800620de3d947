/*
 * Shows an authorization page in a web view and hands its outcome back to the launching activity
 * as the activity result. intentFor stores the page address under "load_url"; onCreate binds the
 * header, web view and progress bar, starts loading that address, then setupViews wires back
 * navigation and a client that watches URLs. A URL passed to shouldOverrideUrl that has a code
 * query parameter finishes the screen with RESULT_OK and the code under "authorize_code". One
 * containing "error" finishes it with RESULT_CANCELED, and anything else is left for the web view
 * to load.
 */
package com.dorvinia.cylavik.share.douban.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslError;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslErrorHandler;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebViewClient;
import com.dorvinia.cylavik.share.base.activities.BaseAuthorizeActivity;
import com.dorvinia.cylavik.share.base.views.ProgressWebView;
import com.dorvinia.cylavik.share.base.views.SimpleHeader;
import com.dorvinia.cylavik.share.douban.R;

/**
 * OAuth2授权，将授权页面回调中的code回传给调用方
 */
public class DouBanAuthorize extends BaseAuthorizeActivity
{
	ProgressWebView webView;

	SimpleHeader header;

	ProgressBar progressBar;

	/**
	 * Builds the launch intent; the code only reaches the caller if it is started for a result,
	 * since it travels back through setResult.
	 */
	public static Intent intentFor(Context context, String loadUrl)
	{
		Intent intent = new Intent(context, DouBanAuthorize.class);
		intent.putExtra("load_url", loadUrl);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorize);

		header = (SimpleHeader) findViewById(R.id.header);
		webView = (ProgressWebView) findViewById(R.id.authorize_webview);
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);

		// getStringExtra gives null when the intent carries no "load_url" extra.
		webView.loadUrl(getIntent().getStringExtra(
				"load_url"));

		setupViews();
	}

	private void setupViews()
	{
		header.setLeftButtonOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		webView = (ProgressWebView) findViewById(R.id.authorize_webview);
		webView.setProgressBar(progressBar);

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
				// Returning true reports that the URL was consumed here; false leaves it to the
				// web view.
				boolean handle = false;
				// A URL whose query carries a "code" parameter counts as a success redirect; the
				// code is that parameter's value.
				Uri uri = Uri.parse(url);
				String authCode = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
				// An empty value, as in "?code=", is still non-null and takes the success branch
				// with an empty code.
				if (authCode != null)
				{
					Intent data = new Intent();
					data.putExtra("authorize_code", authCode);
					setResult(RESULT_OK, data);
					// setResult comes before finish so the result is in place when the activity
					// closes.
					finish();
					handle = true;
				}
				else if (url.contains("error"))
				{
					setResult(RESULT_CANCELED);
					finish();
					handle = true;
				}
				return handle;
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
