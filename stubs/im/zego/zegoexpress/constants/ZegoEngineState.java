// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoEngineState {
    START(0),
    STOP(1);

    private final int value;

    ZegoEngineState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
