package com.zentezo.zalnera.user

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.base.model.beans.MusicBean
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumBannerAdapter
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumBannerImageHolder
import com.zentezo.zalnera.user.profile.adapter.UserProfileAlbumBannerVideoHolder
import com.zentezo.zalnera.user.profile.manager.UserProfileMusicDataManager
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileSingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The sing tab's pieces: its view model asking for the playlists signed out shows only the upload entry
 * ("0/9"); the profile's music list plays on to the next work and back to the first after the last; the
 * album banner loops its pages (one extra page on each side) and makes a video holder for a video page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserProfileSingMusicTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun playlistsAskedSignedOutShowOnlyTheUploadEntry() {
        val vm = UserProfileSingViewModel()
        vm.setMySelf(true)
        vm.getPlayList(9001L)
        var i = 0
        while (i++ < 250 && vm.getPlayListsLive().value == null) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = vm.getPlayListsLive().value!!
        assertEquals(1, list.size)
        assertEquals(1, list[0].itemType)
        assertEquals("0/9", list[0].uploadCont)
        assertEquals(9, vm.getRemainingCount())
    }

    @Test
    fun musicListPlaysOnAndWrapsToTheFirst() {
        val works = listOf(MusicBean(workId = 1L), MusicBean(workId = 2L), MusicBean(workId = 3L))
        UserProfileMusicDataManager.clear()
        UserProfileMusicDataManager.setMusicList(works)
        assertNull(UserProfileMusicDataManager.getCurrentMusic())
        assertEquals(1L, UserProfileMusicDataManager.getNextMusic()!!.workId)

        // the second work is clicked and starts playing
        UserProfileMusicDataManager.updateMusic(works[1].copy(playState = 1))
        assertEquals(2L, UserProfileMusicDataManager.getCurrentMusic()!!.workId)
        assertEquals(1, UserProfileMusicDataManager.getPlayingMusicLiveData().value!!.playState)
        assertEquals(3L, UserProfileMusicDataManager.getNextMusic()!!.workId)

        // the player goes on to the third, then (none after it) back to the first
        UserProfileMusicDataManager.updateMusic(works[2])
        UserProfileMusicDataManager.moveToNext()
        assertEquals(3L, UserProfileMusicDataManager.getCurrentMusic()!!.workId)
        assertNull(UserProfileMusicDataManager.getNextMusic())
        UserProfileMusicDataManager.updateMusic(UserProfileMusicDataManager.getMusic(0)!!)
        UserProfileMusicDataManager.moveToNext()
        assertEquals(1L, UserProfileMusicDataManager.getCurrentMusic()!!.workId)

        UserProfileMusicDataManager.clear()
        assertTrue(UserProfileMusicDataManager.getMusicList().isEmpty())
        assertNull(UserProfileMusicDataManager.getPlayingMusicLiveData().value)
    }

    @Test
    fun albumBannerLoopsItsPagesAndMakesAVideoHolderForVideo() {
        val image = CommonMediaInfo().apply { type = CommonMediaInfo.TYPE_IMAGE; url = "https://a/1.jpg" }
        val video = CommonMediaInfo().apply { type = CommonMediaInfo.TYPE_VIDEO; url = "https://a/2.mp4" }
        val adapter = UserProfileAlbumBannerAdapter(listOf(image, video))
        assertEquals(4, adapter.itemCount)
        // position 1 is the first page, 0 the copy of the last, 3 the copy of the first
        assertEquals(CommonMediaInfo.TYPE_IMAGE, adapter.getItemViewType(1))
        assertEquals(CommonMediaInfo.TYPE_VIDEO, adapter.getItemViewType(0))
        assertEquals(CommonMediaInfo.TYPE_IMAGE, adapter.getItemViewType(3))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        assertTrue(adapter.onCreateViewHolder(parent, CommonMediaInfo.TYPE_VIDEO) is UserProfileAlbumBannerVideoHolder)
        assertTrue(adapter.onCreateViewHolder(parent, CommonMediaInfo.TYPE_IMAGE) is UserProfileAlbumBannerImageHolder)
    }
}
