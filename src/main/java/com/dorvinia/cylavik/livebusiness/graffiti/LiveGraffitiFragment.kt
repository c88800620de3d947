/*
 * Hosts a graffiti gift dialog where the user paints a picture out of gift icons on a
 * WalrusPaintView, picks receivers and a gift product to use as the brush, and sends the drawing
 * as a gift. Fragment-scoped view models supply the product list, history templates, draw limits
 * and brush items. The Activity-scoped send and product view models carry receivers, the send
 * result and the final selection to the rest of the room. initView builds the receiver list,
 * product list and paint view and attaches observers before requesting data; the list observer
 * then picks a product and loads its image as the brush. Every point change reprices the drawing,
 * and sendGift snapshots the canvas and serialises its points for the send view model, closing
 * once a success result comes back.
 */
package com.dorvinia.cylavik.livebusiness.graffiti

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.protobuf.ByteString
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.livebusiness.kotlin.gift.cobub.GiftPanelCobuber
import com.zentezo.walruspaint.delegate.WalrusPaintViewDelegate
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import com.zentezo.walruspaint.view.WalrusPaintView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.layoutmanager.CenterLinearLayoutManager
import com.zalnera.common.network.common.viewmodel.WalletViewModel
import com.zalnera.common.views.CommonDialogV2
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.utils.LiveTextUtils
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveGiftReceiverListView
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGraffitiBinding
import com.dorvinia.cylavik.livebusiness.graffiti.adapter.LiveGraffitiAdapter
import com.dorvinia.cylavik.livebusiness.graffiti.mvvm.LiveGraffitiViewModel
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 涂鸦绘制弹窗
 */
class LiveGraffitiFragment : BaseDialogFragment() {

    /**
     * Bound in initView; every view access goes through it, so touching it before initView throws.
     */
    private lateinit var binding: LiveFragmentGraffitiBinding

    private lateinit var adapter: LiveGraffitiAdapter

    private lateinit var viewModel: LiveGraffitiViewModel

    private lateinit var walletViewModel: WalletViewModel

    private lateinit var sendViewModel: LiveSendGiftViewModel

    /**
     * Lazy and Activity-scoped; it is only touched after a successful send, so it is resolved at
     * that point.
     */
    private val productViewModelLazy: Lazy<LiveGiftProductViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel::class.java)
    }
    private val productViewModel: LiveGiftProductViewModel
        get() = productViewModelLazy.value

    /**
     * Null or empty means initView falls back to viewModel.getAllGiftUsers(); it is read only
     * there.
     */
    private var receivers: List<AllGiftUser>? = null

    /**
     * The product whose cover is the brush and whose pValue prices each point; it can be set from
     * outside, by the list observer, or by an item click once its brush has loaded.
     */
    private var selectedProduct: LiveGiftProduct? = null

    /**
     * Makes reportFirstDraw fire once per dialog instance.
     */
    private var firstDraw = true
    /**
     * Stays false until this dialog actually sends, so a result the shared Activity view model
     * already holds is not acted on when the observer first attaches.
     */
    private var pendingSend = false
    /**
     * Keeps the over-limit toast from repeating until a stroke finishes.
     */
    private var limitReached = false

    override fun getDialogHeight(): Int {
        return getDefaultHeight();
    }

    /**
     * Tapping outside never dismisses; closing goes through btnClose, which guards an unsent
     * drawing.
     */
    override fun isCancelableOutside(): Boolean {
        return false
    }

    fun setReceivers(receivers: List<AllGiftUser>) {
        this.receivers = receivers
    }

    fun setGiftProduct(liveGiftProduct: LiveGiftProduct) {
        this.selectedProduct = liveGiftProduct
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_graffiti
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate because the observers attached in initView need them.
        viewModel = ViewModelProvider(this).get(LiveGraffitiViewModel::class.java)
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        // 使用 Activity 级 ViewModel 共享能力
        sendViewModel = ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // 显示时刷新钱包余额
        walletViewModel.requestBalance()
    }

    override fun initListener(view: View) = binding.run {
        // An empty canvas closes at once; otherwise a confirmation dialog closes on cancel, and on
        // confirm runs sendGift, which may still stop on its own checks.
        btnClose.onClick {
            if (paintView.getCurrentPointCount() == 0) {
                dismissAllowingStateLoss()
            } else {
                CommonDialogV2.create(
                    "您绘制的图案还未赠送，关闭后图案将被清除，请确认是否关闭",
                    cancelText = getString(R.string.settings_chat_msg_close),
                    confirmText = getString(R.string.lizhi_popu_lizhi_handle),
                    onCancel = { dismissAllowingStateLoss() },
                    onConfirm = { sendGift() }
                ).show(childFragmentManager, "live_graffiti_close")
            }
        }
        btnUndo.onClick {
            paintView.undo()
        }
        btnClear.onClick {
            paintView.clear()
        }
        tvRecharge.onClick { openRecharge() }
        iconRecharge.onClick { openRecharge() }
        btnSend.onClick { sendGift() }

        // Entering history mode swaps the single button for previous and next and renders the
        // first template; the view model keeps the history position.
        btnHistory.onClick {
            btnHistory.gone()
            btnHistoryPre.visible()
            btnHistoryNext.visible()
            renderTemplate(viewModel.getFirstHistory())
            GiftPanelCobuber.reportHistoryClick(LivePlayerHelper.getInstance().liveId)
        }
        btnHistoryPre.onClick {
            renderTemplate(viewModel.previousHistory())
            GiftPanelCobuber.reportHistoryPreClick(LivePlayerHelper.getInstance().liveId)
        }
        btnHistoryNext.onClick {
            renderTemplate(viewModel.nextHistory())
            GiftPanelCobuber.reportHistoryNextClick(LivePlayerHelper.getInstance().liveId)
        }
        // Clicks on items and on select-all do nothing here; selection changes arrive through
        // onSelectStateChange.
        binding.receiversView.setOnItemClickListener(object : LiveGiftReceiverListView.OnItemClickListener {
            override fun onItemClick(receiver: AllGiftUser) {
            }

            // Closes the dialog before opening the user card.
            override fun onProfileClick(userId: Long) {
                dismissAllowingStateLoss()
                LiveStartUserCardHelper.showUserCard(
                    binding.root.context,
                    userId,
                    LivePlayerHelper.getInstance().liveId,
                    LivePlayerHelper.getInstance().hostId,
                    3
                )
            }

            override fun onSelectAllClick(isSelectAll: Boolean) {
            }

            // Pushes the selected ids to the shared send view model and reprices only when
            // something is drawn. Example: pValue 10, 30 points and 2 receivers gives 600; with 0
            // receivers coerceAtLeast(1) prices it as one, giving 300.
            override fun onSelectStateChange(selectCount: Int) {
                sendViewModel.updateReceivers(binding.receiversView.getSelectUserIds(), binding.receiversView.isAllSelected())
                val pointCount = paintView.getCurrentPointCount()
                if (pointCount > 0) {
                    val total = (selectedProduct?.pValue?.toLong() ?: 0L) * pointCount * selectCount.coerceAtLeast(1)
                    tvPrice.text = total.toString()
                }
            }
        })
    }

    /**
     * Order matters: the adapter must exist before the observers run, and data is requested only
     * after they are attached.
     */
    override fun initView(view: View) {
        binding = LiveFragmentGraffitiBinding.bind(view)
        binding.receiversView.setOrientation(RecyclerView.HORIZONTAL)
        binding.receiversView.setPageScene(1)

        // With no receivers passed in, the room's full gift-user list is used instead.
        if (receivers.isNullOrEmpty()) {
            receivers = viewModel.getAllGiftUsers()
        }
        // A lone receiver is preselected, and the right button is shown only when there is more
        // than one.
        if (receivers?.size == 1) {
            receivers?.firstOrNull()?.isSelected = true
        }
        binding.receiversView.setReceivers(receivers)
        binding.receiversView.setRightButtonVisible((receivers?.size ?: 0) > 1)

        // setupRecyclerView must precede observeViewModels because the list observer uses the
        // lateinit adapter.
        setupRecyclerView()
        setupWalrusPaint()
        observeViewModels()

        // 同步初始选中的收礼人
        sendViewModel.updateReceivers(binding.receiversView.getSelectUserIds(), binding.receiversView.isAllSelected())

        // Fires last so its response reaches observers that are already attached.
        viewModel.requestLiveGraffitiList()
    }

    override fun initData() {
        GiftPanelCobuber.reportGraffitiExposure(LivePlayerHelper.getInstance().liveId)
    }

    /**
     * All observers use the fragment itself as lifecycle owner.
     */
    private fun observeViewModels() {
        // 观察钱包余额
        walletViewModel.getCoinLiveData().observe(this, Observer {
            binding.tvBalance.text = LiveTextUtils.formatNumber(it)
        })

        // 观察礼物商品列表
        viewModel.getGiftList().observe(this, Observer { products ->
            binding.loadingView.gone()
            // The paint view's cap is refreshed from the view model each time the list arrives.
            binding.paintView.setMaxCount(viewModel.getMaxDrawCount())
            adapter.setProducts(products)

            // A preset product is selected and scrolled to only if the returned position lies
            // within the item count; without one, the first product is selected.
            if (selectedProduct != null) {
                val pos = adapter.selectProduct(selectedProduct!!)
                if (pos < adapter.itemCount) {
                    binding.rvGraffiti.smoothScrollToPosition(pos)
                }
            } else if (!products.isNullOrEmpty()) {
                adapter.selectProductById(products[0].productId)
            }
            // Re-read from the adapter, so the adapter's own instance (or null) replaces whatever
            // was preset before the brush loads.
            selectedProduct = adapter.getSelectedProduct()
            loadBrushImage(selectedProduct?.cover ?: "")
        })

        // 观察历史模板列表
        viewModel.getHistoryList().observe(this, Observer {
            // Hiding also covers previous and next so no history controls remain when there are no
            // templates.
            if (!it.isNullOrEmpty()) {
                binding.btnHistory.visible()
            } else {
                // 没有图案历史记录时，隐藏历史按钮及上一张、下一张
                binding.btnHistory.gone()
                binding.btnHistoryPre.gone()
                binding.btnHistoryNext.gone()
            }
        })

        // 观察赠送结果
        sendViewModel.getSendGiftResult().observe(this, Observer {
            if (pendingSend && it != null) {
                // Result 0 syncs the selection to the product view model and closes; 10002 shows
                // the pick-a-receiver toast; any other result is ignored and pendingSend stays
                // true.
                when (it.result) {
                    0 -> {
                        // 赠送成功后同步选中礼物并关闭弹窗
                        productViewModel.updateSelectedProduct(adapter.getSelectedProduct())
                        dismissAllowingStateLoss()
                    }
                    10002 -> {
                        // 没有选择收礼人时的处理
                        ShowUtils.showToast(requireContext(), "请选择收礼人")
                    }
                }
            }
        })
    }

    private fun setupRecyclerView() {
        adapter = LiveGraffitiAdapter().apply {
            // Clicking the already-selected product is a no-op. The point count is captured now,
            // but selection, scrolling and repainting wait until the new brush bitmap is ready, so
            // a failed or superseded load leaves the old selection untouched.
            setItemClickListener { product ->
                if (product.isSelected && selectedProduct != null && product.productId == selectedProduct?.productId) {
                    return@setItemClickListener
                }
                val pointCount = binding.paintView.getCurrentPointCount()
                // 1. 设置 icon 为新的笔触
                loadBrushImage(product.cover) {
                    // 2. 设置选择的 product
                    selectedProduct = product
                    // 3. 列表新笔触置为选中状态
                    val selectedPos = adapter.selectProduct(product)
                    // 4. 滚动到选中位置
                    binding.rvGraffiti.smoothScrollToPosition(selectedPos)
                    // 5. 更新 icon
                    if (pointCount > 0) applyBrushToTemplate()
                }
            }
        }

        binding.rvGraffiti.adapter = adapter
        binding.rvGraffiti.layoutManager = CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvGraffiti.addItemDecoration(
            LinearItemDecoration(
                ViewUtils.dpToPx(8f),
                ViewUtils.dpToPx(8f),
                ViewUtils.dpToPx(8f)
            )
        )

        (binding.rvGraffiti.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun setupWalrusPaint() {
        with(binding.paintView) {
            // Lets history templates rendered onto the canvas be edited further.
            setTemplateLayersEditable(true)
            setPaintViewDelegate(object : WalrusPaintViewDelegate {
                override fun paintViewDidFinishDraw(paintView: WalrusPaintView) {
                    val currentPointCount = binding.paintView.getCurrentPointCount()
                    Logz.tag("LiveGraffitiFragment").d("paintViewDidFinishDraw() currentPointCount = $currentPointCount")
                    if (firstDraw) {
                        GiftPanelCobuber.reportFirstDraw(LivePlayerHelper.getInstance().liveId)
                        firstDraw = false
                    }
                    // Cleared after each stroke so the next overflow toasts again.
                    limitReached = false
                }

                override fun paintViewDrawing(paintView: WalrusPaintView) {
                    Logz.tag("LiveGraffitiFragment").d("paintViewDrawing() currentPointCount = ${binding.paintView.getCurrentPointCount()}")
                }

                override fun paintViewWillBeginDraw(paintView: WalrusPaintView) {
                    // Hides the empty-canvas placeholder as soon as a stroke starts.
                    binding.ivPaintEmpty.gone()
                    Logz.tag("LiveGraffitiFragment").d("paintViewWillBeginDraw() currentPointCount = ${binding.paintView.getCurrentPointCount()}")
                }
            })

            setOnPointsChangedListener {
                Logz.tag("LiveGraffitiFragment").d("OnPointsChangedListener() currentPointCount = ${binding.paintView.getCurrentPointCount()}")
                // Every point change reprices through updatePriceText, which also restores the
                // empty state when the canvas is cleared.
                updatePriceText()
            }

            setOutCountLimitBlock {
                Logz.tag("LiveGraffitiFragment").d("OutCountLimitBlock()")
                // Toasts only when the count has actually reached the view model's maximum, and
                // only once until limitReached is cleared.
                if (binding.paintView.getCurrentPointCount() >= viewModel.getMaxDrawCount()) {
                    if (!limitReached) ShowUtils.showToast(requireContext(), "绘制数量超过上限")
                    limitReached = true
                }
            }
        }
    }

    /**
     * With no points it shows the placeholder, a dimmed "0" and a reset history button, then
     * reloads the brush from the selected cover. Otherwise it computes value times points times
     * receivers: pValue 5 with 12 points and no receivers gives 5 * 12 * 1 = 60.
     */
    private fun updatePriceText() {
        val count = binding.paintView.getCurrentPointCount()
        if (count == 0) {
            // 若当前无笔触，则重置所有状态
            binding.ivPaintEmpty.visible()
            binding.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_50))
            binding.tvPrice.text = "0"
            // 有图案历史记录时，显示历史按钮并隐藏上一张及下一张
            viewModel.getHistoryList().value.takeIf { !it.isNullOrEmpty() }?.let {
                binding.btnHistory.visible()
                binding.btnHistoryPre.gone()
                binding.btnHistoryNext.gone()
            }
            loadBrushImage(selectedProduct?.cover ?: "")
        } else {
            binding.ivPaintEmpty.gone()
            binding.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_color_ffd446))
            // Counts from getSelectReceivers, whereas onSelectStateChange uses the count it is
            // given.
            val selectedCount = binding.receiversView.getSelectReceivers().size
            val total = ((selectedProduct?.pValue ?: 0).toLong() * count) * selectedCount.coerceAtLeast(1)
            binding.tvPrice.text = total.toString()
        }
    }

    private fun openRecharge() {
        PaymentCenter.startRecharge(activity = requireActivity())
    }

    /**
     * Checks run in order: empty canvas, minimum count (for example min 10 with 7 points stops
     * here), balance, then receivers. Only after all pass is the canvas snapshot taken.
     */
    private fun sendGift() {
        val currentPointCount = binding.paintView.getCurrentPointCount()
        if (currentPointCount == 0) {
            ShowUtils.showToast(requireContext(), "请先绘制图案")
            return
        }
        val minDrawCount = viewModel.getMinDrawCount()
        if (currentPointCount < minDrawCount) {
            ShowUtils.showToast(requireContext(), "至少绘制${minDrawCount}个礼物")
            return
        }

        // 余额校验
        val balance = (walletViewModel.getCoinLiveData().value ?: 0).toLong()
        // The total is parsed back from the price text, so it reflects the last updatePriceText or
        // selection-change pricing; a balance below it opens recharge and stops.
        val totalPrice = binding.tvPrice.text?.toString()?.toLong() ?: 0L
        if (balance < totalPrice) {
            ShowUtils.showToast(requireContext(), "余额不足，请充值后再赠送")
            PaymentCenter.startRecharge(true)
            return
        }

        if (binding.receiversView.getSelectReceivers().isEmpty()) {
            ShowUtils.showToast(requireContext(), "请选择收礼人")
            return
        }

        // snapshot delivers the bitmap in a callback. Each point's imageId is set to the selected
        // cover, pendingSend is raised before sending so the result observer will react, and the
        // point count goes into setGiftCount.
        binding.paintView.snapshot { bitmap ->
            val imgBytes = ByteString.copyFrom(BitmapUtils.bitmapToBytes(bitmap))
            val paintedItem = binding.paintView.getWalrusPlayPaintedItem().apply {
                pointInfos.onEach { it.brushItem.imageId = selectedProduct?.cover ?: "" }
            }
            pendingSend = true
            sendViewModel.setPaintData(
                WalrusPlayPaintedItemUtil.toJson(paintedItem), imgBytes
            ).setGiftCount(1, currentPointCount).sendGift(
                LivePlayerHelper.getInstance().liveId,
                selectedProduct,
                1
            )

            // 涂鸦赠送事件统计
            GiftPanelCobuber.reportGraffitiSend(
                LivePlayerHelper.getInstance().liveId,
                selectedProduct?.productId ?: 0L,
                binding.paintView.getCurrentPointCount()
            )
        }
    }

    /**
     * 从服务端返回的模板json渲染到画布
     */
    private fun renderTemplate(json: String?) {
        // Nothing is rendered without a brush from the view model; fromJson is given a block that
        // returns the current brush image.
        if (json.isNullOrEmpty()) {
            Logz.tag("LiveGraffitiFragment").w("template json is null")
            return
        }
        val brushImage = viewModel.getBrushItem()?.brushImage ?: return
        val item = WalrusPlayPaintedItemUtil.fromJson(json) { brushImage }
        binding.paintView.setTemplatePaintedItem(item)
    }

    /**
     * 请求笔触信息
     */
    private fun loadBrushImage(url: String, onLoaded: (() -> Unit)? = null) {
        // 设置当前笔触 url，标识当前使用的笔触，以便在图片加载完成后做校验
        binding.paintView.tag = url
        // The paint view's tag holds the latest requested URL. If the user picks A and then B, A's
        // late result carries a key that no longer matches tag B and is dropped.
        LiveImageLoader.getInstance().asBitmap().load(url).into(object : ImageLoadingListener {
            override fun onResourceReady(string: String?, target: View?, resource: Bitmap?) {
                // 若用户切换了笔触，则直接拦截
                if (binding.paintView.tag != string) {
                    Logz.tag("LiveGraffitiFragment").w("拦截本次笔触切换。用户已切换其他笔触")
                    return
                }
                if (resource != null) {
                    // 加载图片完成后，设置笔触并显示画板
                    binding.paintView.setBrush(viewModel.createBrushItem(url, resource))
                    binding.paintView.visible()
                    onLoaded?.invoke()
                } else {
                    Logz.tag("LiveGraffitiFragment").e("brush img load failed")
                }
            }

            // Failures are only logged and onLoaded is skipped, so a click selection does not
            // change.
            override fun onException(string: String?, target: View?, e: Exception?) {
                Logz.tag("LiveGraffitiFragment").e("brush img load failed")
                Logz.tag("LiveGraffitiFragment").e(e)
            }
        })
    }

    /**
     * Re-skins every existing point with the view model's current brush and sets the result back
     * as the template, so the drawing keeps its shape with the new icon.
     */
    private fun applyBrushToTemplate() {
        val brushItem = viewModel.getBrushItem() ?: run {
            Logz.tag("LiveGraffitiFragment").w("请先设置笔触")
            return
        }
        val item = binding.paintView.getWalrusPlayPaintedItem()
        item.pointInfos.onEach {
            it.brushItem.brushImage = brushItem.brushImage
            it.brushItem.imageId = brushItem.imageId
            it.brushItem.getImageBlock = brushItem.getImageBlock
        }
        binding.paintView.setTemplatePaintedItem(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Shared by all instances in the process, so show is throttled across every caller.
         */
        private var lastShowTime = 0L

        @JvmStatic
        fun show(context: Context?, tag: String = "live_graffiti"): LiveGraffitiFragment? {
            // Opens only for a FragmentActivity and at least 800 ms after the last open: shown at
            // 1000 ms, a call at 1500 ms gives 500 < 800 and returns null.
            if (System.currentTimeMillis() - lastShowTime >= 800 && context != null && context is FragmentActivity) {
                lastShowTime = System.currentTimeMillis()
                val fragment = LiveGraffitiFragment()
                fragment.show(context.supportFragmentManager, tag)
                return fragment
            }
            Logz.tag("LiveGraffitiFragment").e("无法打开涂鸦绘制页面")
            return null
        }
    }
}
