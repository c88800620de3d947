/*
 * Holds the merged network settings as one mutable bean of plain fields. The scalar and optional
 * parts are replaced through setters. The dispatch, IDL and websocket parts are objects created
 * with the bean and changed in place through their own setters.
 */
package r5;

import com.zentezo.itnet.configure.model.Region;

import java.util.List;

/**
 * The network part's settings as the config center merged them: from the env config, the app's
 * start options and the cloud config.
 */
public class ConfigBean {

    /**
     * The app id is 0 until it is set.
     */
    private int appId;
    private String deviceId;
    private String sdkVersion;
    private String appVersion;
    private String channel;
    private String packageName;
    private String platform;
    private Region region;
    /**
     * The list is stored and returned as the same reference, not copied.
     */
    private List<String> shortLinkURLs;
    /**
     * The tcp, dns, ipv6 and device parts are null until set, so readers must check them.
     */
    private TcpConfig tcpConfig;
    private DnsConfig dnsConfig;
    private Ipv6Config ipv6Config;
    private DeviceConfig deviceConfig;
    /**
     * These three parts are final and never null. A getter hands out the live object, so a
     * caller's change shows in the bean.
     */
    private final DispatchConfig dispatchConfig = new DispatchConfig();
    private final IdlConfig idlConfig = new IdlConfig();
    private final WebSocketConfig webSocketConfig = new WebSocketConfig();

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public List<String> getShortLinkURLs() {
        return shortLinkURLs;
    }

    public void setShortLinkURLs(List<String> shortLinkURLs) {
        this.shortLinkURLs = shortLinkURLs;
    }

    public TcpConfig getTcpConfig() {
        return tcpConfig;
    }

    public void setTcpConfig(TcpConfig tcpConfig) {
        this.tcpConfig = tcpConfig;
    }

    public DnsConfig getDnsConfig() {
        return dnsConfig;
    }

    public void setDnsConfig(DnsConfig dnsConfig) {
        this.dnsConfig = dnsConfig;
    }

    public Ipv6Config getIpv6Config() {
        return ipv6Config;
    }

    public void setIpv6Config(Ipv6Config ipv6Config) {
        this.ipv6Config = ipv6Config;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public DispatchConfig getDispatchConfig() {
        return dispatchConfig;
    }

    public IdlConfig getIdlConfig() {
        return idlConfig;
    }

    public WebSocketConfig getWebSocketConfig() {
        return webSocketConfig;
    }
}
