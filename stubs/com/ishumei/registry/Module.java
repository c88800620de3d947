/*
 * Stand-in for the Shumei device SDK's module type (com.ishumei.registry, not served): what the
 * app's ModuleRegistry lists.
 */
package com.ishumei.registry;

public interface Module {
}
