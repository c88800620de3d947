/*
 * Opens an OAuth 2.0 page in a web view and returns the outcome to the launching activity.
 * intentFor stores the address under "load_url"; onCreate runs setupViews before loading it, so
 * the header, settings and URL-watching client are in place for the first request. Both override
 * callbacks, request-based and string-based, route into handleAuthorizeUrl, so the same check
 * applies whichever one the web view calls. A URL with "code=" finishes with RESULT_OK and the
 * extracted code under "authorize_code". One with "error" finishes with RESULT_CANCELED, and other
 * URLs load normally.
 */
package com.dorvinia.cylavik.share.qq.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslError;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LSslErrorHandler;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebResourceRequest;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebSettings;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebViewClient;
import com.dorvinia.cylavik.share.base.activities.BaseAuthorizeActivity;
import com.dorvinia.cylavik.share.base.views.ProgressWebView;
import com.dorvinia.cylavik.share.base.views.SimpleHeader;
import com.dorvinia.cylavik.share.qq.R;

/**
 * 采用WebView进行OAuth2.0授权
 */
public class QQAuthorize extends BaseAuthorizeActivity
{
	private ProgressWebView webView;

	public static Intent intentFor(Context context, String loadUrl)
	{
		Intent intent = new Intent(context, QQAuthorize.class);
		intent.putExtra("load_url", loadUrl);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorize);

		// Must precede loadUrl: the web view field is assigned inside setupViews, and the client
		// must be set before navigation starts.
		setupViews();
		webView.loadUrl(getIntent().getStringExtra("load_url"));
	}

	private void setupViews()
	{
		SimpleHeader header = (SimpleHeader) findViewById(R.id.header);
		header.setHeaderTitle(R.string.qq_client);
		header.setLeftButtonOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		webView = (ProgressWebView) findViewById(R.id.authorize_webview);
		webView.setProgressBar((ProgressBar) findViewById(R.id.loading_progress));

		LWebSettings settings = webView.getSettings();
		webView.setVerticalScrollBarEnabled(false);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(false);

		webView.setWebChromeClient(null);
		webView.setWebViewClient(new LWebViewClient() {

			@Override
			public void onReceivedSslError(LWebView view, LSslErrorHandler jsResult, LSslError jsCallback)
			{
				super.onReceivedSslError(view, jsResult, jsCallback);
			}

			@Override
			public boolean shouldOverrideRequest(LWebView view, LWebResourceRequest request)
			{
				String url = request.getUrl().toString();
				// Converts the request's Uri to a string so both callbacks share one string check.
				return handleAuthorizeUrl(url);
			}

			@Override
			public boolean shouldOverrideUrl(LWebView view, String url)
			{
				return handleAuthorizeUrl(url);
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

	/**
	 * Returns true only when the URL ends the screen; a URL that fails the StringUtils.isEmpty
	 * check, or has neither marker, returns false and loads normally.
	 */
	private boolean handleAuthorizeUrl(String url)
	{
		boolean handle = false;
		if (!StringUtils.isEmpty(url))
		{
			// A plain substring test, so "code=" anywhere counts; for "cb?qrcode=1" no piece
			// starts with "code=", getCodeParam returns null, and RESULT_OK is still sent with a
			// null code.
			if (url.contains("code="))
			{
				// 按参数名取code值
				// The code parameter is looked up by name among the parameters separated by
				// '?', '&' or '#', e.g. "cb?state=1&code=abc" gives "abc".
				String code = getCodeParam(url);
				Intent data = new Intent();
				data.putExtra("authorize_code", code);
				setResult(RESULT_OK, data);
				finish();
				handle = true;
			}
			else if (url.contains("error"))
			{
				setResult(RESULT_CANCELED);
				finish();
				handle = true;
			}
		}
		return handle;
	}

	/**
	 * Splits on '?', '&' and '#' and returns the first piece starting with "code=", minus that
	 * 5-character prefix, without URL-decoding: "cb#code=x&code=y" gives "x" and "cb?code=a%20b"
	 * gives "a%20b". Returns null when no piece matches.
	 */
	private static String getCodeParam(String url)
	{
		for (String param : url.split("[?&#]"))
		{
			if (param.startsWith("code="))
				return param.substring(5);
		}
		return null;
	}
}
