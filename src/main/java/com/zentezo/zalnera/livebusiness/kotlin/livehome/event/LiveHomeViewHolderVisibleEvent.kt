/*
 * An empty event: its type alone is the signal.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.event

class LiveHomeViewHolderVisibleEvent {
}
