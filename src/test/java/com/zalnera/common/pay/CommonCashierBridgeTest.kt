/*
 * Builds the cashier function delegate on a fresh CashierExtraMethodProvider and checks how it
 * answers the page's calls, its app info and its event reporting. isSupportFunc and invoke answer
 * differently here. "toAction" is reported unsupported, yet invoking it still returns a SUCCESS
 * status. The recharge check is reported supported, yet invoking it returns null.
 */
package com.zalnera.common.pay

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.method.CashierExtraMethodProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The common cashier delegate hands the page's legacy calls to the common bridge's functions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonCashierBridgeTest {

    private lateinit var delegate: CashierFuncDelegateImpl

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        delegate = CashierFuncDelegateImpl(CashierExtraMethodProvider())
    }

    @Test
    fun legacyCallsReachTheBridgeFunctions() {
        assertTrue(delegate.isSupportFunc("verifyRechargeQualification"))
        assertFalse(delegate.isSupportFunc("toAction"))
        assertFalse(delegate.isSupportFunc("unknownMethod"))

        // The safe call turns a null result into a null status, which would fail this comparison
        // with the enum's value.
        assertEquals(JsbStatus.SUCCESS.value, delegate.invoke("toAction", emptyMap())?.status)
        // the recharge check only answers asynchronously
        assertNull(delegate.invoke("verifyRechargeQualification", emptyMap()))
        assertNull(delegate.invoke("unknownMethod", emptyMap()))
    }

    @Test
    fun appInfoDescribesTheApp() {
        val info = delegate.getAppInfo()
        assertEquals("success", info["status"])
        // Only the presence of the deviceId key is checked, not its value.
        assertTrue(info.containsKey("deviceId"))
        assertTrue(delegate.getSessionUser().isEmpty())
        // With an empty session user, gotoLogin is expected to return false.
        assertFalse(delegate.gotoLogin())
    }

    @Test
    fun anEventWhoseDataIsNoObjectIsRefused() {
        // The data string is a JSON array rather than an object, so reportEvent must return false.
        assertFalse(delegate.reportEvent("EVENT_PAGE_VIEW", "[1,2]"))
    }
}
