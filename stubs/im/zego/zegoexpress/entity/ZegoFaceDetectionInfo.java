// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoFaceDetectionInfo {
    public int errorCode;
    public int imageWidth;
    public int imageHeight;
    public ArrayList<ZegoFacePositionInfo> facePositionList;
}
