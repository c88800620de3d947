/*
 * Holds one shared registry, created lazily on the first getInstance call through a nested holder
 * class. Its constructor fills a module list with a collector and then a reporter, and wraps
 * AppConfig.config in a Settings object. Callers read both through getters, which return the
 * fields themselves.
 */
package com.ishumei.registry;

import com.ishumei.core.AppConfig;
import com.ishumei.core.collector.CollectorModule;
import com.ishumei.core.reporter.ReporterModule;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {

    private volatile Settings settings;

    private List<Module> modules;

    private ModuleRegistry() {
        initModules();
        settings = new Settings(AppConfig.config);
    }

    // Holder class so the singleton is created lazily on first access
    private static class SingletonHolder {
        private static final ModuleRegistry instance = new ModuleRegistry();
    }

    public static ModuleRegistry getInstance() {
        MethodTracer.i(58711);
        // The JVM initializes the holder class once and thread-safely on first access, so every
        // call gets the same instance.
        ModuleRegistry o = SingletonHolder.instance;
        MethodTracer.o(58711);
        return o;
    }

    private void initModules() {
        MethodTracer.i(58712);
        // The order of the adds sets the list order: collector first, then reporter.
        modules = new ArrayList<>();
        modules.add(new CollectorModule());
        modules.add(new ReporterModule());
        MethodTracer.o(58712);
    }

    public Settings getSettings() {
        return settings;
    }

    public List<Module> getModules() {
        return modules;
    }
}
