/*
 * Stand-in for the Shumei device SDK's reporter module (com.ishumei.core.reporter, not served);
 * the app's ModuleRegistry lists it after the collector.
 */
package com.ishumei.core.reporter;

import com.ishumei.registry.Module;

public class ReporterModule implements Module {
}
