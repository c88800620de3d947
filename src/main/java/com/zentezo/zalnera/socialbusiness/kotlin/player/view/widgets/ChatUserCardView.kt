/*
 * Shows a chat user's summary card, made in initView as a flat card with 8dp corners. bindUser
 * fills the avatar, gender and age badge and signature. It wires both the avatar and the whole
 * card to open the user's page through the host module service with source "im", and to report the
 * click to ConversationTracker. bindIntroduces fills up to three introduction rows, and
 * showPlayerIcon reveals an extra icon. The methods share no state, so they can be called in any
 * order after construction.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.widgets

import android.content.Context
import androidx.cardview.widget.CardView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ImageLoader
import com.dorvinia.cylavik.common.base.views.widget.GenderAndAgeLayout
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker

import de.hdodenhof.circleimageview.CircleImageView

class ChatUserCardView : CardView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    /**
     * Every constructor ends here, so the layout is inflated and styled the same way however the
     * view is created.
     */
    private fun initView() {
        View.inflate(getContext(), R.layout.view_chat_user_card_layout, this)
        cardElevation = 0f
        radius = DensityUtils.dpToPx(8f).toFloat()
    }

    fun bindUser(user: SimpleUser) {
        // Without a portrait the avatar image is cleared.
        if (user.portrait != null) {
            ImageLoader.displayImage(user.portrait.url, findViewById<CircleImageView>(R.id.ivAvatarView))
        } else {
            findViewById<CircleImageView>(R.id.ivAvatarView)?.setImageDrawable(null)
        }
        // A tap on the avatar goes to this listener rather than the card's, but both open the same
        // page and report the same user id.
        findViewById<CircleImageView>(R.id.ivAvatarView)?.setOnClickListener {
            ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                context,
                user.userId,
                "im"
            )
            ConversationTracker.reportUserClick(user.userId)
        }
        findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout)?.setGenderIcon(user.gender)
        findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout)?.setAge(user.age)
        // With an age of zero or below, the badge becomes a centered 12×12 dp square with no
        // content margin. For age 25 it is 30 dp wide and 12 dp high, vertically centered, with a
        // content margin of 2.
        if (user.age <= 0) {
            val lps = findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).layoutParams
            lps.width = DensityUtils.dpToPx(12f)
            lps.height = DensityUtils.dpToPx(12f)
            findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).gravity = Gravity.CENTER
            findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).layoutParams = lps
            findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).setContentMargin(0)
        } else {
            // This branch changes the width and height on the existing params object in place,
            // without setting layoutParams again.
            val lps = findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).layoutParams
            lps.width = DensityUtils.dpToPx(30f)
            lps.height = DensityUtils.dpToPx(12f)
            findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).setContentMargin(2)
            findViewById<GenderAndAgeLayout>(R.id.ivGenderLayout).gravity =
                Gravity.CENTER_VERTICAL
        }

        findViewById<TextView>(R.id.tvUserSignDesc)?.text = user.signature

        setOnClickListener {
            ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                context,
                user.userId,
                "im"
            )
            ConversationTracker.reportUserClick(user.userId)
        }
    }

    /**
     * Only the first three entries are shown. Rows beyond the list's length are hidden.
     */
    fun bindIntroduces(descs: List<String>) {
        descs.forEachIndexed { index, s -> setIntroduce(s, index) }
        // The row ids are listed in display order, and drop skips the ones just filled. One entry
        // hides rows 2 and 3; five entries hide none, and setIntroduce ignores indexes 3 and 4.
        listOf(R.id.llIntroducesLayout1, R.id.llIntroducesLayout2, R.id.llIntroducesLayout3)
            .drop(descs.size)
            .forEach { findViewById<LinearLayout>(it).visibility = View.GONE }
    }

    fun showPlayerIcon() {
        findViewById<ImageView>(R.id.ivPlayerIcon)?.visibility = View.VISIBLE
    }

    private fun setIntroduce(
        introduct: String,
        index: Int
    ) {
        // Indexes 0, 1 and 2 map to rows 1, 2 and 3, and each filled row is also made visible,
        // undoing an earlier hide.
        if (index == 0) {
            findViewById<LinearLayout>(R.id.llIntroducesLayout1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIntroduces1).text = introduct
        }
        if (index == 1) {
            findViewById<LinearLayout>(R.id.llIntroducesLayout2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIntroduces2).text = introduct
        }
        if (index == 2) {
            findViewById<LinearLayout>(R.id.llIntroducesLayout3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvIntroduces3).text = introduct
        }
    }
}
