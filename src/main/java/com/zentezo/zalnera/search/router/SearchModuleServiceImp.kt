/*
 * Implements the search module's router interface by forwarding each call to a page's own start
 * helper, intent factory or fragment factory. It holds no state, so one instance serves every
 * caller.
 */
package com.zentezo.zalnera.search.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.search.ui.activity.LiveFollowUserListActivity
import com.zentezo.zalnera.search.ui.follow.activity.UserFansFollowListActivity
import com.zentezo.zalnera.search.ui.fragment.FansPageFragment
import com.zentezo.zalnera.search.ui.home.activity.SearchHomeActivity
import com.zentezo.zalnera.search.ui.live.activity.SearchUserActivity
import com.zentezo.zalnera.search.ui.message.activity.SearchFriendsActivity
import com.dorvinia.cylavik.common.base.router.provider.search.ISearchModuleService

/**
 * The search module's service (SearchAppLike puts it into the router): opens the module's pages
 * and hands out its fans page and list intents.
 */
class SearchModuleServiceImp : ISearchModuleService {

    /**
     * Forwards the caller's activity unchanged to the search home's own start helper.
     */
    override fun toHomeSearchActivity(activity: Activity) {
        SearchHomeActivity.start(activity)
    }

    override fun startLiveFollowUser(context: Activity) {
        // Builds the same intent as intentForLiveFollowUser and starts it right away from the
        // given activity.
        context.startActivity(LiveFollowUserListActivity.intentFor(context))
    }

    override fun intentForLiveFollowUser(context: Context): Intent {
        // Returns the intent unstarted; starting it is left to the caller.
        return LiveFollowUserListActivity.intentFor(context)
    }

    override fun toSearchFriendsActivity(context: FragmentActivity) {
        SearchFriendsActivity.toSearchFriendsActivity(context)
    }

    override fun fansPageFragment(): Fragment {
        // Makes a new fragment on every call; none is cached here.
        return FansPageFragment.newInstance()
    }

    override fun toSearchUserActivity(context: Context) {
        SearchUserActivity.start(context)
    }

    override fun getUserFanFollowListIntent(
        context: Context,
        uid: Long,
        listType: Int,
        showSearchEditor: Boolean,
        showRelation: Boolean,
        showRightBtn: Boolean
    ): Intent {
        // Passes all six arguments through in the same order, so the list type and the three
        // display flags reach the list page as given.
        return UserFansFollowListActivity.intentFor(context, uid, listType, showSearchEditor, showRelation, showRightBtn)
    }
}
