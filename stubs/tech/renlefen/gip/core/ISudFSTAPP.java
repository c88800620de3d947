// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// What the app can ask of a loaded game (SudGIP.loadMG hands one out).
package tech.renlefen.gip.core;

import android.view.View;

import java.nio.ByteBuffer;

public interface ISudFSTAPP {
    View getGameView();

    boolean destroyMG();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    void updateCode(String code, ISudListenerNotifyStateChange listener);

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);

    void pushAudio(ByteBuffer buffer, int length);

    String getPlayerState(String userId, String roomId);

    String getGameState(String roomId);
}
