// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT(0);

    private final int value;

    ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoDataRecordType getZegoDataRecordType(int p0) {
        return null;
    }
}
