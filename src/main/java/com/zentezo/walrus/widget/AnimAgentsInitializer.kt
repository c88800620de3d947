/*
 * Builds the map that ties each animation type to its agent for one WalrusAnimView. Because the
 * class is a () -> HashMap function, it can be passed wherever a factory lambda is expected. Each
 * call creates a new map of new WalrusAnimAgentImpl instances, all sharing the same view.
 */
package com.zentezo.walrus.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.widget.assistant.IWalrusAnimAgent
import com.zentezo.walrus.widget.assistant.WalrusAnimAgentImpl

/**
 * @Description agent初始化
 */
internal class AnimAgentsInitializer(private val view: WalrusAnimView) :
    () -> HashMap<WalrusAnimType, IWalrusAnimAgent> {

    override fun invoke(): HashMap<WalrusAnimType, IWalrusAnimAgent> {
        MethodTracer.i(65700)
        val agents = createAgents()
        MethodTracer.o(65700)
        return agents
    }

    private fun createAgents(): HashMap<WalrusAnimType, IWalrusAnimAgent> {
        MethodTracer.i(65699)
        WalrusLog.i(WalrusLog.tag, "Agent Inited")

        // Holds exactly eight entries. Any type not listed here has no agent, so a lookup for it
        // returns null.
        val result = hashMapOf<WalrusAnimType, IWalrusAnimAgent>()
        result[WalrusAnimType.TYPE_VAP] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_VAP, view)
        result[WalrusAnimType.TYPE_SVGA] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_SVGA, view)
        result[WalrusAnimType.TYPE_PAG] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_PAG, view)
        result[WalrusAnimType.TYPE_PAINT] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_PAINT, view)
        result[WalrusAnimType.TYPE_AVATAR_EFFECT] =
            WalrusAnimAgentImpl(WalrusAnimType.TYPE_AVATAR_EFFECT, view)
        result[WalrusAnimType.TYPE_TREASURE] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_TREASURE, view)
        result[WalrusAnimType.TYPE_WEB] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_WEB, view)
        result[WalrusAnimType.TYPE_IMAGE] = WalrusAnimAgentImpl(WalrusAnimType.TYPE_IMAGE, view)

        MethodTracer.o(65699)
        return result
    }
}
