/*
 * Holds the DNS settings. Only the resolver model list comes through the constructor, and the rest
 * start at defaults: enable 0, an interval range of 60 to 600 and no test.
 */
package r5;

import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean;

import java.util.List;

/**
 * DNS settings: on/off, the resolver models to use, the refresh interval range (s) and the test.
 */
public class DnsConfig {

    private List<Integer> model;
    private int enable;
    /**
     * The setters store any value as given; min and max are not checked against each other.
     */
    private int minInterval = 60;
    private int maxInterval = 600;
    private CloudConfigBean.DnsTest test;

    public DnsConfig(List<Integer> model) {
        this.model = model;
    }

    public List<Integer> getModel() {
        return model;
    }

    public void setModel(List<Integer> model) {
        this.model = model;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    public int getMaxInterval() {
        return maxInterval;
    }

    public void setMaxInterval(int maxInterval) {
        this.maxInterval = maxInterval;
    }

    public CloudConfigBean.DnsTest getTest() {
        return test;
    }

    public void setTest(CloudConfigBean.DnsTest test) {
        this.test = test;
    }
}
