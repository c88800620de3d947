/*
 * Hosts a tabbed screen of player cards, with one pager page per PlayerType and a collapsing
 * header that shows the selected type's artwork and its center players. Types come either from the
 * launch intent or from the view model, whose LiveData result rebuilds the pager. The selected
 * type id is the shared state: the pager, the gender popup, pull-to-refresh and the EventBus
 * handler all read or write it. Refresh and gender changes go out as PlayCardRequestEvent, and the
 * answer comes back as PlayCardChangeEvent. An answer only updates the header and ends the refresh
 * when its type id matches the selected one.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zentezo.component.tekiapm.cobra.CobraTracker
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerType
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.event.PlayCardChangeEvent
import com.zentezo.zalnera.player.event.PlayCardRequestEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.FindPlayerHomeViewModel
import com.zentezo.zalnera.player.tracker.PlayerTrackLogger
import com.zentezo.zalnera.player.ui.fragment.PlayerListCardFragmentV2
import com.zentezo.zalnera.player.ui.widget.ChoseSexPopWindow
import com.zentezo.zalnera.player.util.ICPlayerList
import com.zentezo.zalnera.player.util.PlayerCacheManager
import com.zalnera.base.widgets.PPTabsBarView
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.models.RemindManager
import com.dorvinia.cylavik.library.ImageLoaderOptions
import kotlinx.android.synthetic.main.activity_play_card.*
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view model comes from bindViewModel, and the layout comes from getLayoutId. Types and titles
 * are refilled in place, so the adapter must be rebuilt after every change to types.
 */
class PlayListCardActivity : VmBaseActivity<FindPlayerHomeViewModel>() {
    private var chooseSexPopWindow: ChoseSexPopWindow? = null
    private val titles = mutableListOf<String>()
    private val types = mutableListOf<PlayerType>()
    private var adapter: PlayListCardAdapter? = null
    /**
     * 0 until onPreInit runs. After that, -1 means no preset, and setupPager then picks the first
     * type.
     */
    private var selectedTypeId = 0L
    private var selectedType: PlayerType? = null

    companion object {
        private val centerPlayerOption: ImageLoaderOptions = ImageLoaderOptions.Builder()
            .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .centerCrop()
            .animation(R.anim.anim_load_img)
            .placeholder(R.color.white_70)
            .build()

        /**
         * Only a positive id is written as an extra, so the default -1 leaves "selected" absent,
         * and onPreInit then reads -1. Types are copied into an ArrayList so the list can go into
         * the intent as a Serializable extra.
         */
        fun start(context: Context, selectedTypeId: Long = -1, types: List<PlayerType>? = null) {
            MethodTracer.i(47464)
            val intent = Intent()
            types?.let {
                val array = ArrayList<PlayerType>()
                array.addAll(it)
                intent.putExtra("types", array)
            }

            if (selectedTypeId > 0) {
                intent.putExtra("selected", selectedTypeId)
            }
            intent.setClass(context, PlayListCardActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(47464)
        }

        @JvmStatic
        fun getCenterPlayerOption(): ImageLoaderOptions {
            MethodTracer.i(47466)
            val centerPlayerOption = centerPlayerOption
            MethodTracer.o(47466)
            return centerPlayerOption
        }
    }

    /**
     * Fragments are built once in init from the current types. This adapter only matches the types
     * list it was built from, and setupPager makes a new one each time types change.
     */
    inner class PlayListCardAdapter(fm: FragmentManager) :  FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<Fragment>()
        private var fragmentManager: FragmentManager? = null

        init {
            for (type in types) {
                fragments.add(PlayerListCardFragmentV2.newInstance(type.id, type.name, type.defaultSelectGender))
            }
            fragmentManager = fm
        }

        override fun getItem(position: Int): Fragment {
            MethodTracer.i(22606)
            val fragment = fragments[position]
            MethodTracer.o(22606)
            return fragment
        }

        /**
         * Casts the page's fragment to ICPlayerList. If that fragment has no cards yet, it returns
         * a new empty list instead of null.
         */
        fun getCPlayerList(index: Int): MutableList<PlayerUserCard> {
            MethodTracer.i(22607)
            val fragment = fragments[index] as ICPlayerList
            val list = fragment.cPlayer ?: mutableListOf<PlayerUserCard>()
            MethodTracer.o(22607)
            return list
        }


        fun getPlayListGender(index: Int):Int{
            MethodTracer.i(22608)
            val fragment = fragments[index] as ICPlayerList
            var playListGender2 = fragment.playListGender
            MethodTracer.o(22608)
            return playListGender2

        }

        override fun getCount(): Int {
            MethodTracer.i(22609)
            var count = types.size
            MethodTracer.o(22609)
            return count

        }

        /**
         * Hides the fragment instead of letting the base class detach it. Pages that leave the
         * pager's range keep their state and lists, and instantiateItem shows them again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            MethodTracer.i(22610)
            fragmentManager?.beginTransaction()?.hide(fragments[position] as Fragment)?.commitAllowingStateLoss()
            MethodTracer.o(22610)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            MethodTracer.i(22611)
            val obj = super.instantiateItem(container, position)
            val fragment = obj as Fragment
            fragmentManager?.beginTransaction()?.show(obj)?.commitAllowingStateLoss()
            MethodTracer.o(22611)
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_card
    }

    /**
     * Clears the shared PlayerCacheManager as well as unregistering, so cached player data does
     * not outlive this screen.
     */
    override fun onDestroy() {
        MethodTracer.i(62900)
        super.onDestroy()
        PlayerCacheManager.clear()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        MethodTracer.o(62900)
    }

    /**
     * Registers with EventBus before the views and data are set up, so no PlayCardChangeEvent
     * posted later is missed. The isRegistered check stops a second registration from throwing.
     */
    override fun onPreInit() {
        MethodTracer.i(62901)
        super.onPreInit()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        RemindManager.immerse(this)
        val types = intent.getSerializableExtra("types")
        types?.let {
            val list: MutableList<PlayerType> = it as ArrayList<PlayerType>
            this.types.addAll(list)
        }
        selectedTypeId = intent.getLongExtra("selected", -1)
        MethodTracer.o(62901)
    }

    /**
     * Fires after requestPlayerTypeList from loadPlayerTypes. A non-null result replaces every
     * type and rebuilds the pager, and a null result is ignored.
     */
    override fun onBindLiveData() {
        MethodTracer.i(62902)
        super.onBindLiveData()
         getViewModel()?.onPlayerTypeResult?.observe(this
        ) {
            it?.let { it1 ->
                types.clear()
                types.addAll(it1)
                setupPager()
            }
        }
        MethodTracer.o(62902)
    }

    override fun onMounted() {
        MethodTracer.i(62903)
        super.onMounted()
        var statusBarHeight = 0
        // Reads the platform status_bar_height dimen. The height stays 0 if the dimen is missing
        // or the lookup throws.
        try {
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resId)
            }
        } catch (e: Exception) {
            // keep 0 when the status bar height cannot be read
        }
        adjustToStatusBar(statusBarHeight)
        chooseSexPopWindow = ChoseSexPopWindow(this)
        header_back_btn.setOnClickListener {
            finish()
        }
        // Finds the page of the selected type id, where the last match wins. The popup opens only
        // when that type exists and the adapter is built, preset to that page's current gender.
        // The chosen gender is posted for the same type id.
        homeSex.setOnClickListener {
            adapter?.let { ad ->
                var selectedIndex = -1
                var i = 0
                for (type in types) {
                    if (selectedTypeId == type.id) {
                        selectedIndex = i
                    }
                    i++
                }
                if (selectedIndex >= 0 && chooseSexPopWindow != null) {
                    val playListGender2 = ad.getPlayListGender(selectedIndex)
                    chooseSexPopWindow?.show(refresh_play_card,playListGender2) { gender ->
                        EventBus.getDefault().post(PlayCardRequestEvent(selectedTypeId, gender))
                    }
                }
            }
        }
        home_appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            MethodTracer.i(61430)
            // Fraction of the collapsible range already scrolled. With an app bar 600 px high, a
            // minimum height of 200 and an offset of -200, alpha is 0.5, so the header container
            // is half faded.
            val alpha = abs(verticalOffset.toFloat()) / (home_appbar_layout.height - collapsing_tool_bar.minimumHeight)
            rl_container.alpha = 1f - alpha
            MethodTracer.o(61430)
        })
        val header = ClassicsHeader(this)
        header.a_4(ContextCompat.getColor(this, R.color.black))
        refresh_play_card.setRefreshHeader(header)
        refresh_play_card.setEnableLoadMore(false)
        // Asks for fresh cards for the selected type with no gender. The spinner stops in
        // onPlayCardChangeEvent once a matching answer arrives.
        refresh_play_card.setOnRefreshListener {
            EventBus.getDefault().post(PlayCardRequestEvent(selectedTypeId))
        }

        loadPlayerTypes()
        MethodTracer.o(62903)
    }

    /**
     * Runs on the main thread because it touches views. Events for any other type are ignored,
     * which also leaves that tab's refresh unfinished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCardChangeEvent(event: PlayCardChangeEvent) {
        MethodTracer.i(62906)
        if (selectedTypeId == event.typeId) {
            for (it in types) {
                if (it.id == event.typeId) {
                    selectedType = it
                }
            }
            event.playerCards?.let {
                updateCenterPlayer(it, selectedType?.name.toString())
            }
            refresh_play_card.finishRefresh()
        }
        MethodTracer.o(62906)
    }

    /**
     * 设置状态栏透明后 手动调整各个位置
     */
    private fun adjustToStatusBar(statusBarHeight: Int) {
        // Each value grows by the status bar height because the layout is drawn under a
        // transparent status bar. Every call adds the height again.
        MethodTracer.i(62907)
        //adjust collapsing toolbar min height
        collapsing_tool_bar.minimumHeight = collapsing_tool_bar.minimumHeight + statusBarHeight
        //adjust tag top margin
        val tagLayoutParams: ViewGroup.MarginLayoutParams = ll_tag.layoutParams as ViewGroup.MarginLayoutParams
        tagLayoutParams.topMargin += statusBarHeight
        //adjust background image height
        iv_bg.layoutParams.height += statusBarHeight
        //adjust collapsing_tool_bar height
        collapsing_tool_bar.layoutParams.height += statusBarHeight
        MethodTracer.o(62907)
    }

    private fun updateTitle(bgImage: String, mainTitle: String, icon: String, subTitle: String, fontColor: Long) {
        MethodTracer.i(62908)
        GlideImageLoader.loadImage(this, bgImage, iv_bg)
        rl_container.updateTitle(mainTitle, icon, subTitle)
        // fontColor 1 gives white titles, with 70% white for tabs that are not selected. Any other
        // value gives black. The status bar uses dark icons only when fontColor is 0.
        val light = fontColor == 1L
        val color1 = if (light) R.color.white_70 else R.color.black_70
        val color = if (light) R.color.white else R.color.black
        ppTabsBarView.setTitleColor(
            resources.getColor(color), resources.getColor(color1)
        )
        header_back_btn.setTextColor(resources.getColor(color))
        homeSex.setTextColor(resources.getColor(color))
        RemindManager.setStatusBarDarkFont(this, fontColor == 0L)
        MethodTracer.o(62908)
    }

    private fun updateCenterPlayer(cPlayers: MutableList<PlayerUserCard>, tab: String) {
        MethodTracer.i(62909)
        rl_container.updateCenterPlayer(cPlayers,tab)
        MethodTracer.o(62909)
    }

    private fun loadPlayerTypes() {
        MethodTracer.i(62904)
        // An empty list means the intent carried no types, so they are fetched and the observer in
        // onBindLiveData builds the pager. Otherwise the pager is built at once.
        if (types.isEmpty()) {
            getViewModel()?.requestPlayerTypeList()
        } else {
            setupPager()
        }
        MethodTracer.o(62904)
    }


    /**
     * Nothing happens with no types. Otherwise it picks the selected type, fills the header and
     * tab titles, builds a new adapter and wires the tab bar and the pager to each other.
     */
    private fun setupPager() {
        MethodTracer.i(62905)
        if (types.size > 0) {
            if (selectedTypeId == -1L) {
                types.firstOrNull()?.let {
                    selectedType = it
                    selectedTypeId = it.id
                }
            }

            // For ids [5, 8, 9] with 8 selected, resultIndex becomes 1 and selectedType becomes
            // the second type. An unknown id leaves resultIndex at -1.
            var index = 0
            var resultIndex = -1
            titles.clear()
            for (element in types) {
                if (element.id == selectedTypeId) {
                    resultIndex = index
                    selectedType = element
                }
                index++
                titles.add(element.name)
            }
            // Falls back to the first type when the preset id matched nothing.
            if (selectedType == null) {
                types.firstOrNull()?.let {
                    selectedType = it
                    selectedTypeId = it.id
                }
            }
            selectedType?.apply {
                updateTitle(tabTopBgImg,tabTopCImg,tabTopIcon,tabTopIntro,fontColor)
            }
            viewpager.adapter = PlayListCardAdapter(supportFragmentManager)
            adapter = viewpager.adapter as PlayListCardAdapter
            ppTabsBarView.setTitleAlwaysBold(true)
            ppTabsBarView.setTitlePadding(0, 0, 0, 0)
            ppTabsBarView.setTitleSize(20f, 14f)
            ppTabsBarView.setViewPager(viewpager)
            ppTabsBarView.setTitles(titles)
            // Posted so the tab bar lays out its tabs again after the titles are set.
            ppTabsBarView.post {
                ppTabsBarView.tabRequestLayout()
            }
            ppTabsBarView.setPageSelectLisenter(object : PPTabsBarView.OnPageSelectLisenter{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(index: Int) {
                    MethodTracer.i(20916)
                    viewpager.setCurrentItem(index, true)
                    MethodTracer.o(20916)
                }
            })

            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Keeps the selected id in step with the visible page. The header's center players
                // come from the cards that page's fragment already holds, rather than from a new
                // request.
                override fun onPageSelected(position: Int) {
                    MethodTracer.i(46385)
                    val t = types[position]
                    selectedType = t
                    selectedTypeId = selectedType?.id ?: 0
                    adapter?.let {
                        updateCenterPlayer(it.getCPlayerList(position), selectedType?.name.toString())
                    }
                    selectedType?.let {
                        PlayerTrackLogger.reportTabExposure(it.name)
                    }
                    t?.let {
                        updateTitle(it.tabTopBgImg,it.tabTopCImg,it.tabTopIcon,it.tabTopIntro,it.fontColor)
                    }
                    MethodTracer.o(46385)
                }

            })

            // When the selection is past the first page, the jump is posted and onPageSelected
            // reports the exposure. At index 0, or when the id was not found, no page change
            // fires, so the exposure is reported here instead.
            if (resultIndex > 0) {
                viewpager.post {
                    viewpager.setCurrentItem(resultIndex, true)
                }
            } else {
                selectedType?.let {
                    PlayerTrackLogger.reportTabExposure(it.name)
                }
            }
        }
        MethodTracer.o(62905)
    }

    override fun onBackPressed() {
        MethodTracer.i(62919)
        super.onBackPressed()
        // Reports the back press after the base class handles it.
        CobraTracker.reportBackPressed()
        MethodTracer.o(62919)
    }

    override fun bindViewModel(): Class<FindPlayerHomeViewModel> {
        return FindPlayerHomeViewModel::class.java
    }
}
