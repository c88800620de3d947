package r5;

/**
 * Whether ipv6 addresses are used (1) or not (0).
 */
public class Ipv6Config {

    private int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
