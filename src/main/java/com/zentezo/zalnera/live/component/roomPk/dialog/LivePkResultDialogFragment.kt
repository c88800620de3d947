/*
 * Shows the end-of-PK result as a centered dialog: contribution texts, a "No." rank label and
 * icon, the logged-in user's avatar, and the portrait carried in the result when present. initData
 * fills everything once from the PKEndMvp given to the constructor. hideAvatarsForContributor and
 * updateRankIcon then adjust the views by result and rank. The confirm button is the only action,
 * and it dismisses the dialog.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.PKEndMvp
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogPkResultBinding

class LivePkResultDialogFragment(
    private val pkResult: PKEndMvp
) : BaseDialogFragment() {
    /**
     * Stays empty unless a user is logged in. In that case both avatar loads in initData receive
     * the empty string.
     */
    private var mineAvatarUrl = ""
    private lateinit var vb: LiveDialogPkResultBinding

    override fun getSoftInputMode(): Int {
        MethodTracer.i(6297)
        val stateAndFlag = getDefaultSoftInputMode()
        MethodTracer.o(6297)
        return stateAndFlag
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_pk_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(6289)
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment applies setStyle only when it is called before
        // the dialog is created.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.fixDialogFragmentStyle
        )
        MethodTracer.o(6289)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(6290)
        vb = LiveDialogPkResultBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(6290)
    }

    override fun initView(view: View) {
        MethodTracer.i(6291)
        MethodTracer.o(6291)
    }

    override fun initData() {
        MethodTracer.i(6293)
        if (LoginUserInfoUtil.isLoggedIn()) {
            mineAvatarUrl = LoginUserInfoUtil.getPortraitUrl()
        }

        vb.pkRankDescTv.text = pkResult.contributionText
        // The rank number is printed as is, so rank 5 gives "No.5" even though it gets no icon.
        vb.pkRankTv.text = "No.${pkResult.rank}"
        vb.taskContributeDescTv.text = pkResult.contributionValueText
        // The image loads need a context, so they are skipped when the fragment has none.
        context?.let { ct ->
            GlideUtils.loadUrlWithOptions(
                ct,
                mineAvatarUrl,
                vb.pkMineIv,
                GlideUtils.buildCircleBorderOptionsById(
                    ct,
                    1.0f,
                    ct.resources.getColor(R.color.white),
                    R.drawable.bg_circle_white_70
                )
            )
            // The same own-avatar URL fills the top avatar, which a result of 2 hides afterwards.
            GlideUtils.loadUserCover(ct, mineAvatarUrl, vb.pkTopAvatorIv)
            // The portrait is loaded only when present. Otherwise pkAccompanyIv keeps whatever the
            // layout gives it.
            pkResult.portrait?.let {
                GlideUtils.loadUrlWithOptions(
                    ct,
                    it,
                    vb.pkAccompanyIv,
                    GlideUtils.buildCircleBorderOptionsById(
                        ct,
                        1.0f,
                        ct.resources.getColor(R.color.white),
                        R.drawable.bg_circle_white_70
                    )
                )
            }
        }
        // These run after the views are filled so they can override the rank text and visibility
        // set above.
        hideAvatarsForContributor()
        updateRankIcon()
        MethodTracer.o(6293)
    }

    override fun initListener() {
        MethodTracer.i(6292)
        vb.pkResultConfirmTv.click {
            MethodTracer.i(6287)
            dismiss()
            MethodTracer.o(6287)
        }
        MethodTracer.o(6292)
    }

    override fun showBackground() = true

    override fun isCanceledOnTouchOutside() = false

    override fun getDialogGravity() = Gravity.CENTER

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount() = 0.5f

    private fun hideAvatarsForContributor() {
        MethodTracer.i(6294)
        // A result of 2 switches to the contributor wording and hides the top avatar and rank
        // icon. Any other result leaves initData's views unchanged.
        if (pkResult.pkResult == 2) {
            vb.pkRankDescTv.text = "你是本场PK贡献的"
            vb.pkTopAvatorIv.setGone()
            vb.rankIconIv.setGone()
        }
        MethodTracer.o(6294)
    }

    private fun updateRankIcon() {
        MethodTracer.i(6295)
        // Only ranks 1 to 3 set an icon. Any other rank keeps the layout's image. For a result of
        // 2, the icon is still set on the hidden view.
        when (pkResult.rank) {
            1 -> {
                setRankDrawable(R.drawable.live_ic_pk_rank_no1)
            }

            2 -> {
                setRankDrawable(R.drawable.live_ic_pk_rank_no2)
            }

            3 -> {
                setRankDrawable(R.drawable.live_ic_pk_rank_no3)
            }
        }
        MethodTracer.o(6295)
    }

    private fun setRankDrawable(@DrawableRes resId: Int) {
        MethodTracer.i(6296)
        vb.rankIconIv.setImageDrawable(PPResUtil.getDrawable(resId))
        MethodTracer.o(6296)
    }
}
