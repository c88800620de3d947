package com.dorvinia.cylavik.common.base.models.model.anim;

/**
 * A view that runs a looping animation (the spectrum bars); it says whether it is running.
 */
public interface AnimFun {

    boolean isRunning();
}
