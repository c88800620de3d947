// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoMultimediaLoadType {
    RESOURCE_ID(0),
    FILE_PATH(1),
    MEMORY_RESOURCE_ID(2),
    MEMORY(3);

    private final int value;

    ZegoMultimediaLoadType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
