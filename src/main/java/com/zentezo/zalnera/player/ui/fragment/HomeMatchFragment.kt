/*
 * Drives a home screen built around HomeMatchViewModel: a horizontally paged list of users, SVGA
 * animations, four menu entry buttons and a gender filter. onLazyLoad sizes the animations to the
 * screen and builds the list, initData requests data and ties each LiveData to a view update, and
 * initListener wires the buttons. Swipes go through a custom touch listener that flips one page
 * per gesture with smoothScrollBy. The page-selected callback then waits ANIM_DURATION before
 * telling the adapter which position plays and asking for more users. Data is refreshed on entry,
 * after a gender change, after more than two minutes hidden, and on a tab click event from
 * EventBus.
 */
package com.zentezo.zalnera.player.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.track.event.report.EventReporter
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.HomeMatchUserList
import com.zentezo.zalnera.player.mvvm.viewmodel.HomeMatchViewModel
import com.zentezo.zalnera.player.ui.adapter.HomeMatchAdapter
import com.zentezo.zalnera.player.ui.widget.ChoseSexPopWindow
import com.zentezo.zalnera.player.util.MatchUtil
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.show
import com.zalnera.common.events.HomeSocialMatchTabClickEvent
import com.zalnera.common.layoutmanager.LoopLinearLayoutManager
import com.zalnera.common.manager.MainPageTabManager
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.router.services.PlayerServices
import com.dorvinia.cylavik.common.base.router.services.UserServices
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class HomeMatchFragment : VmBaseFragment<HomeMatchViewModel>() {

    companion object {
        /**
         * Milliseconds used both as the smoothScrollBy duration and as the delay in the
         * page-selected job and startPendingAnim, so the follow-up work starts when the scroll
         * animation ends.
         */
        private const val ANIM_DURATION = 360L

        @JvmStatic
        fun newInstance(): Fragment {
            MethodTracer.i(65817)
            val fragment = HomeMatchFragment()
            MethodTracer.o(65817)
            return fragment
        }
    }

    /**
     * Assigned only in initRecyclerView, which runs from onLazyLoad; every later use depends on
     * that having happened.
     */
    private lateinit var adapter: HomeMatchAdapter
    /**
     * Read by the touch listener as a gate for starting a page flip; set back to false once the
     * page-selected job has run.
     */
    private var isScrolling: Boolean = false
    /**
     * The pending page-selected job; it is cancelled on each new selection, so only the last of
     * several quick selections reaches the adapter.
     */
    private var notifyPlayingPositionJob: Job? = null
    /**
     * Monotonic milliseconds, recorded when the fragment becomes hidden, used by onUserVisible to
     * decide whether the data is stale.
     */
    private var leaveTime: Long = 0L
    /**
     * Created on first use in showGenderPopWindow and reused after that.
     */
    private var choseSexPopWindow: ChoseSexPopWindow? = null
    /**
     * Cleared when a swipe starts a page flip and set again on ACTION_UP or ACTION_CANCEL, so one
     * finger gesture moves at most one page.
     */
    private var isScrollEnable = true

    override fun getLayoutId() = R.layout.fragment_home_match

    override fun bindViewModel() = HomeMatchViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(63661)
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(63661)
    }

    override fun onUserVisible(isVisibleToUser: Boolean) {
        MethodTracer.i(63662)
        super.onUserVisible(isVisibleToUser)
        // nanoTime is monotonic, so wall-clock changes cannot skew the hidden-time check; dividing
        // by 1000 twice turns it into milliseconds.
        val currentTime: Long = System.nanoTime() / 1000 / 1000
        if (isVisibleToUser) {
            // Two minutes is 120000 ms. For example, if the fragment was hidden at 10000 and shown
            // again at 135000, the gap is 125000 and the data reloads. Exposure events are
            // reported on every show either way.
            if (currentTime - leaveTime > 2 * 60 * 1000) {
                refreshHomePageData()
            }
            reportExposureEvent()
        } else {
            // Only the moment of hiding is stored; showing again does not reset it.
            leaveTime = currentTime
        }
        MethodTracer.o(63662)
    }

    override fun onLazyLoad() {
        MethodTracer.i(63664)
        super.onLazyLoad()
        val screenWidth = DensityUtils.getScreenWidth(context)

        val ratio = screenWidth / DensityUtils.getScreenHeight(context).toFloat()

        // Screens wider than a 0.52 width/height ratio get their animations scaled down. At
        // 1080x1920 the ratio is 0.5625; at 3 px per dp, dpToPx(360) is 1080, so the factor is
        // 1080 * 0.76 / 1080 = 0.76. At 1080x2340 the ratio is about 0.46 and the factor stays
        // 1.0.
        val ratioOf360 = if (ratio > 0.52) {
            DensityUtils.dpToPx(360F) * 0.76F / screenWidth.toFloat()
        } else {
            1.0F
        }

        // The circle animation is based on the screen width minus 100 dp. At 1080 px and 3 px per
        // dp that gives 780, and with a factor of 0.76 the circle becomes 592 px square.
        val realWidth = screenWidth - DensityUtils.dpToPx(100F)

        view!!.findViewById<SVGAImageView>(R.id.svgaCircle).apply {
            layoutParams = layoutParams.apply {
                height = (realWidth * ratioOf360).toInt()
                width = (realWidth * ratioOf360).toInt()
            }
        }

        // Both slide animations are squares of the full screen width times the factor, for example
        // 820 px at 1080 px and 0.76.
        view!!.findViewById<SVGAImageView>(R.id.svgaSlideLeft).apply {
            layoutParams = layoutParams.apply {
                height = (screenWidth * ratioOf360).toInt()
                width = (screenWidth * ratioOf360).toInt()
            }
        }

        view!!.findViewById<SVGAImageView>(R.id.svgaSlideRight).apply {
            layoutParams = layoutParams.apply {
                height = (screenWidth * ratioOf360).toInt()
                width = (screenWidth * ratioOf360).toInt()
            }
        }

        // The rocker scales its own current measuredWidth rather than the screen width, so its
        // size depends on whether it has been measured by this point.
        view!!.findViewById<SVGAImageView>(R.id.svgaRocker).apply {
            layoutParams = layoutParams.apply {
                height = (measuredWidth * ratioOf360).toInt()
                width = (measuredWidth * ratioOf360).toInt()
            }
        }

        // The title keeps its layout text unless the home match tab from MainPageTabManager has a
        // non-empty name.
        MainPageTabManager.getInstance().getHomeMatchTab()?.name?.let {
            if (it.isNullOrEmpty().not()) {
                MainPageTabManager.getInstance().getHomeMatchTab()?.name?.let {
                    view!!.findViewById<AppCompatTextView>(R.id.tvTitle).text = it
                }
            }
        }

        // The gender label is drawn from the view model's current gender before the list and
        // animations are set up.
        updateGenderView(viewModel!!.getGender())

        initRecyclerView()

        initSvga()

        MethodTracer.o(63664)
    }

    override fun initView(view: View?) {
        MethodTracer.i(63663)
        super.initView(view)
        MethodTracer.o(63663)
    }

    private fun initRecyclerView() {
        MethodTracer.i(63665)
        val layoutManager = LoopLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The callback fires with the newly selected page position. The work is done in a
        // coroutine so it can be delayed and cancelled when another selection arrives.
        layoutManager.setOnPageSelectedListener { position ->
            MethodTracer.i(22682)
            Logz.tag("HomeMatchFragment").d("onPageSelected() position = $position")
            notifyPlayingPositionJob?.cancel()
            // wait for the scroll animation before marking the new page as playing
            notifyPlayingPositionJob = viewModel?.viewModelScope?.launch {
                delay(ANIM_DURATION)
                withContext(Dispatchers.Main) {
                    isScrolling = false
                    // More users are requested each time a page settles; the results arrive
                    // through the getUserList observer and are appended by updateUserList.
                    viewModel?.loadMoreUsers()
                    adapter.notifyPlayingPosition(position)
                }
            }
            MethodTracer.o(22682)
        }

        view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).layoutManager = layoutManager

        adapter = HomeMatchAdapter()

        view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).adapter = adapter

        val screenWidth = DensityUtils.getScreenWidth(context)

        // This listener replaces the RecyclerView's own drag handling. It returns true for every
        // event, so the view's onTouchEvent never runs, and pages move only through the
        // smoothScrollBy call below.
        view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).setOnTouchListener(object : View.OnTouchListener {

            private var touchStartX: Float = 0.toFloat()
            private var lastScrollTime: Long = 0L
            // A horizontal move must exceed 150 px from the touch-down point, and at least 800 ms
            // must have passed since the last flip.
            private val scrollThreshold = 150
            private val scrollInterval = 800L

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                MethodTracer.i(72484)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchStartX = event.x
                    MotionEvent.ACTION_MOVE -> {
                        val touchX = event.x
                        val scrollDistance = touchX - touchStartX
                        val diff = abs(scrollDistance)
                        // All four conditions must hold. A flip also clears isScrollEnable, so
                        // later MOVE events of the same gesture fail here until the finger lifts.
                        if (isScrolling.not() && isScrollEnable && diff > scrollThreshold && System.nanoTime() / 1000 / 1000 - lastScrollTime > scrollInterval) {
                            isScrollEnable = false
                            adapter.onScrollStart()
                            // scrollDistance / diff is +1.0 or -1.0, so toInt gives a sign. For
                            // example, a move from x=100 to x=300 gives +200, which scrolls by
                            // -screenWidth back one page and plays the right-slide animation.
                            view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).smoothScrollBy(-screenWidth * (scrollDistance / diff).toInt(), 0, null, ANIM_DURATION.toInt())
                            startPendingAnim(scrollDistance > 0)
                            // The timestamp is taken after the scroll starts and uses the same
                            // millisecond base as the interval check above.
                            lastScrollTime = System.nanoTime() / 1000 / 1000
                        } else {
                            v.performClick()
                        }
                    }
                    // Lifting or cancelling the gesture allows the next gesture to flip a page
                    // again.
                    MotionEvent.ACTION_UP -> {
                        isScrollEnable = true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        isScrollEnable = true
                    }
                }
                MethodTracer.o(72484)
                return true
            }

        })

        // While the list is settling after a flip, every touch is intercepted, so item views do
        // not receive taps mid-animation. While idle the default SimpleOnItemTouchListener answer
        // (false) applies, and while dragging nothing is intercepted.
        view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                MethodTracer.i(59228)
                return if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val res = super.onInterceptTouchEvent(recyclerView, e)
                    MethodTracer.o(59228)
                    res
                } else if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    MethodTracer.o(59228)
                    false
                } else {
                    MethodTracer.o(59228)
                    true
                }

            }
        })

        MethodTracer.o(63665)
    }

    /**
     * Each animation is loaded from its asset path into its view. The two slide animations are the
     * only ones passed false; startPendingAnim and stopPendingAnim show and hide them.
     */
    private fun initSvga() {
        MethodTracer.i(63666)
        SvgaUtil.play(view?.findViewById(R.id.svgaRocker), "svga/social_home_match_rocker_high_light.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaStarBg), "svga/social_home_match_starry_bg.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaCircle), "svga/social_home_match_aperture.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaSlideLeft), "svga/social_home_match_handle_slide_left.svga", false)
        SvgaUtil.play(view?.findViewById(R.id.svgaSlideRight), "svga/social_home_match_handle_slide_right.svga", false)
        SvgaUtil.play(view?.findViewById(R.id.svgaVoiceEnter), "svga/social_home_match_voice_enter.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaChatEnter), "svga/social_home_match_chat_enter.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaPartyEnter), "svga/social_home_match_party_enter.svga", true)
        SvgaUtil.play(view?.findViewById(R.id.svgaRadioEnter), "svga/social_home_match_radio_enter.svga", true)
        MethodTracer.o(63666)
    }

    /**
     * One page exposure, then one element exposure per entry button, using the same element
     * strings that the click handlers below report.
     */
    private fun reportExposureEvent() {
        MethodTracer.i(63675)
        EventReporter.postPageExposure(title = "5.0\u6539\u7248\u9996\u9875", page = "home", reportType = 1)
        postAppExposureEvent("\u8bed\u97f3\u5339\u914d")
        postAppExposureEvent("\u804a\u5929\u901f\u914d")
        postAppExposureEvent("\u804a\u5929\u5ba4")
        postAppExposureEvent("\u5fc3\u52a8\u7535\u53f0")
        MethodTracer.o(63675)
    }

    override fun initListener() {
        MethodTracer.i(63668)
        super.initListener()

        // Each entry button acts only if its menu LiveData already holds a value. It starts the
        // match through handleSocialMatchClick and then reports the click with its own occasion
        // type.
        view!!.findViewById<View>(R.id.btnVoiceEnter).onClick {
            MethodTracer.i(68555)
            viewModel?.getVoiceMatchMenu()?.value?.let {
                handleSocialMatchClick(it)
                postSocialMatchClickEvent("\u8bed\u97f3\u5339\u914d", "81")
            }
            MethodTracer.o(68555)
        }

        view!!.findViewById<View>(R.id.btnChatEnter).onClick {
            MethodTracer.i(72683)
            viewModel?.getChatMatchMenu()?.value?.let {
                handleSocialMatchClick(it)
                postSocialMatchClickEvent("\u804a\u5929\u901f\u914d", "85")
            }
            MethodTracer.o(72683)
        }

        view!!.findViewById<View>(R.id.btnPartyEnter).onClick {
            MethodTracer.i(63779)
            viewModel?.getPartyMenu()?.value?.let {
                handleSocialMatchClick(it)
                postLiveMatchClickEvent("\u804a\u5929\u5ba4", "86")
            }
            MethodTracer.o(63779)
        }

        view!!.findViewById<View>(R.id.btnRadioEnter).onClick {
            MethodTracer.i(67713)
            viewModel?.getRadioMenu()?.value?.let {
                handleSocialMatchClick(it)
                postLiveMatchClickEvent("\u5fc3\u52a8\u7535\u53f0", "87")
            }
            MethodTracer.o(67713)
        }

        // Opens the gender filter pop-up; the new choice is applied in the pop-up's callback.
        view!!.findViewById<LinearLayoutCompat>(R.id.btnSwitchGender).setOnClickListener {
            showGenderPopWindow(it)
        }
        MethodTracer.o(63668)
    }

    /**
     * A first request goes out with the current gender. Each observer is bound to this fragment's
     * lifecycle and pushes one LiveData into one part of the screen.
     */
    override fun initData() {
        MethodTracer.i(63667)
        super.initData()
        refreshHomePageData()
        viewModel?.getOnlineCount()?.observe(this) {
            updateOnlineCount(it)
        }
        viewModel?.getVoiceMatchMenu()?.observe(this) {
            updateVoiceMenu(it)
        }
        viewModel?.getChatMatchMenu()?.observe(this) {
            updateChatMenu(it)
        }
        viewModel?.getPartyMenu()?.observe(this) {
            updatePartyMenu(it)
        }
        viewModel?.getRadioMenu()?.observe(this) {
            updateRadioMenu(it)
        }
        // getUserList values are appended to the adapter, while getResetUserList values replace
        // its contents; refreshes and load-more results use separate streams.
        viewModel?.getUserList()?.observe(this) {
            updateUserList(it)
        }
        viewModel?.getResetUserList()?.observe(this) {
            resetUserList(it)
        }
        MethodTracer.o(63667)
    }

    /**
     * Delivered on the main thread. The data reloads only when isSelect is true for this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeSocialMatchTabClickEvent(event: HomeSocialMatchTabClickEvent) {
        MethodTracer.i(63680)
        Logz.tag(logTag).d("onHomeSocialMatchTabClickEvent")
        if (isSelect) {
            refreshHomePageData()
        }
        MethodTracer.o(63680)
    }

    override fun onDestroyView() {
        MethodTracer.i(63681)
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MethodTracer.o(63681)
    }

    /**
     * A null count is rendered through the string template as the text null.
     */
    private fun updateOnlineCount(it: Int?) {
        MethodTracer.i(63682)
        view!!.findViewById<AppCompatTextView>(R.id.tvOnlineCount).text = "${it}人在线"
        MethodTracer.o(63682)
    }

    /**
     * Only the voice entry button and its animation are made visible here; the other three menu
     * updates change text only.
     */
    private fun updateVoiceMenu(it: ZalneRaBusiness.structPPNewHomeMenuItem) {
        MethodTracer.i(63683)
        view!!.findViewById<View>(R.id.btnVoiceEnter).show()
        view!!.findViewById<View>(R.id.svgaVoiceEnter).show()
        view!!.findViewById<IconFontTextView>(R.id.tvVoice).text = it.name
        view!!.findViewById<AppCompatTextView>(R.id.tvVoiceDesc).text = it.menuDesc
        MethodTracer.o(63683)
    }

    private fun updateChatMenu(it: ZalneRaBusiness.structPPNewHomeMenuItem) {
        MethodTracer.i(63684)
        view!!.findViewById<IconFontTextView>(R.id.tvChat).text = it.name
        view!!.findViewById<AppCompatTextView>(R.id.tvChatDesc).text = it.menuDesc
        MethodTracer.o(63684)
    }

    private fun updatePartyMenu(it: ZalneRaBusiness.structPPNewHomeMenuItem) {
        MethodTracer.i(63685)
        view!!.findViewById<IconFontTextView>(R.id.tvParty).text = it.name
        view!!.findViewById<AppCompatTextView>(R.id.tvPartyDesc).text = it.menuDesc
        MethodTracer.o(63685)
    }

    private fun updateRadioMenu(it: ZalneRaBusiness.structPPNewHomeMenuItem) {
        MethodTracer.i(63686)
        view!!.findViewById<IconFontTextView>(R.id.tvRadio).text = it.name
        view!!.findViewById<AppCompatTextView>(R.id.tvRadioDesc).text = it.menuDesc
        MethodTracer.o(63686)
    }

    private fun updateUserList(it: HomeMatchUserList) {
        MethodTracer.i(63687)
        adapter.addData(it)
        MethodTracer.o(63687)
    }

    /**
     * The list scrolls to position 0 before the data is swapped, so the layout manager is not left
     * on an index beyond the new list.
     */
    private fun resetUserList(it: HomeMatchUserList) {
        MethodTracer.i(63688)
        view!!.findViewById<RecyclerView>(R.id.homeMatchRecyclerView).scrollToPosition(0)
        adapter.clearData()
        adapter.setData(it)
        MethodTracer.o(63688)
    }

    /**
     * requireView() is passed to the pop-up's show call. When the view model is missing,
     * MatchUtil.defaultGender supplies the preselected gender.
     */
    private fun showGenderPopWindow(anchorView: View) {
        MethodTracer.i(63689)
        if (choseSexPopWindow == null) {
            choseSexPopWindow = ChoseSexPopWindow(requireContext())
        }
        // The callback receives the chosen gender. The click is reported with the old gender as
        // source and the new one as target, even if they are equal.
        choseSexPopWindow?.show(requireView(), viewModel?.getGender() ?: MatchUtil.defaultGender(this)) {
            MethodTracer.i(72705)
            choseSexPopWindow?.dismiss()
            EventReporter.postClickEvent(
                elementName = "性别筛选",
                title = "5.0改版首页",
                page = "home",
                source = viewModel?.getGender().toString(),
                target = it.toString(),
                occasionType = "88",
                reportType = 1
            )
            // A new choice reloads the data with that value passed explicitly, updates the label
            // and saves it to GenderPrefs. Picking the current gender only dismisses the pop-up
            // and reports the click.
            if (viewModel?.getGender() != it) {
                refreshHomePageData(it)
                updateGenderView(it)
                GenderPrefs.saveMatchGender(it)
            }
            MethodTracer.o(72705)
        }
        MethodTracer.o(63689)
    }

    /**
     * The default gender is read from the view model at each call. resetPage is called before the
     * request, so the reload goes through the reset path rather than load more.
     */
    private fun refreshHomePageData(gender: Int = viewModel!!.getGender()) {
        MethodTracer.i(63673)
        viewModel?.resetPage()
        viewModel?.requestHomePageData(gender)
        MethodTracer.o(63673)
    }

    /**
     * 0 shows the man icon in blue with the boy label, 1 shows the woman icon in pink with the
     * girl label, and any other value, for example 2, shows the all label.
     */
    private fun updateGenderView(i: Int) {
        MethodTracer.i(63672)
        when (i) {
            0 -> {
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_3dbeff))
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setText(R.string.icon_new_gender_man)
                view!!.findViewById<AppCompatTextView>(R.id.tvGender).setText(R.string.str_boy)
            }
            1 -> {
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff528b))
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setText(R.string.icon_new_gender_woman)
                view!!.findViewById<AppCompatTextView>(R.id.tvGender).setText(R.string.str_girl)
            }
            else -> {
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
                view!!.findViewById<IconFontTextView>(R.id.tvGenderIcon).setText(R.string.pp_home_page_player)
                view!!.findViewById<AppCompatTextView>(R.id.tvGender).setText(R.string.home_all)
            }
        }
        MethodTracer.o(63672)
    }

    /**
     * Nothing starts unless the social match parameter LiveData holds a value. MatchUtil.parseType
     * derives the im type from it, and that value is passed along with the clicked menu item.
     */
    private fun handleSocialMatchClick(menuItem: ZalneRaBusiness.structPPNewHomeMenuItem) {
        MethodTracer.i(63671)
        viewModel?.getSocialMatchParam()?.value?.let {
            val imType = MatchUtil.parseType(it)
            PlayerServices.playerService.startSocialMatch(it, imType, menuItem)
        }
        MethodTracer.o(63671)
    }

    /**
     * Shows the slide animation matching the swipe direction in place of the rocker. rightSlide is
     * true when the finger moved toward larger x.
     */
    private fun startPendingAnim(rightSlide: Boolean) {
        MethodTracer.i(63669)
        view!!.findViewById<SVGAImageView>(R.id.svgaRocker).hide()
        view!!.findViewById<SVGAImageView>(R.id.svgaRocker).i()
        if (rightSlide) {
            view!!.findViewById<SVGAImageView>(R.id.svgaSlideRight).show()
            view!!.findViewById<SVGAImageView>(R.id.svgaSlideRight).h()
        } else {
            view!!.findViewById<SVGAImageView>(R.id.svgaSlideLeft).show()
            view!!.findViewById<SVGAImageView>(R.id.svgaSlideLeft).h()
        }
        // After the same 360 ms as the scroll, stopPendingAnim swaps the views back. This job is
        // not stored, so a later flip does not cancel it.
        viewModel?.viewModelScope?.launch {
            delay(ANIM_DURATION)
            withContext(Dispatchers.Main) {
                stopPendingAnim()
            }
        }
        MethodTracer.o(63669)
    }

    /**
     * Shows the rocker again, hides both slide animations and reports one rocker event per
     * completed flip.
     */
    private fun stopPendingAnim() {
        MethodTracer.i(63670)
        val svgaRocker = view!!.findViewById<SVGAImageView>(R.id.svgaRocker)
        svgaRocker.show()
        svgaRocker.h()
        view!!.findViewById<SVGAImageView>(R.id.svgaSlideRight).hide()
        view!!.findViewById<SVGAImageView>(R.id.svgaSlideRight).i()
        view!!.findViewById<SVGAImageView>(R.id.svgaSlideLeft).hide()
        view!!.findViewById<SVGAImageView>(R.id.svgaSlideLeft).i()
        EventReporter.postClickEvent(
            elementName = "滑动分发摇杆",
            title = "5.0改版首页",
            page = "home",
            occasionType = "80",
            reportType = 1
        )
        MethodTracer.o(63670)
    }

    /**
     * Unlike postSocialMatchClickEvent, these reports carry no role field.
     */
    private fun postLiveMatchClickEvent(elementName: String, occasionType: String) {
        MethodTracer.i(63677)
        EventReporter.postClickEvent(
            elementName = elementName,
            title = "5.0改版首页",
            page = "home",
            occasionType = occasionType,
            reportType = 1
        )
        MethodTracer.o(63677)
    }

    /**
     * The role is 1 when playerService reports the player role, otherwise 0, and is read at the
     * moment of the click.
     */
    private fun postSocialMatchClickEvent(elementName: String, occasionType: String) {
        MethodTracer.i(63676)
        EventReporter.postClickEvent(
            elementName = elementName,
            title = "5.0改版首页",
            page = "home",
            role = (if (PlayerServices.playerService.isPlayerRole()) 1 else 0).toString(),
            occasionType = occasionType,
            reportType = 1
        )
        MethodTracer.o(63676)
    }

    /**
     * The default role is evaluated on each call from the user service's player auth flag, so it
     * follows changes between exposures.
     */
    private fun postAppExposureEvent(
        elementName: String,
        role: String = if (UserServices.userService.getPlayerAuth()) "1" else "0"
    ) {
        MethodTracer.i(63678)
        EventReporter.postExposureEvent(
            elementName = elementName,
            title = "5.0改版首页",
            page = "home",
            role = role,
            reportType = 1
        )
        MethodTracer.o(63678)
    }
}
