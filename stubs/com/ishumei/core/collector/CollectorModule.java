/*
 * Stand-in for the Shumei device SDK's collector module (com.ishumei.core.collector, not served);
 * the app's ModuleRegistry lists it first.
 */
package com.ishumei.core.collector;

import com.ishumei.registry.Module;

public class CollectorModule implements Module {
}
