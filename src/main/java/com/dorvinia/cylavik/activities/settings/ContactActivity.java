/*
 * Shows four contact rows, each a text view whose text is a three-character label followed by an
 * email address. onCreate sets the layout, and initContactViews colors the address part of each
 * row. It then gives each row two actions: tapping the icon beside the row opens a mail app
 * addressed to it through sendEmail, and tapping the text copies the address to the clipboard and
 * shows a toast. The header's left button and the back key both close the screen, and each click
 * handler reports its own duration.
 */
package com.dorvinia.cylavik.activities.settings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

public class ContactActivity extends BaseActivity
{
	/**
	 * Builds the intent that opens this screen and returns it unstarted, so the caller must start
	 * it.
	 */
	public static Intent intentFor(Context context)
	{
		// Each body here opens with MethodTracer.i and closes with MethodTracer.o using the same
		// number; code added after the o call runs outside that pair.
		MethodTracer.i(5585);
		Intent localIntent = new IntentBuilder(context, ContactActivity.class).build();
		MethodTracer.o(5585);
		return localIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		MethodTracer.i(5588);
		super.onCreate(savedInstanceState);
		// The layout must be set before initContactViews, since every findViewById there searches
		// this layout.
		setContentView(R.layout.activity_contact ,false);
		initContactViews();
		MethodTracer.o(5588);
	}

	// The older base screen's form: the views are set up by initContactViews() after the layout
	// is set (the base's initView() runs before it).
	@Override
	protected void initView()
	{
	}

	@Override
	protected void initData()
	{
	}

	/**
	 * Reads each row's text once, restyles it, and keeps the plain string in a final local that
	 * the click listeners later cut at index 3. Each row's text must therefore be at least three
	 * characters long, or setSpan and substring would throw.
	 */
	private void initContactViews()
	{
		MethodTracer.i(5590);
		Header header = (Header) findViewById(R.id.header);
		TextView feedbackEmailView = (TextView) findViewById(R.id.contact_feedback_email);
		TextView marketEmailView = (TextView) findViewById(R.id.contact_market_email);
		TextView mediaEmailView = (TextView) findViewById(R.id.contact_media_email);
		TextView cooperationEmailView = (TextView) findViewById(R.id.contact_cooperation_email);
		IconFontTextView feedbackSendView = (IconFontTextView) findViewById(R.id.contact_send_email_feedback);
		IconFontTextView marketSendView = (IconFontTextView) findViewById(R.id.contact_send_email_market);
		IconFontTextView mediaSendView = (IconFontTextView) findViewById(R.id.contact_send_email_media);
		IconFontTextView cooperationSendView = (IconFontTextView) findViewById(R.id.contact_send_email_cooperation);
		// the first three characters are the label, the rest is the address
		final String feedbackEmail = feedbackEmailView.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(feedbackEmail);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.color_fe5353));
		// Colors from index 3 to the end, so for a 15-character text indices 3 to 14 take
		// color_fe5353 and the first three keep the default color. EXCLUSIVE_INCLUSIVE means text
		// later inserted at the end also takes the color, while text inserted at index 3 does not.
		builder.setSpan(redSpan, 3, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		feedbackEmailView.setText(builder);

		// The market, media and cooperation rows repeat the feedback row's steps, each with a new
		// span.
		final String marketEmail = marketEmailView.getText().toString();
		SpannableStringBuilder builderMarket = new SpannableStringBuilder(marketEmail);
		builderMarket.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_fe5353)), 3, builderMarket.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		marketEmailView.setText(builderMarket);

		final String mediaEmail = mediaEmailView.getText().toString();
		SpannableStringBuilder builderMedia= new SpannableStringBuilder(mediaEmail);
		builderMedia.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_fe5353)), 3, builderMedia.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mediaEmailView.setText(builderMedia);

		final String cooperationEmail = cooperationEmailView.getText().toString();
		SpannableStringBuilder builderCooperation= new SpannableStringBuilder(cooperationEmail);
		builderCooperation.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_fe5353)), 3, builderCooperation.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		cooperationEmailView.setText(builderCooperation);

		// Measures the time spent in finish() and passes that duration, with the clicked view, to
		// CobraClickReport; every listener below times its own action the same way.
		header.setLeftButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(4781);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				finish();
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(4781);
			}
		});
		feedbackSendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(897);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// Passes only the part after the label, taken from the string read before
				// restyling rather than from the view's current text.
				sendEmail(feedbackEmail.substring(3, feedbackEmail.length()));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(897);
			}
		});
		marketSendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(5430);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				sendEmail(marketEmail.substring(3, marketEmail.length()));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(5430);
			}
		});
		mediaSendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(5936);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				sendEmail(mediaEmail.substring(3, mediaEmail.length()));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(5936);
			}
		});
		cooperationSendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(4479);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				sendEmail(cooperationEmail.substring(3, cooperationEmail.length()));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(4479);
			}
		});
		feedbackEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(4610);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// Copies only the address part, from index 3 on, and then confirms with a toast;
				// the other three rows repeat this step.
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(feedbackEmail.substring(3, feedbackEmail.length()));// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
				ToastUtils.showToast(ContactActivity.this, getString(R.string.contact_copy_email));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(4610);
			}
		});
		marketEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(6303);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(marketEmail.substring(3, marketEmail.length()));// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
				ToastUtils.showToast(ContactActivity.this, getString(R.string.contact_copy_email));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(6303);
			}
		});
		mediaEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(4565);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(mediaEmail.substring(3, mediaEmail.length()));// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
				ToastUtils.showToast(ContactActivity.this, getString(R.string.contact_copy_email));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(4565);
			}
		});
		cooperationEmailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodTracer.i(4721);
				long elapsedRealtime = SystemClock.elapsedRealtime();
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(cooperationEmail.substring(3, cooperationEmail.length()));// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
				ToastUtils.showToast(ContactActivity.this, getString(R.string.contact_copy_email));
				CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
				MethodTracer.o(4721);
			}
		});
		MethodTracer.o(5590);
	}

	/**
	 * Starts a send-to action for a mailto: URI built from the given address, so a mail app opens
	 * with that recipient filled in. If startActivity throws, for instance when no app can handle
	 * the intent, the exception is logged and the screen stays as it is.
	 */
	private void sendEmail(String email)
	{
		MethodTracer.i(5595);
		try
		{
			Intent localIntent = new Intent(android.content.Intent.ACTION_SENDTO);
			localIntent.setType("text/plain");
			localIntent.setData(Uri.parse("mailto:" + email));
			startActivity(localIntent);
		}
		catch (Exception e)
		{
			Logz.e("Class Not Found Exception!");
		}
		MethodTracer.o(5595);
	}

	@Override
	public void onBackPressed()
	{
		MethodTracer.i(5601);
		// The back press is reported only after the base handling has run.
		super.onBackPressed();
		CobraClickReport.reportOnBackPressed();
		MethodTracer.o(5601);
	}
}
