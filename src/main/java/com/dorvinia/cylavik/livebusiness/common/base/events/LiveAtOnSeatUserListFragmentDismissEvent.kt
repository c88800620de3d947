/*
 * Empty marker event that carries no data, so only its type means anything.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events

class LiveAtOnSeatUserListFragmentDismissEvent()
