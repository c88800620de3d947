package com.dorvinia.cylavik.commonbusiness.base.views

import android.app.Application
import android.view.View
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The search keyword history: a searched keyword is kept as the latest (once, at most ten), and the
 * history view's clear button empties what is stored and hides the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ApplicationContext.init(app)
    }

    @Test
    fun clearAllEmptiesTheStoredHistoryAndHidesTheView() {
        SearchSharedPreferencesUtils.saveHistory("search_history", "pizza")
        val view = AddFriendsSearchHistoryView(app)

        view.findViewById<View>(R.id.ic_clear_all)!!.performClick()

        assertEquals(View.GONE, view.visibility)
        assertEquals(emptyList<String>(), SearchSharedPreferencesUtils.getStringList("search_history"))
    }
}
