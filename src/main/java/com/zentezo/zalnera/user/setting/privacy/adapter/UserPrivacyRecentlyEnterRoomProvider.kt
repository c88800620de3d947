/*
 * Binds a recently-entered-room row: avatar, name, category label, live heat with an SVGA effect,
 * and an optional consecutive-days line. convert and onClick cast the generic holder and bean,
 * then hand off to bindItem and clickItem. bindItem runs bindLabel and bindHot, then either shows
 * the days text or hides it, and sets the label's top margin to match. bindHot drives playEffect
 * and stopEffect from liveState. The effect view's running flag keeps the animation from
 * restarting on each rebind.
 */
package com.zentezo.zalnera.user.setting.privacy.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.matchHexColor
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.NumberUtil
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

@StabilityInferred(parameters = 0)
class UserPrivacyRecentlyEnterRoomProvider : LzItemProvider<UserPrivacyRecentlyEnterRoomBean>() {
    /**
     * Built once per provider and shared by every avatar this provider loads, giving rounded
     * corners with an 8dp radius.
     */
    private val avatarOptions = ImageLoaderOptions.Builder()
        .setRadius(getDp(8))
        .setRounded()
        .build()

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(33794)
        val isInstance = item is UserPrivacyRecentlyEnterRoomBean
        MethodTracer.o(33794)
        return isInstance
    }

    override fun layout(): Int = R.layout.user_privacy_recently_enter_room_item

    override fun viewType(): Int = R.layout.user_privacy_recently_enter_room_item

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(33802)
        bindItem(context, holder as LzViewHolder<*>, bean as UserPrivacyRecentlyEnterRoomBean, position)
        MethodTracer.o(33802)
    }

    /**
     * Casts the same way as convert; clickItem then only forwards to the base onClick.
     */
    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(33803)
        clickItem(context, holder as LzViewHolder<*>, bean as UserPrivacyRecentlyEnterRoomBean, position)
        MethodTracer.o(33803)
    }

    fun bindItem(
        context: Context,
        helper: LzViewHolder<*>,
        data: UserPrivacyRecentlyEnterRoomBean,
        position: Int
    ) {
        MethodTracer.i(33795)
        // A null avatar is passed as an empty string rather than skipped, so the image view is
        // always handed to the loader.
        LZImageLoader.getInstance().displayImage(
            data.njAvatar ?: "",
            helper.getView<ImageView>(R.id.ivAvatar),
            avatarOptions
        )
        helper.setText(R.id.tvName, data.njNickName)
        bindLabel(helper, data)
        bindHot(data, helper)

        // 显示连续天数信息，前提是连续进房天数有效且文字颜色配置有效
        if (data.continueDay > 0 && data.continueTextColor.matchHexColor()) {
            helper.setVisible(R.id.tvContinueDays, true)
            bindContinueDays(helper, data.continueDay, data.continueTextColor)
            // 调整标签的顶部边距
            val labelParams =
                helper.getView<TextView>(R.id.tvLabel).layoutParams as ConstraintLayout.LayoutParams
            // The label sits 6dp below when the days line is shown and 12dp when it is not; the
            // layout params object is edited in place.
            labelParams.topMargin = getDp(6)
        } else {
            helper.setGone(R.id.tvContinueDays, false)
            // 调整标签的顶部边距
            val labelParams =
                helper.getView<TextView>(R.id.tvLabel).layoutParams as ConstraintLayout.LayoutParams
            labelParams.topMargin = getDp(12)
        }
        MethodTracer.o(33795)
    }

    private fun bindLabel(
        helper: LzViewHolder<*>,
        data: UserPrivacyRecentlyEnterRoomBean
    ) {
        MethodTracer.i(33799)
        // A null footnote and a null categoryName both collapse to an empty string and take the
        // hide path.
        val categoryName: String = data.footnote?.categoryName ?: ""
        if (TextUtils.isEmpty(categoryName)) {
            helper.setGone(R.id.tvLabel, false)
        } else {
            helper.setVisible(R.id.tvLabel, true)
            helper.setText(R.id.tvLabel, data.footnote?.categoryName ?: "")
            // 标签文字颜色与背景，配置颜色无效时忽略
            data.footnote?.run {
                // runCatching absorbs a bad color string from either parseColor or ShapeUtils, and
                // a null color or bgColor falls back to #000000. If the background fails after the
                // text color succeeds, the text color stays applied.
                runCatching {
                    helper.setTextColor(
                        R.id.tvLabel,
                        Color.parseColor(color ?: "#000000")
                    )
                    ShapeUtils.of(0).solidColor(bgColor ?: "#000000")
                        .cornerRadius(70F)
                        .into(helper.getView<View>(R.id.tvLabel))
                }
            }
        }
        MethodTracer.o(33799)
    }

    private fun bindHot(
        data: UserPrivacyRecentlyEnterRoomBean,
        helper: LzViewHolder<*>
    ) {
        MethodTracer.i(33797)
        // 仅直播中显示热度和动效
        if (data.liveState != 1) {
            helper.setGone(R.id.cewHot, false)
            helper.setGone(R.id.tvHot, false)
            stopEffect(helper.getView<CommonEffectWalrusView>(R.id.cewHot))
        } else {
            helper.setVisible(R.id.cewHot, true)
            helper.setVisible(R.id.tvHot, true)
            // A null heat is formatted as 0.
            helper.setText(R.id.tvHot, NumberUtil.formatNumber(data.heat ?: 0, 1, 1000, 1000))
            playEffect(helper.getView<CommonEffectWalrusView>(R.id.cewHot))
        }
        MethodTracer.o(33797)
    }

    private fun playEffect(walrusView: CommonEffectWalrusView) {
        MethodTracer.i(33800)
        // Skips the call while an animation is already running, so rebinding a live row does not
        // restart the effect.
        if (!walrusView.isRunning()) {
            walrusView.showEffectWithCacheKey(
                CommonEffectInfo(
                    "assets://svga/user_live_state.svga",
                    3
                ),
                SvgaLocalManager.getCacheKey()
            )
        }
        MethodTracer.o(33800)
    }

    private fun stopEffect(walrusView: CommonEffectWalrusView) {
        MethodTracer.i(33801)
        // Interrupts only an effect that is both running and visible.
        if (walrusView.isRunning() && walrusView.visibility == View.VISIBLE) {
            walrusView.interruptAnim()
        }
        MethodTracer.o(33801)
    }

    fun clickItem(context: Context, helper: LzViewHolder<*>, data: UserPrivacyRecentlyEnterRoomBean, position: Int){
        MethodTracer.i(33796)
        super.onClick(
            context,
            helper,
            data,
            position
        )
        MethodTracer.o(33796)
    }

    private fun bindContinueDays(helper: LzViewHolder<*>, days: Int, textColor: String?){
        MethodTracer.i(33798)
        runCatching {
            // The prefix holds no digits, so for a positive day count the number is always found
            // at index 4. For example, days = 12 gives 连续进房12天 with the bold range 4 to 6.
            val daysText = "连续进房${days}天"
            val index = daysText.indexOf(days.toString())
            if (index < 0) {
                helper.setText(R.id.tvContinueDays, daysText)
            } else {
                // 天数部分着色并加粗
                val spanBuilder = SpanUtil.SpanBuilder()
                spanBuilder.appendText("连续进房")
                // Color.parseColor throws on a null or malformed textColor, and runCatching then
                // leaves tvContinueDays without new text.
                spanBuilder.appendColor(
                    days.toString(),
                    Color.parseColor(textColor)
                )
                // The style range is given in positions of the final text, which match daysText
                // because the pieces are appended in the same order.
                spanBuilder.setStyle(Typeface.BOLD, index, index + days.toString().length)
                spanBuilder.appendText("天")
                helper.setText(R.id.tvContinueDays, spanBuilder.text)
            }
        }

        MethodTracer.o(33798)
    }
}
