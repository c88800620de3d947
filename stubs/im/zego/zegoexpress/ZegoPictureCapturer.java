// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

public abstract class ZegoPictureCapturer {
    public abstract int getIndex();

    public abstract void setPath(String path);
}
