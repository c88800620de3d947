/*
 * Declares the search module's service contract on top of IBaseService. Through it other modules
 * open the home search, friend search, user search and live follow screens, and build Intents or a
 * Fragment for fan and follow lists. Every member is abstract, so an implementation must supply
 * all of them.
 */
package com.dorvinia.cylavik.common.base.router.provider.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.common.base.router.provider.IBaseService

/**
 * 搜索模块对外提供服务接口
 *
 */
interface ISearchModuleService : IBaseService {

    fun toHomeSearchActivity(activity: Activity)

    fun startLiveFollowUser(context: Activity)

    fun intentForLiveFollowUser(context: Context): Intent

    fun toSearchFriendsActivity(context: FragmentActivity)

    fun fansPageFragment(): Fragment

    fun toSearchUserActivity(context: Context)

    fun getUserFanFollowListIntent(context: Context, uid:Long,listType:Int,showSearchEditor:Boolean, showRelation:Boolean, showRightBtn:Boolean):Intent

}
