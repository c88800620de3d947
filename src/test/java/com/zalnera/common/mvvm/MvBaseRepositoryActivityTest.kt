/*
 * Runs a minimal MvBaseRepositoryActivity subclass in Robolectric and registers one repository
 * with a counting callback. It checks that exactly one child then sits in contentLayout, and that
 * clicking that child, used as a Button, calls onRun once.
 */
package com.zalnera.common.mvvm

import android.app.Application
import android.widget.Button
import android.widget.LinearLayout
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.test.MvBaseRepositoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The repository test screen adds one button a repository, and a tap runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MvBaseRepositoryActivityTest {

    /**
     * Supplies a plain repository and empty view and data hooks, so only the base class's own
     * layout and button handling run.
     */
    class RepositoryScreen : MvBaseRepositoryActivity<BaseRespository>() {
        override fun bindRespository() = BaseRespository()
        override fun initView() {}
        override fun initData() {}
    }

    @Test
    fun aTapRunsItsRepository() {
        // ApplicationContext is initialised before the activity is built.
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(RepositoryScreen::class.java).setup().get()
        var runs = 0
        activity.addRepository("first", object : MvBaseRepositoryActivity.onRunRespository {
            override fun onRun() {
                runs++
            }
        })
        val content = activity.findViewById<LinearLayout>(R.id.contentLayout)!!
        // One child after one addRepository call: the layout starts empty and the call adds a
        // single button.
        assertEquals(1, content.childCount)

        (content.getChildAt(0) as Button).performClick()
        assertEquals(1, runs)
    }
}
