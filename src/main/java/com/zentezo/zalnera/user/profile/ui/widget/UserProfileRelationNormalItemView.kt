/*
 * Renders one relation card on a user profile from a UserProfileUserRelationCardBean: renderData
 * fills the backgrounds, level badge, nickname, day count, expiry text and rollback countdown,
 * then may start a sweep animation. Set mPageSource before calling renderData, because renderData
 * reads it there. The avatar callback can be set before or after rendering, since the click
 * listener only reads it when a click happens. The sweep animation writes back into the bean,
 * clearing its flag once it finishes.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewRelatioinNormalBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.getDefaultImageOptions
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

class UserProfileRelationNormalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child as soon as the
     * view is constructed.
     */
    private val binding: UserProfileViewRelatioinNormalBinding =
        UserProfileViewRelatioinNormalBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null means avatar clicks do nothing; otherwise it receives the target user's id.
     */
    private var avatarClickCallback: ((Long) -> Unit)? = null

    /**
     * Only the value "RELATION_RECOVER_LIST" changes rendering: it keeps visibleState hidden
     * whatever the bean says.
     */
    var mPageSource: String = "OTHER"

    /**
     * Runs only while the bean's flag is set. The resource lookup answers through a callback, and
     * a null file leaves the view untouched. loop = 1 plays the animation once. On end, the view
     * is hidden and the flag is cleared on the bean, so rendering the same bean again does not
     * replay it.
     */
    private fun showSweepEffect(data: UserProfileUserRelationCardBean) {
        MethodTracer.i(33367)
        if (!data.isShowSeepEffect) {
            MethodTracer.o(33367)
            return
        }
        PPResxManager.queryResource("key_relation_location_card") { file ->
            MethodTracer.i(33363)
            if (file == null) {
                MethodTracer.o(33363)
                return@queryResource
            }
            binding.sweepEffect.run {
                quickVisible(true)
                val animParams = WalrusAnimParams(file).apply { loop = 1 }
                playAnim(WalrusAnimType.TYPE_PAG, animParams)
                setAnimListener(object : WalrusAnimListener {
                    override fun onAnimationEnd() {
                        quickVisible(false)
                        data.isShowSeepEffect = false
                    }
                })
            }
            MethodTracer.o(33363)
        }
        MethodTracer.o(33367)
    }


    /**
     * Each background comes from a fallback chain: effect info wins if its url is non-empty;
     * otherwise a non-empty plain url is wrapped. A suffix matched case-insensitively, e.g.
     * "card.SVGA", takes copyFromSvga and anything else takes copyFrom. If both are empty, the
     * view is hidden.
     */
    fun renderData(
        data: UserProfileUserRelationCardBean,
    ) {
        MethodTracer.i(33366)
        // 卡片背景
        val cardBgEffect = data.bgEffectInfo.takeIf {
            !it.url.isNullOrEmpty()
        } ?: data.bgUrl.takeIf {
            it.isNotEmpty()
        }?.let {
            if(it.endsWith(".svga", true)){
                CommonEffectInfo.copyFromSvga(it)
            }else{
                CommonEffectInfo.copyFrom(it)
            }
        }
        if (cardBgEffect != null) {
            binding.cardBg.loadEffectInfo(cardBgEffect)
        } else {
            binding.cardBg.quickVisible(false)
        }

        // 头像背景
        val headerEffect = data.headerEffectInfo.takeIf {
            !it.url.isNullOrEmpty()
        } ?: data.headerUrl.takeIf {
            it.isNotEmpty()
        }?.let {
            if(it.endsWith(".svga", true)){
                CommonEffectInfo.copyFromSvga(it)
            }else{
                CommonEffectInfo.copyFrom(it)
            }
        }
        if (headerEffect != null) {
            binding.avatarBg.loadEffectInfo(headerEffect)
        } else {
            binding.avatarBg.setInVisible()
        }

        // 可见状态
        binding.visibleState.quickVisible(mPageSource != "RELATION_RECOVER_LIST" && data.visibility == 2)

        // 昵称
        UserNoteManager.setNoteNameText(binding.nickname, data.targetUser.userId, data.targetUser.name)

        // The badge is skipped when relationCategory is 2 or the intimacy switch is off; this
        // choice also drives the margins below.
        val showLevel = (data.relationCategory != 2) && data.intimacySwitch
        binding.level.run {
            if (showLevel) {
                alpha = if (data.grayLevel) 0.5f else 1.0f
                quickVisible(true)
                text = context.getString(R.string.user_profile_relation_normal_level, data.level)
                // The tag records which url this load is for, so a late result from an earlier
                // render can be told apart.
                tag = data.intimacyLevelBgUrl
                LZImageLoader.getInstance().loadImage(
                    context,
                    data.intimacyLevelBgUrl,
                    object : ImageLoadingListener {
                        override fun onException(url: String?, view: View?, e: Exception?) {
                        }

                        override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                            MethodTracer.i(33358)
                            // A bitmap is applied only if it still matches the current tag, so a
                            // reused view never shows a stale badge background.
                            if (tag == url && loadedImage != null) {
                                background = BitmapDrawable(resources, loadedImage)
                            }
                            MethodTracer.o(33358)
                        }
                    })
            } else {
                quickVisible(false)
            }
        }

        binding.avatarBg.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = if (showLevel) 8f.dp else 22f.dp
            // Assigning layoutParams back requests a new layout, so the changed margin takes
            // effect.
            layoutParams = layoutParams
        }

        binding.nickname.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = if (showLevel) 4f.dp else 8f.dp
            layoutParams = layoutParams
        }

        // 关系天数
        binding.relationTime.run {
            // Zero or negative days hide the line completely instead of leaving its space.
            if (data.relationDays > 0) {
                setVisible()
                text = context.getString(R.string.user_profile_relation_normal_days, data.relationDays)
            } else {
                setGone()
            }
        }

        // 头像
        LZImageLoader.getInstance().displayImage(data.targetUser.portrait?.originUrl ?: "", binding.avatarImage, getDefaultImageOptions())
        // 时间字体颜色
        binding.relationTime.setTextColor(
            if (data.timeFontColor.matchHexColor()) {
                // A colour that fails matchHexColor falls back to the black resource, so
                // parseColor never sees malformed input.
                Color.parseColor(data.timeFontColor)
            } else {
                PPResUtil.getColor2(R.color.nb_black)
            }
        )
        // 失效时间提示
        binding.expireTime.run {
            // A positive end time takes priority and is shown as a date in the default locale,
            // treated as epoch milliseconds.
            if (data.relationEndTime > 0) {
                setVisible()
                text = context.getString(
                    R.string.user_profile_relation_end_tip,
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(data.relationEndTime))
                )
            } else {
                // The expired tip is shown only when expireTime is positive, but its text is set
                // in every case.
                quickVisible(data.expireTime > 0)
                text = context.getString(
                    R.string.user_profile_relation_expired_tip,
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(data.expireTime))
                )
            }
        }
        // 恢复
        binding.recoverView.quickVisible(data.rollbackRemainTime > 0)
        // rollbackRemainTime is in milliseconds and is raised to at least 60000 before dividing.
        // For example, 30000 becomes 60 seconds, and 90500 truncates to 90 seconds.
        binding.recoverTime.text = binding.recoverTime.context.getString(
            R.string.user_profile_relation_recover_time_tip,
            TimeTransUtils.formatSeconds(((if (data.rollbackRemainTime < 60 * 1000) 60 * 1000L else data.rollbackRemainTime) / 1000).toInt())
        )
        // 扫光
        showSweepEffect(data)
        // The listener is replaced on every render and captures this render's data, so a click
        // reports the latest target user.
        binding.avatarImage.click {
            MethodTracer.i(33356)
            avatarClickCallback?.invoke(data.targetUser.userId)
            MethodTracer.o(33356)
        }
        MethodTracer.o(33366)
    }

    fun setOnAvatarClick(callback: ((Long) -> Unit)?) {
        this.avatarClickCallback = callback
    }
}
