/*
 * Has no fields; an instance carries meaning only through its type.
 */
package com.zentezo.zalnera.live.livehome.event

class LiveHomeViewHolderVisibleEvent() {
}
