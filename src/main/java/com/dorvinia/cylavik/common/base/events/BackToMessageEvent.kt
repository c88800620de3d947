/*
 * A marker event with no fields; subscribers react to its type alone.
 */
package com.dorvinia.cylavik.common.base.events

class BackToMessageEvent
