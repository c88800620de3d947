package com.dorvinia.cylavik.activebusiness.common.base.utils;

/**
 * The morphing of a sound card button; its callers use only the end callback, which
 * MorphingView hands on to the listener of its holder.
 */
public class MorphingAnimation {

    public interface Listener {
        void onAnimationEnd();
    }
}
