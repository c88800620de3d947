/*
 * The test empties TekiApm's module set, runs `TekiApm.init`, and drains the APM handler's looper
 * and then the main looper so that any start work posted to either one has run. It then reads a
 * private field of each module by reflection to check what that module's start left behind.
 * Afterwards every module is stopped and the set is emptied again, because TekiApm keeps the set
 * for the whole JVM.
 */
package com.zentezo.component.tekiapm.module

import android.app.Application
import android.os.Looper
import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The APM start (`TekiApm.init`, as the boot task calls it) finds the modules registered on
 * `ModuleDiscoveryService` in the manifest and starts each of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmModuleStartTest {

    @After
    fun tearDown() {
        // Each module is stopped through onStopSafely before the set is cleared.
        TekiApm.moduleSet.forEach { TekiApm.onStopSafely(it) }
        TekiApm.moduleSet = emptySet()
    }

    @Test
    fun theApmStartFindsAndStartsTheRegisteredModules() {
        val app = RuntimeEnvironment.getApplication()
        // Starting from an empty set means only the modules found by this init are counted.
        TekiApm.moduleSet = emptySet()

        TekiApm.init(app, "test-app-id")
        shadowOf(tekiApmHandler.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()

        // Keyed by simple class name: two modules of the same class would collapse into one key.
        val modules = TekiApm.moduleSet.associateBy { it::class.java.simpleName }
        assertEquals(
            setOf("TracerModule", "BreadcrumbsModule", "HttpModule", "CobraModule", "WebViewModule"),
            modules.keys
        )
        // what each module's start leaves behind
        assertEquals(true, field(modules.getValue("TracerModule"), "started"))
        assertNotNull(field(modules.getValue("BreadcrumbsModule"), "breadcrumbProcessor"))
        assertNotNull(field(modules.getValue("HttpModule"), "trafficAnomalyMonitor"))
        assertNotNull(field(modules.getValue("CobraModule"), "tracer"))
        // The context must be the very Application passed to init, not a copy or a wrapper.
        assertTrue(field(modules.getValue("WebViewModule"), "context") === app)
    }

    /**
     * getDeclaredField looks only at the module's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private fun field(owner: Any, name: String): Any? =
        owner::class.java.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
