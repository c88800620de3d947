/*
 * Shows a one-line feedback prompt that rotates through a list of texts every three seconds and
 * opens an action when tapped. setFeedback stores the action JSON and the texts, shows the text at
 * currentIndex and restarts an RxJava interval. Each tick of that interval advances the index on
 * the main thread. The close button sets dismissed, stops the rotation and hides the view, after
 * which hasFeedbacks returns false. Attach and detach restart and stop the rotation, so no timer
 * runs while the view is off screen.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialViewMsgFeedbackBinding
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 信息反馈提示文本视图
 */
class SocialMsgFeedbackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = SocialViewMsgFeedbackBinding.inflate(LayoutInflater.from(context), this, true)
    private val feedbackTexts = mutableListOf<String>()
    /**
     * Survives setFeedback calls, so rotation continues from the same slot when the new list is
     * long enough.
     */
    private var currentIndex = 0
    /**
     * Once set, nothing in this class clears it.
     */
    private var dismissed = false
    private var textSwitchDisposable: Disposable? = null
    /**
     * JSON text that is parsed into an Action on tap; when it is empty, a tap only reports the
     * click.
     */
    private var feedbackAction: String = ""
    /**
     * Lets the exposure report go out on the first non-empty setFeedback only.
     */
    private var exposurePending = true
    init {
        initViews()
        initClickListeners()
    }

    private fun initViews() {
        MethodTracer.i(25893)
        initTextSwitcher()
        MethodTracer.o(25893)
    }

    private fun initTextSwitcher() {
        MethodTracer.i(25894)
        // The factory supplies the views the switcher alternates between; each is single-line,
        // grey and 12sp, and ends in an ellipsis when too long.
        binding.tsFeedback.setFactory {
            MethodTracer.i(25902)

            val textView = TextView(context).apply {
                setTextColor(R.color.nb_black_30.getColor())
                setTextSize(12f)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            MethodTracer.o(25902)
            textView
        }
        MethodTracer.o(25894)
    }

    private fun initClickListeners() {
        MethodTracer.i(25895)
        binding.tvFeedback.click {
            MethodTracer.i(25887)

            if (feedbackAction.isNotEmpty()) {
                // Malformed JSON or a failing action is swallowed, and the click report below is
                // sent either way.
                runCatching {
                    val jsonObject = JSONObject(feedbackAction)
                    val action = Action.parseJson(jsonObject,"")
                    ModuleServiceUtil.HostService.actionService.action(action,context,"")
                }
            }
            ModuleServiceUtil.HostService.hostModuleService.reportFeedbackEntranceAppClick("消息页")

            MethodTracer.o(25887)
        }
        // 关闭按钮
        binding.iftvClose.click {
            MethodTracer.i(25889)
            dismissed = true
            stopTextSwitching()
            quickVisible(false)
            MethodTracer.o(25889)
        }
        MethodTracer.o(25895)
    }

    private fun startTextSwitching() {
        MethodTracer.i(25897)
        // Disposing first keeps a single interval running even when both attach and setFeedback
        // start one.
        stopTextSwitching()

        if (feedbackTexts.isNotEmpty()) {
            // 每3秒切换一条
            textSwitchDisposable = Observable.interval(3, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                MethodTracer.i(25892)
                if (feedbackTexts.isNotEmpty()) {
                    // The index wraps around; for example, with three texts, index 2 advances to
                    // (2 + 1) % 3 = 0.
                    currentIndex = (currentIndex + 1) % feedbackTexts.size
                    feedbackTexts.getOrNull(currentIndex)?.let {
                        binding.tsFeedback.setText(it)
                    }
                }
                MethodTracer.o(25892)
            }
        }
        MethodTracer.o(25897)
    }

    private fun stopTextSwitching() {
        MethodTracer.i(25898)
        textSwitchDisposable?.dispose()
        textSwitchDisposable = null
        MethodTracer.o(25898)
    }

    /**
     * 检查是否有反馈内容需要显示
     */
    fun hasFeedbacks(): Boolean {
        MethodTracer.i(25899)
        // A dismissed bar reports no feedback even while texts are still stored.
        val result = !dismissed && feedbackTexts.isNotEmpty()
        MethodTracer.o(25899)
        return result
    }

    /**
     * 更新反馈内容
     */
    fun setFeedback(feedbackAction: String, feedbackTexts: List<String>) {
        MethodTracer.i(25896)
        this.feedbackAction = feedbackAction
        this.feedbackTexts.clear()

        // An empty list leaves the stored texts cleared, stops the timer and hides the view.
        if (feedbackTexts.isEmpty()) {
            stopTextSwitching()
            quickVisible(false)
            MethodTracer.o(25896)
            return
        }

        this.feedbackTexts.addAll(feedbackTexts)
        // Keeps the index in range for the new list; for example, index 4 with a new list of three
        // texts restarts at 0.
        if (currentIndex >= this.feedbackTexts.size) currentIndex = 0
        // 更新当前显示的内容
        this.feedbackTexts.getOrNull(currentIndex)?.let { newText ->
            binding.tsFeedback.setText(newText)
        }
        // The first switch happens three seconds after this text was shown.
        startTextSwitching()
        if (exposurePending) {
            ModuleServiceUtil.HostService.hostModuleService.reportFeedbackEntranceElementExposure("消息页")
            exposurePending = false
        }
        MethodTracer.o(25896)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(25900)
        super.onAttachedToWindow()
        // 重新开始切换
        startTextSwitching()
        MethodTracer.o(25900)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(25901)
        super.onDetachedFromWindow()
        // 停止文本切换
        stopTextSwitching()
        MethodTracer.o(25901)
    }

    companion object
}
