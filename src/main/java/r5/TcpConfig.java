/*
 * Holds the long-link endpoints. The ipv4 and ipv6 lists are fixed when the object is built, while
 * the http resolver URL list can be replaced. All lists are kept as the references passed in.
 */
package r5;

import java.util.List;

/**
 * Long-link (tcp) settings: where to resolve the servers over http, and their ipv4/ipv6 addresses.
 */
public class TcpConfig {

    private List<String> httpAppDnsURLs;
    private final List<String> ipv4;
    private final List<String> ipv6;

    public TcpConfig(List<String> httpAppDnsURLs, List<String> ipv4, List<String> ipv6) {
        this.httpAppDnsURLs = httpAppDnsURLs;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public List<String> getHttpAppDnsURLs() {
        return httpAppDnsURLs;
    }

    public void setHttpAppDnsURLs(List<String> httpAppDnsURLs) {
        this.httpAppDnsURLs = httpAppDnsURLs;
    }

    public List<String> getIpv4() {
        return ipv4;
    }

    public List<String> getIpv6() {
        return ipv6;
    }
}
