/*
 * Shows a locked match card with the left avatar taken from the caller and the right avatar taken
 * from the current session, plus an info icon that leads the user to edit their profile. It
 * supplies its layout, setup and rendering by overriding hooks of BaseUserPersonalMatchView.
 */
package com.zentezo.zalnera.user.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.tracker.GiftWallTracker
import com.zalnera.base.ext.onClick
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import kotlinx.android.synthetic.main.user_personal_match_unlock_view.view.*

class UserPersonalTagUnLockView : BaseUserPersonalMatchView {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context) : this(context, null)

    // Adds a font-based icon to the info button, and wires its click to open the profile-editing
    // screen first and then report the click to GiftWallTracker.
    override fun initData() {
        iconBtnInfo.addIconWithFont(2) {
            text = "\uE960"
            fontType = 2
            fontColor = -1
            fontSize = 14.0f
        }

        iconBtnInfo.onClick {
            // 提示用户去完善信息
            AppHolder.UserModule.userModuleService.startChangeUserInfoActivity(context)
            GiftWallTracker.reportInfoButtonClick()
        }
    }

    override fun getLayoutRes(): Int = R.layout.user_personal_match_unlock_view

    // Only the avatars are drawn here; the left image always gets leftAvator, even when it is
    // null, while the right image loads only if a session helper exists, has a session, and holds
    // a non-null String under 4.
    override fun renderData(degree: Int, leftAvator: String?, tips: List<String>?) {
        loadAvatar(ivLeftHead, leftAvator)
        SessionManager.getSessionHelper()?.let {
            if (it.hasSession()) {
                val avatar = it.getValue(4) as String?
                avatar?.let { url ->
                    loadAvatar(ivRightHead, url)
                }
            }
       }
    }

}
