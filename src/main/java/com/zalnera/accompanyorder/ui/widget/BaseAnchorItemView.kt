/*
 * Renders one anchor card as a rounded white ConstraintLayout: avatar, name, level icon, a
 * gender-coloured age badge, tips, price, a voice-sample player and a row of user labels, with a
 * segment area that each subclass fills in. The binding is inflated into this view once, and
 * bindSegment runs in init right after it. bind must be called for each card shown, because it
 * rewrites every part and resets views that an earlier card may have changed. Playback is driven
 * only by the card's isMediaPlaying and mediaPlayProgress, so updating those fields and calling
 * bind again switches the player between idle and animating.
 */
package com.zalnera.accompanyorder.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.databinding.ItemViewBaseAccompanyAnchorBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import org.json.JSONArray

/**
 * 主播项基础组件
 */
abstract class BaseAnchorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Holds the card from the last bind. The avatar click handler reads it when tapped, so it
     * always uses the current card.
     */
    private var anchorCard: AccompanyAnchorCardInfo? = null
    protected var data: AccompanyAnchorCardInfo?
        get() = anchorCard
        set(value) {
            anchorCard = value
        }

    /**
     * Set only in bind. skillName goes into the avatar-click tracking event.
     */
    private var skillId: Long = 0
    private var skillName: String = ""

    /**
     * The delegate is created before init runs, so vb is ready when init and bindSegment use it.
     */
    private val vbLazy = lazy { ItemViewBaseAccompanyAnchorBinding.inflate(LayoutInflater.from(context), this) }
    protected val vb: ItemViewBaseAccompanyAnchorBinding by vbLazy

    init {
        ShapeUtils.of(0).solidColor(R.color.white).cornerRadius(12f).into(vb.root)
        vb.ivAvatar.click {
            // Before any bind there is no card, so a tap opens the profile for user id 0.
            val userId = anchorCard?.userInfo?.userId ?: 0L
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId)
            AccompanyOrderCobubUtils.clickAnchorAvatarWithTab(userId, skillName, "理想恋人功能首页")
        }
        // This runs inside the base constructor, before a subclass's own property initializers, so
        // an implementation must not depend on those properties.
        bindSegment(vb.segmentContainer)
        // When the wave animation starts, it hides the static ripple. The idle branch of bind
        // shows the ripple again.
        vb.cewMediaPlayAnimView.mStartBlock = {
            vb.ivMediaRippleHolder.setGone()
        }
    }

    abstract fun bindSegment(container: ConstraintLayout)

    @SuppressLint("SetTextI18n")
    open fun bind(skillId: Long, skillName: String, anchorCard: AccompanyAnchorCardInfo) {
        this.anchorCard = anchorCard
        this.skillId = skillId
        this.skillName = skillName
        val userInfo = anchorCard.userInfo
        vb.tvUserName.text = userInfo.name ?: ""
        val avator = userInfo.avator ?: ""
        GlideUtils.loadRoundedPlaceholderDrawable(context, avator, vb.ivAvatar, 10, placeHolderGrayDrawable(10f))

        val levelIcon = anchorCard.levelIcon
        if (!levelIcon.isNullOrEmpty()) {
            vb.ivLevelIcon.setVisible()
            GlideUtils.loadWithPlaceholders(context, levelIcon, vb.ivLevelIcon, 0, 0)
        } else {
            vb.ivLevelIcon.setGone()
        }

        // A non-positive age hides the badge text, but the text is still assigned.
        vb.tvAge.quickVisible(userInfo.age > 0)
        vb.tvAge.text = userInfo.age.toString()

        // Gender 0 gets the primary (male) palette. Any other value, including unknown ones, falls
        // to the pink branch.
        if (userInfo.gender == 0) {
            // 男
            ShapeUtils.of(0).solidColor(R.color.nb_primary_15).cornerRadius(8f).into(vb.genderLayout)
            vb.iconGender.setTextColor(ContextCompat.getColor(context, R.color.nb_primary))
            vb.iconGender.text = context.getString(R.string.ic_male_new)
            vb.tvAge.setTextColor(ContextCompat.getColor(context, R.color.nb_primary))
            vb.tvMediaDuration.setTextColor(ContextCompat.getColor(context, R.color.nb_primary_deeper))
            vb.ivVoicePlayerBg.setImageResource(R.drawable.accompany_home_voice_bg_male)
            vb.ivMediaRippleHolder.setColorFilter(ContextCompat.getColor(context, R.color.nb_primary_deeper))
        } else {
            // 女
            ShapeUtils.of(0).solidColor(R.color.nb_pink_15).cornerRadius(8f).into(vb.genderLayout)
            vb.iconGender.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
            vb.iconGender.text = context.getString(R.string.ic_female_new)
            vb.tvAge.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
            vb.tvMediaDuration.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
            vb.ivVoicePlayerBg.setImageResource(R.drawable.accompany_home_voice_bg_female)
            // The ripple tint is cleared here so a view that showed a male card does not keep the
            // primary tint.
            vb.ivMediaRippleHolder.clearColorFilter()
        }

        renderTips(anchorCard.tips)

        // Example: with discountCoin 80, originalCoin 100, currencyText "C" and skillTime 30, the
        // view shows "80", "C/30分钟" and "原价100C". With discountCoin 0, it shows only "100" and
        // "C/30分钟".
        if (anchorCard.discountCoin > 0) {
            vb.discountLayout.setVisible()
            vb.priceLayout.setGone()
            vb.tvDiscountPrice.text = anchorCard.discountCoin.toString()
            vb.tvDiscountPriceDesc.text = "${anchorCard.currencyText}/${anchorCard.skillTime}分钟"
            vb.tvOriginalPrice.text = "原价${anchorCard.originalCoin}${anchorCard.currencyText}"
        } else {
            vb.discountLayout.setGone()
            vb.priceLayout.setVisible()
            vb.tvPrice.text = anchorCard.originalCoin.toString()
            vb.tvPriceDesc.text = "${anchorCard.currencyText}/${anchorCard.skillTime}分钟"
        }

        // 样本
        if (anchorCard.commonMedia?.url.isNullOrEmpty()) {
            vb.btnMediaPlay.setGone()
        } else {
            // 动效播放
            if (anchorCard.isMediaPlaying) {
                vb.cewMediaPlayAnimView.setVisible()
                // bind is called again on each progress update. This check stops the icon swap and
                // the SVGA reload from restarting an animation that is already running.
                if (!vb.cewMediaPlayAnimView.isRunning()) {
                    val user = userInfo.gender == 0
                    vb.ivPlayStatus.setImageResource(if (user) R.drawable.accompany_anchor_voice_pause_male else R.drawable.accompany_anchor_voice_pause)
                    vb.cewMediaPlayAnimView.loadSvgaByResKeyCache(
                        if (user) "key_accompany_sound_wave_blue"
                        else "key_accompany_sound_wave_pink",
                        SvgaLocalManager.getCacheKey()
                    )
                }
                // Progress is shown in seconds-style notation, e.g. 7 becomes "7''".
                vb.tvMediaDuration.text = "${anchorCard.mediaPlayProgress}''"
            } else {
                if (userInfo.gender == 0) {
                    vb.ivPlayStatus.setImageResource(R.drawable.accompany_anchor_voice_play_male)
                } else {
                    vb.ivPlayStatus.setImageResource(R.drawable.accompany_anchor_voice_play)
                }
                // Stops any running animation before hiding it, so a card that stopped playing
                // does not keep animating off-screen.
                vb.cewMediaPlayAnimView.interruptAnim()
                vb.cewMediaPlayAnimView.setGone()
                vb.ivMediaRippleHolder.setVisible()
                // Shows the full sample length, or "0''" when the duration is missing.
                vb.tvMediaDuration.text = "${anchorCard.commonMedia?.duration ?: 0}''"
            }
            vb.btnMediaPlay.setVisible()
        }

        // 标签渲染
        renderUserLabels(anchorCard)
    }

    private fun renderUserLabels(anchorCard: AccompanyAnchorCardInfo?) {
        // Old chips are removed first, so labels from an earlier card or an earlier bind do not
        // pile up.
        vb.userLabelFlow.removeAllViews()
        val ctx = vb.userLabelFlow.context

        val userLabels = anchorCard?.userLabel
        if (userLabels.isNullOrEmpty()) {
            vb.userLabelFlow.setGone()
            return
        } else {
            vb.userLabelFlow.setVisible()
        }

        // One params object, 16dp high and wrapping its width, is shared by every chip in the
        // loop.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewUtils.dpToPx(16f)
        )
        for (userLabel in userLabels) {
            val textView = RoundTextView(ctx)
            textView.setTextSize(10f)
            textView.setPadding(
                ViewUtils.dpToPx(4f),
                0,
                ViewUtils.dpToPx(4f),
                0
            )
            textView.gravity = Gravity.CENTER
            textView.layoutParams = layoutParams
            textView.setCornerRadius(ViewUtils.dpToPx(10f).toFloat())
            runCatching {
                // Only labelColor decides the path: an empty labelColor uses the gray default
                // pair, whatever bgColor holds.
                if (userLabel.labelColor.isNullOrEmpty()) {
                    textView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.nb_black_3))
                    textView.setTextColor(ContextCompat.getColor(ctx, R.color.nb_black_40))
                } else {
                    // A colour Color.parseColor cannot read, or a missing bgColor, throws.
                    // onFailure then applies the same gray defaults.
                    textView.setBackgroundColor(Color.parseColor(userLabel.bgColor))
                    textView.setTextColor(Color.parseColor(userLabel.labelColor))
                }
            }.onFailure {
                textView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.nb_black_3))
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.nb_black_40))
            }
            // The text is set outside runCatching, so a chip keeps its label even when its colours
            // fall back.
            textView.text = userLabel.labelName

            vb.userLabelFlow.addView(textView)
        }
    }

    private fun renderTips(tips: String?) {
        if (tips.isNullOrEmpty()) {
            vb.tvTipsContent.setGone()
        } else {
            vb.tvTipsContent.setVisible()
            // A malformed tips string (not a JSON array, or an element that is not an object) is
            // caught here and hides the text view, so no text from an earlier bind is shown.
            runCatching {
                val spanBuilder = SpanUtil.SpanBuilder()
                val jsonArray = JSONArray(tips)

                // Each element adds one span in order. For example, [{"content":"Top
                // ","fontType":1},{"content":"pick"}] gives "Top " in the Rubik bold face followed
                // by plain "pick".
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    val content = jsonObject.optString("content")
                    // A missing fontType defaults to -1, and zero or any negative value is treated
                    // as plain text.
                    val fontType = jsonObject.optInt("fontType", -1)
                    if (fontType > 0) {
                        spanBuilder.appendTypeface(
                            content,
                            Typeface.create(IconFontUtil.getRubikBoldCached(), Typeface.NORMAL)
                        )
                    } else {
                        spanBuilder.appendText(content)
                    }
                }
                // The text is assigned only after the whole array is parsed, so a failure partway
                // through never shows a partial string.
                vb.tvTipsContent.text = spanBuilder.text
            }.onFailure {
                vb.tvTipsContent.setGone()
            }
        }
    }
}
