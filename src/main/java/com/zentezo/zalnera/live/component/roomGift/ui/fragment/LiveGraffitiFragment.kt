/*
 * Hosts a dialog where the user paints a picture made of repeated gift images and sends it as one
 * gift to the selected receivers in a live room. The fragment-scoped graffiti view model supplies
 * the product list, draw limits, history templates and the current brush. The paint view reports
 * point changes, and these drive the cost shown, which is pValue × point count × receivers.
 * Choosing a product loads its cover as the brush image, and a load that finishes after a newer
 * request is discarded by comparing its URL with the one kept in the paint view's tag. Sending
 * snapshots the canvas, serialises the strokes and passes both to the activity-scoped send view
 * model, whose state LiveData closes the dialog on success only for a send started here.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.LiveGiftReceiverListView
import com.zentezo.zalnera.live.component.roomGift.adapter.LiveGraffitiAdapter
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveTextUtils
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGraffitiViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.walruspaint.delegate.WalrusPaintViewDelegate
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import com.zentezo.walruspaint.view.WalrusPaintView
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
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
import com.dorvinia.cylavik.livebusiness.databinding.LiveFragmentGraffitiBinding
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.math.max

/**
 * Callers may inject receivers and a preselected product through setReceivers and setGiftProduct
 * before the views are built; otherwise the view model's receivers and the first listed product
 * are used.
 */
class LiveGraffitiFragment : BaseDialogFragment() {
    /**
     * View binding, assigned in bindView; every other view access in this class depends on
     * bindView having run first.
     */
    private lateinit var mVb: LiveFragmentGraffitiBinding

    private lateinit var mLiveGraffitiAdapter: LiveGraffitiAdapter // 涂鸦礼物列表

    private lateinit var mViewModel: LiveGraffitiViewModel   // 数据
    private lateinit var mWalletViewModel: WalletViewModel           // 钱包
    private lateinit var mSendViewModel: LiveSendGiftViewModel           // 送礼

    /**
     * Scoped to the activity, so the product stored after a successful send stays visible to other
     * screens of that activity; created on first access.
     */
    private val mProductViewModel: LiveGiftProductViewModel by lazy {
        MethodTracer.i(4392)
        val viewModel = ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel::class.java)
        MethodTracer.o(4392)
        viewModel
    }

    /**
     * Null or empty means initView falls back to the view model's receivers.
     */
    private var receivers: MutableList<AllGiftUser>? = null // 收礼人
    /**
     * A tap on another product replaces this only after that product's cover has loaded as the
     * brush, so a failed load leaves the previous product and brush in place.
     */
    private var selectedProduct: LiveGiftProduct? = null // 当前选中的涂鸦礼物

    /**
     * Cleared after the first finished stroke, so the draw event is reported once per fragment
     * instance.
     */
    private var needReportDraw = true

    /**
     * Set just before sendGift, so the send-state observer ignores states from sends started
     * elsewhere in the activity.
     */
    private var sendingGift = false
    /**
     * Reset when a stroke finishes, so the limit toast appears at most once for each stroke that
     * runs past the limit.
     */
    private var outCountLimitReached = false // 标记是否已经弹过最大次数限制提示，用于恢复未满状态

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_graffiti
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(4404)
        val height = getDefaultDialogHeight()
        MethodTracer.o(4404)
        return height
    }

    /**
     * Outside touches do not dismiss the dialog, so a stray tap does not discard the drawing.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(4405)
        super.onCreate(savedInstanceState)
        // The graffiti and wallet view models are scoped to this fragment, while the send view
        // model is shared with the activity, so its state and target users outlive this dialog.
        mViewModel = ViewModelProvider(this).get(LiveGraffitiViewModel::class.java)
        mWalletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        mSendViewModel = ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel::class.java)
        MethodTracer.o(4405)
    }

    override fun onResume() {
        MethodTracer.i(4406)
        super.onResume()
        // Refreshes the balance on every resume, so a balance that changed while the dialog was in
        // the background is shown.
        mWalletViewModel.queryWalletCoin()
        MethodTracer.o(4406)
    }

    override fun bindView(view: View) {
        MethodTracer.i(4407)
        super.bindView(view)

        mVb = LiveFragmentGraffitiBinding.bind(view)

        MethodTracer.o(4407)
    }

    /**
     * Needs mVb from bindView. Externally set receivers take priority; a single receiver is
     * preselected so the user can send without choosing; the list's right button appears only when
     * there are two or more receivers.
     */
    override fun initView(view: View) {
        MethodTracer.i(4408)
        mVb.receiversView.apply {
            setOrientation(LinearLayout.HORIZONTAL)
            setPageScene(1)
            // 选中收礼人列表优先使用外部设置的receivers
            if (receivers.isNullOrEmpty()) {
                receivers = mViewModel.getReceivers().toMutableList()
            }
            if (receivers?.size == 1) {
                receivers?.first()?.isSelected = true
            }
            setReceivers(receivers)
            setRightButtonVisible(receivers?.size ?: 0 > 1)
        }
        initRecyclerView()
        initWalrusPaint()
        // 初始化时记录选中的收礼人
        mSendViewModel.setTargetUserIds(mVb.receiversView.getSelectUserIds(), mVb.receiversView.isAllSelected())
        MethodTracer.o(4408)
    }

    /**
     * 页面曝光统计并请求涂鸦礼物列表
     */
    override fun initData() {
        MethodTracer.i(4410)
        GiftPanelCobuber.reportPaintPanelView(LivePlayerHelper.getInstance().liveId)
        mViewModel.requestLiveGraffitiList()
        MethodTracer.o(4410)
    }

    /**
     * 功能性点击事件
     */
    override fun initListener() {
        MethodTracer.i(4409)
        mVb.btnClose.click {
            MethodTracer.i(4352)
            // With no points drawn there is nothing to lose, so the dialog closes without asking.
            if (mVb.paintView.currentPointCount == 0) {
                dismissAllowingStateLoss()
                MethodTracer.o(4352)
                return@click
            }
            //有绘制过笔触
            val closeString = getString(R.string.settings_chat_msg_close)
            val fastPayString = getString(R.string.lizhi_popu_lizhi_handle)
            // The left button discards the drawing and closes; the right button hands this
            // fragment to LiveGraffitiSendAction.
            val commonDialogV2 = CommonDialogV2.newInstance(
                content = "您绘制的图案还未赠送，关闭后图案将被清除，请确认是否关闭",
                leftText = closeString,
                rightText = fastPayString,
                leftBlock = {
                    dismissAllowingStateLoss()
                },
                rightBlock = LiveGraffitiSendAction(this)
            )
            commonDialogV2.show(childFragmentManager, "live_graffiti_close")
            MethodTracer.o(4352)
        }

        mVb.btnUndo.click {
            MethodTracer.i(4357)
            mVb.paintView.undo()
            MethodTracer.o(4357)
        }
        mVb.btnClear.click {
            MethodTracer.i(4359)
            mVb.paintView.clear()
            MethodTracer.o(4359)
        }
        mVb.tvRecharge.click {
            MethodTracer.i(4361)
            // The text and the icon both open the same recharge page.
            openRechargePage()
            MethodTracer.o(4361)
        }
        mVb.iconRecharge.click {
            MethodTracer.i(4363)
            openRechargePage()
            MethodTracer.o(4363)
        }
        mVb.btnSend.click {
            MethodTracer.i(4365)
            performSendGift()
            MethodTracer.o(4365)
        }
        mVb.btnHistory.click {
            MethodTracer.i(4367)
            //"模板"按钮点击，隐藏"模板"，显示"<" ">"
            mVb.btnHistory.setGone()
            mVb.btnHistoryPre.setVisible()
            mVb.btnHistoryNext.setVisible()
            // getFirstHistory starts browsing; the previous and next buttons then step through
            // templates held by the view model, and renderTemplate ignores a null or empty
            // template.
            renderTemplate(mViewModel.getFirstHistory())
            GiftPanelCobuber.reportPaintHistoryTemplate(LivePlayerHelper.getInstance().liveId)
            MethodTracer.o(4367)
        }
        mVb.btnHistoryPre.click {
            MethodTracer.i(4369)
            renderTemplate(mViewModel.getPreHistory())
            GiftPanelCobuber.reportPaintPrevPage(LivePlayerHelper.getInstance().liveId)
            MethodTracer.o(4369)
        }
        mVb.btnHistoryNext.click {
            MethodTracer.i(4371)
            renderTemplate(mViewModel.getNextHistory())
            GiftPanelCobuber.reportPaintNextPage(LivePlayerHelper.getInstance().liveId)
            MethodTracer.o(4371)
        }

        //收礼人点击事件
        mVb.receiversView.setOnItemClickListener(object : LiveGiftReceiverListView.OnItemClickListener {
            override fun onItemClick(receiver: AllGiftUser) {
                MethodTracer.i(4354)
                MethodTracer.o(4354)
            }

            override fun onProfileClick(userId: Long) {
                MethodTracer.i(4356)
                //跳转个人主页关闭当前弹窗
                dismissAllowingStateLoss()
                LiveStartUserCardHelper.startUserCard(mVb.root.context, userId, LivePlayerHelper.getInstance().liveId, LivePlayerHelper.getInstance().hostId, 3)
                MethodTracer.o(4356)
            }

            override fun onSelectAllClick(isSelectAll: Boolean) {
            }

            // Keeps the send view model's targets in step with the list, then recomputes the cost
            // for the new count; with no points the cost stays 0. Example: pValue 10, 25 points
            // and 3 selected gives 750; 0 selected still counts as 1, giving 250.
            override fun onSelectStateChange(selectCount: Int) {
                MethodTracer.i(4355)
                mSendViewModel.setTargetUserIds(mVb.receiversView.getSelectUserIds(), mVb.receiversView.isAllSelected())
                // 收礼人列表变化更新花费数量
                val pointCount = mVb.paintView.currentPointCount
                if (pointCount > 0) {
                    // 收礼人数
                    val userCount = max(1, selectCount)
                    val num = (selectedProduct?.pValue ?: 0).toLong() * pointCount * userCount
                    mVb.tvCost.text = num.toString()
                }
                MethodTracer.o(4355)
            }
        })
        MethodTracer.o(4409)
    }

    /**
     * MVVM数据变化监听
     */
    override fun initObserver() {
        MethodTracer.i(4413)
        //钱包余额变化
        mWalletViewModel.getWalletLiveData().observe(this) {
            MethodTracer.i(4373)
            mVb.tvBalance.text = LiveTextUtils.formatCount(it)
            MethodTracer.o(4373)
        }

        //涂鸦礼物列表
        mViewModel.graffitiListLiveData.observe(this) {
            MethodTracer.i(4375)
            mVb.loadingView.setGone()

            mVb.paintView.maxCount = mViewModel.graffitiMaxDrawCount
            //设置礼物列表
            mLiveGraffitiAdapter.setProducts(it)
            //本页面之前被选中的（外部切换过来）
            val lastSelectProduct = selectedProduct
            if (lastSelectProduct != null) {
                // The returned index is used for scrolling only when it falls inside the adapter's
                // item count.
                var selectIndex = mLiveGraffitiAdapter.selectProduct(lastSelectProduct)
                if (selectIndex < mLiveGraffitiAdapter.itemCount) {
                    mVb.rvGraffitiList.smoothScrollToPosition(selectIndex)
                }
            } else {
                //默认选中第一个
                if (!it.isNullOrEmpty()) {
                    mLiveGraffitiAdapter.selectProductById(it.get(0).productId)
                }
            }
            // Re-read from the adapter, so selectedProduct refers to whatever the adapter marked
            // as selected.
            selectedProduct = mLiveGraffitiAdapter.getSelectedProduct()
            loadBrushImage(selectedProduct?.cover ?: "")
            MethodTracer.o(4375)
        }

        //模板列表
        mViewModel.graffitiHistoryLiveData.observe(this) {
            MethodTracer.i(4377)
            if (it.isNullOrEmpty()) {
                mVb.btnHistory.setGone()
                mVb.btnHistoryPre.setGone()
                mVb.btnHistoryNext.setGone()
            } else {
                mVb.btnHistory.setVisible()
            }
            MethodTracer.o(4377)
        }

        //礼物发送状态监听
        mSendViewModel.getSendGiftStateLiveData().observe(this) {
            MethodTracer.i(4379)
            //判断这次赠送是不是在该页面触发的
            if (sendingGift) {
                when (it?.result) {
                    0 -> {
                        //更新选中的礼物
                        mProductViewModel.updateSelectProduct(mLiveGraffitiAdapter.getSelectedProduct())
                        //关闭窗口
                        dismissAllowingStateLoss()
                    }
                    //未选择收礼人
                    10002 -> {
                        ShowUtils.showToast(requireContext(), "请选择收礼人")
                    }
                }
            }
            MethodTracer.o(4379)
        }
        MethodTracer.o(4413)
    }

    private fun initRecyclerView() {
        MethodTracer.i(4411)
        mLiveGraffitiAdapter = LiveGraffitiAdapter()
        mLiveGraffitiAdapter.setClickListener { item ->
            val product = item as LiveGiftProduct
            MethodTracer.i(4383)
            // 选中相同的不处理
            if (product.isSelected && selectedProduct?.productId == product.productId) {
                MethodTracer.o(4383)
                return@setClickListener
            }
            //切换绘制笔触，加载完成后应用到当前画布
            val usePointCount = mVb.paintView.currentPointCount
            loadBrushImage(product.cover) {
                selectedProduct = product
                mLiveGraffitiAdapter.selectProductById(product.productId)
                if (usePointCount > 0) {
                    // Existing points switch to the new brush image, so the drawing and the cost
                    // refer to the same product.
                    applyBrushToTemplate()
                }
                updatePriceDisplay()
            }
            MethodTracer.o(4383)
        }
        mVb.rvGraffitiList.apply {
            adapter = mLiveGraffitiAdapter
            // smoothScrollToPosition in the product-list observer goes through this layout
            // manager.
            layoutManager = CenterLinearLayoutManager(this@LiveGraffitiFragment.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                LinearItemDecoration(
                    ViewUtils.dpToPx(8f),
                    ViewUtils.dpToPx(8f),
                    ViewUtils.dpToPx(8f)
                )
            )
            // 禁用item动画，避免选中item更新时闪一下
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        MethodTracer.o(4411)
    }

    private fun initWalrusPaint() {
        MethodTracer.i(4412)
        mVb.paintView.apply {
            // 设置外接图层可编辑
            isTemplateLayersEditable = true

            // 设置监听
            setPaintViewDelegate(object : WalrusPaintViewDelegate {
                override fun paintViewWillBeginDraw(paintView: WalrusPaintView) {
                    MethodTracer.i(4385)
                    // The empty-canvas hint hides as soon as a stroke begins; updatePriceDisplay
                    // shows it again when the point count drops to zero.
                    mVb.ivPaintEmpty.setGone()
                    Logz.tag("LiveGraffitiFragment").d("paintViewWillBeginDraw() currentPointCount = ${mVb.paintView.currentPointCount}")
                    MethodTracer.o(4385)
                }

                override fun paintViewDrawing(paintView: WalrusPaintView) {
                    MethodTracer.i(4386)
                    Logz.tag("LiveGraffitiFragment").d("paintViewDrawing() currentPointCount = ${mVb.paintView.currentPointCount}")
                    MethodTracer.o(4386)
                }

                override fun paintViewDidFinishDraw(paintView: WalrusPaintView) {
                    MethodTracer.i(4387)
                    val pointNum = mVb.paintView.currentPointCount
                    Logz.tag("LiveGraffitiFragment").d("paintViewDidFinishDraw() currentPointCount = $pointNum")

                    if (needReportDraw) {
                        GiftPanelCobuber.reportPaintDraw(LivePlayerHelper.getInstance().liveId)
                        needReportDraw = false
                    }
                    outCountLimitReached = false // 每次绘制结束后重置开关，下次达到上限时重新弹出提示
                    MethodTracer.o(4387)
                }
            })

            // All cost and empty-state updates during drawing go through updatePriceDisplay from
            // here.
            setOnPointsChangedListener {
                MethodTracer.i(4388)
                // 每添加/删除一笔都回调此方法
                val pointNum = mVb.paintView.currentPointCount
                Logz.tag("LiveGraffitiFragment").d("OnPointsChangedListener() currentPointCount = $pointNum")

                updatePriceDisplay()
                MethodTracer.o(4388)
            }

            // Shows the toast only when the count has actually reached graffitiMaxDrawCount and no
            // toast has been shown since the last finished stroke. For example, with a max of 100,
            // repeated overruns during one stroke give a single toast.
            outCountLimitBlock = {
                MethodTracer.i(4390)
                // 绘制超出数量上限时回调此方法
                Logz.tag("LiveGraffitiFragment").d("OutCountLimitBlock()")

                val pointNum = mVb.paintView.currentPointCount
                val maxCount = mViewModel.graffitiMaxDrawCount
                if (pointNum >= maxCount) {
                    if (!outCountLimitReached) {
                        ShowUtils.showToast(
                            requireContext(),
                            "绘制数量超过上限"
                        )
                    }
                    outCountLimitReached = true
                }
                MethodTracer.o(4390)
            }
        }
        MethodTracer.o(4412)
    }

    /**
     * 更新价格显示
     */
    private fun updatePriceDisplay() {
        // Has two states keyed on point count. Zero restores the empty hint, a grey 0 cost, the
        // template entry button and the product's brush. Otherwise the cost is pValue × points ×
        // max(1, selected receivers), for example 5 × 40 × 2 = 400.
        MethodTracer.i(4419)
        val pointCount = mVb.paintView.currentPointCount
        if (pointCount == 0) {
            // 如果笔触被全部删除则恢复提示语
            mVb.ivPaintEmpty.setVisible()
            mVb.tvCost.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_50
                )
            )
            mVb.tvCost.text = "0"
            // 同时恢复模板点击
            val historyList = mViewModel.graffitiHistoryLiveData.value
            if (!historyList.isNullOrEmpty()) {
                mVb.btnHistory.setVisible()
                mVb.btnHistoryPre.setGone()
                mVb.btnHistoryNext.setGone()
            }
            // Reloads the selected product's cover, so the canvas returns to that product's brush
            // once everything is erased.
            loadBrushImage(selectedProduct?.cover ?: "") // 空笔触恢复初始态
        } else {
            // 有笔触恢复价格色
            mVb.ivPaintEmpty.setGone()
            mVb.tvCost.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.live_color_ffd446
                )
            )
            // 收礼人数
            val userCount = max(1, mVb.receiversView.getSelectReceivers().size)
            val num = (selectedProduct?.pValue ?: 0).toLong() * pointCount * userCount

            mVb.tvCost.text = num.toString()
        }
        MethodTracer.o(4419)
    }

    /**
     * 打开充值页面
     */
    private fun openRechargePage() {
        MethodTracer.i(4420)
        PaymentCenter.startCashier(activity, true, "2")
        MethodTracer.o(4420)
    }

    /**
     * 赠送礼物
     */
    internal fun performSendGift() {
        // Checks run in this order, and each failure shows a toast and stops: no points, fewer
        // points than graffitiMinDrawCount, balance below the shown cost (which also opens
        // recharge), no receiver. Only after all of them pass is the canvas captured
        // asynchronously and sent.
        MethodTracer.i(4418)
        //1. 检查是否有绘制
        val pointCount = mVb.paintView.currentPointCount
        if (pointCount == 0) {
            ShowUtils.showToast(requireContext(), "请先绘制图案")
            MethodTracer.o(4418)
            return
        }
        //2. 检查最少绘制数量
        val minDrawCount = mViewModel.graffitiMinDrawCount
        if (pointCount < minDrawCount) {
            ShowUtils.showToast(requireContext(), "至少绘制${minDrawCount}个礼物")
            MethodTracer.o(4418)
            return
        }
        //3. 检查余额
        val balance = (mWalletViewModel.getWalletLiveData().value ?: 0).toLong()
        // Compares against the cost text instead of recomputing it, so it relies on
        // updatePriceDisplay and onSelectStateChange having kept tvCost current. For example, a
        // balance of 300 against a cost of 400 blocks the send.
        if (balance < (mVb.tvCost.text?.toString()?.toLong() ?: 0L)) {
            ShowUtils.showToast(requireContext(), "余额不足，请充值后再赠送")
            openRechargePage()
            MethodTracer.o(4418)
            return
        }
        //4. 检查收礼人
        if (mVb.receiversView.getSelectReceivers().isEmpty()) {
            ShowUtils.showToast(requireContext(), "请选择收礼人")
            MethodTracer.o(4418)
            return
        }
        //5. 截图发送
        mVb.paintView.snapshot {
            MethodTracer.i(4394)
            // The snapshot bitmap is encoded to JPEG and copied into a ByteString for the request.
            val snapshotData = ByteString.copyFrom(BitmapUtils.bitmapToJpegBytes(it))
            val graffitiData = mVb.paintView.walrusPlayPaintedItem

            // 将所有笔触的imageId统一设置为当前礼物封面
            for (pointInfo in graffitiData.pointInfos) {
                // Every point gets the selected product's cover as its image id, so the serialised
                // data names one product whatever brushes were set earlier.
                pointInfo.brushItem.imageId = selectedProduct?.cover ?: ""
            }
            //触发发送-监听livedata
            sendingGift = true
            // setGraffitiData and setCountString return the send view model, so the strokes,
            // snapshot and counts are stored before sendGift runs.
            mSendViewModel.setGraffitiData(WalrusPlayPaintedItemUtil.toJson(graffitiData), snapshotData).setCountString(
                1,
                pointCount
            ).sendGift(LivePlayerHelper.getInstance().liveId, selectedProduct, 1)

            // 数据报告礼物赠送
            GiftPanelCobuber.reportPaintGiftSend(LivePlayerHelper.getInstance().liveId, selectedProduct?.productId ?: 0L, mVb.paintView.currentPointCount)
            MethodTracer.o(4394)
        }
        MethodTracer.o(4418)
    }

    /**
     * 渲染模板
     */
    private fun renderTemplate(json: String?) {
        // Needs a brush already loaded in the view model; with no brush or no template, nothing
        // changes. The fromJson callback gives every template point the current brush image.
        MethodTracer.i(4414)
        if (json.isNullOrEmpty()) {
            Logz.tag("LiveGraffitiFragment").w("template json is null")
            MethodTracer.o(4414)
            return
        }
        //通过模板json 创建PaintedItem
        val brushItem = mViewModel.brushItem
        val brushImage = brushItem?.brushImage
        if (brushImage == null) {
            MethodTracer.o(4414)
            return
        }
        val templatePaintedItem = WalrusPlayPaintedItemUtil.fromJson(json) { brushImage }
        mVb.paintView.setTemplatePaintedItem(templatePaintedItem)
        MethodTracer.o(4414)
    }

    /**
     * 加载笔触图
     */
    private fun loadBrushImage(
        url: String,
        callback: (() -> Unit)? = null
    ) {
        // For example, if the user taps A and then B quickly and A finishes last, A's bitmap is
        // ignored because the tag already holds B.
        MethodTracer.i(4416)
        // 记录当前笔触地址，加载完成后校验是否一致，不一致则拦截本笔触赋值生效
        mVb.paintView.tag = url
        LiveImageLoader.newBuilder().setUrl(url).loadWithListener(object : ImageLoadingListener {
            override fun onResourceReady(imageUrl: String?, view: View?, bitmap: Bitmap?) {
                MethodTracer.i(4402)
                // 检查笔触是否一致，不一致则拦截本笔触赋值生效
                if (mVb.paintView.tag != imageUrl) {
                    Logz.tag("LiveGraffitiFragment").w("拦截本次笔触切换。用户已切换其他笔触")
                    MethodTracer.o(4402)
                    return
                }

                // On success the view model builds the brush item from the URL and bitmap, the
                // paint view takes it and becomes visible, and only then does the caller's
                // callback run; both failure paths only log, so the callback never fires on
                // failure.
                if (bitmap != null) {
                    mVb.paintView.setBrush(mViewModel.setBrushItem(url, bitmap))
                    mVb.paintView.setVisible()
                    callback?.invoke()
                } else {
                    Logz.tag("LiveGraffitiFragment").e("brush img load failed")
                }
                MethodTracer.o(4402)
            }

            override fun onException(imageUrl: String?, view: View?, e: Exception?) {
                MethodTracer.i(4401)
                Logz.tag("LiveGraffitiFragment").e("brush img load failed")
                Logz.tag("LiveGraffitiFragment").e(e)
                MethodTracer.o(4401)
            }
        })
        MethodTracer.o(4416)
    }

    /**
     * 将当前笔触应用到当前绘制图层
     *  未设置笔触时不处理
     */
    private fun applyBrushToTemplate() {
        MethodTracer.i(4415)
        // Rewrites the image, id and image supplier of each existing point, then sets the whole
        // item back as the template so the paint view uses the updated brushes.
        val brushItem = mViewModel.brushItem
        if (brushItem == null) {
            Logz.tag("LiveGraffitiFragment").w("请先设置笔触")
            MethodTracer.o(4415)
            return
        }
        //当前绘制图层，修改PaintItem的笔触
        val currentPaintedItem = mVb.paintView.walrusPlayPaintedItem
        for (pointInfo in currentPaintedItem.pointInfos) {
            pointInfo.brushItem.brushImage = brushItem.brushImage
            pointInfo.brushItem.imageId = brushItem.imageId
            pointInfo.brushItem.getImageBlock = brushItem.getImageBlock
        }
        mVb.paintView.setTemplatePaintedItem(currentPaintedItem)
        MethodTracer.o(4415)
    }

    /**
     * 设置收礼人
     */
    fun setReceivers(receivers: MutableList<AllGiftUser>) {
        // Read only in initView, so it takes effect only when set before initView runs.
        MethodTracer.i(4421)
        this.receivers = receivers
        MethodTracer.o(4421)
    }

    /**
     * 设置当前选中的礼物
     */
    fun setGiftProduct(liveGiftProduct: LiveGiftProduct) {
        MethodTracer.i(4422)
        // Consumed when the graffiti list arrives, where it is matched in the adapter and loaded
        // as the brush.
        this.selectedProduct = liveGiftProduct
        MethodTracer.o(4422)
    }

    override fun onDestroyView() {
        MethodTracer.i(4423)
        super.onDestroyView()
        MethodTracer.o(4423)
    }

    companion object {
        /**
         * Shared across all instances in the process.
         */
        private var lastShowTime = 0L

        /**
         * 显示页面，800ms内重复打开不处理
         */
        @JvmStatic
        fun show(context: Context?, tag: String = "live_graffiti"): LiveGraffitiFragment? {
            MethodTracer.i(4346)
            // Requires a FragmentActivity context. For example, with opens at 1000 ms and 1300 ms,
            // the second call returns null and logs. The timestamp moves only on success, so a
            // third call at 1800 ms opens.
            if (System.currentTimeMillis() - lastShowTime >= 800 && context != null && context is FragmentActivity) {
                lastShowTime = System.currentTimeMillis()
                val fragment = LiveGraffitiFragment()
                val fragmentManager = context.supportFragmentManager
                fragment.show(fragmentManager, tag)
                MethodTracer.o(4346)
                return fragment
            }
            Logz.tag("LiveGraffitiFragment").e("无法打开涂鸦绘制页面")
            MethodTracer.o(4346)
            return null
        }
    }
}
