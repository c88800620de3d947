/*
 * Listener for the editor's gift-button animation: when a play ends, it posts the editor's play
 * runnable 3000 ms later, so the entrance animation replays after a three-second pause.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate;

class EditorAnimEndListener extends WalrusAnimListenerDelegate {
    final LiveEmojiMsgEditor editor;
    EditorAnimEndListener(LiveEmojiMsgEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onAnimationEnd() {
        MethodTracer.i(19337);
        super.onAnimationEnd();
        editor.postDelayed(LiveEmojiMsgEditor.getPlayAnimRunnable(editor), 3000);
        MethodTracer.o(19337);
    }
}
