package com.ishumei.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ishumei.core.collector.CollectorModule;
import com.ishumei.core.reporter.ReporterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Shumei registry lists the collector before the reporter, once per process. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRegistryTest {

    @Test
    public void collectorComesBeforeReporter() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        assertEquals(2, registry.getModules().size());
        assertTrue(registry.getModules().get(0) instanceof CollectorModule);
        assertTrue(registry.getModules().get(1) instanceof ReporterModule);
        assertEquals(registry, ModuleRegistry.getInstance());
    }
}
