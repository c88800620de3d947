/*
 * Shows the current user's blacklist in a pull-to-refresh list and lets each entry be taken off
 * it. Each onResume triggers an auto-refresh; the refresh listener sends a protobuf blacklist
 * request through PBRxTask, and the returned users are wrapped as MyBlackItemBean and replace the
 * adapter's data. One item provider renders every row. Its cancel button calls PPPullBlackUtil,
 * and the success callback removes that row from the activity's adapter. onCreate must set up the
 * refresh layout and the adapter before any refresh runs, because the response handlers use
 * mAdapter; subscriptions are gathered in a CompositeDisposable that onDestroy disposes.
 */
package com.zentezo.zalnera.user.ui.setting.activtity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.ZalneRaBusiness.RequestPPGetUserBlacklist
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPGetUserBlacklist
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.packageString
import com.zalnera.common.utils.PPPullBlackUtil
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.SkinUtils
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.network.RequestHeadHelper

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MyBlackListActivity : BaseActivity() {

    /**
     * Assigned in initRecyclerView and used by the response handlers, setEmptyView and the
     * row-removal callback; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>
    /**
     * Collects the subscription from every requestBlackList call, so all pending requests are
     * disposed together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until setEmptyView first inflates it; after that it is never replaced.
     */
    private var mEmptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColor()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_my_black_list, true)
        val titleLayoutParams =
            findViewById<Header>(R.id.myBlackListTitle).layoutParams as LinearLayout.LayoutParams
        // Push the title below the system status bar
        var statusBarHeight = 0
        // The platform dimen is looked up by name; if it is missing (id 0) or the lookup throws,
        // the margin stays 0 and the title sits at the top edge. For example, a 72px status bar
        // gives a topMargin of 72.
        try {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
        }
        titleLayoutParams.topMargin = statusBarHeight
        initRefreshLayout()
        initRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded every time the screen comes back to the front, for instance after
        // returning from a profile opened from a row.
        findViewById<SmartRefreshLayout>(R.id.myBlackListRefreshLayout).autoRefresh()
    }

    private fun setStatusBarColor() {
        SkinUtils.setTranslucentStatusBar(this@MyBlackListActivity)
        SkinUtils.setStatusBarTextDark(this@MyBlackListActivity, true)
    }

    private fun initRecyclerView() {
        // The provider's callback closes over mAdapter, so the row is removed only when
        // cancelPullBlack invokes it after a successful unblock.
        mAdapter = LzMultipleItemAdapter(
            findViewById<RecyclerView>(R.id.myBlackListRecyclerView),
            MyBlackListItemProvider(
                succeedCancelPullBlack = {
                    mAdapter.removeItem(it)
                }
            )
        )
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myBlackListRecyclerView).layoutManager =
            linearLayoutManager
        findViewById<RecyclerView>(R.id.myBlackListRecyclerView).adapter = mAdapter
    }

    private fun initRefreshLayout() {
        val classicsHeader = ClassicsHeader(this)
        classicsHeader.a_4(ContextCompat.getColor(this, R.color.black))
        findViewById<SmartRefreshLayout>(R.id.myBlackListRefreshLayout).setRefreshHeader(
            classicsHeader
        )
        // Load-more is off because the request carries no paging fields: every refresh fetches the
        // whole list.
        findViewById<SmartRefreshLayout>(R.id.myBlackListRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.myBlackListRefreshLayout).setOnRefreshListener {
            requestBlackList()
        }
    }

    @SuppressLint("CheckResult")
    private fun requestBlackList() {
        // The request holds only the common head. The empty response builder is handed to PBRxTask
        // to be filled in, and setOP picks the operation code sent.
        val requestPPGetUserBlacklistBuilder =
            RequestPPGetUserBlacklist.newBuilder()
        val responsePPGetUserBlacklistBuilder =
            ResponsePPGetUserBlacklist.newBuilder()
        requestPPGetUserBlacklistBuilder.setHead(RequestHeadHelper.getRequestHead())
        val pbRxTask =
            PBRxTask(requestPPGetUserBlacklistBuilder, responsePPGetUserBlacklistBuilder)
        pbRxTask.setOP(12438)
        // Each response builder is built into a ResponsePPGetUserBlacklist before it reaches the
        // observer below.
        pbRxTask.observe().v {
            it.build()
        }.a(io.reactivex.h.d.a.a()).subscribe(object : Observer<ResponsePPGetUserBlacklist> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // Registering here ties the request's lifetime to the activity through
                // disposables.
                disposables.add(d)
            }

            // On failure the spinner stops and the empty view is attached, but rows already shown
            // are left as they were.
            override fun onError(e: Throwable) {
                finishRefresh()
                setEmptyView()
            }

            override fun onNext(response: ResponsePPGetUserBlacklist) {
                val data = ArrayList<ItemBean>()
                // When usersCount is 0, an empty list is still passed to setNewData, which clears
                // stale rows, for example after the last blocked user was removed elsewhere.
                if (response.usersCount > 0) {
                    response.usersList.forEach {
                        val ppUser = PPUserPlus.copyFrom(it)
                        data.add(MyBlackItemBean(ppUser))
                    }
                }
                // The data is replaced first, then the empty view is attached, then the spinner
                // stops; a server prompt, if the response has one, is shown last.
                mAdapter.setNewData(data)
                setEmptyView()
                finishRefresh()
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
            }

        })
    }

    /**
     * Inflates the view and sets its tip text only on the first call, then hands it to the adapter
     * once; later calls, from either success or error, change nothing.
     */
    private fun setEmptyView() {
        if (mEmptyView == null) {
            mEmptyView =
                LayoutInflater.from(this).inflate(R.layout.common_user_empty_layout, null, false)
                    .apply {
                        findViewById<TextView>(R.id.common_users_empty_tip).setText(
                            packageString(
                                R.string.common_user_black_list_empty_tip
                            )
                        )
                    }
            mAdapter.d(mEmptyView)
        }
    }

    private fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.myBlackListRefreshLayout).finishRefresh()
    }

    /**
     * Renders every blacklist row; succeedCancelPullBlack is how a row asks the activity to drop
     * its bean.
     */
    private class MyBlackListItemProvider(val succeedCancelPullBlack: (MyBlackItemBean) -> Unit) :
        LzItemProvider<MyBlackItemBean>() {
        /**
         * Returning true for any item makes this the only row type the adapter uses.
         */
        override fun isInstance(item: Any, position: Int): Boolean {
            return true
        }

        override fun convert(
            context: Context,
            holder: LzViewHolder<MyBlackItemBean>,
            data: MyBlackItemBean,
            position: Int
        ) {
            // A missing portrait gives an empty URL, so the image falls back to the default cover
            // set as placeholder and error drawable.
            val url = data.user.portrait?.originUrl ?: ""
            val options = ImageLoaderOptions.Builder()
                .animation(R.anim.anim_load_img)
                .placeholder(R.drawable.default_user_cover)
                .error(R.drawable.default_user_cover)
                .centerCrop()
                .build()
            holder.loadImage(R.id.item_my_black_avatar, url, options)
            holder.setText(R.id.item_my_black_name, data.user.name)
            // The full-width colon is part of the label text shown before the waveband.
            holder.setText(R.id.item_my_black_id, "ID：" + data.waveband)
            (holder.getView(R.id.item_my_black_ga) as GenderAndAgeLayout).setGenderAndAge(
                data.user.genderConfig,
                data.user.gender,
                data.age
            )
            (holder.getView(R.id.item_my_black_cancel) as TextView).apply {
                // The bean is stored in the view tag so the click reads whichever row is bound at
                // click time, since recycled holders rebind and overwrite the tag.
                tag = data
                setOnClickListener { view ->
                    val bean = view.tag as MyBlackItemBean
                    // The view's context is cast to BaseActivity, which holds because these rows
                    // live in MyBlackListActivity; the trailing lambda runs the removal callback.
                    PPPullBlackUtil.cancelPullBlack(
                        view.context as BaseActivity,
                        bean.user.userId
                    ) {
                        succeedCancelPullBlack.invoke(bean)
                    }
                }
            }
            // The avatar, name, gender/age and ID views all open the same user's profile.
            setInfoClickListener(holder, R.id.item_my_black_avatar_layout, data.user.userId)
            setInfoClickListener(holder, R.id.item_my_black_name, data.user.userId)
            setInfoClickListener(holder, R.id.item_my_black_ga, data.user.userId)
            setInfoClickListener(holder, R.id.item_my_black_id, data.user.userId)
        }

        /**
         * Adds nothing to the base class's click handling.
         */
        override fun onClick(
            context: Context,
            holder: LzViewHolder<MyBlackItemBean>,
            data: MyBlackItemBean,
            position: Int
        ) {
            super.onClick(context, holder, data, position)
        }

        /**
         * Returns the same layout id that viewType uses.
         */
        override fun layout(): Int {
            return R.layout.app_item_my_black
        }

        private fun setInfoClickListener(
            holder: LzViewHolder<MyBlackItemBean>,
            viewId: Int,
            userId: Long
        ) {
            // The user id goes into the tag so the listener reads the current id after the holder
            // is rebound to another row.
            holder.setTag(viewId, userId)
            holder.setOnClickListener(viewId) { view ->
                ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(
                    view.context,
                    view.tag as Long
                )
            }
        }

        /**
         * Reuses the layout id as the view type, which is enough with this single provider.
         */
        override fun viewType(): Int {
            return R.layout.app_item_my_black
        }
    }

    /**
     * Keeps the user, waveband and age read from the PPUserPlus at construction for the provider
     * to bind.
     */
    private class MyBlackItemBean(ppUser: PPUserPlus) : ItemBean {
        var user: SimpleUser = ppUser.user
        var waveband: String = ppUser.waveband
        var age: Int = ppUser.userPlusExProperty.age
    }
}
