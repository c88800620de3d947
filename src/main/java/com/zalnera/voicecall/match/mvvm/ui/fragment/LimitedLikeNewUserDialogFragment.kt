/*
 * Shows a centered, non-full-screen dialog built from the LimiteLikeNewUser given to the
 * constructor. initView gives the dialog body and the button their backgrounds, and initData fills
 * in the title, the struck-through original price, the new-user price and the activity time.
 * initListeners makes both the close icon and the button container dismiss the dialog. Touches
 * outside the dialog do not cancel it.
 */
package com.zalnera.voicecall.match.mvvm.ui.fragment

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.views.StrikeThroughTextView
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.mvvm.bean.LimiteLikeNewUser
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView

class LimitedLikeNewUserDialogFragment(private val limteNewUser: LimiteLikeNewUser) : BaseDialogFragment() {

    private val limitedNewUserClose by bindView<IconFontTextView>(R.id.limitedNewUserClose)
    private val limteNewUserTitleTv by bindView<IconFontTextView>(R.id.limteNewUserTitleTv)
    private val origalPriceTv by bindView<StrikeThroughTextView>(R.id.origalPriceTv)
    private val newUserPriceTv by bindView<IconFontTextView>(R.id.newUserPriceTv)
    private val activityTimeTv by bindView<TextView>(R.id.activityTimeTv)
    private val btnContainer by bindView<ConstraintLayout>(R.id.btnContainer)
    private val dialogContainer by bindView<ConstraintLayout>(R.id.dialogContainer)

    override fun getDialogWidth() = super.getDialogWidth()
    override fun isFullScreen() = false
    override fun getGravity() = Gravity.CENTER
    override fun getHeight() = -1
    override fun getLayoutId() = R.layout.voicecall_dialog_limted_like_new_user
    override fun initData() {
        // A null or blank title falls back to a fixed text. Otherwise the fixed suffix is appended
        // to the given title.
        if (limteNewUser.titile.isNullOrBlank()) {
            limteNewUserTitleTv.text = "新人约会超值优惠"
        } else {
            limteNewUserTitleTv.text = limteNewUser.titile + "超值优惠"
        }
        origalPriceTv.apply {
            setTextColor(PPResUtil.getColor2(R.color.black_50))
            // A null originalPrice is passed to the format string as 0, so the placeholder always
            // gets a number.
            text = String.format(getString(R.string.voicecall_limited_origal_price), limteNewUser.originalPrice ?: 0)
        }
        newUserPriceTv.apply {
            // A null freshUserPrice shows as "0". Any other value shows as its toString, so 99
            // shows as "99".
            text = (limteNewUser.freshUserPrice ?: 0).toString()
        }
        activityTimeTv.text = limteNewUser.activityTime
    }

    override fun initListeners() {
        limitedNewUserClose.click {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved
            // when the user taps.
            dismissAllowingStateLoss()
        }
        // The button only dismisses the dialog, the same as the close icon. It starts no other
        // action.
        btnContainer.click {
            dismissAllowingStateLoss()
        }
    }

    override fun initView(view: View) {
        // The dialog body gets a white background with 16-radius corners. The button below gets a
        // left-to-right gradient with radius 54.
        ShapeUtils.of(0)
            .solidColor(R.color.white)
            .cornerRadius(16.toFloat())
            .into(dialogContainer)

        ShapeUtils.of(0)
            .gradientColors("#FF5789", "#FF8CB6")
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(54.toFloat())
            .into(btnContainer)
    }

    override fun isCanceledOnTouchOutside() = false
}
