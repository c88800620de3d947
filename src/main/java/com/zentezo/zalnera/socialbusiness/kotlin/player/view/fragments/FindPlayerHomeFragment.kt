/*
 * Hosts the player-finding home screen: a tab strip bound to a ViewPager whose pages are
 * PlayerListCardFragment instances, one per player type, plus a gender filter label. Tabs and
 * pages are built only after onLazyLoad asks the view model for the type list, which observeCards
 * then passes from playerTypeLiveData to updateTabs. The label is filled from SexPreferences when
 * the view is created, and again on each SexChooseChangeEvent. EventBus delivers these events only
 * between onViewCreated and onDestroyView. Tapping the label opens the gender dialog on the top
 * activity.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.fragments

import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.View
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayerHomeTab
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.viewmodel.FindPlayerHomeViewModel
import com.zentezo.zalnera.socialbusiness.kotlin.player.view.adapters.PlayerPagerAdapter
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.SexChooseChangeEvent
import com.dorvinia.cylavik.common.base.models.storage.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.common.base.models.prefs.SexPreferences
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.views.PlayerHomeTabView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindPlayerHomeFragment : VmBaseFragment<FindPlayerHomeViewModel>() {
    // the views of R.layout.fragment_find_player_home (were kotlinx.android.synthetic properties)
    private val homeSex: android.widget.LinearLayout get() = requireView().findViewById(R.id.homeSex)
    /**
     * Like the other view getters here, this looks the view up again through requireView on every
     * access, so it throws if read before the view exists or after it is destroyed.
     */
    private val tabPlayerHome: com.zentezo.zalnera.player.ui.widget.PlayerHomeTabView get() = requireView().findViewById(R.id.tabPlayerHome)
    private val tvhomeSex: android.widget.TextView get() = requireView().findViewById(R.id.tvhomeSex)
    private val viewpagerPlayerHome: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.viewpagerPlayerHome)


    companion object FindPlayerHomeFragmentFactory {
        fun newInstance(): Fragment {
            return FindPlayerHomeFragment()
        }
    }

    private var pagerAdapter: PlayerPagerAdapter? = null
    /**
     * Holds the pages in the order their tabs arrived. The list is shared with the adapter, which
     * is created once and later only told that the list changed.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_player_home
    }

    override fun getViewModelClass(): Class<FindPlayerHomeViewModel> {
        return FindPlayerHomeViewModel::class.java
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)

        // The guard stops a repeated onViewCreated from registering twice. The matching unregister
        // in onDestroyView stops events once the view is gone.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        bindTabs()
        refreshSexFilter()
        homeSex?.setOnClickListener(FindPlayerGenderClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun observeCards() {
        super.observeCards()
        viewModel?.playerTypeLiveData?.observe(this, Observer {
            updateTabs(it)
        })
    }

    /**
     * Delivered on the main thread because the handler ends up setting TextView text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePlaySexChooseChangeEvent(event: SexChooseChangeEvent) {
        refreshSexFilter()
    }

    private fun refreshSexFilter() {
        // The value -2 means no stored choice. In that case the label falls back to the signed-in
        // user's own gender, read off the main thread through RxDB. Without a session the label is
        // left as it is.
        val x = SexPreferences.getPlayerFindGender()
        if (x == -2) {
            Logz.i("gender none")
            if (LzSession.getSession().hasSession()) {
                RxDB.async(object : RxDB.RxGetDBDataListener<UserPlus> {

                    // Runs on the RxDB worker. A missing record becomes an empty UserPlus, so
                    // onSucceed still runs and ends up showing the all label.
                    override fun getData(): UserPlus {
                        var userPlus = UserPlusStorage.getInstance()
                                .getUserPlus(LzSession.getSession().getSessionUid())
                        if (userPlus == null) {
                            userPlus = UserPlus()
                        }
                        return userPlus
                    }

                    // The filter is the opposite of the user's gender: gender 0 gives sex 1 (woman
                    // label), gender 1 gives sex 0 (man label), and any other gender or a null
                    // user gives -1 (all). The view check skips the update if the view was
                    // destroyed while the query ran.
                    override fun onSucceed(data: UserPlus?) {
                        val userPlus = data
                        var sex = -1
                        if (userPlus != null && userPlus.user != null) {
                            if (userPlus.user.gender == 0) {
                                sex = 1
                            } else if (userPlus.user.gender == 1) {
                                sex = 0
                            }
                        }
                        if (view != null) updateSexText(sex)
                    }

                    override fun onFail() {

                    }
                })
            }
        } else {
            updateSexText(x)
        }
    }

    /**
     * Only -1, 0 and 1 map to text. Any other value leaves sexText empty, so the current label is
     * kept.
     */
    private fun updateSexText(sex: Int) {
        var sexText = ""
        if (sex == -1) sexText = getString(R.string.player_find_all)
        if (sex == 1) sexText = getString(R.string.player_find_woman)
        if (sex == 0) sexText = getString(R.string.player_find_man)
        if (!TextUtils.isEmpty(sexText)) {
            tvhomeSex?.text = sexText
        }
    }

    private fun bindTabs() {
        if (viewpagerPlayerHome != null) {
            tabPlayerHome?.bindViewPager(viewpagerPlayerHome)
            tabPlayerHome?.setOnTabChangeListenter(PlayerHomeTabChangeListener())
        }
    }

    /**
     * The first call creates the adapter over the shared fragments list and sets the offscreen
     * limit to its page count, so every page is kept alive. Later calls only notify the adapter of
     * the list change.
     */
    private fun setupPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = PlayerPagerAdapter(childFragmentManager, fragments)
            val pagerPlayerHome: ViewPager? = viewpagerPlayerHome
            pagerPlayerHome?.apply {
                adapter = pagerAdapter
                offscreenPageLimit = pagerAdapter?.count ?: 0
            }
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Starts the fetch whose result reaches updateTabs through playerTypeLiveData.
        viewModel?.requestPlayerTypeList()
    }

    private fun updateTabs(data: List<PlayerHomeTab>?) {
        // A null or empty list leaves the tabs and pages untouched.
        if (data.isNullOrEmpty()) return
        tabPlayerHome
                ?.setTabTitle(data)

        // Appends one page per tab, built from that tab's typeId and typeName in list order, so a
        // page index matches its tab index.
        data.forEach {
            fragments.add(PlayerListCardFragment.newInstance(it.typeId, it.typeName))
        }
        if (fragments.size > 0) {
            setupPagerAdapter()
        }
    }

    override fun onVisibilityChanged(visibleToUser: Boolean) {
        super.onVisibilityChanged(visibleToUser)
        if (visibleToUser) {
            // The exposure event is logged each time the fragment becomes visible, not once per
            // creation.
            UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_PUBLIC_HOME_TRENDING_EXPOSURE")
        }
    }

    /**
     * Both callbacks are empty, so setting this listener adds no behavior to tab changes.
     */
    private class PlayerHomeTabChangeListener : PlayerHomeTabView.OnTabChangeListenter {
        override fun onTabClicked(positoin: Int) {
        }

        override fun onTabSelected(position: Int, fromClick: Boolean) {
        }

    }

    private object FindPlayerGenderClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Uses the top activity from ActivityTaskManager rather than this fragment's host; if
            // it returns none, the tap does nothing.
            ActivityTaskManager.getInstance().getTopActivity()?.let {
                ModuleServiceUtil.SocialService.service.showFindPlayerGenderDialog(it)
            }
        }

    }

}
