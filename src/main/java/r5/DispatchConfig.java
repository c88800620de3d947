/*
 * Holds the dispatch center's switch and its lists. enable is 0 until set, and both lists are null
 * until set.
 */
package r5;

import java.util.List;

/**
 * The dispatch center: on/off, the resources it serves and its domains.
 */
public class DispatchConfig {

    private int enable;
    private List<String> resources;
    private List<String> domains;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }
}
