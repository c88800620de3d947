/*
 * Gson fills EnvResource's private fields by name through reflection, and the class has no
 * setters. Any key missing from the JSON leaves its field null, or 0 for appId. The nested classes
 * follow the JSON's shape: tcp with its addresses, dns, the device and the dispatch center.
 */
package r5;

import java.util.List;

/**
 * The network part's settings for the current server environment, as the env component config
 * gives them (read with Gson, field by field).
 */
public class EnvResource {

    private int appId;
    private List<String> shortLinkURLs;
    private Tcp tcp;
    private Dns dns;
    /**
     * The field name must match the JSON key for Gson to fill it. The same Device type also
     * appears inside Tcp.
     */
    private Device deviceConfig;
    private DispatchCenter dispatchCenter;

    public int getAppId() {
        return appId;
    }

    public List<String> getShortLinkURLs() {
        return shortLinkURLs;
    }

    public Tcp getTcp() {
        return tcp;
    }

    public Dns getDns() {
        return dns;
    }

    public Device getDeviceConfig() {
        return deviceConfig;
    }

    public DispatchCenter getDispatchCenter() {
        return dispatchCenter;
    }

    /**
     * Tcp groups the http resolver URLs and the server addresses used for the long link.
     */
    public static class Tcp {
        private Device device;
        private List<String> httpAppDnsURLs;
        private Addresses addresses;

        public Device getDevice() {
            return device;
        }

        public List<String> getHttpAppDnsURLs() {
            return httpAppDnsURLs;
        }

        public Addresses getAddresses() {
            return addresses;
        }
    }

    /**
     * The ipv4 and ipv6 lists are separate; either one is null when its key is absent.
     */
    public static class Addresses {
        private List<String> ipv4;
        private List<String> ipv6;

        public List<String> getIpv4() {
            return ipv4;
        }

        public List<String> getIpv6() {
            return ipv6;
        }
    }

    public static class Device {
        private String deviceId;
        private String name;

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }
    }

    public static class Dns {
        private List<Integer> model;

        public List<Integer> getModel() {
            return model;
        }
    }

    public static class DispatchCenter {
        private List<String> resources;
        private List<String> domains;

        public List<String> getResources() {
            return resources;
        }

        public List<String> getDomains() {
            return domains;
        }
    }
}
