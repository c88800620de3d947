/*
 * Shows the service terms page in a WebView under a title bar with a back button, plus a retry
 * control for failed loads. initWidget finds the views through name-to-id maps kept in view tags.
 * It then wires the back and retry clicks and starts the first load. loadTermsPage installs a web
 * client, shows the empty-state layout and picks the English or the default page from the
 * configured language. TermsWebViewClient keeps link navigation inside the WebView; on a load
 * error it blanks the page and shows the failed-load layout.
 */
package com.valnezo.store.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.util.ActivityUtils;
import com.melink.baseframe.ui.KJActivity;
import com.melink.bqmmsdk.config.LanguageConfig;
import com.melink.bqmmsdk.layout.DeclarationLayout;
import com.melink.bqmmsdk.resourceutil.text.StoreStrings;
import com.melink.bqmmsdk.widget.status.EmptyLayout;
import com.melink.bqmmsdk.widget.status.FailedLoadLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Map;

/**
 * Agreement of service terms details
 *
 */
@NBSInstrumented
public class DTStoreServiceDeclarationActivity extends KJActivity {
	public NBSTraceUnit _nbs_trace;
	private View contentView;
	private Map<String, Integer> resourceIds;
	private TextView titleTextView;
	private LinearLayout backButton;
	EmptyLayout emptyLayout;
	FailedLoadLayout failedLoadLayout;
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		ActivityUtils.setup(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void setRootView() {
		contentView = DeclarationLayout.create(this);
		setContentView(contentView);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The content view's tag maps view names to ids. The title bar's own tag holds a second
		// map for its children, so two lookups are needed.
		resourceIds = (Map<String, Integer>) contentView.getTag();
		Map<String, Integer> titleViewResourceIds = (Map<String, Integer>) findViewById(
				resourceIds.get("declarationTitleView")).getTag();

		titleTextView = (TextView) contentView.findViewById(titleViewResourceIds
				.get("titleViewTextViewText").intValue());
		titleTextView.setText(StoreStrings.declarationTitle);
		backButton = (LinearLayout) contentView.findViewById(titleViewResourceIds
				.get("titleViewButtonBack").intValue());
		backButton.setClickable(true);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DTStoreServiceDeclarationActivity.this.onBackPressed();
			}
		});
		// Each get(...).intValue() throws NullPointerException if the layout did not register that
		// name.
		failedLoadLayout = (FailedLoadLayout) contentView.findViewById(resourceIds
				.get("declarationFailedlLoadLayout").intValue());
		webView = (WebView) contentView.findViewById(resourceIds
				.get("declarationWebView").intValue());
		emptyLayout = (EmptyLayout) contentView
				.findViewById(resourceIds.get("declarationEmptyLayout").intValue());
		// Retry reruns the whole load, which also reinstalls the web client and shows the empty
		// layout again.
		failedLoadLayout.retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadTermsPage();
			}
		});
		loadTermsPage();
	}

	/**
	 * Does nothing if the WebView lookup returned null. The language check puts the literal first,
	 * so a null language falls through to the default page instead of throwing.
	 */
	final void loadTermsPage() {
		if (webView != null) {
			NBSWebLoadInstrument.setWebViewClient(webView, new ServiceDeclarationWebClient(this));
			emptyLayout.setVisibility(View.VISIBLE);
			if("English".equals(LanguageConfig.getLanguage())){
				webView.loadUrl("http://www.sticker-service.example/pages/sdk/term_en.html");
			}else{
				webView.loadUrl("http://www.sticker-service.example/pages/sdk/term.html");
			}
			
			
		}
	}

	@NBSInstrumented
	public class TermsWebViewClient extends NBSWebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Replaces whatever the error left in the view with empty HTML, then shows the
			// failed-load layout, whose retry view calls loadTermsPage.
			view.loadData("", "text/html", "UTF-8");
			failedLoadLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}	
	
	
}
