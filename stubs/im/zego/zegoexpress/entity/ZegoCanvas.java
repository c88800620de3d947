// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import android.view.View;
import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public ZegoViewMode viewMode;
    public View view;
    public int backgroundColor;
    public boolean alphaBlend;
    public int rotation;
    public boolean mirror;
    public String viewContext;
}
