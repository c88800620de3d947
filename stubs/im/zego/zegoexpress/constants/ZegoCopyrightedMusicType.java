// Stand-in for the Zego Express SDK (not served): constants, numbered in order
package im.zego.zegoexpress.constants;

public enum ZegoCopyrightedMusicType {
    ;

    private final int value;

    ZegoCopyrightedMusicType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
