/*
 * Carries no fields; posting an instance is itself the signal.
 */
package com.dorvinia.cylavik.common.base.events

class AddRotEvent
