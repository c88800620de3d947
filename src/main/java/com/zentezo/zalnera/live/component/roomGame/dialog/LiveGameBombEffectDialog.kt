/*
 * Shows a centered dialog that plays one PAG animation from a URL, filling named slots with images
 * and text registered beforehand through addBitmap and addDynamicText. The URL is stored in the
 * fragment arguments by newInstance and read back in initData(Bundle). The parameterless initData
 * then starts playback only if that value is non-null, so the Bundle variant must run first. The
 * window takes no focus and forwards touches to the host activity, so the screen below stays
 * usable. The dialog dismisses itself when the animation ends or fails, and onDismiss then runs
 * the caller's callback.
 */
package com.zentezo.zalnera.live.component.roomGame.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.widgets.WalrusScaleType
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameBombEffectBinding
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 游戏 - 炸弹特效播放弹窗
 * 使用 WalrusAnimView + WalrusDynamicEntity 播放业务方传入的 PAG 文件
 * 支持动态注入图片、文字
 */
class LiveGameBombEffectDialog : BaseDialogFragment() {

    companion object {
        /**
         * Passing the URL through the arguments Bundle lets it survive fragment recreation, unlike
         * a plain field.
         */
        private const val KEY_EFFECT_URL = "effect_url"

        @JvmStatic
        fun newInstance(effectUrl: String?): LiveGameBombEffectDialog {
            MethodTracer.i(3302)
            val dialog = LiveGameBombEffectDialog()
            val bundle = Bundle()
            bundle.putString(KEY_EFFECT_URL, effectUrl)
            dialog.arguments = bundle
            MethodTracer.o(3302)
            return dialog
        }
    }

    private var effectUrl: String? = null
    private var dismissListener: (() -> Unit)? = null
    private lateinit var vb: LiveDialogGameBombEffectBinding
    /**
     * Collects the images and text added before playback and is handed to the animation parameters
     * in playEffect.
     */
    private val dynamicEntity = WalrusDynamicEntity()
    /**
     * Read only once, in playEffect, so it must be set before the dialog's data is initialised.
     */
    var scaleType = WalrusScaleType.FIT_CENTER_WIDTH

    /**
     * 添加动态图片
     */
    fun addBitmap(key: String, bitmap: Bitmap) {
        MethodTracer.i(3306)
        dynamicEntity.addDynamicImage(key, bitmap)
        MethodTracer.o(3306)
    }

    /**
     * 添加动态文字
     */
    fun addDynamicText(key: String, text: String, textColor: String?, textSize: Float?) {
        MethodTracer.i(3307)
        val style = WalrusTextStyle()
        // Color.parseColor throws on unrecognised strings: "#FF0000" gives red, but "abc" lands in
        // onFailure, which falls back to white and logs the error.
        runCatching {
            style.setColor(
                if (textColor.isNullOrEmpty()) Color.WHITE else Color.parseColor(
                    textColor
                )
            )
        }.onFailure {
            style.setColor(Color.WHITE)
            Logz.tag("LivePalaceIntrigueTag_effect").e(it)
        }
        // Null, zero or negative sizes fall back to 30f, so textSize -2f becomes 30f.
        style.setSize(if (textSize != null && textSize > 0) textSize else 30f)
        dynamicEntity.addDynamicText(key, text, style)
        MethodTracer.o(3307)
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(3318)
        val dialogStyle = super.getDefaultTheme()
        MethodTracer.o(3318)
        return dialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_game_bomb_effect
    }

    override fun onDismiss(dialog: DialogInterface) {
        MethodTracer.i(3311)
        super.onDismiss(dialog)
        // Runs after super, so the callback sees a dismissed dialog; it fires on every dismissal
        // path, including the animation's own end and errors.
        dismissListener?.invoke()
        MethodTracer.o(3311)
    }

    fun setOnDismissListener(l: () -> Unit) {
        MethodTracer.i(3310)
        dismissListener = l
        MethodTracer.o(3310)
    }

    override fun onStart() {
        MethodTracer.i(3313)
        super.onStart()
        // 窗口不获取焦点
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // 拦截触摸事件，传递给下方 Activity
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            dispatchTouchToActivity(v, event)
            // Returning false leaves the event unconsumed after the activity has also received it.
            false
        }
        MethodTracer.o(3313)
    }

    /**
     * Forwards the same MotionEvent to the activity, and does nothing when the fragment is
     * detached and activity is null. The caller ignores the returned value.
     */
    private fun dispatchTouchToActivity(v: View?, event: MotionEvent?): Boolean {
        MethodTracer.i(3319)
        activity?.dispatchTouchEvent(event)
        MethodTracer.o(3319)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(3312)
        vb = LiveDialogGameBombEffectBinding.bind(view)
        // vb is assigned before super.onViewCreated, so it is ready for any work the base class
        // starts from there; playEffect reads it.
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(3312)
    }

    override fun initListeners() {
    }

    override fun initView(view: View) {
        MethodTracer.i(3314)
        MethodTracer.o(3314)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(3315)
        super.initData(savedInstanceState)
        effectUrl = arguments?.getString(KEY_EFFECT_URL)
        MethodTracer.o(3315)
    }

    override fun initData() {
        MethodTracer.i(3316)
        effectUrl?.let { playEffect(it) }
        MethodTracer.o(3316)
    }

    private fun playEffect(url: String) {
        MethodTracer.i(3317)
        // The scale type is applied before the view is shown and before playback begins.
        vb.bombWalrus.apply {
            setAnimViewScaleType(scaleType)
        }.setVisible()
        vb.bombWalrus.setAnimListener(object : AbstractMagicGiftAnimListener() {
            override fun onAnimationStart() {
                MethodTracer.i(3303)
                super.onAnimationStart()
                // 动画开始
                MethodTracer.o(3303)
            }

            override fun onAnimationEnd() {
                MethodTracer.i(3304)
                super.onAnimationEnd()
                vb.bombWalrus.stopAnim()
                // Allowing state loss keeps the dismissal from throwing if the animation ends
                // after the host has saved its state.
                dismissAllowingStateLoss()
                MethodTracer.o(3304)
            }

            override fun onError(message: String?) {
                MethodTracer.i(3305)
                super.onError(message)
                // On failure the dialog closes without calling stopAnim, unlike the normal end
                // path.
                dismissAllowingStateLoss()
                MethodTracer.o(3305)
            }
        })
        // 播放动画，传入动态图片
        vb.bombWalrus.playAnim(
            WalrusAnimType.TYPE_PAG,
            WalrusAnimParams(url).apply {
                // The qualified this is needed because inside apply the receiver is
                // WalrusAnimParams, whose own dynamicEntity property shadows the dialog's field.
                this.dynamicEntity = this@LiveGameBombEffectDialog.dynamicEntity
            }
        )
        MethodTracer.o(3317)
    }

}
