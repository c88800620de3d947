/*
 * Collects audio statistics through setters: bitrate, bandwidth prediction, round-trip time and
 * loss. It formats them into a three-line block. The value lines are indented by four tabs, the
 * same as in the other entity descriptions.
 */
package com.tellato.utilities.qospannel.entity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class AudioInfo {
    int bitrate;
    int bwpredict;
    int loss;
    int rtt;

    /**
     * Bitrate is printed as given with a kbps suffix, so callers must already pass kilobits per
     * second. The second line prints BWPredict, then rtt, then loss, which differs from the field
     * order.
     */
    public String description(){
        MethodTracer.i(82288);
        StringBuffer buf = new StringBuffer();
        buf.append("音频\n");
        buf.append("\t\t\t\t");
        buf.append("bitrate: ");
        buf.append(bitrate);
        buf.append(" kbps\n");
        buf.append("\t\t\t\t");
        buf.append("BWPredict: ");
        buf.append(bwpredict);
        buf.append(", rtt: ");
        buf.append(rtt);
        buf.append(", loss: ");
        buf.append(loss);
        buf.append("\n");
        String ret = buf.toString();
        MethodTracer.o(82288);
        return ret;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getBwpredict() {
        return bwpredict;
    }

    public int getLoss() {
        return loss;
    }

    public int getRtt() {
        return rtt;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBwpredict(int bwpredict) {
        this.bwpredict = bwpredict;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }
}
