package com.zentezo.zalnera.user

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.views.multiadapter.callback.ItemDragCallBack
import com.dorvinia.cylavik.common.base.views.multiadapter.listener.OnItemDragListener
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.user.profile.adapter.UserProfileSingSheetListProvider
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileSingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The profile's sing tab: opened for a user, it asks for his works and then for his playlists; on his
 * own profile (signed out here, so no answer comes) the sheet grid shows, holding the upload entry and the
 * hint on arranging the sheets; a sheet's card can be dragged there to reorder the sheets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserProfileSingTabTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theSingTabComesUpAndAsksForThePlaylists() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserProfileSingFragment.newInstance(9001L, true)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "sing").commitNow()

        var i = 0
        while (i++ < 250 && fragment.singViewModel.getPlayListsLive().value == null) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val sheets = fragment.singViewModel.getPlayListsLive().value
        assertNotNull(sheets)
        assertEquals(1, sheets!!.size)
        assertEquals("0/9", sheets[0].uploadCont)

        // the music list carries the sheet grid as its header; the grid holds the upload entry and, on
        // one's own profile, the hint footer on arranging the sheets
        val musicList = fragment.requireView() as RecyclerView
        val grid = fragment.requireView().rootView.findViewById<RecyclerView>(R.id.rvSingSheet)
            ?: musicList.findViewById(R.id.rvSingSheet)
        assertNotNull(grid)
        assertEquals(2, grid!!.adapter!!.itemCount)
        assertEquals(R.layout.user_profile_sing_sheet_add_item_view, grid.adapter!!.getItemViewType(0))
        assertTrue(grid.visibility != View.GONE)
    }

    @Test
    fun aSheetCardStartsADragOnTheSheetGrid() {
        val context = RuntimeEnvironment.getApplication()
        val provider = UserProfileSingSheetListProvider()
        val holder = provider.create(LayoutInflater.from(context).inflate(provider.layout(), FrameLayout(context), false))
        val grid = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 4) }
        var started: RecyclerView.ViewHolder? = null
        val callback = ItemDragCallBack().apply {
            setItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    started = viewHolder
                }
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
                override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}
            })
        }

        assertNotEquals(0, callback.getMovementFlags(grid, holder))
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG)
        assertSame(holder, started)
    }
}
