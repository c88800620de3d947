/*
 * Shows an order's feedback hint, rendered from HTML, with two buttons. One button opens the
 * order's feedback action. The other asks for confirmation and then reports the order through the
 * view model scoped to the hosting activity. Both click handlers read orderInfo only when clicked,
 * so bindOrderInfo should run before the user can tap. Until then, the handlers fall back to an
 * empty action and order id 0.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.AccompanyOrderInfo
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.common.log.AccompanyLogServiceProvider
import com.zalnera.accompanyorder.databinding.AccompanyOrderViewFeedbackCardBinding
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.component.ui.dialog.showCommonDialog

class AccompanyOrderFeedbackCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private var orderInfo: AccompanyOrderInfo? = null
    /**
     * Lazy, so the view model is fetched on the first confirmed report; the cast requires the
     * view's context to be a FragmentActivity.
     */
    private val viewModel: AccompanyOrderViewModel by lazy {
        MethodTracer.i(41923)
        ViewModelProvider(context as FragmentActivity).get(AccompanyOrderViewModel::class.java).also {
            MethodTracer.o(41923)
        }
    }
    /**
     * Passing this as parent attaches the inflated layout's children directly under this vertical
     * layout.
     */
    private val binding = AccompanyOrderViewFeedbackCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        initListeners()
    }

    private fun initListeners() {
        MethodTracer.i(41926)
        binding.btnAnchorFeedback.click {
            MethodTracer.i(41918)
            // With no order bound or a null feedbackAction, an empty string is passed on.
            ActionJumpUtils.openActionWithQuery(context, orderInfo?.feedbackAction ?: "")
            MethodTracer.o(41918)
        }
        // The report is sent only from the dialog's confirm callback, with the bound order id (0
        // if none), null and 1.
        binding.btnAnchorConfirmFeedback.click {
            MethodTracer.i(41922)
            AccompanyLogServiceProvider.get().getGameLog().i("anchor confirm feedback click")
            (context as FragmentActivity).showCommonDialog(
                content = R.string.accompany_order_service_confirm_feedback.getString(),
                onConfirmClick = {
                    MethodTracer.i(41920)
                    viewModel.accompanyOrderReport(orderInfo?.orderId ?: 0L, null, 1)
                    MethodTracer.o(41920)
                }
            )
            MethodTracer.o(41922)
        }
        MethodTracer.o(41926)
    }

    /**
     * A null feedbackCardDesc leaves the hint text from any earlier binding unchanged.
     */
    fun bindOrderInfo(accompanyOrderInfo: AccompanyOrderInfo) {
        MethodTracer.i(41927)
        orderInfo = accompanyOrderInfo
        accompanyOrderInfo.feedbackCardDesc?.let { desc ->
            binding.tvAnchorFeedbackHint.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and up uses the flagged overload; older releases fall back to the
                // single-argument form.
                Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT);
            } else {
                Html.fromHtml(desc);
            }
        }
        MethodTracer.o(41927)
    }
}
