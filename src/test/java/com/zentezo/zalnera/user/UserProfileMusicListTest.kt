/*
 * Hosts RecyclerViews in an AppCompat-themed fragment activity, fills them through
 * LzMultipleItemAdapter with one or two providers, then reads the bound rows. A shared helper
 * gives each list a linear layout manager, makes it the content view and measures and lays it out
 * at a fixed 1080 by 1920 size so rows are created and bound before the checks. The last test uses
 * the mini player view on its own, setting a work and then changing its play state and next
 * button.
 */
package com.zentezo.zalnera.user

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.base.model.beans.MusicBean
import com.zentezo.zalnera.user.profile.adapter.UserProfileMusicProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileSingSheetAddProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileSingSheetListProvider
import com.zentezo.zalnera.user.profile.adapter.holder.UserProfileSingSheetListViewHolder
import com.zentezo.zalnera.user.profile.ui.widget.UserMiniMusicPlayerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sing tab's lists: a music row shows its number, name, duration and play/pause word, hides an empty
 * style, and a tap on the row hands the work to the listener; the "add a sheet" cell shows the count used, the
 * sheets beside it are picture cells; the mini player shows the work playing and its buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileMusicListTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
    }

    private fun show(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // Exact measure specs and a layout call make the RecyclerView create and bind its visible
        // rows synchronously, so getChildAt works right after.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun musicRowShowsTheWorkAndATapHandsItOn() {
        val list = RecyclerView(activity)
        val provider = UserProfileMusicProvider()
        var clicked: MusicBean? = null
        // The listener keeps the bean it is given and ignores its first parameter.
        provider.setOnItemClickListener { _, bean -> clicked = bean }
        val adapter = LzMultipleItemAdapter<MusicBean>(list, provider)
        list.adapter = adapter
        adapter.setNewData(listOf(
            MusicBean(workId = 7L, workName = "Rain", duration = 95, playState = 1),
            MusicBean(workId = 8L, workName = "Sun", styleName = "Pop")
        ))
        show(list)

        val first = list.getChildAt(0)
        // Numbers are 1-based: the row at position 0 shows "1".
        assertEquals("1", first.findViewById<TextView>(R.id.tvNumber)!!.text.toString())
        assertEquals("Rain", first.findViewById<TextView>(R.id.tvMusicName)!!.text.toString())
        // Duration in seconds is shown as minutes and seconds: 95 = 1 × 60 + 35 gives "01:35".
        assertEquals("01:35", first.findViewById<TextView>(R.id.tvMusicDuration)!!.text.toString())
        // playState 1 shows the pause icon string; the second row's default state shows the play
        // icon.
        assertEquals(activity.getString(R.string.ic_music_pause), first.findViewById<TextView>(R.id.btnPlayState)!!.text.toString())
        // With no style name the style text is INVISIBLE, keeping its space.
        assertEquals(View.INVISIBLE, first.findViewById<View>(R.id.tvMusicStyle)!!.visibility)
        val second = list.getChildAt(1)
        assertEquals(activity.getString(R.string.ic_music_play), second.findViewById<TextView>(R.id.btnPlayState)!!.text.toString())
        assertEquals("Pop", second.findViewById<TextView>(R.id.tvMusicStyle)!!.text.toString())

        // The tap goes on the row's background view, which hands the bean with workId 8 to the
        // listener.
        second.findViewById<View>(R.id.viewBg)!!.performClick()
        assertEquals(8L, clicked!!.workId)
    }

    @Test
    fun addCellShowsTheCountUsed() {
        val list = RecyclerView(activity)
        // The bean's itemType of 1 routes it to the add provider; uploadCont goes into the format
        // string unchanged.
        val adapter = LzMultipleItemAdapter<UserProfileSingSheetBean>(list, UserProfileSingSheetAddProvider(3))
        list.adapter = adapter
        adapter.setNewData(listOf(UserProfileSingSheetBean().apply { itemType = 1; uploadCont = "3/9" }))
        show(list)
        assertEquals(activity.getString(R.string.user_profile_sing_sheet_add, "3/9"),
            list.getChildAt(0).findViewById<TextView>(R.id.tvAddSingSheet)!!.text.toString())
    }

    @Test
    fun sheetsArePictureCellsBesideTheAddCell() {
        val list = RecyclerView(activity)
        val adapter = LzMultipleItemAdapter<UserProfileSingSheetBean>(list, UserProfileSingSheetListProvider(),
            UserProfileSingSheetAddProvider(3))
        list.adapter = adapter
        // The first bean keeps its default itemType and lands on the list provider; the second,
        // with itemType 1, on the add provider.
        adapter.setNewData(listOf(
            UserProfileSingSheetBean().apply { playlistId = 1L; imgUrl = "https://s/1.jpg" },
            UserProfileSingSheetBean().apply { itemType = 1; uploadCont = "1/9" }
        ))
        show(list)
        assertEquals(2, list.childCount)
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is UserProfileSingSheetListViewHolder)
        // The view type the adapter reports for the add item is the add layout's resource id.
        assertEquals(R.layout.user_profile_sing_sheet_add_item_view, adapter.getItemViewType(1))
    }

    @Test
    fun miniPlayerShowsTheWorkAndItsButtons() {
        val player = UserMiniMusicPlayerView(activity)
        val work = MusicBean(workId = 5L, workName = "Rain", username = "Ann", duration = 95, playState = 1)
        player.setData(work)
        // The total duration gets a leading slash: 95 seconds gives "/01:35".
        assertEquals("/01:35", player.findViewById<TextView>(R.id.tvMusicTotalDuration)!!.text.toString())
        assertEquals(activity.getString(R.string.ic_music_pause), player.findViewById<TextView>(R.id.btnPlayState)!!.text.toString())
        // setPlayState(false) switches the button back to the play icon.
        player.setPlayState(false)
        assertEquals(activity.getString(R.string.ic_music_play), player.findViewById<TextView>(R.id.btnPlayState)!!.text.toString())
        player.setNextBtnEnable(false)
        assertFalse(player.findViewById<View>(R.id.btnNext)!!.isEnabled)
    }
}
