/*
 * Plays a CommonEffectInfo on top of WalrusAnimView. playEffect shows the placeholder, applies the
 * effect-setting gate, picks the animation type from effect.type and hands the effect to
 * playWalrusAnim. For the web type, playWalrusAnim builds params from the URL only. For other
 * types it uses the resource or URL plus dynamic layers, loop count, clear-after-stop and a cache
 * key. Loop, PAG optimisation, clear-after-stop and placeholder are read from XML attributes in
 * init, and the public fields can change them afterwards. One shared listener passes start, end
 * and error on to optional callbacks and removes the placeholder background once playback starts.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusWebAnimParams
import com.zentezo.walrus.bridge.model.cache.WalrusAnimMemoryCacheConfig
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.base.ext.getLastChildView
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.SettingMmkvUtils
import com.zalnera.common.utils.PPWebViewUserAgentUtils
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.PPEffectLayer
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz

class CommonWalrusAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    WalrusAnimView(context, attrs) {

    companion object

    /**
     * Called from mAnimListener; each block is optional and does nothing while null.
     */
    var mStartBlock: (() -> Unit)? = null
    var mEndBlock: (() -> Unit)? = null
    var mErrorBlock: ((String) -> Unit)? = null
    /**
     * Read once, on the first playEffect call, so a later change of the setting has no effect on
     * an existing view.
     */
    private val mEnableEffect by lazy { SettingMmkvUtils.isEffectEnabled() }
    var mLoop: Int = 0
    var mPagOptimize: Boolean = false
    /**
     * Null means the XML attribute was absent; it goes into the params as is, and stopAnim acts
     * only on an explicit false.
     */
    var mClearAfterStop: Boolean? = null

    private val mAnimContainer by lazy {
        findViewById<ViewGroup>(R.id.flAnimContainter)
    }

    /**
     * Drawable resource id; 0 means no placeholder, which also turns off background removal on
     * start and the early return when effects are disabled.
     */
    private var placeholderImgRes: Int = 0
    /**
     * Created once and passed on every play, so the callbacks read the current values of the block
     * fields when each event fires.
     */
    private val mAnimListener by lazy {
        object : WalrusAnimListener {
            override fun onAnimationStart() {
                mStartBlock?.invoke()
                // The background is cleared only when a placeholder was configured, so without one
                // the transparent background from init stays.
                if (placeholderImgRes != 0) {
                    if (background != null) {
                        setBackground(null)
                    }
                }
            }

            override fun onAnimationEnd() {
                mEndBlock?.invoke()
            }

            override fun onAnimationCancel() {
            }

            override fun onError(msg: String?) {
                Logz.tag("CommonWalrusAnimView").e("onError >>> $msg")
                // A null message is forwarded as an empty string, so mErrorBlock never receives
                // null.
                mErrorBlock?.invoke(msg ?: "")
            }
        }
    }

    init {
        PPWebViewUserAgentUtils.setupUserAgent()
        setBackgroundColor(Color.TRANSPARENT)
        // Each default is the field's initial value: loop 0, PAG optimisation off, placeholder 0.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonWalrusAnimView,
            0, 0
        ).apply {
            mLoop = this.getInt(R.styleable.CommonWalrusAnimView_loop_count, mLoop)
            mPagOptimize = this.getBoolean(R.styleable.CommonWalrusAnimView_pag_optimize, mPagOptimize)
            // The hasValue check keeps an absent attribute as null rather than false.
            if (this.hasValue(R.styleable.CommonWalrusAnimView_clear_after_stop)) {
                mClearAfterStop = this.getBoolean(R.styleable.CommonWalrusAnimView_clear_after_stop, false)
            }
            placeholderImgRes = this.getResourceId(R.styleable.CommonWalrusAnimView_placeholder_image_res, 0)
            recycle()
        }
    }

    /**
     * Every listener callback ends in one call to block: it passes the bitmap only when both the
     * url and the bitmap are non-null, and passes null otherwise, including on load exceptions.
     */
    private fun imageUrl2Bitmap(imageUrl: String, block: (Bitmap?) -> Unit) {
        LZImageLoader.getInstance().loadImage(imageUrl, object : ImageLoadingListener {
            override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                url?.takeIf { bitmap != null }?.run {
                    block(bitmap)
                } ?: block(null)
            }

            override fun onException(s: String?, view: View?, e: java.lang.Exception?) {
                block(null)
            }
        })
    }

    /**
     * A null list gives an empty entity, and layer types other than 1 and 2 are skipped. Image
     * layers are added from inside the load callback and only when it yields a bitmap.
     */
    private fun setupDynamicEntity(layers: List<PPEffectLayer>?): WalrusDynamicEntity {
        val entity = WalrusDynamicEntity()
        layers?.forEach { layer ->
            when (layer.type) {
                // text layer
                2 -> {
                    entity.addDynamicText(
                        layer.key,
                        layer.text,
                        WalrusTextStyle().apply {
                            setSize(layer.textSize.toFloat())
                            // An empty colour keeps the style's default colour; an unparsable one
                            // is caught by runCatching and also keeps the default.
                            if (layer.textColor.isNotEmpty()) {
                                runCatching {
                                    Color.parseColor(layer.textColor)
                                }.onSuccess {
                                    setColor(it)
                                }
                            }
                        }
                    )
                }

                // image layer
                1 -> {
                    imageUrl2Bitmap(layer.image) { bitmap ->
                        bitmap?.let {
                            entity.addDynamicImage(
                                layer.key,
                                bitmap
                            )
                        }
                    }
                }
            }
        }
        return entity
    }

    private fun playWalrusAnim(
        walrusType: WalrusAnimType,
        effect: CommonEffectInfo,
        resource: Any?,
        cachePookKey: String?
    ) {
        // The web branch uses only url and isLoadOriginUrl, so resource, layers, loop and cache
        // key are ignored for it.
        val params = if (walrusType == WalrusAnimType.TYPE_WEB) {
            val params = WalrusWebAnimParams()
            params.url = effect.url
            params.isLoadOriginUrl = effect.isLoadOriginUrl
            WalrusAnimParams.from(params)
        } else {
            // A non-null resource takes precedence; for example, resource null and url "a.pag"
            // plays "a.pag".
            WalrusAnimParams(resource ?: effect.url).apply {
                dynamicEntity = setupDynamicEntity(effect.layers)
                isSmallPagAnim = mPagOptimize
                clearAfterStop = mClearAfterStop
                loop = mLoop
                // Caching is enabled only when cachePookKey is non-null and non-empty.
                animMemoryCacheConfig = WalrusAnimMemoryCacheConfig(
                    !cachePookKey.isNullOrEmpty(),
                    cachePookKey
                )
            }
        }
        playAnim(walrusType, params)
        setAnimListener(mAnimListener)
    }


    /**
     * Plays with no resource, so effect.url is the only source, and nothing plays when it is null
     * or empty.
     */
    fun playEffectByKey(effect: CommonEffectInfo, cachePookKey: String?) {
        playEffect(effect, null, cachePookKey)
    }

    fun playEffect(
        effect: CommonEffectInfo,
        resource: Any?,
        cachePookKey: String?
    ) {
        // The placeholder is set before any check, so it stays shown when playback is skipped.
        if (placeholderImgRes != 0) {
            setBackgroundResource(placeholderImgRes)
        }
        // With effects disabled, the method returns only if a placeholder exists. For example,
        // effects off with placeholder 0 still plays the animation.
        if (!mEnableEffect) {
            if (placeholderImgRes != 0) {
                return
            }
        }
        // When the URL is null or empty and there is no resource, the method returns before the
        // view is made visible.
        if ((effect.url.isNullOrEmpty()).and(resource.isNull())) return
        val walrusType = LiveWebAnimEffect.getWalrusType(effect.type)!!
        playWalrusAnim(walrusType, effect, resource, cachePookKey)
        setVisible()
    }


    fun setPlaceholderImgRes(@DrawableRes placeholderImageRes: Int) {
        placeholderImgRes = placeholderImageRes
    }

    /**
     * Only an explicit false re-shows the container's last child after stopping; null or true
     * leaves it as is.
     */
    override fun stopAnim() {
        super.stopAnim()
        if (mClearAfterStop == false) {
            mAnimContainer?.getLastChildView?.setVisible()
        }
    }

}
