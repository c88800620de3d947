package com.dorvinia.cylavik.livebusiness.funmode.base.events;

/**
 * Asks for the fun-mode seats' charm to be cleared (written from its posters, the older fun-mode
 * console and like-moment pages); nothing in the build subscribes to it.
 */
public class FunClearCharmEvent {
}
