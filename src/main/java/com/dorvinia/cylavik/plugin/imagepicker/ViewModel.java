/*
 * Contract for a model object that can be told to stop its work.
 */
package com.dorvinia.cylavik.plugin.imagepicker;

public interface ViewModel {

    /**
     * destroy task
     */
    void destroy();
}
