package com.zalnera.minigame

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.minigame.router.MiniGameModuleServiceImpl
import com.zalnera.minigame.ui.fragment.MiniGameRecordFragment
import com.zalnera.minigame.ui.widget.MiniGameRecordPageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mini-game module as the start reaches it: MiniGameAppLike, registered by class name for
 * module "minigame", puts the real service behind the router (NavBarActivity calls its
 * updateSealToken); the service's record page opens on the user it was made for, with its two tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MiniGameModuleTest {

    private fun openRecordPage(userId: Long): MiniGameRecordFragment {
        val fragment = ModuleServiceUtil.MiniGameService.miniGameModuleService.getMiniGameRecordFragment(userId) as MiniGameRecordFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun routerHandsOutTheModuleServiceAndItsRecordPage() {
        val module = ModuleServiceUtil.MiniGameService.miniGameModuleService
        assertTrue(module is MiniGameModuleServiceImpl)
        // before the game SDK is up, a token update asks for nothing
        module.updateSealToken()

        val fragment = openRecordPage(7L)

        assertEquals(7L, fragment.userId)
        val page = fragment.requireView() as MiniGameRecordPageView
        assertEquals(2, page.viewPager.adapter!!.itemCount)
    }
}
