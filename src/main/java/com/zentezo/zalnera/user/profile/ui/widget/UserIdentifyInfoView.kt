/*
 * Custom ConstraintLayout that inflates the identify-info layout into itself, shows the city, fan
 * count and user number, and lets the user copy the number by tapping its container. Each
 * constructor calls initView, which inflates the binding and then attaches the copy handler, so vb
 * is assigned before setupCopyClick reads it. bindInfo fills the texts later. The copy handler
 * reads whatever tvUserId holds at click time, so a click before bindInfo copies the layout's
 * initial text.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewUserIdentifyInfoBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 用户识别信息View 包含城市，粉丝数，用户号
 */
class UserIdentifyInfoView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /**
     * Assigned in initView from every constructor; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: UserProfileViewUserIdentifyInfoBinding

    private fun setupCopyClick() {
        MethodTracer.i(33115)
        
        // 点击整个ID容器可复制用户ID
        vb.clIdContainer.click {
            MethodTracer.i(33111)
            
            // 复制用户ID到剪贴板
            val clipboard = ApplicationContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // If the clipboard service is unavailable or is not a ClipboardManager, nothing is
            // copied and no toast appears.
            clipboard?.let { clipboardManager ->
                val clipData = ClipData.newPlainText(
                    resources.getString(R.string.app_name),
                    vb.tvUserId.text
                )
                // The clip label is the app name string, and the content is the current user id
                // text.
                PrivacyMethodProcessor.setPrimaryClip(clipboardManager, clipData)
                
                // 显示复制成功的提示
                context?.let {
                    ShowUtils.showToast(it, it.resources.getString(R.string.msg_copied))
                }
            }
            
            MethodTracer.o(33111)
        }
        
        MethodTracer.o(33115)
    }

    private fun initView() {
        MethodTracer.i(33113)
        vb =
            UserProfileViewUserIdentifyInfoBinding.inflate(LayoutInflater.from(context), this, true)
        
        // 设置复制用户ID功能
        setupCopyClick()
        
        MethodTracer.o(33113)
    }


    /**
     * 绑定城市、粉丝数和用户号
     *
     * @param city 所在城市
     * @param fans 粉丝总数
     * @param waveBand 用户Wave号
     */
    fun bindInfo(city: String?, fans: String, waveBand: String) {
        MethodTracer.i(33114)
        // The city text and its divider are hidden together when city is null or empty. For
        // example, city = "" hides both, and the text is then set to the empty string.
        vb.tvCity.quickVisible(!city.isNullOrEmpty())
        vb.vDivider1.quickVisible(!city.isNullOrEmpty())
        vb.tvCity.text = city.orEmpty()
        // The fan count is appended to a fixed label with no number formatting, so fans = "12"
        // shows the label followed directly by 12.
        vb.tvFans.text = "粉丝" + fans
        // This is the text the copy handler puts on the clipboard.
        vb.tvUserId.text = waveBand
        MethodTracer.o(33114)
    }

}
