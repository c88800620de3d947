/*
 * Holds the state of a live-room gift panel: the gift groups, a separate parcel group, the
 * selected group and product, wealth info, banners and coupon display, all exposed to the UI as
 * LiveData. getGiftGroupList starts two requests, one for gift groups and one for parcel items.
 * Each answer calls notifyGiftGroupList, whose atomic counter lets the panel be rebuilt once both
 * have answered and at least one reported a change. A rebuild applies coupon flags, picks the
 * selection through applySelection, refreshes red dots and publishes the lists. Selection then
 * flows through updateCurrentGiftGroup and updateSelectProduct, which trigger effect downloads and
 * remember the user's choice; when the network brings nothing, groups are read back from the local
 * database.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftDefaultPosition
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftUserWealthAndPrivilegeBean
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.LiveRoomGiftPanelBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftGroupStorage
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository
import com.zentezo.zalnera.live.service.roomGift.translator.LiveRoomGiftDataTranslate
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.GiftTopBanner
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.UnPeekLiveData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.downloader.DownloadDecisioner
import com.dorvinia.cylavik.downloader.LoachDownload
import com.dorvinia.cylavik.downloader.WalrusDownload
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Methods that assign LiveData.value must run on the main thread, which is why
 * readLocalGiftGroupList switches to Dispatchers.Main before notifying.
 */
class LiveGiftProductViewModel : BaseV2ViewModel() {

    companion object {}

    /**
     * Created on first use; it supplies the parcel-items call used with fetch and the gift-group
     * call run inside idlFetch.
     */
    private val mRepository: LiveGiftProductRepository by lazy { LiveGiftProductRepository() }

    /**
     * Published group list; a rebuild writes it with postValue, getGiftGroupList re-assigns the
     * cached list directly, and clearPanelData sets it to null.
     */
    private val giftGroupLiveData = UnPeekLiveData<List<LiveGiftGroup>>()

    /**
     * Top banner from the gift-group response, posted on every answer that reaches the success
     * callback, even when the groups themselves are unchanged.
     */
    private val globalTopBannerLiveData = MutableLiveData<GiftTopBanner?>()

    /**
     * Selected group; getCurrentGroupId and isCurrentParcelGroup read its groupId, so a null value
     * makes getCurrentGroupId return -1.
     */
    private val currentGiftGroupLiveData = MutableLiveData<LiveGiftGroup?>()

    /**
     * Parcel group paired with a flag: notifyGiftGroupList emits true, orderParcelGroup emits
     * false after re-sorting, and reset and clearPanelData set the whole value to null.
     */
    private val parcelLiveGroupLiveData = MutableLiveData<Pair<Boolean, LiveGiftGroup?>?>()

    /**
     * Selected product; updateSelectProduct compares against its productId to skip a repeated
     * selection.
     */
    private val currentProductLiveData = MutableLiveData<LiveGiftProduct?>()

    /**
     * Set from the group response on success and cleared to null when that request fails.
     */
    private val wealthInfoLiveData = MutableLiveData<LiveGiftUserWealthAndPrivilegeBean?>()

    /**
     * Mirrors the value passed to updateCouponSelectState; showDiscount holds the same value for
     * use during a rebuild.
     */
    private val isUseCouponLiveData = MutableLiveData<Boolean?>()


    /**
     * 礼物分组列表
     */
    private var giftGroups: List<LiveGiftGroup>? = null

    /**
     * 包裹分组信息
     */
    private var parcelGroup: LiveGiftGroup? = null

    /**
     * 包裹礼物的选中位置
     */
    private var parcelSelectedPosition: LiveGiftDefaultPosition? = null

    // 服务端下发的默认选中项
    private var serverDefaultPosition: LiveGiftDefaultPosition? = null

    // 礼物收藏的选中项
    private var giftCollectionPosition: LiveGiftDefaultPosition? = null

    // 请求礼物分组时携带的 performanceId
    private var performanceId: String? = null

    // 主播用户信息缓存
    private var cachedAnchorReceiver: AllGiftUser? = null

    /**
     * Set when getGiftGroupList starts a round and cleared by the first callback that reaches
     * notifyGiftGroupList, so a new round can start while the other request of the current round
     * is still pending.
     */
    private var requesting: Boolean = false

    // 礼物选中源
    private var giftGroupSource: Int = 0

    // 礼物点击源
    private var giftSource: Int = 0

    // 是否展示魅力值标签
    private var showCharmValueTag: Boolean = false

    // 打开礼物时是否需要走服务端的默认选择状态
    private var needServiceDefaultSelect: Boolean = false

    // 用户选中的位置
    private val userDefaultPosition = LiveGiftDefaultPosition(-1L, 0L)

    // 上一次包裹礼物列表的 md5
    private var lastParcelMd5: String? = null

    /**
     * 调用方指定的默认选中位置，用于包裹礼物的选中
     */
    private var selectedPosition = LiveGiftDefaultPosition(-1L, 0L)

    /**
     * 包裹礼物列表缓存，保存服务端下发的顺序
     */
    private var parcelProducts = ArrayList<LiveGiftProduct>()

    /**
     * 是否选择使用优惠券
     */
    private var showDiscount = true

    /**
     * 包裹中是否有优惠券
     */
    private var hasCoupon = false

    /**
     * 礼物分组与包裹的回调计数，计数为 2 或 4 时才刷新 UI
     */
    private val notifyCounter = AtomicInteger()

    // 存储需要下载动效的商品ids，ids里面的不管成功失败都不再重试
    private val downloadedProductIds = ArrayList<Long>()

    /**
     * 包裹接口下发的礼物顶部 banner
     */
    private val giftStarBannerLiveData = MutableLiveData<GiftTopBanner?>()

    /**
     * The key holds both the group id and the logged-in user id, so red-dot state is kept
     * separately for each account.
     */
    private fun produceBoxRedTipKey(groupId: Long): String {
        return "BOX_GIFT_RED_TIP_${groupId}_${LoginUserInfoUtil.getUserId()}"
    }

    /**
     * Stored value 0 means no state yet, 1 means the dot is shown, and updateCurrentGiftGroup
     * writes 2 once the group is opened. Example: a first call with isRed true stores 1 and
     * returns true; after the group is opened the value is 2, so later calls return false whatever
     * the server flag says.
     */
    private fun isBoxRedTip(groupId: Long, isRed: Boolean): Boolean {
        val mKey = produceBoxRedTipKey(groupId)
        val mRedForRedCache = MmkvUtils.getInt(mKey, 0)
        return if (mRedForRedCache == 0) {
            //第一次进来判断是否展示小红点，如果有则同步
            val mRedTipTask = isRed
            if (mRedTipTask) {
                MmkvUtils.putInt(mKey, 1)
            }
            mRedTipTask
        } else {
            mRedForRedCache == 1
        }
    }

    /**
     * Walks every locally stored group for this source and asks LoachDownload for the effect of
     * each stored product; the database work runs through PPRxDB and its result is ignored.
     */
    private fun downLoadPPGifts(groupSource: Int) {
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<Boolean> {
            override fun getData(): Boolean {
                // 下载本地已存礼物的动效
                (LiveGiftGroupStorage.getInstance().queryGroups(LoginUserInfoUtil.getUserId(), groupSource) as List<LiveGiftGroup>?)?.forEach { giftGroup ->
                    (LiveGiftProductStorage.getInstance()
                        .queryProductsByGroup(giftGroup.groupId, groupSource) as List<LiveGiftProduct>?)
                        ?.forEach { giftProduct ->
                            LoachDownload.triggerDownloadAnimEffect(giftProduct)
                        }
                }
                return true
            }

            override fun onSucceed(data: Boolean?) {}

            override fun onFail() {}
        })
    }

    /**
     * Called whenever a different product becomes selected. Fill gifts go only to the Walrus path.
     * Other gifts use DownloadDecisioner when the host module reports a loach policy of 2 and
     * LoachDownload otherwise, and treasure gifts also get their treasure effect fetched.
     */
    private fun downloadGift(liveGiftProduct: LiveGiftProduct?) {
        liveGiftProduct ?: return

        if (liveGiftProduct.isFillGift()) {
            downloadFillGift(liveGiftProduct)
        } else {
            // 点击的礼物为普通效果礼物
            val loachStrategy =
                ModuleServiceUtil.HostService.hostModuleService?.loachComponentPolicy
            if (loachStrategy == 2) {
                DownloadDecisioner.getInstance().triggerDownload(liveGiftProduct)
            } else {
                LoachDownload.triggerDownloadAnimEffect(liveGiftProduct)
            }

            if (liveGiftProduct.isTreasureGift()) {
                // 点击的礼物为藏宝阁效果礼物
                downloadTreasureGift(liveGiftProduct)
            }
        }
    }

    private fun downloadFillGift(liveGiftProduct: LiveGiftProduct) {
        // The product id is recorded before the download is triggered, so each product is
        // attempted at most once per view model whatever the outcome; preDownloadGiftFromWalrus
        // and downloadGift share this list.
        if (downloadedProductIds.contains(liveGiftProduct.productId)) {
            return
        }
        if (!liveGiftProduct.isFillGift()) {
            return
        }
        Logz.tag("live_gift_panel_tag").d("downloadFillGiftFromWalrus() productId = ${liveGiftProduct.productId}, fontId = ${liveGiftProduct.fillGiftInfo?.fontId}")
        downloadedProductIds.add(liveGiftProduct.productId)
        // Without fill info nothing is downloaded, yet the id stays recorded and the product is
        // not tried again.
        liveGiftProduct.fillGiftInfo?.let {
            WalrusDownload.triggerDownloadAnimEffectAndFont(
                liveGiftProduct.effectPackageId,
                it.fontId,
                false,
                null,
            )
        }
    }

    private fun downloadTreasureGift(liveGiftProduct: LiveGiftProduct) {
        // Same once-only rule as downloadFillGift; a product without treasureJson is recorded but
        // never downloaded.
        if (downloadedProductIds.contains(liveGiftProduct.productId)) {
            return
        }
        if (!liveGiftProduct.isTreasureGift()) {
            return
        }
        Logz.tag("live_gift_panel_tag").d("downloadTreasureGiftFromWalrus() productId = ${liveGiftProduct.productId}, treasureJson = ${liveGiftProduct.treasureJson}")
        downloadedProductIds.add(liveGiftProduct.productId)
        liveGiftProduct.treasureJson?.let {
            WalrusDownload.triggerDownloadTreasureEffect(
                liveGiftProduct.effectPackageId,
                it,
            )
        }
    }

    /**
     * 在包裹分组中查找指定选中的礼物
     */
    private fun selectProductInGroup(result: LiveGiftGroup?): Boolean {
        // Marks the gift whose id matches selectedPosition.productId as selected and records it as
        // the parcel position; the group id in selectedPosition is only logged. Returns true only
        // on a match, which lets applySelection skip every other rule.
        if (result == null) return false

        val selectGroupId = selectedPosition.groupId
        val selectProductId = selectedPosition.productId
        var hasSelectParcel = false

        result.gifts?.forEach { product ->
            if (product.productId == selectProductId) { // 查找指定productId是否存在
                hasSelectParcel = true //指定productId存在
                product.isSelected = true
                parcelSelectedPosition =
                    LiveGiftDefaultPosition(-10086L, product.productId)
            }
        }

        // 指定的productId不存在，使用第一个礼物兜底
        if (parcelSelectedPosition != null && !hasSelectParcel) {
            // The fallback only fires when a parcel position already existed, for example from
            // setParcelSelectedPosition; it then points at the first parcel gift, or at productId
            // 0 when the parcel is empty.
            parcelSelectedPosition?.apply {
                groupId = -10086L
                productId = result.gifts?.firstOrNull()?.productId ?: 0L
            }
        }

        Logz.tag("live_gift_panel_tag").i("包裹 selectGroupId = $selectGroupId, selectProductId = $selectProductId")
        return hasSelectParcel
    }

    /**
     * 更新小红点状态
     */
    private fun updateGroupRedState(liveGiftGroups: List<LiveGiftGroup>?) {
        // Rewrites each group's isRed from the stored per-user state, so the server flag only
        // counts the first time a group is seen.
        if (liveGiftGroups.isNullOrEmpty()) return
        for (group in liveGiftGroups) {
            group.isRed = isBoxRedTip(group.groupId, group.isRed)
        }
    }

    /**
     * 选中默认的分组和礼物
     * 1. 优先选中包裹中指定的礼物
     * 2. 其次使用指定或服务端下发的默认位置
     * 3. 最后选中第一个非包裹且有礼物的分组
     */
    private fun applySelection(result: List<LiveGiftGroup>) {
        // 包裹礼物分组选中状态 优先级>服务端> 默认
        if (selectProductInGroup(parcelGroup)) return

        // 需要服务端默认选中时使用服务端下发的位置，否则使用用户上次选中的位置
        val giftPosition =
            if (needServiceDefaultSelect) {
                // serverDefaultPosition stays null until the first group answer; the null case is
                // mapped to -1 and 0 below and ends in the fallback.
                serverDefaultPosition
            } else {
                userDefaultPosition
            }

        // A position with group id 0 or less skips straight to the fallback. Example:
        // userDefaultPosition (12, 345) selects group 12 and, if it holds product 345, that
        // product; otherwise group 12 opens with its default gift.
        val selectGroupId = giftPosition?.groupId ?: -1L
        val selectProductId = giftPosition?.productId ?: 0L
        var hasChooseGroup = false
        Logz.tag("live_gift_panel_tag").i("selectGroupId = $selectGroupId, selectProductId = $selectProductId")
        if (selectGroupId > 0) {
            result.forEach {
                if (it.groupId == selectGroupId) {
                    if (0 < selectProductId) {
                        it.gifts?.forEach { product ->
                            if (product.productId == selectProductId) {
                                // 先比较分组礼物是否变更，再修改选中状态
                                val groupChange = getCurrentGroupId() == product.groupId && isGiftsChanged(it)
                                product.isSelected = true
                                LiveRoomGiftPanelBuriedPointImpl.updateClickSource("3")
                                // isDefaultSelect false keeps updateCurrentGiftGroup from choosing
                                // a gift itself; if the same group is already shown, it re-emits
                                // the group only when groupChange is true.
                                updateCurrentGiftGroup(
                                    it,
                                    isDefaultSelect = false,
                                    hasFindProduct = true,
                                    liveGiftGroupChange = groupChange,
                                )
                                // 更新选中礼物，经过更新判断会记录礼物信息变更
                                updateSelectProduct(
                                    product,
                                    giftProductChange = getCurrentGroupId() == product.groupId && isProductChanged(
                                        product,
                                    ),
                                )
                                hasChooseGroup = true
                            }
                        }
                    }
                    // 没有找到指定礼物时，直接选中分组
                    if (!hasChooseGroup) {
                        // With hasFindProduct false, updateCurrentGiftGroup never takes its
                        // same-group shortcut, so it runs the default pick and re-emits the group,
                        // unless this is the parcel group with a stored parcel position.
                        LiveRoomGiftPanelBuriedPointImpl.updateClickSource("3")
                        updateCurrentGiftGroup(it, hasFindProduct = false, liveGiftGroupChange = isGiftsChanged(it))
                        hasChooseGroup = true
                    }
                }
            }
        }

        // 兜底：选中第一个非包裹且有礼物的分组
        if (!hasChooseGroup) {
            // The parcel group is never chosen here, and an empty result list leaves the current
            // selection untouched.
            for (group in result) {
                if (!group.isParcelGroup()) {
                    if (!group.gifts.isNullOrEmpty()) {
                        LiveRoomGiftPanelBuriedPointImpl.updateClickSource("3")
                        // isDefaultSelect true makes updateCurrentGiftGroup pick the first gift of
                        // the group, or the second in a luck-bag group.
                        updateCurrentGiftGroup(
                            group,
                            isDefaultSelect = true,
                            hasFindProduct = false,
                            liveGiftGroupChange = false,
                        )
                        break
                    }
                }
            }
        }

    }

    /**
     * Builds the receiver list for the current live: seat users with a positive id who are not the
     * anchor, with the anchor inserted at index 0. Example: seats for users 7 and 9 with anchor 7
     * give [anchor, 9]. The anchor is preselected only when no seat user qualified, and a liveId
     * of 0 or less gives an empty list.
     */
    fun getReceivers(): List<AllGiftUser> {
        val liveId = LivePlayerHelper.getInstance().getLiveId()
        val receivers: MutableList<AllGiftUser> = ArrayList()
        if (liveId > 0) {
            val anchorReceiver = getAnchorReceiver()
            val funData = FunModeManager.getInstance().getLiveFunData(liveId)
            val mActiveFunList = funData?.seats
            if (!mActiveFunList.isNullOrEmpty()) {
                mActiveFunList.forEach {
                    val receiver = AllGiftUser.fromFunSeat(it)
                    // 排除主播
                    if (receiver != null && receiver.userId > 0 && (anchorReceiver == null || receiver.userId != anchorReceiver.userId)) {
                        receivers.add(receiver)
                    }
                }
            }
            if (receivers.isEmpty() && anchorReceiver != null) {
                //默认选中主播
                anchorReceiver.isSelected = true
            }
            // 主播在首位
            if (anchorReceiver != null) {
                receivers.add(0, anchorReceiver)
            }
        }
        return receivers
    }

    /**
     * 获取缓存的主播用户信息，如果当前主播与缓存的不同，则返回新的主播用户信息
     */
    fun getAnchorReceiver(): AllGiftUser? {
        // Returns the cached receiver only when its user id matches the current host's; otherwise
        // it builds one from the host user with -1 passed to fromUserPlus, and this call does not
        // assign the cache.
        val hostUser = LivePlayerHelper.getInstance().getHostUser()
        val cachedAnchorReceiver = cachedAnchorReceiver
        if (cachedAnchorReceiver != null && cachedAnchorReceiver.userId == hostUser.user?.userId) {
            return cachedAnchorReceiver
        }
        val anchorReceiver = AllGiftUser.fromUserPlus(hostUser, -1)
        return anchorReceiver
    }

    /**
     * 通过 [com.zentezo.zalnera.live.service.common.manager.FunSeatManager] 判断用户是否在麦上
     */
    fun isUserOnMic(targetUserId: Long): Boolean {
        // A negative seat index means the user holds no seat.
        val userIndex = FunSeatManager.findSeatPosition(targetUserId)
        return userIndex >= 0
    }

    /**
     * Sources 0 and 1 are the only values this class tests; getGiftGroupList overwrites the source
     * on every call.
     */
    fun isNormalLiveGroupSource(): Boolean {
        return giftGroupSource == 0
    }

    fun isFunModeLiveGroupSource(): Boolean {
        return giftGroupSource == 1
    }

    fun getGiftGroupLiveData(): LiveData<List<LiveGiftGroup>> {
        return giftGroupLiveData
    }


    fun getWealthInfoLiveData(): LiveData<LiveGiftUserWealthAndPrivilegeBean?> {
        return wealthInfoLiveData
    }

    fun getGlobalTopBannerLiveData(): LiveData<GiftTopBanner?> {
        return globalTopBannerLiveData
    }

    fun getGiftStarBannerLiveData(): LiveData<GiftTopBanner?> {
        return giftStarBannerLiveData
    }

    fun getCurrentGiftGroupLiveData(): LiveData<LiveGiftGroup?> {
        return currentGiftGroupLiveData
    }

    /**
     * 获取当前选中组id
     */
    fun getCurrentGroupId(): Long {
        // Returns -1 when no group is selected; applySelection compares this id with a product's
        // groupId to decide whether the change checks apply.
        return currentGiftGroupLiveData.value?.groupId ?: -1L
    }

    fun getParcelLiveGroupLiveData(): LiveData<Pair<Boolean, LiveGiftGroup?>?> {
        return parcelLiveGroupLiveData
    }

    fun getCurrentProductLiveData(): LiveData<LiveGiftProduct?> {
        return currentProductLiveData
    }

    /**
     * 判断是否当前处的是包裹分组
     */
    fun isCurrentParcelGroup(): Boolean {
        // -10086 is the groupId this class gives the parcel group and each parcel product, so this
        // is true only while the parcel group is the selected one.
        return getCurrentGroupId() == -10086L
    }

    /**
     * 礼物收藏选中gift
     *
     * @param collectionPosition position
     */
    fun setGiftCollectionSelectedPosition(collectionPosition: LiveGiftDefaultPosition?) {
        // While the position is non-null, updateCurrentGiftGroup skips its same-group shortcut and
        // prefers the matching gift in its default pick; any call that reaches the end of that
        // method clears the position.
        giftCollectionPosition = collectionPosition
        if (collectionPosition.isNotNull()) {
            LiveRoomGiftPanelBuriedPointImpl.updateClickSource("2")
        }
    }

    /**
     * 在当前分组中选中指定的收藏礼物
     *
     * @param productId product
     */
    fun updateSelectedGiftCollection(productId: Long) {
        // Only the currently selected group is searched; needScroller is set on the match before
        // selection, and updateSelectProduct does nothing more if that product is already
        // selected.
        LiveRoomGiftPanelBuriedPointImpl.updateClickSource("2")
        currentGiftGroupLiveData.value?.gifts?.forEach { liveGiftProduct ->
            if (liveGiftProduct.productId == productId) {
                liveGiftProduct.needScroller = true
                updateSelectProduct(liveGiftProduct)
            }
        }
    }

    /**
     * @param groupId groupId
     * @param giftId  giftId
     * @return 0 表示没有找到对应的礼物，否则是礼物的ItemId
     */
    fun hasGiftCollection(groupId: Long, giftId: Long): Long {
        // Returns giftId itself when the group contains it, else 0. Parcel lookups read the
        // published parcel LiveData and other groups read giftGroups, so a group that is not in
        // memory yields 0.
        var productId: Long = 0L
        if (groupId == -10086L) {
            parcelLiveGroupLiveData.value?.second?.gifts
                ?.firstOrNull { giftProduct: LiveGiftProduct -> giftProduct.productId == giftId }
                ?.let { giftProduct -> productId = giftProduct.productId }
        } else {
            this.giftGroups?.firstOrNull { liveGiftGroup -> liveGiftGroup.groupId == groupId }?.gifts
                ?.firstOrNull { giftProduct: LiveGiftProduct -> giftProduct.productId == giftId }
                ?.let { giftProduct -> productId = giftProduct.productId }
        }
        return productId
    }

    fun getMGiftGroupSource(): Int {
        return giftGroupSource
    }

    /**
     * Also overwritten by getGiftGroupList and requestGiftGroupList with the source they receive.
     */
    fun setMGiftGroupSource(mGiftGroupSource: Int) {
        this.giftGroupSource = mGiftGroupSource
    }

    fun getMGiftSource(): Int {
        return giftSource
    }

    fun setMGiftSource(mGiftSource: Int) {
        this.giftSource = mGiftSource
    }

    /**
     * 设置是否需要使用服务端默认选择
     *
     * @param mIsNeedServiceDefaultSelect flag
     */
    fun setMIsNeedServiceDefaultSelect(mIsNeedServiceDefaultSelect: Boolean) {
        // When true, applySelection uses the server default position and updateSelectProduct stops
        // recording the user's choice; reset sets it back to false.
        this.needServiceDefaultSelect = mIsNeedServiceDefaultSelect
    }

    /**
     * setMIsShowCharmValueTag
     */
    fun setMIsShowCharmValueTag(mIsShowCharmValueTag: Boolean) {
        this.showCharmValueTag = mIsShowCharmValueTag
    }

    /**
     * getMIsShowCharmValueTag
     */
    fun getMIsShowCharmValueTag(): Boolean {
        return showCharmValueTag
    }

    /**
     * getMIsNeedServiceDefaultSelect
     */
    fun getMIsNeedServiceDefaultSelect(): Boolean {
        return needServiceDefaultSelect
    }

    /**
     * Reflects the last successful parcel response: true if any parcel item is a coupon.
     */
    fun getHasCoupon(): Boolean {
        return hasCoupon
    }

    /**
     * 更新面板选中的礼物
     *
     * @param giftProduct product
     */
    fun updateSelectProduct(
        giftProduct: LiveGiftProduct?,
        giftProductChange: Boolean = false,
    ) {
        // The same productId, including null against null, counts as already selected: only a
        // changed product is re-emitted, and no download or position update happens. Otherwise the
        // effect download is triggered and the new choice is stored.
        if (giftProduct?.productId == currentProductLiveData.value?.productId) {
            if (giftProductChange) {
                // 礼物变更去更新面板
                currentProductLiveData.value = giftProduct
            }
            return
        }
        downloadGift(giftProduct)
        currentProductLiveData.value = giftProduct
        // userDefaultPosition is what applySelection restores at the next rebuild when server
        // defaults are off; a null product resets it to -1 and 0.
        if (!needServiceDefaultSelect) {
            userDefaultPosition.groupId = giftProduct?.groupId ?: -1
            userDefaultPosition.productId = giftProduct?.productId ?: 0
        }
        // 选中包裹礼物时同步包裹的选中位置
        if (parcelSelectedPosition.isNotNull() && giftProduct != null && giftProduct.isParcelGift()) {
            // The parcel position is only kept in sync once it exists; it is never created here.
            parcelSelectedPosition?.groupId = -10086L
            parcelSelectedPosition?.productId = giftProduct.productId
        }
    }

    /**
     * 选中礼物分组，并默认选中礼物
     *
     * @param giftGroup 可能为null
     */
    fun updateCurrentGiftGroup(
        giftGroup: LiveGiftGroup?,
        isDefaultSelect: Boolean = true,
        hasFindProduct: Boolean = true,
        liveGiftGroupChange: Boolean = false,
    ) {
        // A parcel group with a stored parcel product bypasses everything below, including the
        // red-dot write and the clearing of the collection position.
        if (giftGroup != null && giftGroup.isParcelGroup()) {
            // 包裹分组有选中的礼物时，按包裹的选中位置选中
            if ((parcelSelectedPosition?.productId ?: 0L) > 0) {
                selectDefaultProductInGroup(giftGroup)
                return
            }
        }

        // 分组相同且已找到礼物、没有收藏选中项时，只在礼物变更时刷新
        if (giftGroup != null &&
            getCurrentGroupId() == giftGroup.groupId &&
            hasFindProduct &&
            giftCollectionPosition.isNull()
        ) {
            // The shortcut applies only when re-selecting the shown group with a found product and
            // no pending collection; the group is re-emitted only if its gifts changed.
            if (liveGiftGroupChange) {
                // 礼物变更去更新面板
                currentGiftGroupLiveData.value = giftGroup
            }
            return
        }
        // Default pick: the first gift, or the second in a luck-bag group with at least two gifts;
        // a matching collection gift then overrides it. Example: luck-bag gifts [A, B, C] pick B,
        // but a pending collection for C in this group picks C.
        if (isDefaultSelect) {
            var entityItem: LiveGiftProduct? = null
            val gifts = giftGroup?.gifts
            if (giftGroup != null && !gifts.isNullOrEmpty()) {
                // 福袋分组默认选中第二个礼物
                entityItem = if (giftGroup.isLuckBagGroup() && gifts.size > 1) {
                    gifts[1]
                } else {
                    gifts[0]
                }
                entityItem?.isSelected = true
            }
            // 如果有礼物收藏，优先选择礼物收藏
            if (giftCollectionPosition != null && giftCollectionPosition?.groupId == giftGroup?.groupId) {
                gifts?.forEach {
                    if (giftCollectionPosition?.let { giftCollectionPosition ->
                            it.productId == giftCollectionPosition.productId
                        } == true) {
                        it.isSelected = true
                        LiveRoomGiftPanelBuriedPointImpl.updateClickSource("2")
                        entityItem = it
                    }
                }
            }
            // entityItem is null for an empty or null group, which clears the selected product
            // through updateSelectProduct.
            updateSelectProduct(entityItem) // 更新找到的礼物信息
            setGiftCollectionSelectedPosition(null)
        }
        // Writing 2 makes isBoxRedTip report no dot for this group from now on; a null group
        // writes under the key for id -1.
        MmkvUtils.putInt(produceBoxRedTipKey(giftGroup?.groupId ?: -1), 2)
        // 更新更多tab的红点显示
        if (giftGroup?.isParcelGroup() == true) {
            LiveSharePreferencesUtil.putString2("red_point_key_performaince_id", "")
            LiveControlMoreRedTipFlowManager.giftGroupRedDot.tryMarkReadCached(giftGroup.groupId)
        }
        giftGroup?.isRed = false
        // The group is published after the product, so an observer of the group that reads
        // currentProductLiveData already sees the new product.
        currentGiftGroupLiveData.value = giftGroup
        giftCollectionPosition = null
    }

    /**
     * 比较分组礼物列表与当前选中分组的md5值是否改变
     */
    private fun isGiftsChanged(liveGiftGroup: LiveGiftGroup?): Boolean {
        // Compares MD5 digests of the JSON of the two gift lists; any difference in the serialized
        // data, including the order of the gifts, counts as a change.
        val giftsMd5 = Md5Util.getMD5String(liveGiftGroup?.gifts.toJson() ?: "")
        val originalGiftsMd5 = Md5Util.getMD5String(
            currentGiftGroupLiveData.value?.gifts.toJson() ?: "",
        )
        return giftsMd5 != originalGiftsMd5
    }

    /**
     * 比较礼物与当前选中礼物的md5值是否改变
     */
    private fun isProductChanged(liveGiftProduct: LiveGiftProduct?): Boolean {
        // Same MD5-over-JSON comparison, for one product against the selected one.
        val currentProductMd5 = Md5Util.getMD5String(
            liveGiftProduct?.let { it.toJson() } ?: "",
        )
        val originalProductMd5 = Md5Util.getMD5String(
            currentProductLiveData.value?.let { it.toJson() } ?: "",
        )
        return currentProductMd5 != originalProductMd5
    }

    /**
     * 按包裹的选中位置选中分组内的礼物，找不到时选中第一个
     */
    private fun selectDefaultProductInGroup(giftGroup: LiveGiftGroup) {
        // Every gift matching the parcel position is selected and published; if none match, the
        // first gift is, and an empty group changes nothing.
        var productBySelect = false
        giftGroup.gifts?.forEach {
            if (parcelSelectedPosition != null && it.productId == parcelSelectedPosition?.productId) {
                it.isSelected = true
                updateSelectProduct(it)
                currentGiftGroupLiveData.value = giftGroup
                productBySelect = true
            }
        }
        if (!productBySelect) {
            val giftProduct = giftGroup.gifts?.firstOrNull()
            giftProduct?.let {
                it.isSelected = true
                updateSelectProduct(it)
                currentGiftGroupLiveData.value = giftGroup
            }
        }

    }

    /**
     * 更新礼物包裹礼物排序
     *
     * @param type , 0默认从服务端拿 1顺序排序 2倒序排序
     */
    fun orderParcelGroup(type: Int) {
        // Sorting works in place on parcelGroup.gifts, so type 0 restores the server order from
        // the parcelProducts copy. Other types do nothing and emit nothing. Example: counts [5, 1,
        // 3] become [1, 3, 5] for type 1 and [5, 3, 1] for type 2.
        when (type) {
            0 -> {
                // 服务端顺序
                parcelGroup?.gifts?.let {
                    it.clear()
                    it.addAll(parcelProducts)
                }
                parcelLiveGroupLiveData.value = Pair(false, parcelGroup)
            }
            1 -> {
                // 顺序
                parcelGroup?.gifts?.let {
                    // sortBy is stable, so gifts with equal giftCount keep their current relative
                    // order.
                    if (it.size > 1) {
                        it.sortBy { product -> product.giftCount }
                    }
                }
                parcelLiveGroupLiveData.value = Pair(false, parcelGroup)
            }
            2 -> {
                // 倒序
                parcelGroup?.gifts?.let {
                    if (it.size > 1) {
                        it.sortByDescending { product -> product.giftCount }
                    }
                }
                parcelLiveGroupLiveData.value = Pair(false, parcelGroup)

            }
        }
    }


    /**
     * Counts the callbacks of the current round: a changed result adds 1, an unchanged one adds 3,
     * and a new round resets the counter to 0. Only totals 2 and 4 rebuild: changed plus changed
     * gives 1 then 2, changed and unchanged in either order reach 4, but unchanged plus unchanged
     * gives 3 then 6 and skips the rebuild. Failures call with the default true and so count as
     * changes.
     */
    private fun notifyGiftGroupList(dataChange: Boolean = true, from: String = "") {
        if (notifyCounter.get() > 0) {
            requesting = false
        }
        requesting = false
        val atomicInvoke = if (dataChange) notifyCounter.addAndGet(1) else notifyCounter.addAndGet(3)
        Logz.tag("live_gift_panel_tag").d("notifyGiftGroupList  before atomicInvoke = $atomicInvoke  from =$from")
        if (atomicInvoke == 2 || atomicInvoke == 4) {
            Logz.tag("live_gift_panel_tag").d("notifyGiftGroupList after atomicInvoke = $atomicInvoke  from =$from")
            val cachePara = ArrayList<LiveGiftGroup>()

            // Groups are copied only when giftGroups is non-null; otherwise an empty list is
            // published, while the parcel selection and parcel group are still applied.
            this.giftGroups?.let { instantGiftGroups ->
                cachePara.addAll(instantGiftGroups)

                // 包裹中有优惠券时按是否使用优惠券展示优惠，否则不展示
                this.giftGroups?.forEach { giftGroup ->
                    giftGroup.gifts?.forEach { liveGiftProduct ->
                        liveGiftProduct.couponInfo?.let { couponInfo ->
                            if (hasCoupon) {
                                couponInfo.isShowDiscount = showDiscount
                            } else {
                                couponInfo.isShowDiscount = false
                            }
                        }
                    }
                }
            }

            // 处理包裹礼物选中状态
            applySelection(cachePara)

            // Red-dot state is applied after selection, so the group just opened, already stored
            // as 2, shows no dot.
            updateGroupRedState(cachePara)

            this.parcelGroup?.let {
                // The parcel group is published on its own with flag true; it is not part of the
                // group list.
                parcelLiveGroupLiveData.value = Pair(true, it)
            }

            // postValue delivers the list later on the main thread, after the selection and parcel
            // values above are already set.
            giftGroupLiveData.postValue(cachePara)
        }
    }

    private fun readLocalGiftGroupList(groupSource: Int) {
        // Reads groups and each group's products on the IO dispatcher, replacing giftGroups even
        // with null, then notifies on the main thread as an unchanged result, which adds 3 to the
        // counter.
        viewModelScope.launch(Dispatchers.IO) {
            val start = SystemClock.currentThreadTimeMillis()
            //先在子线程读取db
            giftGroups =
                LiveGiftGroupStorage.getInstance().queryGroups(LoginUserInfoUtil.getUserId(), groupSource) as List<LiveGiftGroup>?
            giftGroups?.let {
                if (it.isNotEmpty()) {
                    it.forEach { giftGroup ->
                        giftGroup.gifts =
                            LiveGiftProductStorage.getInstance()
                                .queryProductsByGroup(giftGroup.groupId, groupSource) as List<LiveGiftProduct>?
                    }
                    Logz.tag("live_gift_panel_tag").d("本地数据库读取耗时：${SystemClock.currentThreadTimeMillis() - start}")
                }
            }
            Logz.tag("live_gift_panel_tag").i("readLocalGiftGroup giftGroups size = ${giftGroups?.size}")
            // 切换到主线程更新ui
            withContext(Dispatchers.Main) {
                notifyGiftGroupList(false, "read local")
            }
        }
    }

    /**
     * Starts a round and is skipped while requesting is set. A positive groupId or productId
     * becomes both the user default and the parcel target. Any cached list is re-selected and
     * re-emitted at once, then the counter is reset and both requests are sent.
     */
    fun getGiftGroupList(
        liveId: Long,
        groupSource: Int,
        groupId: Long = 0,
        productId: Long = 0,
    ) {
        // 重复请求礼物列表判断
        if (requesting) return
        requesting = true

        // 每次请求前先设置面板来源
        if (giftGroupSource != groupSource) {
            Logz.tag("live_gift_panel_tag").w("giftGroupSource change old giftGroup = $giftGroupSource, new giftGroup = $groupSource")
        }
        setMGiftGroupSource(groupSource)

        // 指定了默认选中的分组或礼物
        if (groupId > 0 || productId > 0) {
            userDefaultPosition.groupId = groupId
            userDefaultPosition.productId = productId

            selectedPosition.groupId = groupId
            selectedPosition.productId = productId
            Logz.tag("live_gift_panel_tag").i("groupSource = $groupSource, 指定默认分组/礼物: defaultGroupId = $groupId, defaultProductId = $productId")
        }

        // 有缓存列表时先用缓存刷新
        giftGroupLiveData.value?.let {
            if (it.isNotEmpty()) {
                Logz.tag("live_gift_panel_tag").d("礼物列表有缓存数据")
                applySelection(it.toMutableList())
                // Assigning the same list notifies observers again, so the new selection shows
                // before the network answers.
                giftGroupLiveData.value = it
            }

        }

        // The reset comes after the cached refresh and before the requests, so only this round's
        // two callbacks are counted.
        notifyCounter.set(0)
        requestGiftGroupList(liveId, groupSource)
        requestParcelProductList()
    }

    fun setParcelSelectedPosition(parcelSelectPosition: LiveGiftDefaultPosition?) {
        parcelSelectedPosition = parcelSelectPosition
    }

    /**
     * 请求包裹礼物列表
     */
    private fun requestParcelProductList() {
        // On rcode 0 the items become a fresh parcel group with id -10086, coupons set hasCoupon,
        // and the server order is copied into parcelProducts; other codes keep the previous parcel
        // group.
        fetch(
            mRepository.requestLiveParcelItems(""),
            { result ->
                Logz.tag("live_gift_panel_tag").i("requestParcelProductList result, code = ${result.rcode}, parcel size = ${result.itemsList?.size}, red = ${result.red}, parcelPerformanceId = ${result.performanceId}, giftGroupSource = ${getMGiftGroupSource()}")
                if (result.rcode == 0) {
                    val liveGiftProducts = ArrayList<LiveGiftProduct>()
                    var parcelCoupon = false
                    result.itemsList.forEach { liveGiftProductResult ->
                        val liveGiftProduct = LiveGiftProduct.from(liveGiftProductResult, -10086L)
                        if (liveGiftProduct.isCoupon()) {
                            parcelCoupon = true
                        }
                        liveGiftProducts.add(liveGiftProduct)
                    }

                    // 解析 bannerType 为 1 的 banner
                    val banner = result.bannersList?.firstOrNull {
                        it.hasBannerType() && it.bannerType == 1
                    }?.let {
                        GiftTopBanner.parseFrom(
                            it,
                        )
                    }
                    // Only the first banner with bannerType 1 is used; it is emitted when its
                    // picture differs, so a missing banner clears one that is shown.
                    if (banner?.picture != giftStarBannerLiveData.value?.picture) {
                        giftStarBannerLiveData.value = banner
                    }

                    // 更新礼物入口红点的时间点
                    if (result.hasGiftEntranceUpdateTimeInfo()) {
                        LiveControlMoreRedTipFlowManager.parseUpdateTimestamps(result.giftEntranceUpdateTimeInfo)
                    }
                    hasCoupon = parcelCoupon
                    parcelProducts.clear()
                    parcelProducts.addAll(liveGiftProducts)
                    parcelGroup = LiveGiftGroup().apply {
                        groupId = -10086L
                        title = "包裹"
                        gifts = liveGiftProducts
                    }
                }

                // A change is judged by the MD5 of the parcel gifts' JSON against the previous
                // response's digest.
                val parcelProductsMd5 = Md5Util.getMD5String(
                    parcelGroup?.gifts?.let { it.toJson() } ?: "",
                )
                val changeParcel = lastParcelMd5 != parcelProductsMd5
                if (!changeParcel) {
                    Logz.tag("live_gift_panel_tag").w("包裹无变更")
                }
                notifyGiftGroupList(changeParcel, "paracel")
                // Stored after notifying, so the comparison always refers to the previous
                // response.
                lastParcelMd5 = parcelProductsMd5
            },
            { errCode ->
                Logz.tag("live_gift_panel_tag").e("requestParcelProductList error, errCode = ${errCode.errCode}")
                //网络异常仍旧更新一次之前的数据
                notifyGiftGroupList()
            },
        )

    }

    /**
     * 请求礼物分组列表
     */
    private fun requestGiftGroupList(
        liveId: Long,
        groupSource: Int,
    ) {
        // Runs the group call through idlFetch with the last performanceId, which is null on the
        // first call and afterwards whatever the previous answer returned.
        giftGroupSource = groupSource
        val roomOwnerId = LivePlayerHelper.getInstance().getHostId()
        Logz.tag("live_gift_panel_tag").i("requestGetGiftGroup start. performanceId = $performanceId, liveId = $liveId, roomOwnerId = $roomOwnerId, groupSource = $groupSource")

        idlFetch(
            {
                mRepository.requestGetGiftGroup(performanceId, groupSource, liveId, roomOwnerId)
            },
            { result: ITResponse<ResponseGetGiftGroup> ->
                val defaultGiftConfig = result.data?.defaulGiftConfig
                // Built from the response config on every answer, even with a non-zero code;
                // missing values become 0, which applySelection treats as no position.
                serverDefaultPosition = LiveGiftDefaultPosition(
                    defaultGiftConfig?.defaultGroupId ?: 0L,
                    defaultGiftConfig?.defaultGiftId ?: 0L,
                )
                val resultPerformanceId = result.data?.performanceId ?: ""
                Logz.tag("live_gift_panel_tag").i("requestGiftGroup result : code = ${result.code}, rCode = ${result.data?.rcode}, resultPerformanceId = $resultPerformanceId")
                // Prompt, banner and wealth info are applied before the code is checked.
                result.data?.prompt?.let {
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                globalTopBannerLiveData.postValue(GiftTopBanner.parseFrom(result.data?.topBanner))
                wealthInfoLiveData.value = LiveRoomGiftDataTranslate.translateWealthInfo(result.data?.wealthInfo)
                // A non-zero code is treated as no change: memory groups are re-notified as
                // unchanged, or the local database is read when memory is empty.
                if (result.code != 0) {
                    Logz.tag("live_gift_panel_tag").w("礼物无变更")
                    if (giftGroups.isNullOrEmpty()) {
                        // 内存中没有数据时读取本地数据
                        readLocalGiftGroupList(groupSource)
                    } else {
                        notifyGiftGroupList(false, "rcode != 0x00")
                    }
                } else {
                    // A successful answer replaces giftGroups with freshly parsed groups and
                    // counts as a change; storing and pre-downloading happen only after the
                    // notify.
                    giftGroups = LiveGiftGroup.parseLiveGiftGroups(
                        result.data,
                        ArrayList<LiveGiftGroup>(),
                        groupSource,
                    )
                    Logz.tag("live_gift_panel_tag").i("giftGroupList size = ${giftGroups?.size}")
                    notifyGiftGroupList(true, "rcode == 0x00")
                    // 礼物分组数据入库
                    withContext(Dispatchers.IO) {
                        // The database write runs on the IO dispatcher and completes before the
                        // Walrus pre-downloads start.
                        saveGiftGroupToDB(giftGroups, groupSource)
                    }
                    preDownloadGiftFromWalrus(giftGroups)
                }
                withContext(Dispatchers.IO) {
                    // performanceId is saved here for the next request; downLoadPPGifts then walks
                    // the stored groups for this source.
                    performanceId = resultPerformanceId
                    downLoadPPGifts(groupSource)
                    giftGroups?.forEach {
                        Logz.tag("tag_live_gift_panel").i("groupId = ${it.groupId}, giftsList size = ${it.gifts?.size}")
                    }
                }
            },
            { error ->
                Logz.tag("live_gift_panel_tag").e("requestGiftGroup onError : errCode = ${error.errCode}, errType = ${error.errType}")
                // 更新礼物用户信息，置空
                wealthInfoLiveData.value = null
                // Failure clears wealth info; memory groups are re-notified with the default flag,
                // which counts as a change, or the local database is read.
                if (!giftGroups.isNullOrEmpty()) {
                    notifyGiftGroupList()
                } else {
                    // 内存中没有数据时读取本地数据
                    readLocalGiftGroupList(groupSource)
                }
            },
        )
    }

    /**
     * 优惠券是否显示优惠的标签
     */
    fun getIsUseCouponLiveData(): LiveData<Boolean?> {
        return isUseCouponLiveData
    }

    /**
     * isUseCouponLiveData reports the flag at once, while the coupon labels take it at the next
     * rebuild.
     */
    fun updateCouponSelectState(isSelect: Boolean) {
        isUseCouponLiveData.value = isSelect
        showDiscount = isSelect
    }

    /**
     * Reports at once whether a parcel product with a positive id is stored as the parcel
     * selection.
     */
    fun hasDefaultParcelSelectedPosition(callback: (Boolean) -> Unit) {
        callback((parcelSelectedPosition?.productId ?: 0L) > 0)
    }

    /**
     * Pre-fetches Walrus effects for every fill and treasure gift in the fresh groups; the
     * once-only id list keeps repeats from downloading again.
     */
    private fun preDownloadGiftFromWalrus(giftGroupList: List<LiveGiftGroup>?) {
        giftGroupList?.let { liveGiftGroups ->
            if (liveGiftGroups.isEmpty()) return
            for (liveGiftGroup in liveGiftGroups) {
                liveGiftGroup.gifts?.let { giftProducts ->
                    for (giftProduct in giftProducts) {
                        if (giftProduct.isFillGift()) {
                            downloadFillGift(giftProduct)
                        }
                        if (giftProduct.isTreasureGift()) {
                            downloadTreasureGift(giftProduct)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored groups for this user and source, then the products of each non-empty
     * group, under a lock on this view model so two writes cannot interleave. Errors are logged
     * and swallowed, and the in-memory groups stay in use.
     */
    private fun saveGiftGroupToDB(liveGiftGroups: List<LiveGiftGroup>?, groupSource: Int) {
        if (liveGiftGroups.isNullOrEmpty()) return
        synchronized(this) {
            try {
                Logz.tag("live_gift_panel_tag").d("增加了同步锁 - Schedulers.io() : ${Thread.currentThread().name} 这里入数据库-start")
                val insertResult = ConcurrentHashMap<Long, Int>()
                LiveGiftGroupStorage.getInstance()
                    .replaceGroups(LoginUserInfoUtil.getUserId(), liveGiftGroups, groupSource)
                liveGiftGroups.forEach { liveGiftGroup ->
                    if (liveGiftGroup.gifts?.isNotEmpty() == true) {
                        LiveGiftProductStorage.getInstance().replaceProducts(
                            -100211250L,
                            liveGiftGroup.groupId,
                            liveGiftGroup.gifts,
                            groupSource,
                        )
                        insertResult[liveGiftGroup.groupId] = liveGiftGroup.gifts?.size ?: 0
                    }
                }
                Logz.tag("live_gift_panel_tag").d("增加了同步锁 - Schedulers.io() : ${Thread.currentThread().name} 这里入数据库-end")
            } catch (e: Throwable) {
                Logz.tag("live_gift_panel_tag").e("礼物分组数据入库失败")
            }
        }
    }

    // Java callers call it clear(); Kotlin gives it another name, as ViewModel has a clear() of its own.
    @JvmName("clear")
    fun clearPanelData() {
        // Drops lists and selection so the next open starts fresh, but keeps the default group
        // ids, so the last group is selected again with its default gift. The coupon flag is reset
        // only when it was true, and the parcel group and its positions are left alone.
        giftGroupLiveData.value = null
        giftGroups = null
        currentGiftGroupLiveData.value = null
        currentProductLiveData.value = null
        parcelLiveGroupLiveData.value = null
        if (isUseCouponLiveData.value == true) {
            isUseCouponLiveData.value = false
        }
        userDefaultPosition.productId = 0
        serverDefaultPosition?.productId = 0
    }

    /**
     * 重置包裹相关的选中状态
     */
    fun reset() {
        // Clears the parcel target set by getGiftGroupList so it is not applied again. The main
        // selection is cleared only when the parcel group is the current one; the user group id
        // then goes to -1, so the next rebuild falls back to the first regular group.
        needServiceDefaultSelect = false
        parcelLiveGroupLiveData.value = null
        parcelSelectedPosition = null
        selectedPosition.groupId = -1L
        selectedPosition.productId = 0L
        // 当前为包裹分组时清空选中
        if (isCurrentParcelGroup()) {
            currentGiftGroupLiveData.value = null
            currentProductLiveData.value = null
            userDefaultPosition.productId = 0
            serverDefaultPosition?.productId = 0
            userDefaultPosition.groupId = -1L
        }
        showDiscount = true
    }

}
