/*
 * Feeds two hand-built family-info responses through the view model's success handler and reads
 * back two MMKV integers after each one. The first response has code 0, so it must store the
 * anchor flag 1 and a marker of 0 for its null marker. The second has code 5, so it must leave
 * both stored values as they were. Both MMKV and the app context are initialized before each test
 * because the handler writes through MmkvUtils.
 */
package com.zalnera.common.network

import android.app.Application
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.tencent.mmkv.MMKV
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.common.network.common.viewmodel.requestUserFamilyInfoOnSuccess
import com.zentezo.itnet.lthrift.service.ITResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The family-info answer keeps the user's anchor and marker flags on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserFamilyInfoFlagsTest {

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        MMKV.initialize(app)
    }

    /**
     * Builds a response with the given code. The payload's third and fourth constructor arguments
     * carry the user type and the marker, and the first two are fixed at null and 0.
     */
    private fun answer(code: Int, userType: Int?, marker: Int?) = ITResponse<ResponseUserFamilyInfo>().apply {
        this.code = code
        data = ResponseUserFamilyInfo(null, 0, userType, marker)
    }

    @Test
    fun onlyASuccessfulAnswerStoresTheFlags() = runBlocking {
        val model = CommonBizViewModel()
        model.requestUserFamilyInfoOnSuccess(this, answer(0, 1, null))
        assertEquals(1, MmkvUtils.getInt("is_auth_anchor", -1))
        // The read default is -1, so reading 0 means the null marker was written as 0 rather than
        // left unset.
        assertEquals(0, MmkvUtils.getInt("is_new_marker", -1))

        // Storing this code-5 answer would turn the anchor flag to 0 and the marker to 1, so the
        // unchanged reads below show that the code gates the write.
        model.requestUserFamilyInfoOnSuccess(this, answer(5, 0, 1))
        assertEquals(1, MmkvUtils.getInt("is_auth_anchor", -1))
        assertEquals(0, MmkvUtils.getInt("is_new_marker", -1))
    }
}
