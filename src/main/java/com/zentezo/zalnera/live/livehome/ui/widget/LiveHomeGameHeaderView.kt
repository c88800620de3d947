/*
 * Builds a live-home game header that shows a banner, three function entries, a capped list of
 * match cards with a more/less toggle, and a create-room button. Construction inflates the layout,
 * wires the banner and clicks, fetches two view models and then subscribes to their LiveData, so
 * that later results drive the whole UI. Callers set the tab name and trigger the game-card and
 * banner requests. The view keeps itself hidden until the show-game-match LiveData says otherwise.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveGameFunctionAreaInfo
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveGameMatchViewModel
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LiveOpenUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.adv.MediaBanner
import com.zalnera.base.model.beans.adv.MediaImage
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.common.widget.banner.AbstractRecyclerBannerAdapter
import com.zalnera.common.widget.banner.IPPBannerViewV2Listener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeGameHeaderViewBinding

class LiveHomeGameHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Inflating with attachToParent true adds the layout to this view on first access, which
     * happens inside initViews during init.
     */
    private val binding by lazy {
        LiveHomeGameHeaderViewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }


    private var tabName: String? = null
    private var gameMatchViewModel: LiveGameMatchViewModel? = null
    private var bizViewModel: CommonBizViewModel? = null

    /**
     * The order matters: observeViewModels reads both view model fields, so initViewModels must
     * run before it.
     */
    init {
        initViews()
        initViewModels()
        observeViewModels()
    }

    private fun setupBanner() {
        MethodTracer.i(11156)
        binding.banner
            .setAutoLoop(true)
            .setCorner(getDp(12).toFloat())
            .setIndicatorMargin(0, 0, 0, getDp(4))
            .setAdapter(object :
                AbstractRecyclerBannerAdapter<MediaImage>(emptyList()) {
                override fun getLayoutId(): Int = R.layout.live_home_game_banner_item_view
                // Each banner page shows only the image, loaded from picUrl through Glide's
                // default placeholder path.
                override fun bindView(item: View, data: MediaImage) {
                    item.findViewById<ImageView>(R.id.ivBanner)
                        .let {
                            GlideUtils.loadWithDefault(context, data.picUrl, it)
                        }
                }
            })
            .setListener(object : IPPBannerViewV2Listener<MediaImage> {
                override fun onBannerVisible(
                    item: View?,
                    data: MediaImage,
                    bannerPosition: Int,
                    viewPosition: Int
                ) {
                }

                // Failures from the host action service are swallowed by runCatching. The view's
                // own context is passed, not the callback's one.
                override fun onBannerClick(
                    context: Context,
                    data: MediaImage,
                    bannerPosition: Int,
                    viewPosition: Int,
                ) {
                    runCatching {
                        ModuleServiceUtil.HostService.actionService?.action(
                            data.action,
                            this@LiveHomeGameHeaderView.context
                        )
                    }
                }

            })
        MethodTracer.o(11156)
    }

    private fun observeViewModels() {
        MethodTracer.i(11155)
        // observeViewModels runs from both init and onAttachedToWindow. This check keeps observers
        // from being added a second time once the registry already reports this view as attached.
        if (LifecycleOwnerRegistry.isAttached(this)) {
            // The tracer exit is emitted before the early return so that each i call stays paired
            // with an o call.
            MethodTracer.o(11155)
            return
        }
        val lifecycle = LifecycleOwnerRegistry.attach(this)
        bizViewModel?.apply {
            getBannerLiveData().observe(lifecycle, Observer<MediaBanner> { data ->
                binding.banner.setData(data.images.toList())
                // The default banner view is shown only when the banner has at least one image.
                binding.bannerDefaultView.quickVisible(data.images.isNotEmpty())
            })
        }
        gameMatchViewModel?.apply {
            // This toggles the visibility of the whole header, which initViews sets to hidden.
            showGameMatchLiveData.observe(lifecycle, Observer<Boolean> {
               quickVisible(it)
            })
            gameFunctionAreaInfoLiveData.observe(lifecycle, Observer<List<LiveGameFunctionAreaInfo>> {
                // Type 1 fills the rank entry, 2 the play-card entry and 3 the mall entry. Any
                // other type is ignored.
                it.forEach { functionAreaInfo ->
                    when(functionAreaInfo.type){
                        1 -> binding.funcViewRank.renderView(functionAreaInfo)
                        2 -> binding.funcViewPlayCard.renderView(functionAreaInfo)
                        3 -> binding.funcViewMall.renderView(functionAreaInfo)
                    }
                }
            })
            gameMatchCardsLiveData.observe(lifecycle, Observer<Pair<Boolean, ListResult<LiveGameMatchCardInfo>>> {
                renderMatchCardList(it.first, it.second.loaded, it.second.data)
            })
        }

        MethodTracer.o(11155)
    }

    private fun initViews() {
        MethodTracer.i(11154)
        quickVisible(false)
        // 轮播图
        setupBanner()

        // 建房
        binding.rclOpenLive.click {
            LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint()
                .trackCreateRoom()
            (context as? FragmentActivity)?.let { LiveOpenUtils.checkOpenLivePermission(it) }
        }

        // 更多游戏
        binding.rclMoreGame.click {
            // Expanding or collapsing is only requested here. The new state comes back through
            // gameMatchCardsLiveData into renderMatchCardList.
            gameMatchViewModel?.updateCardsListExpanded()
        }
        MethodTracer.o(11154)
    }

    private fun initViewModels() {
        MethodTracer.i(11153)
        gameMatchViewModel = getViewModel(LiveGameMatchViewModel::class.java)
        bizViewModel = getViewModel(CommonBizViewModel::class.java)
        MethodTracer.o(11153)
    }


    /**
     * This diffs against the adapter's current count instead of always replacing the list. For
     * example, 12 cards whose first has gameRecType 2 cap at 8, so needMore is true. After
     * expanding, current is 12 and the last count is 8, so cards 8 to 11 are appended. Collapsing
     * again gives a last count of 12 and a current of 8, so subList(8, 12) is removed.
     */
    private fun renderMatchCardList(
        isExpanded: Boolean,
        isRefresh: Boolean,
        data: List<LiveGameMatchCardInfo>
    ) {
        MethodTracer.i(11157)
        val total = data.size
        // The first card alone decides the cap: 7 when its gameRecType is 1, otherwise 8. An empty
        // list gives a cap of 8.
        val noRandom = data.firstOrNull()?.gameRecType==1
        var current =if(noRandom) 7 else 8
        if(noRandom){
            current = if(total>current) 7 else total
        }else{
            current = if(total>current) 8 else total
        }
        // needMore is computed before expansion, so the toggle stays visible while expanded as
        // long as the list exceeds the cap.
        val needMore = total > current
        if (isExpanded) current = total
        // The count is clamped to the new total so that the subList bounds below stay valid when
        // the list shrank.
        val lastCount = (binding.cardListView.adapter?.itemCount ?: 0).coerceIn(0, total)
        // A refresh or an empty adapter replaces the cards outright. With empty data this sets an
        // empty list.
        if (lastCount == 0  || isRefresh) {
            val current = data.take(current)
            binding.cardListView.setCards(current)
        } else {
            if (lastCount < current) {
                val addedCards = data.subList(lastCount, current)
                binding.cardListView.addCards(addedCards)
            } else if (lastCount > current) {
                val removedCards = data.subList(current, total)
                binding.cardListView.removeCards(removedCards)
            }
        }
        // The listener is reassigned on every render. A click starts matching only when both
        // gameId and gameName are non-null, and a missing tab name is sent as an empty string.
        binding.cardListView.setOnMatchCardClickListener { item, _ ->
            // 跳转匹配页面
            val gameId =item.gameId
            val gameName =item.gameName
            if(gameId!=null && gameName!=null){
                LiveBuriedPointServiceProvider.get().getRoomGameBuriedPoint().trackRandomMatchClick(tabName?:"",gameName)
                ModuleServiceUtil.LiveService.liveModuleService.startGameCardMatch(gameId,gameName,tabName?:"")
            }
        }
        binding.tvMoreGameIcon.rotation = if (isExpanded) 180f else 0f
        binding.tvMoreGame.text = if (isExpanded) "收起游戏" else "更多游戏"
        binding.rclMoreGame.quickVisible(needMore)
        MethodTracer.o(11157)
    }

    /**
     * Results arrive asynchronously through gameMatchCardsLiveData. This does nothing if the view
     * model could not be obtained.
     */
    fun requestGameMatchCards(tabId: String) {
        MethodTracer.i(11159)
        this.gameMatchViewModel?.getGameMatchCardInfo(tabId)
        MethodTracer.o(11159)
    }

    /**
     * The fetched banner is delivered to the banner observer set up in observeViewModels.
     */
    fun getBannerList() {
        MethodTracer.i(11160)
        this.bizViewModel?.let {
            it.getBannerList(10, "1")
        }
        MethodTracer.o(11160)
    }

    /**
     * The tab name is kept locally for click tracking and matching. The view model's load cache is
     * reset before it receives the new name.
     */
    fun setTabName(tabName: String) {
        MethodTracer.i(11158)
        this.tabName = tabName
        this.gameMatchViewModel?.resetLoadCache()
        this.gameMatchViewModel?.tabName = tabName
        MethodTracer.o(11158)
    }

    /**
     * Attaching to a window retries the subscription. The registry guard makes this a no-op after
     * the first successful attach.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(11161)
        super.onAttachedToWindow()
        observeViewModels()
        MethodTracer.o(11161)
    }

    /**
     * This ties the banner's lifecycle binding to the owner that delivers this callback. onDestroy
     * removes it again.
     */
    override fun onCreate(owner: LifecycleOwner) {
        MethodTracer.i(11162)
        super.onCreate(owner)
        binding.banner.unbindLifecycle(owner.lifecycle) // 先解绑 防止重复添加
        binding.banner.bindLifecycle(owner.lifecycle)
        MethodTracer.o(11162)

    }

    /**
     * The start, resume, pause and stop callbacks only defer to the defaults of
     * DefaultLifecycleObserver.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Unbinding here mirrors the bind in onCreate, so the banner holds no lifecycle binding to a
     * destroyed owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        MethodTracer.i(11163)
        super.onDestroy(owner)
        binding.banner.unbindLifecycle(owner.lifecycle)
        MethodTracer.o(11163)
    }

}
