// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecBackend {
    ANY(0);

    private final int value;

    ZegoVideoCodecBackend(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
