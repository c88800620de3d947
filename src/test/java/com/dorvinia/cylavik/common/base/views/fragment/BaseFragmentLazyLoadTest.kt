package com.dorvinia.cylavik.common.base.views.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fragment base's lazy load runs once a view, the first time the fragment is seen (resumed
 * and not hidden); each change of what the user sees reaches onVisibleChange, in step with
 * isVisibleToUser().
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
class BaseFragmentLazyLoadTest {

    class CountingFragment : BaseFragment() {
        var lazyLoads = 0
        val changes = ArrayList<Boolean>()

        override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
        override fun initView(view: View) {}
        override fun setupContent() {}

        override fun onLazyLoad() {
            lazyLoads++
        }

        override fun onVisibleChange(isVisibleToUser: Boolean) {
            assertEquals(isVisibleToUser, isVisibleToUser())
            changes.add(isVisibleToUser)
        }
    }

    @Test
    fun lazyLoadOnceAViewAndEachVisibilityChange() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CountingFragment()
        val manager = activity.supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(1, fragment.lazyLoads)
        assertEquals(listOf(true), fragment.changes)

        manager.beginTransaction().hide(fragment).commitNow()
        assertFalse(fragment.isVisibleToUser())
        manager.beginTransaction().show(fragment).commitNow()
        assertTrue(fragment.isVisibleToUser())
        assertEquals(listOf(true, false, true), fragment.changes)
        assertEquals(1, fragment.lazyLoads)

        // A new view loads again.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        assertEquals(2, fragment.lazyLoads)
        assertEquals(listOf(true, false, true, false, true), fragment.changes)
    }
}
