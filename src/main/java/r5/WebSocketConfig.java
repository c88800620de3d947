package r5;

/**
 * Websocket settings: connectMode 1 connects to the urls in parallel, other values one by one.
 */
public class WebSocketConfig {

    private int connectMode;

    public int getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(int connectMode) {
        this.connectMode = connectMode;
    }
}
