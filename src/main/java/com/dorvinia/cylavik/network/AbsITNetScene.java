/*
 * Binds the deprecated scene base to a protobuf message type and adds no members of its own.
 */
package com.dorvinia.cylavik.network;

import com.google.protobuf.GeneratedMessageLite;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

public abstract class AbsITNetScene<T extends GeneratedMessageLite> extends ITNetSceneBase<T> {

}
