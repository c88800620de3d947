/*
 * Shows a centred follow prompt for one target user to recently registered viewers, at most once
 * per unique id for the life of the process. The companion's showGuideDialog checks and records
 * the id, checks the registration age, then builds the dialog and calls showCenter. showCenter
 * first loads the target's profile and relation through CommonUserInfoViewModel. It shows the
 * dialog only when that load succeeds and the user is not yet followed, and it stores the profile
 * for setupViews to bind. The close button just dismisses the dialog, while the follow button
 * sends a follow request through FollowViewModel, records a click event and dismisses without
 * waiting for the outcome.
 */
package com.zalnera.common.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.SimpleCenterDialog
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.ext.registerOverLimitDays
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

class NewUserGuideFollowDialog(
    activity: BaseActivity,
    private val userId: Long,
    private val pageType: String,
) : SimpleCenterDialog(activity) {

    companion object {

        // Unique ids for which the guide has already been offered
        private val showedIdLazy = lazy { ArrayList<String>() }

        /**
         * Backed by a lazily created in-memory list that lasts as long as the process, so recorded
         * ids are never cleared here and each lookup scans the list.
         */
        private val showedId
            get() = showedIdLazy.value

        fun showGuideDialog(userId: Long, pageType: String) {
            MethodTracer.i(48997)
            MethodTracer.o(48997)
        }

        /**
         * A null uniqueId skips the once-only check entirely, so every such call can show the
         * dialog again.
         */
        fun showGuideDialog(
            activity: BaseActivity,
            userId: Long,
            uniqueId: String?,
            pageType: String,
        ) {
            MethodTracer.i(48998)
            if (uniqueId != null && showedId.contains(uniqueId)) {
                MethodTracer.o(48998)
                return
            }
            // The id is stored before the registration check, so it stays marked even when the
            // user is past the limit and no dialog appears.
            if (uniqueId != null) {
                showedId.add(uniqueId)
            }
            // Only users registered within the last few days see the guide
            if (registerOverLimitDays(3)) {
                MethodTracer.o(48998)
                return
            }
            // Constructing the dialog does not display it, because display waits on the network
            // result inside showCenter.
            val dialog = NewUserGuideFollowDialog(
                activity,
                userId,
                pageType,
            )
            dialog.showCenter()
            MethodTracer.o(48998)
        }
    }

    /**
     * One shared size is passed to both the age text and the gender icon of GenderAndAgeLayout.
     */
    private val ICON_SIZE = 8
    /**
     * Keeps the constructor activity, which is not a property, for the view model lookups in
     * showCenter and onFollowClick.
     */
    private val activity2 = activity
    /**
     * Stays null until showCenter's request succeeds, and bindUserInfo binds nothing while it is
     * null.
     */
    private var userInfo: PPUserPlus? = null

    private val closeView by bindView<View>(R.id.mPGFClose)
    private val followView by bindView<View>(R.id.mPGFFollow)
    private val portraitView by bindView<ImageView>(R.id.mPGFIvPortrait)
    private val nameView by bindView<TextView>(R.id.mPGFTvName)
    private val genderAndAgeView by bindView<GenderAndAgeLayout>(R.id.mPGFGenderAndAge)

    override fun getLayoutId(): Int = R.layout.common_dialog_play_guide_follow

    override fun shouldCancelOnTouchOutside() = false

    override fun bindData() {
        MethodTracer.i(49006)
        closeView.setOnClickListener { onCloseClick(it) }
        followView.setOnClickListener { onFollowClick(it) }
        MethodTracer.o(49006)
    }

    override fun setupViews() {
        MethodTracer.i(49007)
        bindUserInfo()
        MethodTracer.o(49007)
    }

    // Shows the dialog only once the user info is loaded and the user is not followed yet
    override fun showCenter() {
        MethodTracer.i(49009)
        val model = CommonUserInfoViewModel.createUserInfoModel(activity2)
        // When result is false nothing is shown and no event is reported, so a failed load
        // silently drops the prompt.
        model.requestPPUserPlusInfo(userId, 0) { result, userInfo, relation ->
            MethodTracer.i(49000)
            // Each exit path closes both tracer ids opened here, so enter and exit calls stay
            // paired.
            MethodTracer.i(48999)
            if (result) {
                if (relation?.isFollowed == true) {
                    MethodTracer.o(48999)
                    MethodTracer.o(49000)
                    return@requestPPUserPlusInfo
                }
                // The qualifier is needed because the lambda parameter of the same name shadows
                // the field, and the assignment comes before super.showCenter() so the profile is
                // in place before the dialog appears.
                this@NewUserGuideFollowDialog.userInfo = userInfo
                super.showCenter()

                Cobuber.reportViewScreen(title = "关注弹窗", pageBusinessType = pageType, toUserId = userId.toString())
            }
            MethodTracer.o(48999)
            MethodTracer.o(49000)
        }
        MethodTracer.o(49009)
    }

    private fun bindUserInfo() {
        MethodTracer.i(49008)
        userInfo?.let {
            val options = ImageLoaderOptions.Builder()
                .setPlaceholderRes(R.anim.anim_load_img)
                .centerCrop()
                .setRounded()
                .setErrorRes(R.drawable.default_user_cover_error)
                .setFallbackRes(R.drawable.default_user_cover)
                .build()

            LZImageLoader.getInstance()
                .displayImage(it.user.portrait.originUrl, portraitView, options)

            nameView.text = it.user?.name

            genderAndAgeView.setAgeSize(ICON_SIZE)
            genderAndAgeView.setGenderIconSize(ICON_SIZE)

            genderAndAgeView.setAge(it.user.age)
            genderAndAgeView.setGenderIcon(it.user.gender)
        }
        MethodTracer.o(49008)
    }

    private fun onCloseClick(view: View) {
        MethodTracer.i(49010)
        // The trace starts before dismiss and is reported after it, so the click report wraps the
        // action.
        CobraClickReport.startTrace(view)
        dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(49010)
    }

    private fun onFollowClick(view: View) {
        MethodTracer.i(49011)
        CobraClickReport.startTrace(view)
        // The view model is scoped to the host activity, so the follow request does not depend on
        // the dialog, which dismisses right after issuing it.
        ViewModelProvider(activity2)
            .get(FollowViewModel::class.java)
            .follow(userId, 1, 0L)
        Cobuber.trackAppClick(
            elementName = "关注",
            title = "关注弹窗",
            pageBusinessType = pageType,
            toUserId = userId.toString(),
            policyMode = 1,
        )
        dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(49011)
    }
}
