/*
 * Shows the privacy settings screen with message push and clipboard switches backed by stored
 * settings, plus a row that opens UserPrivacyPermissionSetActivity. initView inflates the layout
 * and binds every button field. initListener dereferences those lateinit fields, so it needs
 * initView to have run first. Each switch click reads the stored flag, stores its negation, then
 * shows the stored value on the switch.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import android.content.Intent
import android.view.View

import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.common.utils.CommonClipboardPermissionUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton

class UserPrivacySettingActivity : BaseActivity() {
    /**
     * Assigned only in the setup methods called from initView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBtnPrivacyPersmission: SettingsButton
    private lateinit var mBtnMsgPushSwitch: SettingsButton
    private lateinit var mBtnClipBoardSwitch: SettingsButton
    private lateinit var mHeader: Header

    override fun initView() {
        setContentView(R.layout.user_privacy_activity_privacy_setting)
        mHeader = findViewById(R.id.header)
        setupMessagePushButton()
        setupPrivacyPermissionButton()
        setupClipboardButton()
    }

    override fun initData() {
    }

    override fun initListener() {
        mHeader.setLeftButtonOnClickListener {
            finish()
        }
        // The switch's checked state follows isRecAutoPushClosed, both at setup and here. For
        // example, a stored false becomes true on click and the switch becomes checked.
        mBtnMsgPushSwitch.click {
            // Flip the stored push setting and mirror it on the switch
            val isChecked = !UserSettingManager.get().isRecAutoPushClosed()
            UserSettingManager.get().setRecAutoPushClosed(isChecked)
            mBtnMsgPushSwitch.setPrimarySwitchChecked(isChecked)
        }
        mBtnPrivacyPersmission.click {
            val intent = Intent(this, UserPrivacyPermissionSetActivity::class.java)
            startActivity(intent)
        }
        mBtnClipBoardSwitch.click {
            // The same read, negate, store and show order as the push switch. With clipboard
            // allowed (true), a click stores false and unchecks the switch.
            val isChecked = !CommonClipboardPermissionUtils.isClipboardAllowed()
            CommonClipboardPermissionUtils.setClipboardAllowed(isChecked)
            mBtnClipBoardSwitch.setPrimarySwitchChecked(isChecked)
        }
    }

    private fun setupClipboardButton() {
        // The button type decides which setters apply: this row and the push row use primary
        // switch info, the permission row uses text and icon setters.
        mBtnClipBoardSwitch = SettingsButton.findSettingsButton(this, R.id.settingsClipBoard, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY)
        mBtnClipBoardSwitch.setSettingButtonHeight(64.dp)
        mBtnClipBoardSwitch.setPrimarySwitchInfo(
            getString(R.string.user_privacy_privacy_clipboard_title),
            getString(R.string.user_privacy_privacy_clipboard_sub_title),
            CommonClipboardPermissionUtils.isClipboardAllowed()
        )
    }

    private fun setupPrivacyPermissionButton() {
        mBtnPrivacyPersmission = SettingsButton.findSettingsButton(this, R.id.privacyPersmissionSet, SettingsButton.SettingsBtnType.NORMAL_SUBTEXT_NEW)
        mBtnPrivacyPersmission.setSettingButtonHeight(64.dp)
        mBtnPrivacyPersmission.setButtonText1(R.string.user_privacy_setting_permission_set)
        mBtnPrivacyPersmission.setButtonText2(R.string.user_privacy_setting_permission_tips)
        mBtnPrivacyPersmission.setButtonText2Color(PPResUtil.getColor2(R.color.black_30))
        mBtnPrivacyPersmission.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20)
        mBtnPrivacyPersmission.setDivederColor(PPResUtil.getColor2(R.color.nb_black_3))
    }

    private fun setupMessagePushButton() {
        mBtnMsgPushSwitch = SettingsButton.findSettingsButton(this, R.id.settings_message_push, SettingsButton.SettingsBtnType.NORMAL_SWITCH_PRIMARY)
        mBtnMsgPushSwitch.setDivederColor(PPResUtil.getColor2(R.color.nb_black_3))
        val name = PPResUtil.getString4(R.string.user_setting_message_push)
        // An empty subtitle is passed, and the initial checked state is the stored closed flag.
        mBtnMsgPushSwitch.setPrimarySwitchInfo(name, "", UserSettingManager.get().isRecAutoPushClosed())
        // Hiding only changes visibility. The click listener set in initListener stays attached.
        if (!UserSettingManager.get().isRecAutoPushVisible()) {
            mBtnMsgPushSwitch.visibility = View.GONE
        }
    }
}
