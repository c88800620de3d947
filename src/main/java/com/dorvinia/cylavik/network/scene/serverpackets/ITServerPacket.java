/*
 * Abstract server packet base that keeps the decoded protobuf reply in the public message field.
 */
package com.dorvinia.cylavik.network.scene.serverpackets;

import com.google.protobuf.GeneratedMessageLite;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;

@Deprecated
public abstract class ITServerPacket<T extends GeneratedMessageLite> extends ITBaseServerPacket {

	public GeneratedMessageLite message;
}
