/*
 * Fills one SettingsButton row from an AccountSecurityItem: the button layout depends on
 * actionType, and the right-hand text comes either from authState or from the item's subTitle.
 */
package com.zentezo.zalnera.user.ui.setting.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.main.bean.AccountSecurityItem
import com.zentezo.zalnera.user.databinding.UserItemviewAccountSecurityBinding
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton

class AccountSecurityViewHolder(
    val vb: UserItemviewAccountSecurityBinding
) : RecyclerView.ViewHolder(vb.root) {

    fun setData(item: AccountSecurityItem) {
        // actionType 2 gets the NORMAL layout; every other value, including 1, gets NORMAL_TEXT.
        if (item.actionType == 2) {
            vb.settingsButton.setContentView(SettingsButton.SettingsBtnType.NORMAL)
        } else {
            vb.settingsButton.setContentView(SettingsButton.SettingsBtnType.NORMAL_TEXT)
        }

        vb.settingsButton.setButtonTitle(item.title ?: "")
        // Clears any icon left from an earlier bind, since only authState 2 sets one and holders
        // are recycled.
        vb.settingsButton.resetButtonIcon()
        // Rows with actionType 1 map authState 1, 2 and 3 to their own strings, and any other
        // value falls back to the unauthorized text.
        if (item.actionType == 1) {
            when (item.authState) {
                1 -> {
                    vb.settingsButton.setButtonText(R.string.account_identity_autherizeding)
                }

                2 -> {
                    vb.settingsButton.setIconTextStyle(
                        R.string.ic_s_finish,
                        16,
                        R.color.color_00c853
                    )
                    vb.settingsButton.setButtonText(R.string.account_identity_autherized)
                }

                3 -> {
                    vb.settingsButton.setButtonText(R.string.account_identity_autherized_failed)
                }

                else -> {
                    vb.settingsButton.setButtonText(R.string.account_identity_unautherized)
                }
            }
        } else {
            vb.settingsButton.setButtonText(item.subTitle ?: "")
        }
    }
}
