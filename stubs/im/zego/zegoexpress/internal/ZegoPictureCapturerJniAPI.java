// Stand-in for the Zego Express SDK (not served): no native engine here: calls do nothing and answer 0, null or false
package im.zego.zegoexpress.internal;

public final class ZegoPictureCapturerJniAPI {
    public static int createPictureCapturerJni() {
        return 0;
    }

    public static void setPathJni(int p0, String p1) {}

    public static void destroyPictureCapturerJni(int p0) {}
}
