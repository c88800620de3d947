/*
 * Shows the logged-in user's portrait next to two calling effect views, and on request slides the
 * portrait and the phone effect toward the horizontal centre while fading them, then swaps in a
 * static phone icon. At construction the layout is inflated, the views are bound, the portrait URL
 * is fetched through PPRxDB and the effects are started. The listener given to
 * setOnCallingAnimEndListener fires when the portrait animation ends, just before the visibility
 * swap. initEffects restores the state shown before the animation.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.voicecall.R
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import java.io.File

class VoiceCallingPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var phoneIcon: ImageView? = null
    private var userPortrait: ImageView? = null
    private var callingEffect: CommonEffectWalrusView? = null
    private var phoneEffect: CommonEffectWalrusView? = null
    /**
     * Only the most recently set listener is kept.
     */
    private var animEndListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.voicecall_layout_voice_calling_phone, this)
        phoneIcon = findViewById(R.id.iv_phone_icon)
        userPortrait = findViewById(R.id.iv_user_portrait)
        callingEffect = findViewById(R.id.cew_calling)
        phoneEffect = findViewById(R.id.cew_phone)
        loadUserAvatar()
    }

    private fun loadUserAvatar() {
        // On failure nothing is loaded, and the portrait view keeps what the layout gave it.
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<String> {
            override fun getData(): String {
                return LoginUserInfoUtil.getPortraitUrl()
            }

            override fun onSucceed(data: String?) {
                showAvatar(data)
            }

            override fun onFail() {
            }
        })
        // Runs whether or not the portrait fetch succeeds, so the effects do not wait for the
        // avatar.
        initEffects()
    }

    private fun showAvatar(avatarUrl: String?) {
        // The fallback drawable is used when the URL cannot be loaded; the corner radius is 48 dp
        // converted to pixels.
        val options = ImageLoaderOptions.Builder().setPreload().setFallbackRes(R.drawable.default_user_cover)
            .setRounded().setRadius(ViewUtils.dpToPx(context, 48f)).build()
        LZImageLoader.getInstance().displayImage(avatarUrl, userPortrait, options)
    }

    /**
     * 电话特效与头像向中间平移并淡出
     */
    private fun runCallingAnimation() {
        val set1 = AnimationSet(true)
        // The X offset moves the view's centre onto this view's centre, using integer halves. For
        // example, with a parent width of 720, a left of 100 and a width of 200, the offset is 360
        // - 100 - 100 = 160 px to the right. Before layout all values are 0.
        val translate1 = TranslateAnimation(
            0.0f,
            (width / 2).toFloat() - phoneEffect!!.left - phoneEffect!!.width / 2,
            0.0f,
            0.0f
        )
        val alpha1 = AlphaAnimation(1.0f, 0.5f)
        set1.interpolator = LinearInterpolator()
        // The views snap back when the animation ends; the visibility swap in set2's listener
        // hides them at that moment.
        set1.fillAfter = false
        set1.duration = 300
        set1.addAnimation(translate1)
        set1.addAnimation(alpha1)
        phoneEffect?.startAnimation(set1)

        val set2 = AnimationSet(true)
        val translate2 = TranslateAnimation(
            0.0f,
            (width / 2).toFloat() - userPortrait!!.left - userPortrait!!.width / 2,
            0.0f,
            0.0f
        )
        val alpha2 = AlphaAnimation(1.0f, 0.5f)
        set2.interpolator = LinearInterpolator()
        set2.fillAfter = false
        set2.duration = 300
        set2.addAnimation(translate2)
        set2.addAnimation(alpha2)
        userPortrait?.startAnimation(set2)

        // Only set2 has a listener. Both sets last 300 ms, so its end also marks the end of set1.
        set2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The callback runs before the views are hidden or shown.
                animEndListener?.invoke()
                phoneIcon?.visibility = VISIBLE
                userPortrait?.visibility = GONE
                callingEffect?.visibility = GONE
                phoneEffect?.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Should be called after layout, because the offsets are read from the current width and
     * positions.
     */
    fun playCallingAnimation() {
        runCallingAnimation()
    }

    /**
     * 显示用户头像，并加载呼叫中的音波与电话特效
     */
    fun initEffects() {
        // Resets to the pre-animation state, so the effects can be shown again after a finished
        // animation.
        phoneIcon?.visibility = GONE
        userPortrait?.visibility = VISIBLE
        callingEffect?.visibility = VISIBLE
        phoneEffect?.visibility = VISIBLE
        // An effect is shown only when the queried resource file is non-null and exists. Otherwise
        // its view stays visible but has no effect loaded.
        PPResxManager.queryResource("key_svga_voicecall_calling_sonic") { file ->
            file?.takeIf {
                it.exists()
            }?.let { f ->
                callingEffect?.showEffectWithResource(
                    CommonEffectInfo(type = 3), f
                )
            }
        }
        // Same as above for the phone effect, using its own resource key.
        PPResxManager.queryResource("key_svga_voicecall_calling_phone") { file ->
            file?.takeIf {
                it.exists()
            }?.let { f ->
                phoneEffect?.showEffectWithResource(
                    CommonEffectInfo(type = 3), f
                )
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnCallingAnimEndListener(listener: (() -> Unit)) {
        animEndListener = listener
    }
}
