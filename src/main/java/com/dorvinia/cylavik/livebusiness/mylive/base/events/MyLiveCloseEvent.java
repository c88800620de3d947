/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.dorvinia.cylavik.livebusiness.mylive.base.events;

public class MyLiveCloseEvent {
}
