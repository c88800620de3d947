// Stand-in for the Zego Express SDK (not served): plain values the caller fills
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String,String> advancedConfig;
    public String soFullPath;
    public boolean enableExtractLibFromAPK;
    public ZegoLogConfig logConfig;
}
