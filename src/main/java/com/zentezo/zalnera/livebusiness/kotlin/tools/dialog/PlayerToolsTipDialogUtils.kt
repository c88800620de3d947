/*
 * Shows the two player-tools dialogs and, for each click type, decides whether to open
 * PlayerToolsActivity directly or to show the charm-clear tip first. The tip's "don't remind
 * again" choice lives in one Ref.BooleanRef. The checkbox row's listener, the confirm callback and
 * the dismiss listener all share it. The choice is written to MMKV under a per-user key only when
 * the dialog is dismissed. On later calls, a stored true skips the tip and runs the callback at
 * once.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPlayerTool.activity.PlayerToolsActivity
import com.zentezo.zalnera.livebusiness.kotlin.tools.PlayerToolsSettingDialogSoure
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.onClick
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

class PlayerToolsTipDialogUtils {

    companion object {

        /**
         * 处理点击行为
         * 1. 是否提示弹窗
         * 2. 跳转房间设置
         */
        @JvmStatic
        fun handerPlayerPushAction(
            type: Int,
            activity: BaseActivity
        ) {
            MethodTracer.i(107491)
            // Type 1 goes through the charm-clear tip, type 2 opens the settings screen straight
            // away, and any other value does nothing.
            when (type) {
                1 -> {
                    // The Boolean passed to this callback is ignored. If the user has already
                    // opted out of the tip, showCharmClearTipDialog calls it at once without the
                    // dialog.
                    showCharmClearTipDialog(activity) {
                        PlayerToolsActivity.show(activity, PlayerToolsSettingDialogSoure.MANUAL_TYPE)
                    }
                }

                2 -> {
                    PlayerToolsActivity.show(activity, PlayerToolsSettingDialogSoure.PUSH_TYPE)
                }
            }
            MethodTracer.o(107491)
        }

        /**
         * 魅力值清理 - 气泡弹窗 点击确认按钮
         * @param block 点确认回调，是否选择不再提示
         */
        @JvmStatic
        @JvmOverloads
        fun showCharmClearTipDialog(activity: BaseActivity, block: ((Boolean)->Unit)? = null) {
            MethodTracer.i(107487)
            // The stored flag defaults to false, so the tip shows on first use and after any
            // dismissal that left the box unticked.
            if (isNeverNotPrompt()) {
                block?.invoke(true)
                MethodTracer.o(107487)
                return
            }

            val dislog = CommonDialog.createLayoutDialog(activity, R.layout.live_player_tools_charm_clear_tip_layout)
            // A Ref.BooleanRef lets the click and dismiss lambdas share and change one flag. It
            // starts false, so the box begins unticked whatever was stored before.
            val isNeverNotPrompt = Ref.BooleanRef()
            val cancelTextView = dislog.findViewById<RoundTextView>(R.id.live_player_tools_charm_clear_dialog_cancel_ic)
            IconFontUtil.applyIconFont(cancelTextView)
            val cclNotPromptView = dislog.findViewById<View>(R.id.live_player_tools_charm_clear_dialog_cancel_cl)
            // Tapping anywhere on the row, not just the icon, flips the flag and restyles the
            // icon.
            cclNotPromptView.setOnClickListener {
                toggleNeverPromptView(isNeverNotPrompt, cancelTextView, activity, it)
            }
            val closeTextView = dislog.findViewById<View>(R.id.live_player_tools_dialog_close_tv)
            // Closing does not call block, but the dismiss listener still saves the flag. So
            // ticking the box and then closing also hides future tips.
            closeTextView.onClick {
                dislog.dismiss()
            }
            // 确认按钮点击回调事件
            val confirmTextView = dislog.findViewById<View>(R.id.live_player_tools_dialog_confirm_tv)
            confirmTextView.onClick {
                // The flag is not saved here; it is saved by the dismiss listener set below, which
                // this dismiss triggers.
                dislog.dismiss()
                block?.invoke(isNeverNotPrompt.element)
            }
            // Every dismissal path goes through this listener. A dismissal with the box unticked
            // writes false and turns the tip back on.
            dislog.setOnDismissListener {
                saveStateOnDismiss(isNeverNotPrompt, it)
            }
            dislog.show()
            MethodTracer.o(107487)
        }

        /**
         * 功能设置弹窗 - 中间弹窗
         * @param maxModifyCount 最大修改次数
         * @param block 确认修改回调
         */
        @JvmStatic
        @JvmOverloads
        fun showPlayerToolsConfirmDialog(activity: BaseActivity, maxModifyCount: Int, block: (() -> Unit)? = null) {
            MethodTracer.i(107489)
            val dislog = CommonDialog.createLayoutDialog(activity, R.layout.live_player_tools_setting_confirm_layout)
            val titleTextView = dislog.findViewById<TextView>(R.id.live_player_tools_dialog_title_tv)
            val tipStr = activity.getString(R.string.live_player_tools_commit_dialog_title)
            // maxModifyCount fills the title string's format argument, so a count of 3 appears as
            // 3 in the shown title.
            titleTextView.text = String.format(tipStr, maxModifyCount)
            val closeTextView = dislog.findViewById<View>(R.id.live_player_tools_dialog_close_tv)
            closeTextView.onClick { dislog.dismiss() }
            val confirmTextView = dislog.findViewById<View>(R.id.live_player_tools_dialog_confirm_tv)
            // Only the confirm button runs block; the close and cancel buttons just dismiss.
            confirmTextView.onClick {
                dislog.dismiss()
                block?.invoke()
            }
            val cancelTextView = dislog.findViewById<View>(R.id.live_player_tools_dialog_cancel_tv)
            cancelTextView.onClick {
                dislog.dismiss()
            }
            dislog.show()
            MethodTracer.o(107489)
        }


        /******************************* Utils ******************************************************/

        private fun saveNeverNotPrompt(isNeverNotPrompt: Boolean) {
            MethodTracer.i(107492)
            MmkvUtils.putBoolean(
                createTipKey(),
                isNeverNotPrompt
            )
            MethodTracer.o(107492)
        }

        private fun isNeverNotPrompt(): Boolean {
            MethodTracer.i(107493)
            val result = MmkvUtils.getBooleanValue(
                createTipKey(),
                false
            )
            MethodTracer.o(107493)
            return result
        }

        private fun createTipKey(): String {
            // The user id is appended when a user is logged in, so each account keeps its own
            // choice. For example, id 12345 gives "player_tools_never_not_prompt12345". When
            // logged out, the bare prefix is used, and all logged-out sessions share one value.
            return "player_tools_never_not_prompt${if (LoginUserInfoUtil.isLoggedIn()) LoginUserInfoUtil.getUserId() else ""}"
        }

        private fun toggleNeverPromptView(
            neverNotPrompt: Ref.BooleanRef,
            cancelTextView: RoundTextView,
            activity: BaseActivity,
            view: View
        ) {
            MethodTracer.i(107496)
            // The state change and restyle happen between the start of the click trace and its
            // report.
            CobraClickReport.startTrace(view)
            // Ticked shows a blue fill with the tick icon text and no stroke. Unticked restores a
            // light fill, empty text and a grey stroke, so the two branches must be kept in step.
            neverNotPrompt.element = !neverNotPrompt.element
            if (neverNotPrompt.element) {
                cancelTextView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.color_00c3ff)
                )
                cancelTextView.text =  activity.getString(R.string.ic_tick)
                cancelTextView.setStrokeColor(0)
            } else {
                cancelTextView.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.color_f5f8fa)
                )
                cancelTextView.text =  ""
                cancelTextView.setStrokeColor(
                    ContextCompat.getColor(activity, R.color.color_eceff1)
                )
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(107496)
        }

        private fun saveStateOnDismiss(neverNotPrompt: Ref.BooleanRef, dialogInterface: DialogInterface?) {
            MethodTracer.i(107497)
            // The dialog interface is not used. Whatever the flag holds at dismissal time is
            // persisted, including false.
            saveNeverNotPrompt(neverNotPrompt.element)
            MethodTracer.o(107497)
        }
    }
}
