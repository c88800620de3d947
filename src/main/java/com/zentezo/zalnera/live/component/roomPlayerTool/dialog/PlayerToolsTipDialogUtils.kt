/*
 * Shows the player-tools prompt dialogs and routes push actions into PlayerToolsActivity. A type 1
 * push goes through the charm-clear tip dialog, which saves a per-user "never prompt" boolean in
 * MMKV when it is dismissed and skips itself once that boolean is true. A type 2 push opens the
 * activity directly. A separate confirm dialog puts a modification count into its title and runs a
 * callback only on confirm. All entry points are static companion methods that need a live
 * BaseActivity to build their CommonDialog layouts.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.dialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.live.component.roomPlayerTool.activity.PlayerToolsActivity
import com.zentezo.zalnera.livebusiness.kotlin.tools.PlayerToolsSettingDialogSoure
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.click
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsTipDialogUtils {
    companion object {

        // The stored flag is scoped to the logged-in user
        private fun handlerPromptCharmTip(isNeverNotPrompt: Boolean) {
            // Writes under the same key expression that isNeverNotPromptCharmTip reads, so the two
            // must stay identical or the saved choice is never found.
            MmkvUtils.putBoolean(
                "player_tools_never_not_prompt${if (LoginUserInfoUtil.isLoggedIn()) LoginUserInfoUtil.getUserId() else ""}",
                isNeverNotPrompt
            )
        }

        /**
         * Defaults to false, so the tip dialog keeps showing until a dismissal has stored true for
         * the current key.
         */
        private fun isNeverNotPromptCharmTip() =
            MmkvUtils.getBooleanValue(
                "player_tools_never_not_prompt${if (LoginUserInfoUtil.isLoggedIn()) LoginUserInfoUtil.getUserId() else ""}",
                false
            )

        @JvmStatic
        fun handerPlayerPushAction(type: Int, activity: BaseActivity) {
            // Any type other than 1 or 2 does nothing.
            when (type) {
                1 -> {
                    // The block ignores its boolean argument, so the manual page opens whether the
                    // dialog was shown or skipped.
                    showCharmClearTipDialog(activity) {
                        PlayerToolsActivity.show(activity, PlayerToolsSettingDialogSoure.MANUAL_TYPE)
                    }
                }

                2 -> {
                    PlayerToolsActivity.show(activity, PlayerToolsSettingDialogSoure.PUSH_TYPE)
                }
            }
        }

        @JvmOverloads
        @JvmStatic
        fun showCharmClearTipDialog(activity: BaseActivity, block: ((isNeverNotPrompt: Boolean) -> Unit)? = null) {
            // When the flag is set, this invokes block directly without showing the dialog,
            // so type 1 in handerPlayerPushAction still opens the manual page.
            if (isNeverNotPromptCharmTip()) {
                block?.invoke(true)
                return
            }

            val dialog: Dialog = CommonDialog.createLayoutDialog(activity, R.layout.live_player_tools_charm_clear_tip_layout)
            // Toggle state shared by the tick click listener and the dismiss listener, and it
            // starts unticked for every new dialog.
            var isNeverNotPrompt = false
            dialog.findViewById<RoundTextView>(R.id.live_player_tools_charm_clear_dialog_cancel_ic).apply {
                IconFontUtil.applyExtraIconFont(this)
            }.also { iconView ->
                dialog.findViewById<View>(R.id.live_player_tools_charm_clear_dialog_cancel_cl).setOnClickListener {
                    // Each tap flips the state and restyles the icon. Ticked shows the tick glyph
                    // on a filled background with stroke 0, and unticked clears the text and
                    // restores the grey stroke.
                    isNeverNotPrompt = !isNeverNotPrompt
                    if (isNeverNotPrompt) {
                        iconView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_00c3ff))
                        iconView.setText(activity.getString(R.string.ic_tick))
                        iconView.setStrokeColor(0)
                    } else {
                        iconView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f5f8fa))
                        iconView.setText("")
                        iconView.setStrokeColor(ContextCompat.getColor(activity, R.color.color_eceff1))
                    }

                }
            }

            // Closing never calls block, but the dismiss listener still saves the current tick
            // state.
            dialog.findViewById<View>(R.id.live_player_tools_dialog_close_tv).click {
                dialog.dismiss()
            }
            dialog.findViewById<View>(R.id.live_player_tools_dialog_confirm_tv).click {
                dialog.dismiss()
                // This is the only path that calls block, and it passes the tick state at the
                // moment of confirming.
                block?.invoke(isNeverNotPrompt)
            }

            // Saving on dismiss covers both buttons and any other way the dialog is dismissed, so
            // the choice is kept even when block never runs.
            dialog.setOnDismissListener {
                handlerPromptCharmTip(isNeverNotPrompt)
            }
            dialog.show()
        }

        @JvmOverloads
        @JvmStatic
        fun showPlayerToolsConfirmDialog(activity: BaseActivity, maxModifyCount: Int, block: (() -> Unit)? = null) {
            val dialog: Dialog = CommonDialog.createLayoutDialog(activity, R.layout.live_player_tools_setting_confirm_layout)
            dialog.findViewById<TextView>(R.id.live_player_tools_dialog_title_tv).apply {
                // String.format fills the title resource's placeholder with maxModifyCount using
                // the default locale.
                text = String.format(activity.getString(R.string.live_player_tools_commit_dialog_title), maxModifyCount)
            }

            dialog.findViewById<View>(R.id.live_player_tools_dialog_close_tv).click {
                dialog.dismiss()
            }

            dialog.findViewById<View>(R.id.live_player_tools_dialog_confirm_tv).click {
                dialog.dismiss()
                block?.invoke()
            }
            // Close and cancel both only dismiss. block runs solely from confirm, and this dialog
            // stores nothing.
            dialog.findViewById<View>(R.id.live_player_tools_dialog_cancel_tv).click {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
