package com.tellato.utilities.qospannel;

/**
 * Shows the panel text; {@link QosPannel} calls it every 5 s on its timer thread.
 */
public interface QosPannelDelegate {

    void timeToDisplay(QosPannel pannel, String qosStr);
}
