package r5;

/**
 * IDL transport settings: websocket long link on (1) or off, and the racing type.
 */
public class IdlConfig {

    private int websocketEnable = 1;
    private int racingType;

    public int getWebsocketEnable() {
        return websocketEnable;
    }

    public void setWebsocketEnable(int websocketEnable) {
        this.websocketEnable = websocketEnable;
    }

    public int getRacingType() {
        return racingType;
    }

    public void setRacingType(int racingType) {
        this.racingType = racingType;
    }
}
