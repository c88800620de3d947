/*
 * A bottom dialog that lists mini-game play ways in two columns and either starts the chosen game
 * or asks the host to switch to it. show() packs its inputs into the fragment arguments, and lazy
 * fields read them back. initData requests the list, initListener wires clicks and observes the
 * view model's LiveData, and initView styles the panels, builds the adapter and observes the pass
 * action. Picking an item leads to either a switch event or a view-model start whose result comes
 * back through the start-game LiveData to onGameLaunched. mBinding is assigned in bindView and
 * must be set before initView or initListener run.
 */
package com.zalnera.minigame.ui.dialog

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGamePlayWayInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.databinding.MinigameDialogGameListBinding
import com.zalnera.minigame.event.MiniGameStartEvent
import com.zalnera.minigame.event.MiniGameSwitchGameEvent
import com.zalnera.minigame.mvvm.viewmodel.MiniGameListViewModel
import com.zalnera.minigame.ui.provider.MiniGameListProvider
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

import kotlin.jvm.JvmStatic

open class MiniGameListDialog : BaseDialogFragment() {

    companion object {

        /**
         * 展示小游戏列表弹窗.
         * @param sourceType 来源类型
         * @param sourceBizId 来源业务ID
         * @param operateType 操作类型，1 为切换
         * @param anchorUserId 主播ID
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            sourceType: Int,
            sourceBizId: Long,
            operateType: Int = 0,
            anchorUserId: Long? = null
        ) {
            MiniGameListDialog().apply {
                arguments = Bundle().apply {
                    putInt("key_source", sourceType)
                    putLong("key_source_biz_id", sourceBizId)
                    putInt("key_operate_type", operateType)
                    // The anchor key is written only for a non-null ID, so a missing anchor leaves
                    // the key absent from the bundle.
                    anchorUserId?.let {
                        putLong("key_anchor_user_id", it)
                    }
                }
            }.show(fragmentManager, "MiniGameListDialog")
        }
    }

    private lateinit var mBinding: MinigameDialogGameListBinding

    /**
     * Each argument is read once on first access, and a null bundle falls back to 0.
     */
    private val mSource by lazy { arguments?.getInt("key_source") ?: 0 }
    private val mSourceBizId by lazy { arguments?.getLong("key_source_biz_id") ?: 0L }
    protected val mOperateType by lazy { arguments?.getInt("key_operate_type") ?: 0 }
    /**
     * Bundle.getLong returns 0 for an absent key, so this is null only when arguments itself is
     * null, not when no anchor was passed.
     */
    private val mAnchorUserId by lazy { arguments?.getLong("key_anchor_user_id") }

    /**
     * The view model is scoped to this fragment, so the list and start state live as long as the
     * dialog does.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(MiniGameListViewModel::class.java) }
    /**
     * Stays null until initRV runs, so list updates that arrive earlier are dropped by the safe
     * call in the observer.
     */
    private var adapter: LzMultipleItemAdapter<MiniGamePlayWayInfo>? = null
    /**
     * Set on each item click and handed to onGameLaunched when the start result arrives.
     */
    private var playWayName: String? = null

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.minigame_dialog_game_list
    }

    override fun initData() {
        mViewModel.requestMiniGameList(mSource, mAnchorUserId)
    }

    override fun initListener() {
        // A tap on the root area outside the panels closes the dialog.
        mBinding.root.click {
            dismissAllowingStateLoss()
        }
        // A tap does nothing while the decoration action is empty; a null context skips the jump
        // but still closes the dialog.
        mBinding.decorationLayout.click {
            val decorationAction = mViewModel.getDecorationAction()
            if (decorationAction.isNotEmpty()) {
                context?.let { ctx ->
                    ActionJumpUtils.openActionWithParams(ctx, decorationAction)
                }
                dismissAllowingStateLoss()
            }
        }
        mBinding.rankLayout.setOnClickListener {
            // Reads the current LiveData value, so a null value counts as empty and the tap is
            // ignored until the config has loaded.
            val action = mViewModel.getRankConfigJson().value ?: ""
            if (action.isNotEmpty()) {
                ActionJumpUtils.openActionWithParams(requireContext(), action)
                dismissAllowingStateLoss()
            }
        }
        mViewModel.getRankConfigJson().observe(viewLifecycleOwner){
            // The rank entry stays hidden while the config is null or empty.
            mBinding.rankLayout.quickVisible(!it.isNullOrEmpty())
        }
        mViewModel.getMiniGamePlayWayLiveData().observe(viewLifecycleOwner) {
            adapter?.setNewData(it)
        }
        // The pair carries the success flag first and the game info second; the progress dialog is
        // hidden whatever the outcome.
        mViewModel.getStartGameLiveData().observe(viewLifecycleOwner) {
            hideProgressDialog()
            onGameLaunched(it.first, it.second, playWayName)
        }
    }

    override fun initView(view: View) {
        // The same rounded top background is restored by renderGamePassData when there is no pass
        // action.
        ShapeUtils.of(0).topLeftRadius(16f).topRightRadius(16f).solidColor(R.color.color_10063A).into(mBinding.gameListContainer)
        ShapeUtils.of(0).cornerRadius(15f).solidColor(R.color.nb_white_10).into(mBinding.rankLayout)
        ShapeUtils.of(0).cornerRadius(15f).solidColor(R.color.nb_white_10).into(mBinding.decorationLayout)
        initRV()
        mViewModel.getMiniGameBattlePassActionLiveData().observe(viewLifecycleOwner) {
            renderGamePassData(it)
        }
    }

    override fun bindView(view: View) {
        super.bindView(view)
        mBinding = MinigameDialogGameListBinding.bind(view)
    }

    private fun hideProgressDialog() {
        (context as? BaseActivity)?.dismissProgressDialog()
    }

    private fun showProgressDialog() {
        (context as? BaseActivity)?.showProgressDialog("", true, null)
    }

    /**
     * 初始化RecyclerView.
     */
    private fun initRV() {
        mBinding.gameList.let {
            with(it) {
                layoutManager = GridLayoutManager(context, 2)
                // An empty decoration adds no offsets or drawing.
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
                // 游戏列表点击监听
                val itemClickListener = { itemData: MiniGamePlayWayInfo -> onPlayWaySelected(itemData) }
                // Only one provider is registered, and its click callback goes to
                // onPlayWaySelected.
                val providers = arrayOf<ItemProvider<*, *>>(MiniGameListProvider(itemClickListener))
                // The adapter is kept in the dialog's field so observers can push data, then
                // attached to the RecyclerView on the next line.
                this@MiniGameListDialog.adapter = LzMultipleItemAdapter(it, *providers)
                this.adapter = this@MiniGameListDialog.adapter
            }
        }
    }

    /**
     * 渲染小游戏Pass数据
     */
    private fun renderGamePassData(action: String?) {
        // With no pass action the rounded background comes back, the pass background is hidden and
        // the badge animation stops.
        if (action.isNullOrEmpty()) {
            ShapeUtils.of(0).topLeftRadius(16f).topRightRadius(16f).solidColor(R.color.color_10063A).into(mBinding.gameListContainer)
            mBinding.interactiveContainerBg.setGone()
            mBinding.passBadge.interruptAnim()
        } else {
            // If the badge resource is not available, the callback returns and the current layout
            // is left unchanged.
            PPResxManager.queryResource("key_mini_game_pass_badge") { file ->
                if (file == null) {
                    return@queryResource
                }
                val backgroundColor = getColor(R.color.color_10063A)
                // Replaces the rounded shape with a plain rectangle in the same color, so the list
                // top loses its corners while the pass background is shown.
                mBinding.gameListContainer.setBackground(object : Drawable() {
                    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

                    override fun draw(canvas: Canvas) {
                        canvas.drawRect(bounds, paint)
                    }

                    override fun setAlpha(alpha: Int) {
                        paint.alpha = alpha
                    }

                    override fun setColorFilter(colorFilter: ColorFilter?) {
                        paint.colorFilter = colorFilter
                    }

                    // Reported as translucent because setAlpha can lower the paint's alpha.
                    override fun getOpacity(): Int {
                        return PixelFormat.TRANSLUCENT
                    }
                })
                mBinding.interactiveContainerBg.setVisible()
                // The badge plays its effect from the queried resource file.
                mBinding.passBadge.showEffectWithResource(CommonEffectInfo(type = 5), file)
                // Tapping the badge opens the pass action captured in this call and closes the
                // dialog.
                mBinding.passBadge.setOnClickListener {
                    ActionJumpUtils.openActionWithParams(it.context, action)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 小游戏加入完成.
     */
    protected open fun onGameLaunched(isSuccess: Boolean, gameData: MiniGameInfo?, name: String?) {
        // A start event is posted only when the start succeeded and game data came back; the
        // dialog closes in every case.
        if (isSuccess && gameData != null) {
            MiniGameLogServiceProvider.get().miniGameLog.i("小游戏开启成功")
            MiniGameStartEvent.post(mSource, gameData)
        }
        dismissAllowingStateLoss()
    }

    /**
     * 玩法选中.
     */
    protected open fun onPlayWaySelected(itemData: MiniGamePlayWayInfo) {
        playWayName = itemData.name
        // Operate type 1 posts a switch event instead of starting a game. A null playWayId becomes
        // 0 and a null gameConfig becomes an empty string.
        if (mOperateType == 1) { //切换
            MiniGameSwitchGameEvent.post(
                mSource, MiniGameInfo(
                    itemData.playWayId ?: 0,
                    mSourceBizId,
                    itemData.channel,
                    itemData.gameConfig ?: "",
                    itemData.maxJoinCount,
                    true,
                )
            )
            dismissAllowingStateLoss()
        } else {
            // Only Sud games can be started here; any other type is logged and the dialog stays
            // open.
            if (itemData.isSudGame) {
                showProgressDialog()
                // The result is not returned here; it arrives through the start-game LiveData
                // observed in initListener.
                mViewModel.startGame(LoginUserInfoUtil.getUserId(), itemData, mSource, mSourceBizId, mAnchorUserId)
            } else {
                MiniGameLogServiceProvider.get().miniGameLog.e("不支持该游戏类型！playWayId: ${itemData.playWayId}")
            }
        }

    }
}
