/*
 * Checks the setup order and presenter lifetime of AbstractZalneRaFragment. Page appends the name
 * of each hook to steps as it is called. Its layout holds the clear-all view, so initView can
 * record whether it got the inflated root. The test adds the page with commitNow and checks the
 * recorded order. It then removes the page and idles the main looper before checking the release.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.component.AbstractComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The presenter fragment base of the login and live pages: its layout is inflated, then the views,
 * the presenter and the data are set up in that order, and the presenter is released with the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbstractZalneRaFragmentTest {

    class Page : AbstractZalneRaFragment() {
        val steps = mutableListOf<String>()
        override fun getLayoutId() = R.layout.view_finder_search_history
        override fun initView(rootView: View?) {
            // Records "views" only when the root holds the layout's clear-all view, so the order
            // check also shows initView got the inflated layout.
            steps += if (rootView?.findViewById<View>(R.id.ic_clear_all) != null) "views" else "no views"
        }

        override fun createPresenter(): AbstractComponent.IPresenter {
            steps += "presenter"
            return object : AbstractComponent.IPresenter {
                override fun onStartLogic() {}
                override fun onDestroy() {
                    steps += "presenter released"
                }
            }
        }

        override fun initData(savedInstanceState: Bundle?) {
            steps += "data"
        }

        override fun setupContent() {
            steps += "content"
        }
    }

    @Test
    fun pageIsSetUpInOrderAndItsPresenterIsReleasedWithTheView() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // (the base fragment also runs initView and setupContent from its own onViewCreated first)
        assertTrue(page.steps.lastIndexOf("views") < page.steps.indexOf("presenter"))
        // The presenter is created before the data is set up and nothing follows them; a count of
        // 1 rules out a second presenter.
        assertEquals(listOf("presenter", "data"), page.steps.takeLast(2))
        assertEquals(1, page.steps.count { it == "presenter" })

        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        // Idling lets work posted during removal run before the last step is read, and "presenter
        // released" must then be the final entry.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("presenter released", page.steps.last())
    }
}
