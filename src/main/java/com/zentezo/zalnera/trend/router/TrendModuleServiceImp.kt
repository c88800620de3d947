/*
 * Serves as the trend module's implementation of ITrendModuleService, so callers outside the
 * module can get trend screens and actions through that interface. Fragment and view getters build
 * a new instance on every call and cache nothing. Activity launchers forward to each activity's
 * start helper, and click reports and notification sync go to their singletons. The say-hi request
 * and the app-event report share one lazily created TrendSayHiViewModel.
 */
package com.zentezo.zalnera.trend.router

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zentezo.zalnera.trend.analytics.report.TrendClickReporter
import com.zentezo.zalnera.trend.notify.TrendNotifyManager
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendSayHiViewModel
import com.zentezo.zalnera.trend.ui.activity.GifRewardTrendInfoActivity
import com.zentezo.zalnera.trend.ui.activity.ReadyPublicTrendActivity
import com.zentezo.zalnera.trend.ui.activity.SquareTrendListActivity
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.activity.UserTrendListActivity
import com.zentezo.zalnera.trend.ui.fragment.FollowedTrendListFragment
import com.zentezo.zalnera.trend.ui.fragment.SquareTrendListFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendRecommendSquareFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendSquareWrapFragment
import com.zentezo.zalnera.trend.ui.fragment.UserTrendListFragment
import com.zentezo.zalnera.trend.ui.view.UserTrendView
import com.zalnera.base.fragments.BaseRefreshFragment
import com.dorvinia.cylavik.common.base.router.provider.trend.ITrendModuleService
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment

class TrendModuleServiceImp : ITrendModuleService {

    /**
     * Created on the first requestTrendSayHi or requestUserAppEventReport call, then reused by
     * both for as long as this service object lives.
     */
    private val mTrendSayHiViewModel: TrendSayHiViewModel by lazy { TrendSayHiViewModel() }

    override fun getFollowTrendFragment(): BaseRefreshFragment? {
        // Each call returns a fresh fragment, so the caller owns its lifecycle.
        return FollowedTrendListFragment.newInstance()
    }

    override fun getSquareTrendListFragment(): Fragment? {
        return SquareTrendListFragment.newInstance()
    }

    override fun getTrendRecommendSquareFragment(): Fragment {
        return TrendRecommendSquareFragment.newInstance()
    }

    override fun getTrendSquareWrapFragment(): Fragment {
        return TrendSquareWrapFragment.newInstance()
    }

    override fun getUserTrendListFragment(userId: Long?): BaseUserTrendListFragment? {
        // Although the parameter is nullable, a null userId throws NullPointerException instead of
        // returning null.
        return UserTrendListFragment.newInstance(userId!!)
    }

    override fun getUserTrendView(context: Context?, userId: Long?): ViewGroup? {
        // Both context and userId must be non-null, or NullPointerException is thrown.
        return UserTrendView(context!!, userId!!)
    }

    override fun reportFollowTrendPublishTrendClickEvent() {
        TrendClickReporter.reportFollowPublishClick()
    }

    override fun reportTrendSquarePublishTrendClickEvent() {
        TrendClickReporter.reportSquarePublishClick()
    }

    override fun requestTrendSayHi(trendId: Long) {
        // Only trendId varies between calls; the other two arguments are always 1.
        mTrendSayHiViewModel.requestTrendSayHi(trendId, 1, 1)
    }

    override fun requestUserAppEventReport(eventId: Int, map: Map<String, String>?) {
        mTrendSayHiViewModel.requestUserAppEventReport(eventId, map)
    }

    override fun startGiftRewardTrendInfoActivity(
        context: Context?,
        trendId: Long,
        topCommentId: Long,
        showSoft: Boolean
    ) {
        // A null context skips the launch silently, and inside run the parameter is smart-cast to
        // non-null.
        context?.run {
            GifRewardTrendInfoActivity.start(context, trendId, topCommentId, showSoft)
        }
    }

    override fun startPublishTrendActivity(context: Context?) {
        context?.run {
            // The activity always receives the fixed value 2 from this path.
            ReadyPublicTrendActivity.start(context, 2)
        }
    }

    override fun startSquareTrendListActivity(context: Context?) {
        context?.run {
            SquareTrendListActivity.start(context)
        }
    }

    override fun startTrendInfoActivity(context: Context?, trendId: Long, topCommentId: Long) {
        context?.run {
            // Unlike the gift variant, the last argument is fixed to false here.
            TrendInfoActivity.start(context, trendId, topCommentId, false)
        }
    }

    override fun startUserTrendListActivity(
        context: Context?,
        userId: Long?
    ) {
        context?.run {
            // A null context returns quietly, but a non-null context with a null userId throws
            // NullPointerException.
            UserTrendListActivity.start(context, userId!!)
        }
    }

    override fun syncHasTrendNotifyMessage() {
        TrendNotifyManager.syncHasTrendNotify()
    }
}
