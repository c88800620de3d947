/*
 * A rounded white card that shows one accompany anchor: avatar, name, level icon, age and gender
 * badge, price, a voice sample button, a label, rich tips and the description of one chosen skill.
 * The view stays empty until bind() fills it, and each bind() sets every optional view to visible
 * or gone so a reused card shows nothing from its earlier data. The stored card is read later by
 * the avatar click. Voice state comes entirely from the card's isMediaPlaying and
 * mediaPlayProgress, so the caller re-binds to show playback changes.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.databinding.AccompanyOrderViewGameAnchorsBinding
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.dp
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
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import org.json.JSONArray
import org.json.JSONObject

class AccompanyAnchorGameItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AccompanyOrderViewGameAnchorsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set by bind() and read only by the avatar click; before the first bind the click reports
     * user id 0.
     */
    private var anchorCard: AccompanyAnchorCardInfo? = null

    init {
        setRound(12f.dp.toFloat())
        setBackgroundColor(R.color.nb_white.getColor())

        // Opens the anchor's user page and reports the click with fixed tab and area strings.
        binding.ivAvatar.click {
            val userId = anchorCard?.userInfo?.userId ?: 0L
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId)
            AccompanyOrderCobubUtils.clickAnchorAvatarWithTab(userId, "游戏陪玩", "游戏陪玩专区")
        }

        // Both price layouts feed one barrier; bind() shows exactly one of them, so the barrier
        // tracks whichever is visible.
        with(binding.bottomBarrier) {
            referencedIds = intArrayOf(binding.discountLayout.id, binding.priceLayout.id)
        }

        // When the sound wave animation starts, the static ripple is hidden; the not-playing
        // branch of bind() shows it again.
        binding.cewMediaPlayAnimView.mStartBlock = {
            binding.ivMediaRippleHolder.setGone()
        }
    }

    /**
     * relativeSkillId picks which of the anchor's skills is described; if none matches, the skill
     * text and images are cleared.
     */
    fun bind(relativeSkillId: Long, anchorCard: AccompanyAnchorCardInfo) {
        this.anchorCard = anchorCard
        with(anchorCard.userInfo) {
            binding.tvUserName.text = name ?: ""
            GlideUtils.loadRoundedPlaceholderDrawable(context, avator ?: "", binding.ivAvatar,  10, placeHolderGrayDrawable(10f))
            if (anchorCard.levelIcon.isNullOrEmpty()) {
                binding.ivLevelIcon.setGone()
            } else {
                binding.ivLevelIcon.setVisible()
                GlideUtils.loadWithPlaceholders(context, anchorCard.levelIcon ?: "", binding.ivLevelIcon, 0, 0)
            }
            // The age text is set even when hidden; an age of 0 or less hides it.
            binding.tvAge.quickVisible(age > 0)
            binding.tvAge.text = age.toString()

            // Gender 0 gets the primary colour scheme and male voice background; any other value
            // gets pink. Only the male scheme tints the ripple, and the other branch clears the
            // tint so an earlier male bind leaves no colour behind.
            if (gender == 0) {
                ShapeUtils.of(GradientDrawable.RECTANGLE)
                    .solidColor(R.color.nb_primary_15)
                    .cornerRadius(8f)
                    .into(binding.genderLayout)
                binding.iconGender.setTextColor(ContextCompat.getColor(context, R.color.nb_primary))
                binding.iconGender.text = context.getString(R.string.ic_male_new)
                binding.tvAge.setTextColor(ContextCompat.getColor(context, R.color.nb_primary))
                binding.tvMediaDuration.setTextColor(ContextCompat.getColor(context, R.color.nb_primary_deeper))
                binding.ivVoicePlayerBg.setImageResource(R.drawable.accompany_home_voice_bg_male)
                binding.ivMediaRippleHolder.setColorFilter(ContextCompat.getColor(context, R.color.nb_primary_deeper))
            } else {
                ShapeUtils.of(GradientDrawable.RECTANGLE)
                    .solidColor(R.color.nb_pink_15)
                    .cornerRadius(8f)
                    .into(binding.genderLayout)
                binding.iconGender.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
                binding.iconGender.text = context.getString(R.string.ic_female_new)
                binding.tvAge.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
                binding.tvMediaDuration.setTextColor(ContextCompat.getColor(context, R.color.nb_pink_deeper))
                binding.ivVoicePlayerBg.setImageResource(R.drawable.accompany_home_voice_bg_female)
                binding.ivMediaRippleHolder.clearColorFilter()
            }
        }
        bindTips(anchorCard.tips)
        // Example: discountCoin 80, originalCoin 100, skillTime 30 shows "80", "<currency>/30分钟"
        // and "原价100<currency>"; with discountCoin 0 the plain layout shows "100".
        if (anchorCard.discountCoin > 0) {
            binding.discountLayout.setVisible()
            binding.priceLayout.setGone()
            binding.tvDiscountPrice.text = anchorCard.discountCoin.toString()
            binding.tvDiscountPriceDesc.text = "${anchorCard.currencyText}/${anchorCard.skillTime}分钟"
            binding.tvOriginalPrice.text = "原价${anchorCard.originalCoin}${anchorCard.currencyText}"
        } else {
            binding.discountLayout.setGone()
            binding.priceLayout.setVisible()
            binding.tvPrice.text = anchorCard.originalCoin.toString()
            binding.tvPriceDesc.text = "${anchorCard.currencyText}/${anchorCard.skillTime}分钟"
        }

        // The play button appears only when the media URL is non-empty.
        if (anchorCard.commonMedia?.url.isNullOrEmpty().not()) {
            if (anchorCard.isMediaPlaying) {
                binding.cewMediaPlayAnimView.setVisible()
                // A re-bind during playback only updates the progress text; the wave animation
                // starts only if it is not already running, so it does not restart.
                if (!binding.cewMediaPlayAnimView.isRunning()) {
                    val isMale = anchorCard.userInfo.gender == 0
                    binding.ivPlayStatus.setImageResource(
                        if (isMale) {
                            R.drawable.accompany_anchor_voice_pause_male
                        } else {
                            R.drawable.accompany_anchor_voice_pause
                        }
                    )
                    binding.cewMediaPlayAnimView.loadSvgaByResKeyCache(
                        if (isMale) {
                            "key_accompany_sound_wave_blue"
                        } else {
                            "key_accompany_sound_wave_pink"
                        },
                        SvgaLocalManager.getCacheKey()
                    )
                }
                // Progress is shown with a seconds mark, e.g. 7 becomes "7''".
                binding.tvMediaDuration.text = "${anchorCard.mediaPlayProgress}''"

            } else {
                if (anchorCard.userInfo.gender == 0) {
                    binding.ivPlayStatus.setImageResource(R.drawable.accompany_anchor_voice_play_male)
                } else {
                    binding.ivPlayStatus.setImageResource(R.drawable.accompany_anchor_voice_play)
                }
                // Stops the wave, restores the static ripple and shows the full duration, or 0
                // when there is no media.
                binding.cewMediaPlayAnimView.interruptAnim()
                binding.cewMediaPlayAnimView.setGone()
                binding.ivMediaRippleHolder.setVisible()
                binding.tvMediaDuration.text = "${anchorCard.commonMedia?.duration ?: 0}''"
            }
            binding.btnMediaPlay.setVisible()
        } else {
            binding.btnMediaPlay.setGone()
        }

        anchorCard.timbreUserLabel?.let { label ->
            if (label.labelName.isNotEmpty()) {
                with(binding.tvLabel) {
                    setVisible()
                    text = label.labelName

                    // Color.parseColor throws on a malformed colour string; the fallback then sets
                    // both background and text to fixed grays, overriding a text colour that may
                    // already have been applied.
                    runCatching {
                        setTextColor(Color.parseColor(label.labelColor))
                        setNormalGradient(Color.parseColor(label.bgColor), Color.parseColor(label.bgColor))
                    }.onFailure {
                        setNormalGradient(
                            ContextCompat.getColor(context, R.color.nb_black_3),
                            ContextCompat.getColor(context, R.color.nb_black_3)
                        )
                        setTextColor(ContextCompat.getColor(context, R.color.nb_black_40))
                    }
                    setEnableTouchEvent(false)
                }
            } else {
                binding.tvLabel.setGone()
            }
        } ?: kotlin.run {
            binding.tvLabel.setGone()
        }

        // First skill whose id equals relativeSkillId; a null list or no match gives null.
        val userSkill = anchorCard.userSkills?.firstOrNull {
            it.skillId == relativeSkillId
        }
        bindSkill(userSkill)
    }

    private fun bindSkill(userSkill: AccompanyOrderUserSkill?) {
        binding.tvGameSkillDesc.text = userSkill?.skillDetailContent ?: ""
        binding.rvSkillDescImage.setNewData(userSkill?.skillDetailImgs)
    }

    /**
     * tips is a JSON array of objects with "content" and an optional "fontType". Entries whose
     * fontType is above 0 are drawn in the cached Rubik bold typeface, and the others are drawn as
     * plain text. Example: [{"content":"Top ","fontType":1},{"content":"pick"}] gives "Top " in
     * that face followed by "pick" plain.
     */
    private fun bindTips(tips: String?) {
        if (tips.isNullOrEmpty()) {
            binding.tvTipsContent.setGone()
            return
        }

        binding.tvTipsContent.setVisible()
        // A tips string that is not valid JSON, or has a non-object entry, ends the block and
        // hides the view, so no text from an earlier bind is shown.
        runCatching {
            val spanBuilder = SpanUtil.SpanBuilder()
            val jsonArray = JSONArray(tips)
            jsonArray.length()
            for (i in 0 until jsonArray.length()) {
                val obj: JSONObject = jsonArray.optJSONObject(i)
                val content = obj.optString("content")
                // optInt falls back to -1, so a missing fontType means plain text.
                if (obj.optInt("fontType", -1) > 0) {
                    spanBuilder.appendTypeface(content, Typeface.create(IconFontUtil.getRubikBoldCached(), Typeface.NORMAL))
                } else {
                    spanBuilder.appendText(content)
                }
            }
            // The text is assigned only after every entry is parsed, so a failure partway never
            // shows a half-built string.
            binding.tvTipsContent.text = spanBuilder.text
        }.onFailure {
            binding.tvTipsContent.setGone()
        }
    }
}
