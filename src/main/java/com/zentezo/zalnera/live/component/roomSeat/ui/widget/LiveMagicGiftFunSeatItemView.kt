/*
 * Plays a one-shot gift animation over a seat cell and sizes the cell for the current room mode. A
 * list adapter calls setData, which hands the item to bindData. bindData first resizes the layout,
 * then either starts playback or hides and stops the animation view. Before playback it rebuilds
 * the dynamic text from the effect's JSON config. The animation listener reports playback start
 * and end to the effect reporting executor.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.zalnera.live.service.roomGift.listener.AbstractMagicGiftAnimListener
import com.zentezo.zalnera.live.service.roomGift.mvp.bean.LiveMagicGiftFunSeatData
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.dorvinia.cylavik.common.base.listeners.live.IItemView
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemFunSeatMagicGiftBinding
import com.dorvinia.cylavik.lzlogan.Logz
import java.io.File

/**
 * @Description 麦位礼物动画,
 * 团战模式下其他用户的麦位使用团战高度，我的麦位或者其他用户使用普通高度
 */
class LiveMagicGiftFunSeatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IItemView<Any?> {

    /**
     * Three cell heights: normalHeight is the initial and default, funModeHeight is used in mode
     * six, and teamWarHeight is for other users' seats during team war.
     */
    private val normalHeight: Int = ViewUtils.dpToPx(110f)
    private val funModeHeight: Int = ViewUtils.dpToPx(90f)
    private val teamWarHeight: Int = ViewUtils.dpToPx(100f)

    private lateinit var binding: LiveItemFunSeatMagicGiftBinding
    /**
     * One entity is reused for every play, so bindData clears its maps before parseConfig adds
     * text; otherwise text from an earlier gift would stay.
     */
    private val mWalrusDynamicEntity by lazy {
        WalrusDynamicEntity()
    }

    init {
        binding = LiveItemFunSeatMagicGiftBinding.inflate(LayoutInflater.from(context), this, true)
        val params = generateDefaultLayoutParams()
        params.width = LayoutParams.MATCH_PARENT
        params.height = normalHeight
        layoutParams = params
    }

    fun bindData(position: Int, data: LiveMagicGiftFunSeatData) {
        data.needChange = false
        updateLayoutParams(data.teamWar, data.isMyLive)
        // Both conditions must hold; because the url is blanked after starting, binding the same
        // data again falls into the else branch and hides the view.
        if (!TextUtils.isEmpty(data.animEffect.url) && data.userId != 0L) {
            mWalrusDynamicEntity.clearMaps()
            parseConfig(data.animEffect.mPackagePersonalizeJson)
            val url = data.animEffect.url
            val walrusType: WalrusAnimType =
                LiveWebAnimEffect.getWalrusType(data.animEffect.giftResourceType)
            playMagicEnd(walrusType, url, data.animEffect.id, data.animEffect.giftName)
            //只播放一次
            data.animEffect.url = ""
        } else {
            binding.magicGiftEnd.setGone()
            if (binding.magicGiftEnd.isRunning()) {
                binding.magicGiftEnd.stopAnim()
            }
        }
    }

    /**
     * The cast throws if data is null or of any other type.
     */
    override fun setData(position: Int, data: Any?) {
        bindData(position, data as LiveMagicGiftFunSeatData)
    }

    /**
     * Expects a flat JSON object of string values, e.g.
     * {"fontSize":"24","color":"#ff0000","content":"Hi"} adds text1 "Hi" at size 24 in red; size
     * and color only matter if content is present. Bad JSON, a non-numeric size or an unparsable
     * color throws before addDynamicText, so no text is added and the error is swallowed.
     */
    private fun parseConfig(mPackagePersonalizeJson: String?) {
        try {
            mPackagePersonalizeJson?.let {
                val config: Map<String, String>? =
                    Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
                config?.let {
                    val textStyle = WalrusTextStyle()
                    if (config.containsKey("fontSize")) {
                        // A present key with a null value falls back to 32f.
                        textStyle.setSize(config["fontSize"]?.toFloat() ?: 32f)
                    }
                    if (config.containsKey("color")) {
                        textStyle.setColor(Color.parseColor(config["color"] ?: "#ffffff"))
                    }
                    if (config.containsKey("content")) {
                        mWalrusDynamicEntity.addDynamicText("text1", config["content"] ?: "", textStyle)
                    }
                }
            }
        } catch (e: Throwable) {
            // 配置解析失败时忽略
        }
    }

    /**
     * The view is made visible and the listener installed before playAnim, so the start callback
     * is not missed.
     */
    private fun playMagicEnd(type: WalrusAnimType, url: String, packageId: Long, effectName: String) {
        binding.magicGiftEnd.visibility = View.VISIBLE
        val animListener = object : AbstractMagicGiftAnimListener() {

            override fun onAnimationEnd() {
                super.onAnimationEnd()
                EffectRdsExecutor.getInstance().reportPlaySuccess(
                    packageId,
                    true,
                    if (type == WalrusAnimType.TYPE_PAG) EffectRdsExecutor.EffectType.Pag else EffectRdsExecutor.EffectType.Mp4,
                    effectName = effectName
                )
                // Stops the view once the animation finishes so it does not keep holding the last
                // frame.
                binding.magicGiftEnd.stopAnim()
            }

            override fun onAnimationStart() {
                super.onAnimationStart()
                EffectRdsExecutor.getInstance().reportRelaStartPlay(
                    packageId,
                    true,
                    if (type == WalrusAnimType.TYPE_PAG) EffectRdsExecutor.EffectType.Pag else EffectRdsExecutor.EffectType.Mp4,
                    effectName = effectName
                )
            }
        }
        binding.magicGiftEnd.setAnimListener(animListener)
        binding.magicGiftEnd.playAnim(
            type, WalrusAnimParams(File(url)).apply {
                this.dynamicEntity = mWalrusDynamicEntity
                //循环播放
                this.loop = 4
                if (type == WalrusAnimType.TYPE_PAG) {
                    this.isSmallPagAnim = true
                }
            })
        // The PAG or Mp4 type is derived the same way as in the listener.
        EffectRdsExecutor.getInstance().reportPlayStart(
            packageId,
            if (type == WalrusAnimType.TYPE_PAG) EffectRdsExecutor.EffectType.Pag else EffectRdsExecutor.EffectType.Mp4
        )
        Logz.tag("live_magic_gift_tag").i("------>playAnim")
    }


    /**
     * Example: teamWar true and myLive false gives a 100dp cell and leaves the animation size
     * untouched. Otherwise, mode six gives a 90dp cell with a 70dp square animation, else a 110dp
     * cell with an 86dp animation.
     */
    private fun updateLayoutParams(teamWar: Boolean, myLive: Boolean) {
        if (teamWar && !myLive) {
            // New params are built on every call, replacing the height set by init or an earlier
            // bind.
            val params = generateDefaultLayoutParams()
            params.width = LayoutParams.MATCH_PARENT
            params.height = teamWarHeight
            layoutParams = params
        } else {
            val params = generateDefaultLayoutParams()
            params.width = LayoutParams.MATCH_PARENT
            // This edits the child's existing params object in place rather than assigning a new
            // one.
            var animParams = binding.magicGiftEnd.layoutParams as LayoutParams
            if (FunModeManager.getInstance().isModeSix()) {
                params.height = funModeHeight
                animParams.width = 70.dp
                animParams.height = 70.dp
            } else {
                params.height = normalHeight
                animParams.width = 86.dp
                animParams.height = 86.dp
            }

            layoutParams = params
        }
    }

}
