/*
 * Resolves a host name and keeps only addresses whose text form is four dot-separated numbers or
 * eight colon-separated hex groups. parseIPAddress takes the first kept address, and
 * parseIPv4AddressString turns that address into its text form.
 */
package com.zentezo.component.itnet.diagnosis.helper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class IPUtil {

    /**
     * Throws UnknownHostException when resolution fails inside parseIPAddresses and also when no
     * resolved address passes the filter. MethodTracer.o is called on every exit path, including
     * just before the throw.
     */
    public static InetAddress parseIPAddress(String host) throws UnknownHostException {
        MethodTracer.i(83163);
        List<InetAddress> ipList = parseIPAddresses(host);
        if (ipList != null && ipList.size() > 0) {
            InetAddress inetAddress = ipList.get(0);
            MethodTracer.o(83163);
            return inetAddress;
        }
        UnknownHostException e = new UnknownHostException(host);
        MethodTracer.o(83163);
        throw e;
    }

    /**
     * The list can be empty even when resolution succeeds, because a compressed form containing
     * "::" matches neither pattern and is dropped.
     */
    public static List<InetAddress> parseIPAddresses(String host) throws UnknownHostException {
        MethodTracer.i(83162);
        List<InetAddress> resultList = new ArrayList<>();

        for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
            boolean isIPv4Host =
                    PrivacyMethodProcessor.getHostAddress(inetAddress).matches("^\\d+(\\.\\d+){3}$");
            boolean isIPV6Host = PrivacyMethodProcessor.getHostAddress(inetAddress)
                    .matches("^[0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){7}$");

            if (isIPv4Host || isIPV6Host) {
                resultList.add(inetAddress);
            }
        }
        MethodTracer.o(83162);
        return resultList;
    }

    /**
     * Failures from parseIPAddress propagate unchanged to the caller.
     */
    public static String parseIPv4AddressString(String host) throws UnknownHostException {
        MethodTracer.i(83164);
        InetAddress address = parseIPAddress(host);
        if (address == null) {
            UnknownHostException e = new UnknownHostException(host);
            MethodTracer.o(83164);
            throw e;
        }

        String hostAddress = PrivacyMethodProcessor.getHostAddress(address);
        MethodTracer.o(83164);
        return hostAddress;
    }
}
