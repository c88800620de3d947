/*
 * Base for channel modules: each takes a SealContext in its constructor and exposes call and
 * manager protocols.
 */
package com.zentezo.seal.assistant

import com.zentezo.seal.SealContext
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.protocol.SealManagerProtocol

abstract class ISealModule(sealContext: SealContext) {

    abstract val callProtocol: SealCallProtocol

    abstract val managerProtocol: SealManagerProtocol
}
