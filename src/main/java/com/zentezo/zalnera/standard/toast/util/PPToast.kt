/*
 * Shows styled toasts. The four preset methods and showCustom each call showWithConfig with a
 * lambda that sets the info type, a long duration and the centered location, and showCustom also
 * builds an icon style. showWithConfig creates the toast, runs the caller's lambda on a fresh
 * PPToastConfig, and sets a PPToastView built from that config as the toast's view. It then
 * applies the duration and gravity before showing the toast.
 */
package com.zentezo.zalnera.standard.toast.util

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.toast.annotation.PPToastInfoType
import com.zentezo.zalnera.standard.toast.bean.PPToastConfig
import com.zentezo.zalnera.standard.toast.bean.PPToastIconStyle
import com.zentezo.zalnera.standard.toast.widget.safetoast.ToastCompat
import com.zentezo.zalnera.standard.toast.widget.toastview.PPToastView

object PPToast : IPPToast {

    /**
     * 创建Toast
     * @param context Context？
     * @param content 显示的文案
     * @param config 配置信息
     */
    private fun createToastView(context: Context, content: String, config: PPToastConfig): View {
        MethodTracer.i(66090)
        // A new view is built for every toast and receives both the content and the whole config.
        val view = PPToastView(context)
        view.setToastContent(content, config)
        MethodTracer.o(66090)
        return view
    }

    override fun showNormal(context: Context, content: String) {
        MethodTracer.i(66084)
        showWithConfig(context, content) {
            MethodTracer.i(65890)
            type = PPToastInfoType.NORMAL
            duration = Toast.LENGTH_LONG
            // Location 2 selects the centered branch in showWithConfig; the other presets repeat
            // this block with only the type changed.
            location = 2
            MethodTracer.o(65890)
        }
        MethodTracer.o(66084)
    }

    override fun showSuccess(context: Context, content: String) {
        MethodTracer.i(66085)
        showWithConfig(context, content) {
            MethodTracer.i(65902)
            type = PPToastInfoType.SUCCESS
            duration = Toast.LENGTH_LONG
            location = 2
            MethodTracer.o(65902)
        }
        MethodTracer.o(66085)
    }

    override fun showTip(context: Context, content: String) {
        MethodTracer.i(66087)
        showWithConfig(context, content) {
            MethodTracer.i(66072)
            type = PPToastInfoType.TIP
            duration = Toast.LENGTH_LONG
            location = 2
            MethodTracer.o(66072)
        }
        MethodTracer.o(66087)
    }

    override fun showError(context: Context, content: String) {
        MethodTracer.i(66086)
        showWithConfig(context, content) {
            MethodTracer.i(65870)
            type = PPToastInfoType.ERROR
            duration = Toast.LENGTH_LONG
            location = 2
            MethodTracer.o(65870)
        }
        MethodTracer.o(66086)
    }

    override fun showCustom(
        context: Context,
        content: String,
        initStyle: PPToastIconStyle.() -> Unit
    ) {
        MethodTracer.i(66088)
        showWithConfig(context, content) {
            MethodTracer.i(65863)
            type = PPToastInfoType.CUSTOM
            duration = Toast.LENGTH_LONG
            location = 2
            // Each call fills a fresh style through the caller's lambda, so icon settings never
            // carry over between toasts.
            val iconStyle = PPToastIconStyle()
            initStyle.invoke(iconStyle)
            style = iconStyle
            MethodTracer.o(65863)
        }
        MethodTracer.o(66088)
    }

    override fun showWithConfig(
        context: Context,
        content: String,
        initConfig: PPToastConfig.() -> Unit
    ) {
        MethodTracer.i(66089)
        // Only on API 25 is the toast wrapped in ToastCompat; every other API level gets a plain
        // Toast.
        val toast =  if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) ToastCompat(context, Toast(context)) else Toast(context)
        val toastConfig = PPToastConfig()
        // Any field the lambda leaves alone keeps its PPToastConfig default.
        initConfig.invoke(toastConfig)
        toast.view = createToastView(context, content, toastConfig)
        toast.duration = toastConfig.duration
        // location: 1 顶部，2 居中，3 底部
        when(toastConfig.location) {
            // Locations other than 1, 2 or 3 skip setGravity and keep the toast's default
            // position.
            1 -> {
                // The offset is the screen width times yOffset, which defaults to 0.2; e.g. a
                // width of 1080 with no yOffset gives 216 px from the top edge, and the bottom
                // branch measures the same way from the bottom edge.
                toast.setGravity(Gravity.TOP, 0, (ViewUtils.getScreenWidth(context) * (toastConfig.yOffset ?: 0.2f)).toInt())
            }

            2 -> {
                toast.setGravity(Gravity.CENTER, 0, 0)
            }

            3 -> {
                toast.setGravity(Gravity.BOTTOM, 0, (ViewUtils.getScreenWidth(context) * (toastConfig.yOffset ?: 0.2f)).toInt())
            }
        }
        toast.show()
        MethodTracer.o(66089)
    }
}
