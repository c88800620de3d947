/*
 * Shows a user's relation cards in a panel and loads the list through a view model, keyed by the
 * user id taken from the fragment arguments. onMouted registers with EventBus and reads the id and
 * source. onLazyLoad, refresh events and refreshListFragment all re-request the list. onObserver
 * then renders either an empty state or the cards, and calls the optional update listener. Panel
 * clicks are tracked, and each click then opens either a profile or an action group.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.mvvm.viewmodel.UserRelationViewModel
import com.zentezo.zalnera.user.tracker.UserTrackHelper
import com.zentezo.zalnera.user.ui.profile.activity.UserPlusHomeActivity
import com.zalnera.base.ext.visible
import com.zalnera.common.events.UserRelationRefreshEvent
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.utils.ActionGroupHelper
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.service.holder.ServiceHolder
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.android.synthetic.main.user_fragment_user_profile_relation.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileRelationFragment : VmV2BaseFragment() {

    companion object {
        private const val USER_ID_ARG_KEY = "user_profile_user_id"
        private const val SOURCE_ARG_KEY = "user_profile_source"

        @JvmStatic
        fun newInstance(userId: Long, source: String): UserProfileRelationFragment {
            // Reuses an existing arguments bundle if one is set; on a new fragment it is null, so
            // a fresh Bundle is created and assigned back.
            return UserProfileRelationFragment().apply {
                var args = arguments
                if (args == null) {
                    args = Bundle()
                }
                args.putLong(USER_ID_ARG_KEY, userId)
                args.putString(SOURCE_ARG_KEY, source)
                arguments = args
            }
        }
    }

    private var user: User? = null
    /**
     * Stays 0 until onMouted runs, and getLong also yields 0 when the key is absent.
     */
    private var userId: Long = 0
    private val layoutResId = R.layout.user_fragment_user_profile_relation

    private val viewModel: UserRelationViewModel by lazy {
        ViewModelProviders.of(this).get(UserRelationViewModel::class.java)
    }

    private var dataUpdateListener: (() -> Unit)? = null

    /**
     * Only onMouted overwrites this default, and only when the source argument is non-null.
     */
    private var source = "other"

    //打开到动作页面
    private fun openActionPage() {
        // Requires setUser to have been called; without it, clicks are tracked but nothing opens.
        if (user == null) {
            return
        }
        val actionData = ServiceHolder.actionService.getActionGroupData("userrelation")
        // A null or empty action group fetched for the key opens nothing, and any throwable from
        // opening it is logged rather than propagated.
        if (!actionData.isNullOrEmpty()) {
            try {
                ActionGroupHelper.openActionGroup(
                    requireContext(),
                    actionData,
                    mapOf(
                        "userId" to userId.toString(),
                        "gender" to user?.gender.toString()
                    )
                )
            } catch (e: Throwable) {
                Logz.e(e)
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first load uses the id read in onMouted, so it runs even when that id is 0.
        getViewModel().requestUserRelationList(userId)
    }

    override fun initListener() {
        super.initListener()

        relationPanel.setOnMoreClickListener {
            UserTrackHelper.trackRelationView(userId)
            openActionPage()
        }

        relationPanel.setItemHeaderClickListener { _, card ->
            UserTrackHelper.trackRelationClick("关系卡片头像", userId, card.targetUser?.userId ?: 0L)
            //查看用户主页
            context?.startActivity(UserPlusHomeActivity.intentFor(context, card.targetUser.userId))
        }

        relationPanel.setItemPagerClickListener { _, card ->
            UserTrackHelper.trackRelationClick("关系卡片", userId, card.targetUser?.userId ?: 0L)
            openActionPage()
        }
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onMouted, so refresh events stop arriving once the view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * MAIN delivery means the reload is started on the main thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRelationUpdateEvent(event: UserRelationRefreshEvent) {
        getViewModel().requestUserRelationList(userId)
    }

    override fun getViewModel(): UserRelationViewModel {
        return viewModel
    }

    override fun onMouted() {
        EventBus.getDefault().register(this)
        arguments?.let {
            userId = it.getLong(USER_ID_ARG_KEY)
        }
        arguments?.let {
            val s = it.getString(SOURCE_ARG_KEY)
            if (s != null) {
                source = s
            }
        }
    }

    override fun onObserver() {
        getViewModel().userRelationLiveData.observe(this, Observer {
            relationPanel.visible()
            if (it == null || it.isEmpty()) {
                // A null or empty list shows the empty state, passing the current H5 link or an
                // empty string if none is set yet.
                relationPanel.showEmptyRelation(userId, getViewModel().relationH5LinkLiveData.value ?: "")
            } else {
                relationPanel.setRelationList(it)
            }
            // Gender is applied only if setUser ran before this emission; setUser alone does not
            // re-render.
            user?.let {
                relationPanel.setUserGender(it)
            }
            // Fires after every emission, including the empty case.
            dataUpdateListener?.invoke()
        })

    }

    fun refreshListFragment() {
        // Skips the request while no positive id has been read from the arguments.
        if (userId > 0) {
            getViewModel().requestUserRelationList(userId)
        }
    }

    fun setUser(user: User) {
        this.user = user
    }

    fun setOnDataUpdateListener(listener: () -> Unit) {
        dataUpdateListener = listener
    }
}
