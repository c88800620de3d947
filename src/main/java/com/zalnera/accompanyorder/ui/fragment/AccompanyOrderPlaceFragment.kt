/*
 * Shows a bottom sheet where the user picks one of another user's skills and places an order for
 * it. The companion factories pass the target user id, a preferred skill id and a source tag as
 * arguments. The fragment asks AccompanyOrderViewModel for that user's info, and its LiveData
 * observers render the profile header, one row of evaluation tags and a two-column skill grid. The
 * chosen skill, picked by default or by tap, is held in selectedSkill and drives the service time,
 * description, mini-game panel, order button price and recharge hints. Tapping the button asks the
 * view model to check the order; a confirmation dialog may follow, and a successful order opens a
 * private chat and closes the sheet, while EventBus follow and wallet events keep the header and
 * price current.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyGoodEvaluate
import com.zalnera.accompanyorder.bean.AccompanyOderAnchorInfo
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.databinding.AccompanyOrderPlaceOrderBinding
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.accompanyorder.provider.AccompanyOrderGoodEvaluateProvider
import com.zalnera.accompanyorder.provider.AccompanyOrderUserSkillProvider
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.NumberUtil
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.events.UserWalletUpdateEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccompanyOrderPlaceFragment : BaseDialogFragment() {

    companion object {

        /**
         * Builds the fragment with its three arguments but does not show it, so the caller must
         * show it.
         */
        fun newInstance(
            njId: Long,
            skillId: Long,
            fromSource: String
        ): AccompanyOrderPlaceFragment {
            MethodTracer.i(41581)
            val fragment = AccompanyOrderPlaceFragment()
            val args = Bundle()
            // These keys must match the ones read in initData(savedInstanceState).
            args.putLong("key_skill_njId", njId)
            args.putLong("key_skill_id", skillId)
            args.putString("key_from_source", fromSource)
            fragment.arguments = args
            MethodTracer.o(41581)
            return fragment
        }

        /**
         * Creates the sheet and shows it at once through the activity's fragment manager, under an
         * empty tag. With the default skillId of -1, renderUserSkills selects the first skill
         * unless a skill has that id.
         */
        fun showAccompanyOrderPalaceDialog(
            activity: FragmentActivity,
            njId: Long,
            skillId: Long? = -1,
            fromSource: String? = ""
        ) {
            MethodTracer.i(41582)
            val accompanyOrderPlaceFragment = AccompanyOrderPlaceFragment()
            val args = Bundle()
            args.putLong("key_skill_njId", njId)
            // A null skillId is stored as -1, the same default initData(savedInstanceState) uses.
            args.putLong("key_skill_id", skillId ?: -1)
            // A null fromSource is stored as null, and initData(savedInstanceState) turns it into
            // an empty string.
            args.putString("key_from_source", fromSource)
            accompanyOrderPlaceFragment.arguments = args
            accompanyOrderPlaceFragment.show(activity.supportFragmentManager, "")
            MethodTracer.o(41582)
        }
    }

    override fun getLayoutId(): Int = R.layout.accompany_order_place_order

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Assigned in bindView. Every view access below needs bindView to have run first, or reading
     * the lateinit property throws.
     */
    private lateinit var binding: AccompanyOrderPlaceOrderBinding

    /**
     * Both adapters and both providers are created in initGoodEvaluate and initUseSkill and stay
     * null until then, which is why the render methods reach them through safe calls.
     */
    private var evaluateAdapter: LzMultipleItemAdapter<AccompanyGoodEvaluate>? = null
    private var skillAdapter: LzMultipleItemAdapter<AccompanyOrderUserSkill>? = null

    /**
     * Full screen width in pixels, read in initData(savedInstanceState). renderGoodEvaluate
     * subtracts 32dp of side space from it to get the width of the tag row.
     */
    private var screenWidth = 0

    private var goodEvaluateProvider: AccompanyOrderGoodEvaluateProvider? = null
    private var userSkillProvider: AccompanyOrderUserSkillProvider? = null

    /**
     * Each view model is scoped to this fragment through ViewModelProvider(this), so it is created
     * on first use and lives as long as the dialog.
     */
    private val orderViewModel: AccompanyOrderViewModel by lazy {
        MethodTracer.i(41616)
        val model = ViewModelProvider(this).get(
            AccompanyOrderViewModel::class.java
        )
        MethodTracer.o(41616)
        model
    }

    private val userInfoViewModel by lazy {
        MethodTracer.i(41614)
        val model = ViewModelProvider(this).get(
            CommonUserInfoViewModel::class.java
        )
        MethodTracer.o(41614)
        model
    }

    private val followViewModel: FollowViewModel by lazy {
        MethodTracer.i(41612)
        val model = ViewModelProvider(this).get(
            FollowViewModel::class.java
        )
        MethodTracer.o(41612)
        model
    }

    /**
     * evaluateList mirrors what the evaluation adapter shows. skillList is the list handed to the
     * skill adapter, and selectSkill indexes it by adapter position.
     */
    private val evaluateList = ArrayList<AccompanyGoodEvaluate>()
    private val skillList = ArrayList<AccompanyOrderUserSkill>()

    /**
     * userId is the target user taken from the njId argument, -1 when missing. skillId is the
     * skill to preselect.
     */
    private var userId = -1L
    private var skillId = -1L
    private var fromSource = ""

    /**
     * The skill the order button acts on. It is null until renderUserSkills picks one, and it is
     * left null when the view model marks the data as default.
     */
    private var selectedSkill: AccompanyOrderUserSkill? = null

    override fun bindView(view: View) {
        MethodTracer.i(41632)
        binding = AccompanyOrderPlaceOrderBinding.bind(view)
        MethodTracer.o(41632)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MethodTracer.i(41633)
        super.initData(savedInstanceState)
        // The defaults keep these fields non-null when arguments are absent: the ids fall back to
        // -1 and the source to an empty string.
        userId = arguments?.getLong("key_skill_njId", -1) ?: -1
        skillId = arguments?.getLong("key_skill_id", -1) ?: -1
        fromSource = arguments?.getString("key_from_source") ?: ""
        screenWidth = ViewUtils.getScreenWidth(ApplicationContext.getAppContext())
        MethodTracer.o(41633)
    }

    override fun initView(view: View) {
        MethodTracer.i(41634)
        // A missing target user id closes the sheet.
        if (userId == -1L) {
            this.dismissAllowingStateLoss()
        }
        updateWalletCoin()
        // The result arrives through anchorInfoLiveData, which initObserver observes.
        orderViewModel?.getOrderAnchorInfo(userId)
        // The user's own sheet gets no follow button. For anyone else, the relation lookup decides
        // whether the button stays visible.
        if (userId == LoginUserInfoUtil.getUserId()) {
            binding.accompanyFollowText.setGone()
        } else {
            checkUserRelation(userId)
        }
        ShapeUtils.of(0)
            .gradient(com.zalnera.accompanyorder.R.color.nb_white_0, com.zalnera.accompanyorder.R.color.nb_white)
            .into(binding.placeOrderLayout)
        MethodTracer.o(41634)
    }

    override fun initListener() {
        MethodTracer.i(41635)
        // A tap that reaches the root view closes the sheet.
        view?.click {
            MethodTracer.i(41589)
            dismissAllowingStateLoss()
            MethodTracer.o(41589)
        }
        binding.accompanyAvatarView.click {
            MethodTracer.i(41591)
            ModuleServiceUtil.UserService.userModuleService?.startUserPlusActivity(
                context,
                userId
            )
            MethodTracer.o(41591)
        }
        // Nothing is ordered until a skill is selected, but the click is reported either way. The
        // count argument is fixed at 1. The sub-skill id is the id of the first selected
        // sub-skill, or null when none is selected.
        binding.placeOrderButton.click {
            MethodTracer.i(41593)
            selectedSkill?.let {
                orderViewModel.checkAccompanyOrder(
                    requireContext(),
                    userId,
                    it.skillId,
                    fromSource,
                    it.skillName,
                    1,
                    it.subSkills?.firstOrNull { subSkill ->
                        subSkill.isSelected
                    }?.skillId
                )
            }
            AccompanyOrderCobubUtils.clickChatNow()
            MethodTracer.o(41593)
        }
        // Only sends the follow request. The button is hidden later, by onFollowEvent, when a
        // matching FollowEvent arrives.
        binding.accompanyFollowText.click {
            MethodTracer.i(41595)
            followViewModel.follow(
                userId,
                -1
            )
            AccompanyOrderCobubUtils.clickFollowTa()
            MethodTracer.o(41595)
        }
        MethodTracer.o(41635)
    }

    override fun initData() {
        MethodTracer.i(41636)
        // EventBus throws when the same subscriber registers twice, so this check makes a repeated
        // initData call harmless. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Anchor info rendered before these adapters exist would not reach the lists, because the
        // render methods skip null adapters and providers.
        initGoodEvaluate()
        initUseSkill()
        initPayView()
        AccompanyOrderCobubUtils.trackOrderPageExpose(userId, fromSource)
        MethodTracer.o(41636)
    }

    override fun initObserver() {
        MethodTracer.i(41637)
        // Each anchor info update re-renders the header, the evaluations and the skills.
        // isDefaultData goes to both renderers as isEmptyData. A null userSkill leaves the
        // previous skill list in place.
        orderViewModel.anchorInfoLiveData.observe(this, Observer {
            MethodTracer.i(41597)
            renderAnchorInfo(it)
            renderGoodEvaluate(it.goodEvaluateLIst, it.isDefaultData)
            it.userSkill?.let { items ->
                renderUserSkills(items, it.isDefaultData)
            }
            MethodTracer.o(41597)
        })

        orderViewModel.checkerOrderLiveData.observe(this, Observer {
            MethodTracer.i(41601)
            // Only the value 1 needs confirmation, and other values do nothing here. The dialog's
            // confirm action calls operateOrder. The context must be a FragmentActivity to host
            // the dialog.
            if (it == 1 && getContext() is FragmentActivity) {
                (getContext() as FragmentActivity).showConfirmDialog(
                    PPResUtil.getString4(R.string.accompany_order_skill_waiting_dialog_title),
                    PPResUtil.getString4(R.string.accompany_order_skill_waiting_dialog_content),
                    false, "继续发起", null, { operateOrder() }, null
                )
            }
            MethodTracer.o(41601)
        })

        // The result is reported only when a skill is selected, as "1" for success and "0" for
        // failure. On success the chat opens before the sheet is dismissed, while the fragment
        // still has its context.
        orderViewModel.orderOperateLiveData.observe(this, Observer {
            MethodTracer.i(41603)
            selectedSkill?.let { skill ->
                AccompanyOrderCobubUtils.reportOrderResult(
                    userId.toString(),
                    if (it) "1" else "0",
                    "",
                    fromSource,
                    skill.skillName
                )
            }
            if (it) {
                startPrivateChat()
                dismissAllowingStateLoss()
            }
            MethodTracer.o(41603)
        })

        // Pay options from the view model go straight to the pay view. The user's choice comes
        // back through the listener set in initPayView.
        orderViewModel.accompanyOrderPayTypeLiveData.observe(this, Observer {
            MethodTracer.i(41605)
            binding.accompanyPayView.setData(it)
            MethodTracer.o(41605)
        })
        MethodTracer.o(41637)
    }

    private fun startPrivateChat() {
        MethodTracer.i(41652)
        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, userId, "")
        MethodTracer.o(41652)
    }

    private fun initGoodEvaluate() {
        MethodTracer.i(41638)
        val provider = AccompanyOrderGoodEvaluateProvider()
        goodEvaluateProvider = provider
        // Evaluation tags scroll horizontally with 6dp after each tag. renderGoodEvaluate has
        // already trimmed them to one screen width.
        evaluateAdapter = LzMultipleItemAdapter(
            binding.accompanyEvaluateList,
            provider
        )
        binding.accompanyEvaluateList.adapter = evaluateAdapter
        binding.accompanyEvaluateList.layoutManager =
            LinearLayoutManager(binding.accompanyEvaluateList.context, RecyclerView.HORIZONTAL, false)
        binding.accompanyEvaluateList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = 6.dp
            }
        })
        MethodTracer.o(41638)
    }

    private fun initPayView() {
        MethodTracer.i(41651)
        // The chosen pay type is stored in the view model, whose payConfig refreshPlaceButton
        // reads when deciding on recharge hints.
        binding.accompanyPayView.setSelectedListener {
            MethodTracer.i(41607)
            orderViewModel.setPayType(it.payType)
            Logz.tag("accompany_recharge").i("payType=${it.payType}")
            MethodTracer.o(41607)
        }
        MethodTracer.o(41651)
    }

    private fun initUseSkill() {
        MethodTracer.i(41639)
        // Tapping a skill cell passes its adapter position to selectSkill, which uses it as an
        // index into skillList.
        userSkillProvider = AccompanyOrderUserSkillProvider { position: Int ->
            selectSkill(position)
        }
        skillAdapter = LzMultipleItemAdapter(binding.userSkillList,
            userSkillProvider)
        binding.userSkillList.adapter = skillAdapter
        // Two columns, with 8dp below each cell.
        binding.userSkillList.layoutManager =
            GridLayoutManager(binding.userSkillList.context, 2, GridLayoutManager.VERTICAL, false)
        binding.userSkillList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = 8.dp
            }
        })
        MethodTracer.o(41639)
    }

    private fun renderAnchorInfo(anchorInfo: AccompanyOderAnchorInfo) {
        MethodTracer.i(41640)
        GlideUtils.loadUrlWithOptions(
            binding.accompanyAvatarView.context,
            anchorInfo.userInfo?.avator ?: "",
            binding.accompanyAvatarView,
            GlideUtils.buildCircleBorderOptionsById(
                binding.accompanyAvatarView.context,
                3F,
                binding.accompanyAvatarView.context.resources.getColor(R.color.white),
                R.drawable.accompany_order_loading_header
            )
        )
        binding.accompanyOrderNameText.text = anchorInfo.userInfo?.name ?: ""
        // The order count and its hint appear only for a positive count. NumberUtil.formatCount
        // shortens large counts using a unit of 10000 and the given suffix.
        binding.peopleChatNumText.setVisibility(if (anchorInfo.orderCount > 0) View.VISIBLE else View.GONE)
        binding.peopleChatNumHintText.setVisibility(if (anchorInfo.orderCount > 0) View.VISIBLE else View.GONE)
        if (anchorInfo.orderCount > 0) {
            binding.peopleChatNumText.text =
                NumberUtil.formatCount(anchorInfo.orderCount, 1, 10000, 10000, "万")
        } else {
            binding.peopleChatNumText.text = ""
        }

        // The rate is shown as a whole percent, for example 98 shows as "98%". When the rate
        // is null, the hint text and the rate views are left as they are.
        anchorInfo.goodEvaluateRate?.let {
            // A positive rate shows the rate views and adds a separator after the chat count hint.
            // Zero or below hides the rate views, and the hint ends without the separator.
            if (it > 0) {
                binding.goodEvaluateText.setVisible()
                binding.goodEvaluateHintText.setVisible()
                binding.peopleChatNumHintText.text = "人聊过 · "
            } else {
                binding.peopleChatNumHintText.text = "人聊过"
                binding.goodEvaluateText.setGone()
                binding.goodEvaluateHintText.setGone()
            }
            binding.goodEvaluateText.text = "${it}%"
        }
        MethodTracer.o(41640)
    }

    private fun renderGoodEvaluate(
        data: List<AccompanyGoodEvaluate>?,
        isEmptyData: Boolean
    ) {
        MethodTracer.i(41641)
        // With no evaluations, the list is hidden and the service time text gets a 22dp top
        // margin.
        if (data.isNullOrEmpty()) {
            binding.accompanyEvaluateList.setGone()
            var layoutParams = binding.skillServiceTimeText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 22.dp
        } else {
            // Each tag's width is its measured text plus a 26dp margin and 6dp of padding.
            val len = data.size
            val itemEvaluateMargin = 26.dp
            val itemEvaluatePadding = 6.dp
            // Used only to measure the width each tag would take
            val textView =
                TextView(context).apply {
                    textSize = 12F
                    maxLines = 1
                }

            // Keep the tags that fit into a single line
            val finalList = ArrayList<AccompanyGoodEvaluate>()
            var lineLength = 0
            var modifierLength = 0
            // Tags are added in order while the running width stays within screenWidth minus 32dp.
            // A tag that does not fit is skipped, but a later, shorter tag can still be added. For
            // example, with 900px available and tag widths of 400, 600 and 300, the first and
            // third are kept for a total of 700px.
            for (i in 0 until len) {
                val textLength = textView.paint.measureText(data[i].text ?: "") + itemEvaluateMargin + itemEvaluatePadding
                if (lineLength + textLength <= screenWidth - 32.dp) {
                    lineLength += textLength.toInt()
                    finalList.add(data[i])
                }

                // This only fires on the first pass, when the first tag alone is wider than the
                // row. That tag is kept anyway, lineLength is set to the full width so no later
                // tag fits, and modifierLength becomes the row width minus 26dp.
                if (finalList.isNullOrEmpty() && !data.isNullOrEmpty()) {
                    modifierLength = (screenWidth - 32.dp) - itemEvaluateMargin
                    lineLength = screenWidth - 32.dp
                    finalList.add(data[0])
                }
            }

            evaluateList.clear()
            evaluateList.addAll(finalList)
            // modifierLength stays 0 unless the first tag was too wide for the row.
            goodEvaluateProvider?.setLastItemInfo(0, modifierLength)
            goodEvaluateProvider?.setEmptyData(isEmptyData)
            evaluateAdapter?.setNewData(finalList)
        }
        MethodTracer.o(41641)
    }

    private fun renderUserSkills(
        data: List<AccompanyOrderUserSkill>,
        isEmptyData: Boolean
    ) {
        MethodTracer.i(41643)
        // For a non-empty list a skill is chosen. Default data selects none. Otherwise every skill
        // whose id equals skillId is marked, and the last match becomes selectedSkill; the first
        // skill is the fallback. An empty list leaves selectedSkill as it was.
        if (data.isNullOrEmpty().not()) {
            if (isEmptyData) {
                selectedSkill = null
            } else {
                var isSelected = false
                data.forEach {
                    if (it.skillId == skillId) {
                        it.isSelected = true
                        selectedSkill = it
                        isSelected = true
                    }
                }
                if (!isSelected) {
                    data[0].isSelected = true
                    selectedSkill = data[0]
                }
            }
            // The service time and the button are refreshed only when a skill was chosen.
            selectedSkill?.let {
                setServiceTime(it.skillTime)
                refreshPlaceButton()
            }
        }

        // The list is replaced even when it is empty. The description and mini-game panels then
        // follow the current selectedSkill.
        skillList.clear()
        userSkillProvider?.setEmptyData(isEmptyData)
        skillList.addAll(data)
        skillAdapter?.setNewData(skillList)
        renderSkillDesc()
        renderMiniGame()
        MethodTracer.o(41643)
    }

    private fun refreshPlaceButton() {
        MethodTracer.i(41645)
        // When logged out or with no skill selected, nothing happens and the button keeps its
        // previous look.
        if (LoginUserInfoUtil.isLoggedIn() && !selectedSkill.isNull()) {
            // A positive discount price gets the discount style, and the button shows the
            // discounted price with its currency text.
            if ((selectedSkill?.discountCoin ?: 0) > 0) {
                binding.placeOrderButton.setBackgroundResource(R.drawable.accompany_order_btn_discount_bg)
                binding.discountTagView.setVisible()
                binding.refundNoticeText.setVisible()
                binding.placeOrderButton.setTextStyle {
                    MethodTracer.i(41622)
                    setText("${selectedSkill?.discountCoin}${selectedSkill?.currencyText} 立即聊聊")
                    MethodTracer.o(41622)
                }
                // When paying in the app, a skill with currency 1 turns its discount price into
                // coins using coinRate; other currencies count one to one. For example, a discount
                // of 3 with a coinRate of 10 needs 30 coins. If coins are short, the pay view is
                // shown without the balance and a recharge of 1 is recorded.
                if (orderViewModel.payConfig.isSelectedPayByApp) {
                    val selectedSkillCurrencyTextRate = if(selectedSkill?.currency==1) {
                        orderViewModel.payConfig.coinRate
                    } else {
                        1
                    }
                    if (LoginUserInfoUtil.hasEnoughCoin(1,(selectedSkill?.discountCoin ?: 0)*selectedSkillCurrencyTextRate)) {
                        updatePayView(false, false, 0)
                    } else {
                        updatePayView(true, true, 0)
                        orderViewModel?.setRemainRecharge(1)
                    }
                }
            } else {
                // On the regular price path, a recharge amount is offered only when paying in the
                // app, coins are short and coinRate is non-zero. The coinRate check also keeps
                // calcRechargeCoin from dividing by zero.
                if (orderViewModel.payConfig.isSelectedPayByApp) {
                    if (!LoginUserInfoUtil.hasEnoughCoin(1, selectedSkill?.skillCoin ?: 0)) {
                        if (orderViewModel.payConfig.coinRate != 0) {
                            val coin = calcRechargeCoin(selectedSkill?.skillCoin ?: 0)

                            // The balance left after recharging and paying. For example, a price
                            // of 250, a balance of 95 and a coinRate of 10 give a recharge of 16,
                            // so 95 + 160 - 250 = 5 coins are shown as remaining.
                            val remainCoin =
                                (LoginUserInfoUtil.getCached() + coin  * orderViewModel.payConfig.coinRate) - (selectedSkill?.skillCoin
                                    ?: 0)
                            renderBtnNormalStyle("${coin}元 立即聊聊")
                            updatePayView(true, false, remainCoin)
                            orderViewModel.setRemainRecharge(coin)
                        } else {
                            renderBtnNormalStyle("立即聊聊")
                            updatePayView(false, false, 0)
                        }
                    } else {
                        renderBtnNormalStyle("立即聊聊")
                        updatePayView(false, false, 0)
                    }
                } else {
                    renderBtnNormalStyle("立即聊聊")
                    updatePayView(false, false, 0)
                }
            }
        }
        MethodTracer.o(41645)
    }

    /**
     * Undoes the discount look: default shape, the given text, and the discount tag and refund
     * notice hidden.
     */
    private fun renderBtnNormalStyle(btnText: String) {
        MethodTracer.i(41646)
        binding.placeOrderButton.setButtonShapeStyle { }
        binding.placeOrderButton.setTextStyle { setText(btnText) }
        binding.discountTagView.setGone()
        binding.refundNoticeText.setGone()
        MethodTracer.o(41646)
    }

    /**
     * visibility shows the pay view. isDiscount hides the balance and the after-balance line;
     * otherwise the cached balance and afterBalanceCoin are shown.
     */
    private fun updatePayView(visibility: Boolean, isDiscount: Boolean, afterBalanceCoin: Int) {
        MethodTracer.i(41647)
        if (visibility) {
            binding.accompanyPayView.setVisible()
            if (isDiscount) {
                binding.accompanyPayView.setBalanceVisible(false)
                binding.afterBalanceDescLayout.setGone()
            } else {
                binding.accompanyPayView.setBalance(LoginUserInfoUtil.getCached())
                binding.afterBalanceDescLayout.setVisible()
                binding.afterBalanceText.text = "${afterBalanceCoin}金币"
            }
        } else {
            binding.accompanyPayView.setGone()
            binding.afterBalanceDescLayout.setGone()
        }
        MethodTracer.o(41647)
    }

    private fun setServiceTime(time: Int) {
        MethodTracer.i(41650)
        binding.skillServiceTimeText.text =
            PPResUtil.getString4(R.string.accompany_order_skill_service_time, time)
        MethodTracer.o(41650)
    }

    /**
     * Amount to recharge for the missing coins, rounded up to a whole unit.
     */
    private fun calcRechargeCoin(coin: Int): Int {
        MethodTracer.i(41649)
        // A logged-out user gets a recharge amount of 0.
        if (!LoginUserInfoUtil.isLoggedIn()){
            MethodTracer.o(41649)
            return 0
        }
        // The missing coins are divided by coinRate. For example, a price of 250 and a balance of
        // 95 leave 155 missing; with a coinRate of 10 that is 15 remainder 5, so the result is 16.
        // Callers must make sure coinRate is non-zero.
        val remainCoin = coin - LoginUserInfoUtil.getCached()
        val rechargeCoin = if (remainCoin % orderViewModel.payConfig.coinRate == 0) {
            remainCoin / orderViewModel.payConfig.coinRate
        } else {
            remainCoin / orderViewModel.payConfig.coinRate + 1
        }
        MethodTracer.o(41649)
        return rechargeCoin
    }

    private fun renderSkillDesc() {
        MethodTracer.i(41655)
        selectedSkill?.run {
            // The description block shows when the selected skill has text or images. When there
            // is only text, the image list is hidden and cleared. With no selected skill, or
            // neither text nor images, the code after this block hides it.
            if (!skillDetailContent.isNullOrEmpty() || !skillDetailImgs.isNullOrEmpty()) {
                binding.skillDescTitleText.setVisible()
                binding.skillDescContainer.setVisible()
                binding.skillDescText.text = skillDetailContent
                if (skillDetailImgs.isNullOrEmpty()) {
                    binding.skillDescImageList.setGone()
                    binding.skillDescImageList.setNewData(null)
                } else {
                    binding.skillDescImageList.setVisible()
                    binding.skillDescImageList.setNewData(skillDetailImgs)
                }
                MethodTracer.o(41655)
                return
            }
        }

        binding.skillDescTitleText.setGone()
        binding.skillDescContainer.setGone()
        MethodTracer.o(41655)
    }

    private fun renderMiniGame() {
        MethodTracer.i(41654)
        // The mini-game panel is only for skills with skillType 1. It receives that skill's
        // sub-skills, and their isSelected flags decide the sub-skill id that the order calls
        // send.
        if (selectedSkill == null || selectedSkill?.skillType != 1) {
            binding.miniGameContainer.quickVisible(false)
        } else {
            binding.miniGameContainer.setSubSkills(selectedSkill?.subSkills)
        }
        MethodTracer.o(41654)
    }

    private fun selectSkill(position: Int) {
        MethodTracer.i(41653)
        // Every selected flag is cleared first, and only the rows that changed are notified, so
        // exactly one skill is marked afterwards. selectedSkill is set before the refresh calls
        // that read it.
        skillList.forEachIndexed { index, item ->
            if (item.isSelected) {
                item.isSelected = false
                skillAdapter?.notifyItemChanged(index)
            }
        }
        skillList[position].isSelected = true
        selectedSkill = skillList[position]
        skillAdapter?.notifyItemChanged(position)
        setServiceTime(skillList[position].skillTime)
        refreshPlaceButton()
        renderSkillDesc()
        renderMiniGame()
        MethodTracer.o(41653)
    }

    private fun checkUserRelation(userId: Long) {
        MethodTracer.i(41656)
        val list = ArrayList<Long>()
        list.add(userId)
        // Once the relation has been fetched, checkUserFollow reads the local follow state from
        // the database.
        userInfoViewModel?.requestUserRelation(1, list) {
            MethodTracer.i(41624)
            checkUserFollow(userId)
            MethodTracer.o(41624)
        }
        MethodTracer.o(41656)
    }

    private fun checkUserFollow(userId: Long) {
        MethodTracer.i(41657)
        // getData runs the database lookup. onSucceed hides the follow button and gives the name a
        // 16dp right margin when the user is already followed. A failure leaves the button shown.
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<Boolean> {
            override fun getData(): Boolean {
                return UserUtil.isFollowedUser(userId)
            }

            override fun onSucceed(isFollow: Boolean) {
                // Already following: hide the follow button
                if (isFollow) {
                    val layoutParams = binding.accompanyOrderNameText.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightMargin = 16.dp
                    binding.accompanyFollowText.setGone()
                }
            }

            override fun onFail() {}
        })
        MethodTracer.o(41657)
    }

    /**
     * Runs after the user confirms the dialog raised from checkerOrderLiveData. It sends the same
     * skill and sub-skill choice as the check did.
     */
    private fun operateOrder() {
        MethodTracer.i(41658)
        selectedSkill?.let {
            orderViewModel?.accompanyOrderOperate(
                userId,
                it.skillId,
                1,
                null,
                it.subSkills?.firstOrNull { skill ->
                    skill.isSelected
                }?.skillId
            )
        }
        MethodTracer.o(41658)
    }

    private fun updateWalletCoin() {
        MethodTracer.i(41659)
        ModuleServiceUtil.HostService.hostModuleService.updateWalletCoin()
        MethodTracer.o(41659)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(41660)
        // Only a follow of this sheet's user hides the button, with the same layout change as
        // checkUserFollow.
        if (event.userId == userId && event.follow) {
            val layoutParams = binding.accompanyOrderNameText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = 16.dp
            binding.accompanyFollowText.setGone()
        }
        MethodTracer.o(41660)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletUpdate(event: UserWalletUpdateEvent) {
        MethodTracer.i(41661)
        // The price depends on the balance only once a skill is selected.
        if (selectedSkill.isNull()) {
            MethodTracer.o(41661)
            return
        }
        refreshPlaceButton()
        MethodTracer.o(41661)
    }

    override fun onDestroy() {
        MethodTracer.i(41662)
        // Pairs with the registration in initData, so the destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault()?.isRegistered(this) == true) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        MethodTracer.o(41662)
    }

}
