/*
 * Shows a dialog that can't be cancelled, asking the user to accept the authentication service
 * agreement. The privacy policy name inside the tip is tappable and opens a web page. The
 * companion show sets the disagree callback, then displays the fragment at once. Agreeing stores
 * true and dismisses. Disagreeing dismisses, stores false and then runs the callback, which
 * onDestroy clears.
 */
package com.dorvinia.cylavik.authentication.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.authentication.R
import com.dorvinia.cylavik.authentication.ui.activity.AuthWebActivity
import com.dorvinia.cylavik.authentication.utils.AuthenticationSharedPreferencesUtils
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.authentication.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 实名认证协议弹框
 */
class AuthServerAgreementDialogFragment : DialogFragment() {

	/**
	 * Set only by show. If the system recreates the fragment, this field starts as null.
	 */
	private var disagreeCallback: (() -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		MethodTracer.i(84955);
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AuthenticationCommonDialog)
		// The dialog window usually doesn't exist yet here, so this call may do nothing; onStart
		// repeats it.
		updateDialogWidth()
		MethodTracer.o(84955);
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		MethodTracer.i(84956);
		return inflater.inflate(R.layout.authentication_fragment_auth_server_agreement, container, false).also {
			MethodTracer.o(84956);
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		MethodTracer.i(84957);
		super.onViewCreated(view, savedInstanceState)
		setupAgreementText()
		setupButtons()
		MethodTracer.o(84957);
	}

	private fun setupAgreementText() {
		MethodTracer.i(84958);
		// This also blocks the back key, so only the two buttons close the dialog.
		isCancelable = false // 禁止点击外部关闭弹框

		// 隐私协议名称
		val privacyPolicy = getString(R.string.authentication_server_agreement_privacy_policy, getString(R.string.app_name))
		// 提示语
		val tip = getString(R.string.authentication_server_agreement_tip, getString(R.string.app_name), getString(R.string.app_name), privacyPolicy)
		// 隐私协议高亮
		val linkStart = tip.indexOf(privacyPolicy)
		// The tip resource must contain the policy text, or linkStart is -1 and setSpan rejects
		// the range. For example, a name of length 6 found at index 20 gives a span from 20 to 26.
		val linkEnd = linkStart + privacyPolicy.length

		requireView().findViewById<TextView>(R.id.tvTip).apply {
			// The ClickableSpan only receives taps with LinkMovementMethod set; a transparent
			// highlight hides the pressed background.
			movementMethod = LinkMovementMethod.getInstance()
			highlightColor = Color.TRANSPARENT
			// If context is null, the plain tip is shown with no link. The captured context is
			// what the click uses to start AuthWebActivity.
			text = context?.let {
				SpannableString(tip).apply {
					setSpan(object : ClickableSpan() {
						override fun onClick(widget: View) {
							MethodTracer.i(84949);
							// The URL comes from a string resource the host app should override.
							// An empty value skips the web page and logs an error instead.
							getString(R.string.authentication_server_agreement_privacy_policy_url)
									.takeIf(String::isNotEmpty)
									?.let { url -> // 若未配置url, 要确保提示开发者
										AuthWebActivity.start(it, "", url)
									} ?: run {
								Logz.tag("AuthServerAgreementDialogFragment").e("业务侧需要覆盖隐私政策key，配置隐私政策url！！！")
							}
							MethodTracer.o(84949);
						}

						override fun updateDrawState(ds: TextPaint) {
							MethodTracer.i(84950);
							// Takes the link colour from the application context and removes the
							// default underline.
							ds.color = ContextCompat.getColor(LZAuthApplicationContext.getContext(), R.color.authentication_color_fe5353)
							ds.isUnderlineText = false
							MethodTracer.o(84950);
						}
					}, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
			} ?: tip
		}
		MethodTracer.o(84958);
	}

	private fun setupButtons() {
		MethodTracer.i(84959);
		// The method references pass the clicked view, which each handler hands to
		// CobraClickReport.startTrace.
		requireView().findViewById<TextView>(R.id.tvAgree).setOnClickListener(this::onAgreeClicked) // 同意
		requireView().findViewById<TextView>(R.id.tvDisagree).setOnClickListener(this::onDisagreeClicked) // 不同意
		MethodTracer.o(84959);
	}

	override fun onStart() {
		MethodTracer.i(84960);
		super.onStart()
		updateDialogWidth()
		MethodTracer.o(84960);
	}

	private fun updateDialogWidth() {
		MethodTracer.i(84961);
		dialog?.window?.let {
			// The width is a fixed 270dp in pixels, not the parent's width; the height wraps the
			// content.
			val matchParentWidth = ViewUtils.dpToPx(270f)
			it.setLayout(matchParentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		MethodTracer.o(84961);
	}

	private fun onAgreeClicked(view: View) {
		MethodTracer.i(84965);
		CobraClickReport.startTrace(view)
		// The choice is saved before dismiss. startTrace and reportSafely bracket the handler.
		AuthenticationSharedPreferencesUtils.setAgreeAuthServer(true)

		dismiss()
		CobraClickReport.reportSafely(0)
		MethodTracer.o(84965);
	}

	private fun onDisagreeClicked(view: View) {
		MethodTracer.i(84966);
		CobraClickReport.startTrace(view)
		dismiss()
		// Unlike agree, dismiss comes before the preference write. The callback runs last, while
		// the dialog is already dismissing.
		AuthenticationSharedPreferencesUtils.setAgreeAuthServer(false)
		disagreeCallback?.invoke()
		CobraClickReport.reportSafely(0)
		MethodTracer.o(84966);
	}

	override fun onDestroy() {
		MethodTracer.i(84962);
		super.onDestroy()

		// Dropping the lambda releases whatever the caller captured in it.
		disagreeCallback = null
		MethodTracer.o(84962);
	}

	override fun onDestroyView() {
		MethodTracer.i(84968);
		super.onDestroyView()
		MethodTracer.o(84968);
	}

	companion object {

		/**
		 * 弹出实名认证服务协议弹框
		 */
		@JvmStatic
		fun show(fragmentManager: FragmentManager, onDisagreeCallback: (() -> Unit)?) {
			MethodTracer.i(84947);
			AuthServerAgreementDialogFragment().apply {
				disagreeCallback = onDisagreeCallback
				// showNow adds the fragment before show returns. The callback is assigned first,
				// so it is in place before any click.
				showNow(fragmentManager, "AuthServerAgreementDialogFragment")
			}
			MethodTracer.o(84947);
		}
	}

}
