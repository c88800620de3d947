/*
 * Binds MediaAdvItemModel items to PPBannerViewHolder in a multi-type list and turns the holder's
 * banner callbacks into analytics events. newViewHolder gives every holder the provider's
 * BannerConfig and an anonymous listener. A click runs the banner's action and then reports a
 * click event. A visibility callback reports an exposure event once per banner id, and only while
 * the view is fully visible. The exposedIds set is shared by every holder this provider creates
 * and keeps exposures from being reported twice until clearExposedIds empties it, and the config's
 * page and label travel with every event.
 */
package com.zalnera.common.widget.item.providers

import android.content.Context
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.base.model.beans.adv.MediaImage
import com.zalnera.common.widget.item.holders.PPBannerViewHolder
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.commonbusiness.R

import org.json.JSONObject

class PPBannerProvider(private val config: BannerConfig = BannerConfig.getDefault()) :
    ItemProvider<MediaAdvItemModel, PPBannerViewHolder>() {

    /**
     * Holds the ids of banners already reported as exposed. The set is filled only by
     * sendExposureEvent and emptied only by clearExposedIds, and it is shared across all holders
     * made by this provider instance.
     */
    val exposedIds = HashSet<String>()

    /**
     * Page keys kept as mutable companion state, so a setter changes the value seen everywhere in
     * the process; each accessor is wrapped in MethodTracer.i/o calls with matching ids.
     */
    companion object {
        private var pageHome = "home"
        private var pageTrending = "trending"
        private var pageFollow = "follow"
        private var pageDate = "date"
        private var pageOrderVerify = "order_verify"
        private var pageRoomMate = "roommate_verift"
        private var pageHostVerify = "host_verify"
        private var pageAccompanyOrder = "accompany_order"

        var PAGE_HOME: String
            get() {
                MethodTracer.i(49325)
                val value = pageHome
                MethodTracer.o(49325)
                return value
            }
            set(value) {
                MethodTracer.i(49326)
                pageHome = value
                MethodTracer.o(49326)
            }

        var PAGE_TRENDING: String
            get() {
                MethodTracer.i(49327)
                val value = pageTrending
                MethodTracer.o(49327)
                return value
            }
            set(value) {
                MethodTracer.i(49328)
                pageTrending = value
                MethodTracer.o(49328)
            }
        var PAGE_FOLLOW: String
            get() {
                MethodTracer.i(49329)
                val value = pageFollow
                MethodTracer.o(49329)
                return value
            }
            set(value) {
                MethodTracer.i(49330)
                pageFollow = value
                MethodTracer.o(49330)
            }
        var PAGE_DATE: String
            get() {
                MethodTracer.i(49331)
                val value = pageDate
                MethodTracer.o(49331)
                return value
            }
            set(value) {
                MethodTracer.i(49332)
                pageDate = value
                MethodTracer.o(49332)
            }
        var PAGE_ORDER_VERIFY: String
            get() {
                MethodTracer.i(49333)
                val value = pageOrderVerify
                MethodTracer.o(49333)
                return value
            }
            set(value) {
                MethodTracer.i(49334)
                pageOrderVerify = value
                MethodTracer.o(49334)
            }
        var PAGE_ROOM_MATE: String
            get() {
                MethodTracer.i(49335)
                val value = pageRoomMate
                MethodTracer.o(49335)
                return value
            }
            set(value) {
                MethodTracer.i(49336)
                pageRoomMate = value
                MethodTracer.o(49336)
            }
        var PAGE_HOST_VERIFY: String
            get() {
                MethodTracer.i(49337)
                val value = pageHostVerify
                MethodTracer.o(49337)
                return value
            }
            set(value) {
                MethodTracer.i(49338)
                pageHostVerify = value
                MethodTracer.o(49338)
            }
        var PAGE_ACCOMPANY_ORDER: String
            get() {
                MethodTracer.i(49339)
                val value = pageAccompanyOrder
                MethodTracer.o(49339)
                return value
            }
            set(value) {
                MethodTracer.i(49340)
                pageAccompanyOrder = value
                MethodTracer.o(49340)
            }
    }

    /**
     * Layout and tracking settings handed to each view holder. The defaults are zero margins
     * except a bottom of 1, radius 12f, and an empty page and label. setRadius, setPage,
     * setPageKey and setLabel return this so calls can be chained; the margin setters return Unit.
     */
    class BannerConfig {

        private var marginLeft: Int = 0
        private var marginRight: Int = 0
        private var marginTop: Int = 0
        private var marginBottom: Int = 1
        private var radius: Float = 12f

        /**
         * Copied unchanged into the "page" and "label" fields of every click and exposure event,
         * so if they are left empty the events carry empty strings.
         */
        private var page: String = ""
        private var label: String = ""


        fun getMarginBottom(): Int {
            return marginBottom
        }

        fun getMarginLeft(): Int {
            return marginLeft
        }

        fun getMarginRight(): Int {
            return marginRight
        }

        fun getMarginTop(): Int {
            return marginTop
        }

        fun getRadius(): Float {
            return radius
        }

        fun getPage(): String {
            return page
        }

        fun getLabel(): String {
            return label
        }

        fun setRadius(radius: Float): BannerConfig {
            this.radius = radius
            return this
        }

        fun setMarginBottom(marginBottom: Int) {
            this.marginBottom = marginBottom
        }

        fun setMarginLeft(marginLeft: Int) {
            this.marginLeft = marginLeft
        }

        fun setMarginRight(marginRight: Int) {
            this.marginRight = marginRight
        }

        fun setMarginTop(marginTop: Int) {
            this.marginTop = marginTop
        }

        fun setPage(page: String): BannerConfig {
            MethodTracer.i(49323)
            this.page = page
            MethodTracer.o(49323)
            return this
        }

        /**
         * A null label leaves the previous value in place, and the method still returns this so a
         * chain is not broken.
         */
        fun setLabel(label: String?): BannerConfig {
            if (label != null) {
                this.label = label
            };return this
        }

        /**
         * @param page 页面
         */
        fun setPageKey(page: String): BannerConfig {
            // Writes the same field as setPage, so whichever of the two is called last decides the
            // page.
            MethodTracer.i(49324)
            this.page = page
            MethodTracer.o(49324)
            return this
        }

        companion object {

            /**
             * Returns a fresh instance on each call, so configs obtained this way never share
             * mutable state.
             */
            fun getDefault(): BannerConfig {
                MethodTracer.i(49317)
                val config = BannerConfig()
                MethodTracer.o(49317)
                return config
            }

            /**
             * For example, getDefault(PAGE_HOME, "x") gives page "home" and label "x" while
             * keeping the default margins and radius.
             */
            fun getDefault(page: String, label: String): BannerConfig {
                MethodTracer.i(49320)
                val config = getDefault().setPage(page).setLabel(label)
                MethodTracer.o(49320)
                return config
            }

            /**
             * Sets all four margins to one value and overrides the default bottom of 1; for
             * example, get(8) gives 8 on every side and keeps radius 12f.
             */
            fun get(margin: Int): BannerConfig = getDefault().apply {
                MethodTracer.i(49318)
                marginLeft = margin
                marginRight = margin
                marginTop = margin
                marginBottom = margin
                MethodTracer.o(49318)
            }

            /**
             * The arguments come in the order left, right, top, bottom, so passing them in
             * top-first order puts the margins on the wrong sides.
             */
            fun get(
                marginLeft: Int, marginRight: Int, marginTop: Int, marginBottom: Int
                ): BannerConfig = getDefault().apply {
                MethodTracer.i(49319)
                this.marginLeft = marginLeft
                this.marginRight = marginRight
                this.marginTop = marginTop
                this.marginBottom = marginBottom
                MethodTracer.o(49319)
            }
        }
    }


    /**
     * Once the set is cleared, any banner that becomes fully visible again is reported as a new
     * exposure.
     */
    fun clearExposedIds() {
        MethodTracer.i(49347)
        exposedIds.clear()
        MethodTracer.o(49347)
    }

    /**
     * "position" carries the banner index as given, and "row" is viewPosition plus one, so a
     * viewPosition of 0 is reported as row "1"; fromClass and title are always sent empty.
     */
    private fun sendClickEvent(ad: MediaImage, position: Int, viewPosition: Int) {
        MethodTracer.i(49349)
        var map = mapOf(
            "fromClass" to "",
            "bannerId" to ad.id,
            "title" to "",
            "position" to position.toString(),
            "row" to (viewPosition + 1).toString(),
            "page" to config.getPage(),
            "label" to config.getLabel()
        )
        // runCatching swallows any exception from the reporting manager, so a tracking failure
        // cannot interrupt the click handling that called it.
        runCatching {
            SpiderBuriedPointManager.get()
                    .reportEvent("EVENT_PUBLIC_BANNER_CLICK",
                        map?.let { JSONObject(it) } ?: JSONObject(),
                        false)
        }
        MethodTracer.o(49349)
    }

    /**
     * Uses the same payload as sendClickEvent under the exposure event name, then records the
     * banner id.
     */
    private fun sendExposureEvent(ad: MediaImage, position: Int, viewPosition: Int) {
        MethodTracer.i(49348)
        var map = mapOf(
            "fromClass" to "",
            "bannerId" to ad.id,
            "title" to "",
            "position" to position.toString(),
            "row" to (viewPosition + 1).toString(),
            "page" to config.getPage(),
            "label" to config.getLabel()
        )
        runCatching {
            SpiderBuriedPointManager.get()
                    .reportEvent("EVENT_PUBLIC_BANNER_EXPOSURE",
                        map?.let { JSONObject(it) } ?: JSONObject(),
                        false)
        }
        // The id is recorded even when reporting threw inside runCatching, so a failed exposure is
        // not sent again until clearExposedIds runs.
        exposedIds.add(ad.id)
        MethodTracer.o(49348)
    }

    /**
     * Delegates to bindItem, which in this class only records trace markers.
     */
    override fun convert(context: Context, holder: PPBannerViewHolder, bean: MediaAdvItemModel, position: Int) {
        MethodTracer.i(49351)
        bindItem(context, holder, bean, position)
        MethodTracer.o(49351)
    }

    /**
     * 创建viewholder
     */
    override fun create(view: View): PPBannerViewHolder {
        // Creation goes through newViewHolder, so the config and the tracking listener are
        // attached in a single place.
        MethodTracer.i(49352)
        val viewHolder = newViewHolder(view)
        MethodTracer.o(49352)
        return viewHolder
    }

    /**
     * Accepts any MediaAdvItemModel at any position; the position argument is not used.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(49350)
        val result = item is MediaAdvItemModel
        MethodTracer.o(49350)
        return result
    }

    /**
     * The layout resource id also serves as the view type, so this provider's type matches
     * whatever else uses the same layout.
     */
    override fun layout(): Int = R.layout.view_pp_banner

    override fun viewType(): Int = R.layout.view_pp_banner

    open fun bindItem(
        context: Context, helper: PPBannerViewHolder, data: MediaAdvItemModel, position: Int
        ) {
        MethodTracer.i(49345)
        MethodTracer.o(49345)
    }

    /**
     * ViewHolder
     */
    open fun newViewHolder(view: View): PPBannerViewHolder {
        // The anonymous listener captures this provider, so every holder reads the same config and
        // updates the same exposedIds.
        MethodTracer.i(49346)
        val viewHolder = PPBannerViewHolder(view, config, object : OnPPBannerProviderListenter {
            /**
             * banner 点击
             *
             * @param c 上下文
             * @param ad banner数据
             * @param bannerPosition 索引位置
             * @param viewPosition banner展示位置
             */
            override fun onBannerClick(
                c: Context, ad: MediaImage, bannerPosition: Int, viewPosition: Int
                ) {
                MethodTracer.i(49342)
                // A banner whose action is null does nothing and reports no click. If the action
                // service is null, the action is skipped but the click is still reported.
                ad.action?.let {
                    ModuleServiceUtil.HostService.actionService?.action(it, c)
                    sendClickEvent(ad, bannerPosition, viewPosition)
                }
                MethodTracer.o(49342)
            }


            /**
             * banner 曝光
             *
             * @param itemView banner视图
             * @param ad banner数据
             */
            override fun onBannerVisible(
                itemView: View?, ad: MediaImage, bannerPosition: Int, viewPosition: Int
                ) {
                MethodTracer.i(49341)
                // The exposure check is skipped when the view is null or the id was already
                // reported.
                if (itemView != null && !exposedIds.contains(ad.id)) {
                    // Requires a visible height ratio of 1.0f. A partly scrolled banner is not
                    // recorded, so it is checked again on the next callback and reported once it
                    // becomes fully visible.
                    if (ViewUtils.isViewVisibleHeightRatio(itemView, 1.0f)) {
                        sendExposureEvent(ad, bannerPosition, viewPosition)
                    }
                }
                MethodTracer.o(49341)
            }
        })
        MethodTracer.o(49346)
        return viewHolder
    }

    /**
     * Contract between PPBannerViewHolder and its provider. It has the same shape as
     * IPPBannerViewV2Listener, fixed to MediaImage data.
     */
    interface OnPPBannerProviderListenter {
        /**
         * banner 点击
         *
         * @param c 上下文
         * @param ad banner数据
         * @param bannerPosition 索引位置
         * @param viewPosition banner展示位置
         */
        fun onBannerClick(c: Context, ad: MediaImage, bannerPosition: Int, viewPosition: Int)

        /**
         * banner 曝光
         *
         * @param item banner视图
         * @param ad banner数据
         */
        fun onBannerVisible(item: View?, ad: MediaImage, bannerPosition: Int, viewPosition: Int)
    }
}
