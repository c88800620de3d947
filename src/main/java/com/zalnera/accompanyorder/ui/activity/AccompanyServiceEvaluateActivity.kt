/*
 * Lets the user rate a finished accompany order as satisfied or dissatisfied, tick reason labels,
 * add free text and submit. start() packs the order id, user id, service name and start time into
 * the Intent, and preInit reads them back into fields. initData asks the view model for both label
 * sets and loads the avatar from local storage, falling back to a network request. A tap on either
 * top button sets evaluateType, clears every label selection and swaps which cached list the
 * single adapter shows. Label taps toggle items in that same list, and submit sends the selected
 * label texts. A true evaluate result closes the page.
 */
package com.zalnera.accompanyorder.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zentezo.component.fdogsdk.utils.DateUtils
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyServiceEvaluateLabel
import com.zalnera.accompanyorder.databinding.AccompanyOrderActivityAccompanyServiceEvaluateBinding
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.accompanyorder.provider.AccompanyServiceEvaluateLabelProvider
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setVisible
import com.zalnera.base.manager.UserInfoCacheManager
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

/**
 * 陪玩服务评价Activity
 */
class AccompanyServiceEvaluateActivity : BaseActivity() {

    /**
     * 初始化时传递过来的订单Id
     */
    private var orderId = 0L

    /**
     * 初始化时传递过来的userId
     */
    private var userId = 0L

    /**
     * 用于展示头像的用户信息
     */
    private var currentUser: User? = null

    /**
     * 初始化时传递过来的订服务内容名称
     */
    private var serviceName = ""

    /**
     * 初始化时传递过来的开始服务时间戳
     */
    private var startTime = 0L

    /**
     * 服务是否满意
     */
    private var satisfiedSelected = false

    /**
     * 服务是否不满意
     */
    private var dissatisfiedSelected = false

    /**
     * 满意/不满意状态
     * 0为不满意 1为满意
     */
    private var evaluateType = 0

    /**
     * One adapter serves both label lists and replaceData swaps between them. It is null until
     * initView builds it, so the safe calls made before then do nothing.
     */
    private var labelAdapter: LzMultipleItemAdapter<AccompanyServiceEvaluateLabel>? = null

    /**
     * Filled only by the satisfied-labels observer. While evaluateType is 1, its indexes are the
     * positions labelItemClick receives, so its order must match what the adapter shows.
     */
    private val satisfiedLabels = mutableListOf<AccompanyServiceEvaluateLabel>()

    /**
     * The dissatisfied counterpart, indexed by labelItemClick while evaluateType is 0.
     */
    private val dissatisfiedLabels = mutableListOf<AccompanyServiceEvaluateLabel>()

    /**
     * 当前页面viewmodel
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[AccompanyOrderViewModel::class.java]
    }

    /**
     * 通用用户信息viewmodel
     */

    private val mUserInfoViewModel by lazy {
        ViewModelProvider(this)[CommonUserInfoViewModel::class.java]
    }

    /**
     * Assigned in initView; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: AccompanyOrderActivityAccompanyServiceEvaluateBinding

    /**
     * Starts one fetch of both label sets, whose results arrive through the observers registered
     * in initObserver. It also looks up the rated user in local storage by userId.
     */
    override fun initData() {

        mViewModel.getEvaluateLabels()

        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<User> {
            override fun getData(): User? {
                return UserStorage.getInstance().getUser(userId)
            }

            override fun onFail() {
                // The network lookup runs only if no user is known yet, so it cannot replace one
                // already set.
                if (currentUser.isNull()) {
                    requestPPUserPlusInfo()
                }
            }

            override fun onSucceed(data: User?) {
                currentUser = data
                // A missing portrait passes an empty URL to setUserAvatar rather than skipping the
                // load.
                setUserAvatar(currentUser?.portrait?.originUrl ?: "")
            }
        })

    }

    override fun initListener() {
        vb.iconBack.click {
            finish()
        }

        // The button stays disabled until a top choice is made, so evaluateType here is always one
        // the user picked.
        vb.btnSubmit.click {
            // 埋点
            AccompanyOrderCobubUtils.clickReviewSubmit()
            // 点击提交
            mViewModel.accompanyOrderEvaluate(
                orderId,
                evaluateType,
                getSelectedLabels(),
                vb.etEvaluate.text?.trim().toString()
            )
        }

        // Colours and panel text are redrawn only when switching from the other choice. The flags,
        // type and reset still run on a repeat tap, so re-tapping clears the current label
        // selections.
        vb.rclDissatisfiedBtn.click {
            if (dissatisfiedSelected.not()) {
                renderSatisfiedBtn(false)
                renderDissatisfiedBtn(true)
                showEvaluatePanel(false)
            }
            dissatisfiedSelected = true
            satisfiedSelected = false
            // 选择服务不满意
            evaluateType = 0
            renderSubmitBtnEnabled()
            // 重置
            resetLabelsData()
            // 列表数据刷新
            if (dissatisfiedLabels.isEmpty()) {
                // If the first fetch returned nothing, the labels are fetched again. Because
                // evaluateType is already 0, the observer pushes the new list to the adapter.
                mViewModel.getEvaluateLabels()
            } else {
                labelAdapter?.replaceData(dissatisfiedLabels)
            }

        }
        // Mirrors the dissatisfied handler with type 1 and the satisfied list.
        vb.rclSatisfiedBtn.click {
            if (satisfiedSelected.not()) {
                renderSatisfiedBtn(true)
                renderDissatisfiedBtn(false)
                showEvaluatePanel(true)
            }
            dissatisfiedSelected = false
            satisfiedSelected = true
            // 选择服务满意
            evaluateType = 1
            renderSubmitBtnEnabled()
            // 重置
            resetLabelsData()
            // 列表数据刷新
            if (satisfiedLabels.isEmpty()) {
                mViewModel.getEvaluateLabels()
            } else {
                labelAdapter?.replaceData(satisfiedLabels)
            }
        }
    }

    /**
     * Each label set is wrapped into unselected items and replaces the cached list wholesale. It
     * reaches the adapter only if the user's current choice matches that set.
     */
    override fun initObserver() {
        // 获取满意评价标签成功后更新数据
        mViewModel.satisfiedEvaluateLabelsLiveData.observe(this) {
            val labels = mutableListOf<AccompanyServiceEvaluateLabel>()
            it.forEach { label ->
                labels.add(AccompanyServiceEvaluateLabel(label, false))
            }
            satisfiedLabels.clear()
            satisfiedLabels.addAll(labels)
            if (evaluateType == 1) {
                labelAdapter?.replaceData(satisfiedLabels)
            }
        }

        // 获取不满意标签成功后更新
        mViewModel.dissatisfiedEvaluateLabelsLiveData.observe(this) {
            val labels = mutableListOf<AccompanyServiceEvaluateLabel>()
            it.forEach { label ->
                labels.add(AccompanyServiceEvaluateLabel(label, false))
            }
            dissatisfiedLabels.clear()
            dissatisfiedLabels.addAll(labels)
            // evaluateType starts at 0, so the first dissatisfied result is handed to the adapter
            // even before any button is tapped.
            if (evaluateType == 0) {
                labelAdapter?.replaceData(dissatisfiedLabels)
            }
        }

        // 陪玩服务评论成功Toast提示，退出页面
        mViewModel.orderEvaluateLiveDate.observe(this) {
            // A false result does nothing, so the page stays open and submit can be tapped again.
            if (it) {
                ShowUtils.showToast(
                    this,
                    PPResUtil.getString4(R.string.accompany_order_service_thanks_evaluate)
                )
                finish()
            }
        }
    }

    /**
     * 顶部选择
     */
    private fun renderSatisfiedBtn(select: Boolean) {
        // Always called alongside renderDissatisfiedBtn with the opposite flag, so exactly one
        // button looks selected. The same colour is passed for both gradient colours.
        if (select) {
            vb.rclSatisfiedBtn.setGradientColors(
                PPResUtil.getColor2(R.color.nb_primary_15),
                PPResUtil.getColor2(R.color.nb_primary_15)
            )

            vb.tvSatisfied.setTextColor(PPResUtil.getColor2(R.color.nb_primary_deeper))
            vb.ivSatisfied.setImageResource(R.drawable.accompany_order_satisfied_icon_selected)
        } else {
            vb.rclSatisfiedBtn.setGradientColors(
                PPResUtil.getColor2(R.color.nb_gray_bg1),
                PPResUtil.getColor2(R.color.nb_gray_bg1)
            )
            vb.tvSatisfied.setTextColor(PPResUtil.getColor2(R.color.nb_black))
            vb.ivSatisfied.setImageResource(R.drawable.accompany_order_satisfied_icon_unselected)

        }
    }

    /**
     * 顶部选择
     */
    private fun renderDissatisfiedBtn(select: Boolean) {
        if (select) {
            vb.rclDissatisfiedBtn.setGradientColors(
                PPResUtil.getColor2(R.color.nb_primary_15),
                PPResUtil.getColor2(R.color.nb_primary_15)
            )

            vb.tvDissatisfied.setTextColor(PPResUtil.getColor2(R.color.nb_primary_deeper))
            vb.ivDissatisfied.setImageResource(R.drawable.accompany_order_dissatisfied_icon_selected)
        } else {
            vb.rclDissatisfiedBtn.setGradientColors(
                PPResUtil.getColor2(R.color.nb_gray_bg1),
                PPResUtil.getColor2(R.color.nb_gray_bg1)
            )
            vb.tvDissatisfied.setTextColor(PPResUtil.getColor2(R.color.nb_black))
            vb.ivDissatisfied.setImageResource(R.drawable.accompany_order_dissatisfied_icon_unselected)
        }
    }

    /**
     * Clears selections in both lists, so the labels shown after any top tap start unticked.
     */
    private fun resetLabelsData() {
        satisfiedLabels.forEach {
            it.isSelected = false
        }
        dissatisfiedLabels.forEach {
            it.isSelected = false
        }
    }

    /**
     * 获取被选中的标签
     */
    private fun getSelectedLabels(): MutableList<String> {
        // Reads only the list for the current type; any evaluateType other than 1 reads the
        // dissatisfied list. Example: type 1 with satisfied items A (selected), B, C (selected)
        // gives ["A", "C"]. A null label contributes "".
        val labels = mutableListOf<String>()
        if (evaluateType == 1) {
            satisfiedLabels.forEach {
                if (it.isSelected) {
                    labels.add(it.label ?: "")
                }
            }
        } else {
            dissatisfiedLabels.forEach {
                if (it.isSelected) {
                    labels.add(it.label ?: "")
                }
            }
        }
        return labels
    }


    /**
     * 触摸评价输入框时禁止父布局拦截，使输入框内容可以滑动
     */
    private fun onEvaluateTouch(v: View?, event: MotionEvent?): Boolean {
        // Parents are blocked from intercepting every event on the input and released on
        // ACTION_UP. Returning false lets the EditText still handle the touch itself.
        if (v?.id == R.id.etEvaluate) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if (event?.action == MotionEvent.ACTION_UP) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * The header text relies on serviceName and startTime having been set by preInit before this
     * runs.
     */
    override fun initView() {
        vb = AccompanyOrderActivityAccompanyServiceEvaluateBinding.inflate(layoutInflater)
        setContentView(vb.root)
        AccompanyOrderCobubUtils.trackReviewPageView()
        // Submit starts disabled and is enabled only by renderSubmitBtnEnabled after a top choice.
        vb.btnSubmit.isEnabled = false
        vb.tvServiceContent.text = "服务内容: $serviceName"
        vb.tvStartTime.text = "${DateUtils.formatData(startTime)} 开始服务"
        vb.etEvaluate.setMaxBytes(3000)
        vb.etEvaluate.setBeyondStayBefore(true)
        vb.etEvaluate.setMarginRight(-vb.etEvaluate.defaultCountPadding)
        vb.etEvaluate.setShowLeftWords(false)
        vb.etEvaluate.setOnTouchListener { v, event -> onEvaluateTouch(v, event) }
        // The provider gets a reference to labelItemClick, so a tapped label reports its adapter
        // position back here.
        labelAdapter = LzMultipleItemAdapter(
            vb.rvEvaluationLabels,
            AccompanyServiceEvaluateLabelProvider(::labelItemClick)
        )
        vb.rvEvaluationLabels.adapter = labelAdapter
        // Labels flow left to right and wrap onto new rows when a row fills.
        vb.rvEvaluationLabels.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW // 水平结构
            flexWrap = FlexWrap.WRAP // 每个流式布局的样式
            justifyContent = JustifyContent.FLEX_START //每个标签需要居左
        }
    }

    /**
     * Only shows views and never hides them, so the panel stays visible once either choice is
     * made. The branch only swaps the hint and tip text.
     */
    private fun showEvaluatePanel(isSatisfied: Boolean) {
        vb.tvChooseReasonTip.setVisible()
        vb.rvEvaluationLabels.setVisible()
        vb.rclExtraContentBg.setVisible()
        vb.etEvaluate.setVisible()
        if (isSatisfied) {
            vb.etEvaluate.hint =
                PPResUtil.getString4(R.string.accompany_order_service_evaluation_edit_satisfied_hint)
            vb.tvChooseReasonTip.text =
                PPResUtil.getString4(R.string.accompany_order_service_evaluation_satisfied_hint)
        } else {
            vb.etEvaluate.hint =
                PPResUtil.getString4(R.string.accompany_order_service_evaluation_edit_dissatisfied_hint)
            vb.tvChooseReasonTip.text =
                PPResUtil.getString4(R.string.accompany_order_service_evaluation_dissatisfied_hint)
        }
    }

    /**
     * 标签点击
     */
    fun labelItemClick(position: Int) {
        // position must be a valid index in the list for the current type, or the list access
        // throws. Example: with type 0 and position 2, dissatisfiedLabels[2].isSelected flips.
        // Only that row is then redrawn.
        if (evaluateType == 1) {
            satisfiedLabels[position].isSelected = !satisfiedLabels[position].isSelected
        } else if (evaluateType == 0) {
            dissatisfiedLabels[position].isSelected = !dissatisfiedLabels[position].isSelected
        }
        labelAdapter?.notifyItemChanged(position)
    }

    /**
     * 选择满意或不满意后，提交按钮点亮
     */
    private fun renderSubmitBtnEnabled() {
        // Nothing disables it again, which matches the state: once a choice is made, one of the
        // two always stays selected.
        vb.btnSubmit.isEnabled = true
        vb.btnSubmit.alpha = 1.0f
    }

    /**
     * Extras that are missing fall back to 0 for the ids and time and to an empty service name.
     */
    override fun preInit(savedInstanceState: Bundle?) {
        super.preInit(savedInstanceState)
        orderId = intent.getLongExtra(KEY_ARG_ORDER_ID, 0L)
        userId = intent.getLongExtra(KEY_ARG_USER_ID, 0L)
        serviceName = intent.getStringExtra(KEY_ARG_SERVICE_NAME).orEmpty()
        startTime = intent.getLongExtra(KEY_ARG_START_TIME, 0L);
    }

    /**
     * 通过接口拿到头像信息
     */
    private fun requestPPUserPlusInfo() {
        // Passes whether the cache lookup missed along with the user id.
        val user = UserInfoCacheManager.getInstance().getUserFromCache(userId)
        // Only a non-null response that has a user-plus payload updates currentUser, the cache and
        // the avatar; otherwise nothing changes.
        mUserInfoViewModel.requestPPUserPlusInfo(userId, user == null, 1) { pbPPUserPlusInfo ->
            pbPPUserPlusInfo?.let {
                if (it.hasUserPlus()) {
                    val mUser = User()
                    currentUser = mUser.copyUserFromPbPPUserPlus(it.userPlus)
                    UserInfoCacheManager.getInstance().putUser(mUser)
                    val avatar = currentUser?.portrait?.originUrl ?: ""
                    setUserAvatar(avatar)

                }
            }
        }
    }


    /**
     * Loads the given URL into the avatar view with this activity as the Glide context.
     */
    private fun setUserAvatar(icon: String) {
        vb.ivAvatar.let {
            GlideUtils.loadUserCoverDefault(
                this,
                icon,
                it,
            )
        }
    }

    /**
     * Drops the cached label lists after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        satisfiedLabels.clear()
        dissatisfiedLabels.clear()
    }

    companion object {

        private const val KEY_ARG_ORDER_ID = "key_order_id"

        private const val KEY_ARG_SERVICE_NAME = "key_service_name"

        private const val KEY_ARG_START_TIME = "key_start_time"

        private const val KEY_ARG_USER_ID = "key_user_id"


        /**
         * The keys are private, so this launcher is the way shown here to supply the extras
         * preInit reads.
         */
        @JvmStatic
        fun start(
            context: Context,
            orderId: Long,
            userId: Long,
            serviceName: String,
            startTime: Long
        ) {
            val intent = Intent(context, AccompanyServiceEvaluateActivity::class.java).apply {
                putExtra(KEY_ARG_ORDER_ID, orderId)
                putExtra(KEY_ARG_USER_ID, userId)
                putExtra(KEY_ARG_SERVICE_NAME, serviceName)
                putExtra(KEY_ARG_START_TIME, startTime)
            }
            context.startActivity(intent)
        }
    }
}
