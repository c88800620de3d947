/*
 * Wraps a single CPU usage value and formats it as one labelled line, printing the double in
 * Java's default decimal form, such as 12.5.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DeviceInfo {
    double cpuUsage;

    public String description() {
        MethodTracer.i(82541);
        String ret = "设备信息: cpu (" + cpuUsage + ")\n";
        MethodTracer.o(82541);
        return ret;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

}
