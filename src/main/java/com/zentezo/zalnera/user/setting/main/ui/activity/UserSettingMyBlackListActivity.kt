/*
 * Shows the signed-in user's blacklist as a pull-to-refresh list, from which each blocked user can
 * be unblocked or opened. Every resume triggers the refresh header, which calls
 * requestBlackList(true); that clears the paging cursor performanceId, sends a protobuf request
 * and, on the main thread, turns the returned users into AnimViewInfo rows that are handed to the
 * adapter. The cursor from a successful response is kept in the activity and sent with the next
 * page request, so refresh and load-more share that one field. MyBlackListItemProvider binds each
 * row and reports a successful unblock back to the activity, which removes that row from the
 * adapter. Subscriptions collect in one CompositeDisposable that is disposed in onDestroy.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.R
import com.zalnera.base.utils.bindView
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.utils.PPPullBlackUtil
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class UserSettingMyBlackListActivity: BaseActivity() {

    private val myBlackListRefreshLayout: SmartRefreshLayout by bindView(R.id.myBlackListRefreshLayout)
    private val myBlackListTitle: Header by bindView(R.id.myBlackListTitle)
    private val myBlackListRecyclerView: RecyclerView by bindView(R.id.myBlackListRecyclerView)

    /**
     * Assigned in initRecyclerView, which initView calls, so it must not be touched before
     * initView runs.
     */
    private lateinit var mAdapter: LzMultipleItemAdapter<AnimViewInfo>
    /**
     * Created lazily by showEmptyView and attached to the adapter only once.
     */
    private var emptyView: PPEmptyView? = null
    private val disposables = CompositeDisposable()
    /**
     * Paging cursor from the last successful response; empty means start from the first page.
     */
    private var performanceId = ""

    override fun initView() {
        MethodTracer.i(33659)
        setStatusBar()
        setContentView(R.layout.user_setting_activity_my_black_list)

        // The title's existing layout params are changed in place, so the header sits below a
        // translucent status bar by exactly that bar's height.
        val lp = myBlackListTitle.layoutParams as LinearLayout.LayoutParams
        var statusBarHeight = 0
        try {
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // A resource id of 0 means the platform dimension was not found; that case, or any
            // exception while reading it, leaves the margin at 0.
            statusBarHeight = if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                resources.getDimensionPixelSize(resourceId)
            } else 0
        } catch (e: Exception) {
        }
        lp.topMargin = statusBarHeight
        // Both helpers need the views bound by setContentView, so they run after it.
        initRefreshLayout()
        initRecyclerView()
        MethodTracer.o(33659)
    }

    override fun initData() {
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        MethodTracer.i(33660)
        // The provider's callback runs after an unblock succeeds and drops that row locally, so no
        // reload is needed.
        mAdapter = LzMultipleItemAdapter(myBlackListRecyclerView, MyBlackListItemProvider { bean ->
            MethodTracer.i(33647)
            mAdapter.removeData(bean)
            MethodTracer.o(33647)
        })
        val linearLayoutManager = LinearLayoutManager(this)
        myBlackListRecyclerView.layoutManager = linearLayoutManager
        myBlackListRecyclerView.adapter = mAdapter
        // Load-more is disabled here, but the listener still requests the next page with the kept
        // cursor, without resetting it.
        mAdapter.setPreLoadNumber(5)
        mAdapter.setEnableLoadMore(false)
        mAdapter.setOnLoadMoreListener {
            MethodTracer.i(33667)
            requestBlackList(false)
            MethodTracer.o(33667)
        }
        MethodTracer.o(33660)
    }

    /**
     * 初始化刷新布局
     */
    private fun initRefreshLayout() {
        MethodTracer.i(33661)
        val header = ClassicsHeader(this)
        header.setAccentColor(ContextCompat.getColor(this, R.color.black))
        myBlackListRefreshLayout.setRefreshHeader(header)
        myBlackListRefreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh and the autoRefresh in onResume both end here and always reload from the
        // first page.
        myBlackListRefreshLayout.setOnRefreshListener {
            MethodTracer.i(33668)
            requestBlackList(true)
            MethodTracer.o(33668)
        }
        MethodTracer.o(33661)
    }

    private fun finishRefresh() {
        MethodTracer.i(33662)
        myBlackListRefreshLayout.finishRefresh()
        MethodTracer.o(33662)
    }

    /**
     * 获取黑名单List数据
     */
    private fun requestBlackList(isRefresh: Boolean) {
        MethodTracer.i(33664)
        // A refresh drops the cursor so the request starts from the first page; a load-more keeps
        // it.
        if (isRefresh) {
            performanceId = ""
        }
        val request = ZalneRaBusiness.RequestPPGetUserBlacklist.newBuilder().apply {
            head = PBHelper.buildHead()
            // The qualified this is needed because the builder has its own performanceId; this
            // copies the activity's cursor into the request.
            this.performanceId = this@UserSettingMyBlackListActivity.performanceId
        }

        val response = ZalneRaBusiness.ResponsePPGetUserBlacklist.newBuilder()
        PBRxTask(request, response).let {
            it.setOP(12438)
            // Turns the filled response builder that PBRxTask emits into an immutable response
            // before it is switched to the main thread.
            val toResponse: (ZalneRaBusiness.ResponsePPGetUserBlacklist.Builder) -> ZalneRaBusiness.ResponsePPGetUserBlacklist =
                { builder -> builder.build() }
            it.observe().map(toResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ZalneRaBusiness.ResponsePPGetUserBlacklist> {
                    override fun onSubscribe(d: Disposable) {
                        MethodTracer.i(33651)
                        // Kept so onDestroy can dispose a request that is still in flight.
                        disposables.add(d)
                        MethodTracer.o(33651)
                    }

                    override fun onNext(value: ZalneRaBusiness.ResponsePPGetUserBlacklist) {
                        MethodTracer.i(33652)
                        val dataList: MutableList<AnimViewInfo> = arrayListOf()
                        // An empty user list gives an empty dataList, which is still passed to
                        // setData so a refresh clears old rows.
                        if (value.usersCount > 0) {
                            for (i in value.usersList) {
                                val user = PPUserPlus.copyFrom(i)
                                // A user the signed-in user has saved a note for is shown under
                                // that note name; a null or empty note keeps the server name.
                                user.user?.let {
                                    UserNoteManager.getNoteByUserId(it.userId)
                                        ?.let { simpleUser ->
                                            if (simpleUser.noteName?.isNotEmpty() == true) {
                                                it.name = simpleUser.noteName
                                            }
                                        }
                                }
                                dataList.add(AnimViewInfo(user))
                            }
                        }
                        // Only the first call creates and attaches the empty view; later calls do
                        // nothing.
                        showEmptyView()
                        finishRefresh()
                        // With rcode 0 the cursor advances and the server's isLastPage is used;
                        // for example, rcode 0 with isLastPage true gives last true. Any other or
                        // missing rcode gives last false and keeps the old cursor.
                        val last = if (value.hasRcode() && value.rcode == 0) {
                            this@UserSettingMyBlackListActivity.performanceId = value.performanceId
                            value.isLastPage
                        } else {
                            false
                        }
                        // isRefresh comes from the enclosing call, so a refresh replaces the list
                        // and a load-more appends to it.
                        mAdapter.setData(last, isRefresh, dataList)
                        // The server's prompt is shown whatever the rcode.
                        if (value.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(value.prompt)
                        }
                        MethodTracer.o(33652)
                    }

                    // Both the refresh header and a pending load-more are stopped, so neither
                    // spinner stays on after a failed request.
                    override fun onError(e: Throwable) {
                        MethodTracer.i(33653)
                        finishRefresh()
                        mAdapter.loadMoreComplete()
                        showEmptyView()
                        MethodTracer.o(33653)
                    }

                    override fun onComplete() {
                    }

                })
        }
        MethodTracer.o(33664)
    }

    private fun showEmptyView() {
        MethodTracer.i(33663)
        if (emptyView == null) {
            emptyView = PPEmptyView(this).apply {
                setType(1)
                setHintText(com.zalnera.base.ext.getString(R.string.common_user_black_list_empty_tip))
            }
            mAdapter.setEmptyView(emptyView)
        }
        MethodTracer.o(33663)
    }

    /**
     * 设置状态栏样式
     */
    private fun setStatusBar() {
        MethodTracer.i(33658)
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        MethodTracer.o(33658)
    }

    override fun onResume() {
        MethodTracer.i(33665)
        super.onResume()
        // Reloads the list each time the screen comes back, which also covers the first launch.
        myBlackListRefreshLayout.autoRefresh()
        MethodTracer.o(33665)
    }

    override fun onDestroy() {
        MethodTracer.i(33666)
        super.onDestroy()
        // Disposing ends the subscription for any request still running, so its callbacks do not
        // touch the adapter after the activity is gone.
        disposables.dispose()
        MethodTracer.o(33666)
    }

    /**
     * 黑名单用户列表项
     */
    private class AnimViewInfo(ppUser: PPUserPlus) : ItemBean {
        val user: SimpleUser = ppUser.user
        val waveband: String = ppUser.waveband
        val age: Int = ppUser.userPlusExProperty.age
    }

    /**
     * Item布局提供者实体类
     */
    private class MyBlackListItemProvider(
        val succeedCancelPullBlack: (AnimViewInfo) -> Unit
    ) : LzItemProvider<AnimViewInfo>() {

        /**
         * Returning true for every item makes this provider handle every row in the list.
         */
        override fun isInstance(item: Any, position: Int): Boolean {
            MethodTracer.i(33639)
            MethodTracer.o(33639)
            return true
        }

        /**
         * The layout resource id also serves as the view type, so it matches layout().
         */
        override fun viewType(): Int {
            return R.layout.user_setting_item_my_black
        }

        override fun layout(): Int {
            return R.layout.user_setting_item_my_black
        }

        override fun convert(
            context: Context,
            devHolder: DevViewHolder<*>,
            bean: ItemBean,
            position: Int
        ) {
            MethodTracer.i(33640)
            // The adapter is expected to pass an LzViewHolder and an AnimViewInfo; any other type
            // fails these casts.
            val holder = devHolder as LzViewHolder<*>
            val data = bean as AnimViewInfo
            // A missing portrait gives an empty URL, and the image options then supply the default
            // covers.
            val portraitUrl = data.user.portrait?.originUrl ?: ""
            val options = ImageLoaderOptions.Builder()
                .setPlaceholderRes(R.anim.anim_load_img)
                .setFallbackRes(R.drawable.default_user_cover)
                .setErrorRes(R.drawable.default_user_cover_error)
                .setRounded()
                .build()
            holder.setImageUrl(R.id.item_my_black_avatar, portraitUrl, options)
            holder.setText(R.id.item_my_black_name, data.user.name)
            holder.setText(R.id.item_my_black_id, "ID：${data.waveband}")
            val ga =
                holder.getView<GenderAndAgeLayout>(R.id.item_my_black_ga)
            ga.updateUser(data.user.genderConfig, data.user.gender, data.age)
            holder.getView<TextView>(R.id.item_my_black_cancel).apply {
                // The row is stored on the recycled button each time it is bound, and the listener
                // reads it from the tag, so a click always acts on the row shown now.
                tag = data
                setOnClickListener {
                    MethodTracer.i(33643)
                    CobraClickReport.startTrace(it)
                    val anim: AnimViewInfo = it.tag as AnimViewInfo
                    // The context is cast to BaseActivity, so this row must sit inside one; the
                    // lambda runs only when the unblock succeeds and passes the row up to the
                    // activity.
                    PPPullBlackUtil.cancelPullBlack(
                        it.context as BaseActivity,
                        anim.user.userId
                    ) {
                        MethodTracer.i(33637)
                        succeedCancelPullBlack.invoke(anim)
                        MethodTracer.o(33637)
                    }
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(33643)
                }
            }
            // Avatar, name, gender-age badge and ID all open the same user page.
            bindUserIdClick(holder, R.id.item_my_black_avatar_layout, data.user.userId)
            bindUserIdClick(holder, R.id.item_my_black_name, data.user.userId)
            bindUserIdClick(holder, R.id.item_my_black_ga, data.user.userId)
            bindUserIdClick(holder, R.id.item_my_black_id, data.user.userId)
            MethodTracer.o(33640)
        }

        override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
            MethodTracer.i(33642)
            super.onClick(context, holder, bean, position)
            MethodTracer.o(33642)
        }

        /**
         * The user id is put on the view's tag and read back as a Long when clicked, so a recycled
         * view opens the user it is bound to now.
         */
        private fun bindUserIdClick(holder: LzViewHolder<*>, id: Int, userId:Long){
            MethodTracer.i(33641)
            holder.getView<View>(id).tag = userId
            holder.getView<View>(id).setOnClickListener {
                MethodTracer.i(33644)
                CobraClickReport.startTrace(it)
                ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(it.context, it.tag as Long)
                CobraClickReport.reportSafely(0)
                MethodTracer.o(33644)
            }
            MethodTracer.o(33641)
        }
    }
}
