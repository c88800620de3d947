/*
 * Bottom dialog that invites a user onto the mic by showing their portrait, their seat label and
 * name, a close button and an apply button. onViewCreated binds the layout and wires both buttons.
 * Apply passes the click to the listener held by LiveNewUserApplyMicHelper.weakReference, records
 * a click event and then dismisses.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.dialog

import android.app.Activity
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.base.widgets.NewSimpleBottomDialog
import com.zalnera.common.bean.LiveUser
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogNewUserApplyMicBinding

class LiveNewUserApplyMicDialog(
    private val activity: Activity,
    private val liveUser: LiveUser
) : NewSimpleBottomDialog(activity, R.style.EnlargeDialogTheme) {

    /**
     * Set only in onViewCreated, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: LiveDialogNewUserApplyMicBinding

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_new_user_apply_mic
    }

    override fun onViewCreated(contentView: View) {
        MethodTracer.i(7334)

        vb = LiveDialogNewUserApplyMicBinding.bind(contentView)

        // 封面
        vb.cewImageView.loadSvgaByResKey("key_svga_live_invite_to_line")

        val options = ImageLoaderOptions.Builder()
            .setPlaceholderRes(R.anim.anim_load_img)
            .centerCrop()
            .setRounded()
            .setErrorRes(R.drawable.default_user_cover_error)
            .setFallbackRes(R.drawable.default_user_cover).build()
        // A null portrait is passed as an empty string, so the loader always gets a non-null URL.
        LZImageLoader.getInstance().displayImage(liveUser.portrait ?: "", vb.mLAMIvPortrait, options)

        // Returns null when the user holds no seat, and then the name is shown without a seat
        // prefix.
        val seatFloor = FunModeManager.getInstance().getSeatOfUser(liveUser.id)

        var seatIndex = ""
        if (seatFloor != null) {
            // The seat index starts at 0, so seat 0 shows as "1号麦 ", with a trailing space to
            // separate it from the name.
            seatIndex = "${seatFloor.seat + 1}号麦 "
        }

        val userName = liveUser.name

        vb.mLAMTvName.setText(seatIndex+userName)

        vb.mLAMClose.setOnClickListener {
            onCancelClick(this@LiveNewUserApplyMicDialog, it)
        }

        vb.mLAMLlytApply.setOnClickListener {
            onInviteClick(this@LiveNewUserApplyMicDialog, it)
        }

        MethodTracer.o(7334)
    }


    /**
     * Reports false to the base dialog's outside-cancel check.
     */
    override fun isOutsideCancelable(): Boolean {
        return false;
    }


    private fun onCancelClick(dialog: LiveNewUserApplyMicDialog, view: View) {
        dialog.dismiss()
    }

    private fun onInviteClick(dialog: LiveNewUserApplyMicDialog, view: View) {

        // If the reference is unset or its target has been collected, nothing is forwarded, but
        // tracking and dismiss still run.
        LiveNewUserApplyMicHelper.weakReference
            ?.get()?.onClick(view)

        // 点击埋点 申请上麦
        Cobuber.trackAppClick(
            "申请上麦",
            "邀请上麦弹窗",
            "room",
            toUserId = LoginUserInfoUtil.getUserId().toString()
        )

        // Dismisses only after the click is forwarded and tracked.
        dialog.dismiss()
    }

}
