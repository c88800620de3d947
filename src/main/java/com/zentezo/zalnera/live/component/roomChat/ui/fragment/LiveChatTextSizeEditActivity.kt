/*
 * Lets the user preview and save the public-chat text size. initView inflates the binding, seeds
 * the selector and preview with the stored size, and initListener wires the selector to
 * renderTextSize so each pick restyles the three sample messages and dims or lights the save
 * button. Save and back both compare the pick with the size read at creation: save stores only a
 * changed size, while back exits at once when unchanged and otherwise asks for confirmation.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.fragment

import android.content.Context
import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zalnera.base.ext.click
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentChatTextSizeEditBinding
import kotlin.math.roundToInt

/**
 * 公屏字号设置页面
 */
class LiveChatTextSizeEditActivity : BaseActivity() {

    /**
     * Read once when the activity is built and never refreshed, so every "changed?" check compares
     * against this value; a stored Int 14 becomes 14f here.
     */
    private var savedTextSize: Float = LiveMmKvUtils.getChatTextSize() * 1f

    lateinit var vb: LiveFragmentChatTextSizeEditBinding

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            MethodTracer.i(3010)
            context.startActivity(Intent(context, LiveChatTextSizeEditActivity::class.java))
            MethodTracer.o(3010)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        MethodTracer.i(3022)
        vb.backButton.click {
            MethodTracer.i(3015)
            val textSize = vb.selectorView.getSelectTextSize()
            if (textSize == savedTextSize) {
                finish()
            } else {
                // Dialog label: 12f and 14f each get their own label, and any other size, such as
                // 13f, falls to the third.
                val curTextSize = when (textSize) {
                    12f -> "小"
                    14f -> "大"
                    else -> "中"
                }
                // Confirm stores the size and closes; cancel also closes, discarding the pick.
                showConfirmDialog(
                    "确定将公屏字号切换为【${curTextSize}】？",
                    "",
                    onConfirmClick = {
                        LiveMmKvUtils.saveChatTextSize(textSize.toInt())
                        ShowUtils.showToast(vb.root.context, "保存成功")
                        finish()
                    },
                    onCancelClick = { finish() }
                )
            }
            MethodTracer.o(3015)
        }
        vb.saveButton.click {
            MethodTracer.i(3017)
            val textSize = vb.selectorView.getSelectTextSize()
            // An unchanged size makes the tap do nothing, matching the dimmed button.
            if (savedTextSize != textSize) {
                // Stored as Int, so a fractional size is truncated, e.g. 14.5f saves as 14.
                LiveMmKvUtils.saveChatTextSize(textSize.toInt())
                ShowUtils.showToast(vb.root.context, "保存成功")
                finish()
            }
            MethodTracer.o(3017)
        }
        vb.selectorView.setOnSelectListener { selectSize ->
            MethodTracer.i(3019)
            renderTextSize(selectSize)
            MethodTracer.o(3019)
        }
        MethodTracer.o(3022)
    }

    override fun initView() {
        MethodTracer.i(3021)
        vb = LiveFragmentChatTextSizeEditBinding.inflate(layoutInflater)
        setContentView(vb.root)
        vb.selectorView.setSelectSize(savedTextSize)
        renderTextSize(savedTextSize)
        // Runs after layout, since measuredWidth is 0 before then; e.g. width 319 px gives height
        // 319 / 0.7975 = 400 px.
        vb.contentBackground.post {
            val layoutParams = vb.contentBackground.layoutParams
            layoutParams.height = (vb.contentBackground.measuredWidth / 0.7975f).roundToInt()
            vb.contentBackground.layoutParams = layoutParams
        }
        MethodTracer.o(3021)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        MethodTracer.i(3024)
        // Routes system back through the back button's compare-and-confirm path.
        vb.backButton.performClick()
        MethodTracer.o(3024)
    }

    private fun renderTextSize(size: Float) {
        MethodTracer.i(3023)
        with(vb) {
            mockUserContent1.setTextSize(size)
            mockUserContent2.setTextSize(size)
            mockUserContent3.setTextSize(size)
            // Alpha 0.3 while the preview matches the stored size, 1 once it differs.
            val alpha = if (savedTextSize == size) {
                0.3f
            } else {
                1f
            }
            saveButton.alpha = alpha
            MethodTracer.o(3023)
        }
    }
}
