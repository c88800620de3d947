/*
 * Horizontal bar that inflates a login prompt, sets its own background and centring, and reports a
 * tap on either the login button or the bar itself through one listener. Both targets share
 * onClick, which is wrapped in the NBS instrumentation enter and exit calls. With no one-argument
 * constructor, it is built with attributes, as from XML.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.R;

import java.util.Random;

@NBSInstrumented
public class BottomLoginView extends LinearLayout implements View.OnClickListener{

	private View loginButton;
	private TextView unloginAlertText;
	private String[] buttonTexts;
	private int currentIndex = -1;
	private Random random;
	private BottomLoginButtonClickListener loginButtonClickListener;

	public BottomLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public BottomLoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public void setLoginButtonClickListener(BottomLoginButtonClickListener listener) {
		this.loginButtonClickListener = listener;
	}

	private void init(Context context) {
		// The static View.inflate attaches the inflated children to this layout.
		this.inflate(context, R.layout.bottom_login_view, this);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundResource(R.drawable.bottom_login_bg);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.loginButton = this.findViewById(R.id.bottom_login_btn);
		this.unloginAlertText = (TextView) this.findViewById(R.id.bottom_unlogin_alert_text);
		buttonTexts = context.getResources().getStringArray(R.array.bottom_unlogin_alert_text_array);
		random = new Random();
		// The button and the whole bar share this listener, so onClick tells them apart by id or
		// identity.
		this.loginButton.setOnClickListener(BottomLoginView.this);
		this.setOnClickListener(BottomLoginView.this);
	}

	public void setUnloginAlertText(String text) {
		this.unloginAlertText.setText(text);
	}
	/**
	 * Single callback fired for a tap on either the button or the bar.
	 */
	public static abstract interface BottomLoginButtonClickListener {
		abstract void onLoginClick();
	}

	@Override
	public void onClick(android.view.View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		// A tap on the button or on the bar itself gives the same callback; taps are ignored while
		// no listener is set.
		if (R.id.bottom_login_btn == v.getId() || this == v) {
			if (loginButtonClickListener != null) {
				loginButtonClickListener.onLoginClick();

			}
		}
		// Exit pairs with the enter call above and runs on every path, including when no listener
		// is set.
		NBSActionInstrumentation.onClickEventExit();
	}

}
