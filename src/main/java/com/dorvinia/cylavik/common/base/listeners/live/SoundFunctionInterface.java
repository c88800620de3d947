package com.dorvinia.cylavik.common.base.listeners.live;

/**
 * A screen that plays a sound effect a web page asks for (the page's playSoundEffect function); the
 * live studio screens play it through their effect player.
 */
public interface SoundFunctionInterface {

    void playSound(String src);
}
