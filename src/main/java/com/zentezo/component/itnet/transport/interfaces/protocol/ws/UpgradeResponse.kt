/*
 * An empty class that has no members and no behavior.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

class UpgradeResponse {
}
