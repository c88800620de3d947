/*
 * Builds a chain of basic, local and remote-user statistics components and asks it for a text
 * report every 5 seconds, handing the text to the delegate. Incoming statistics events go to the
 * head of the chain. Each component takes the fields it knows and then passes the event on.
 * Reports are built on the Timer's own thread, starting immediately after construction.
 */
package com.tellato.utilities.qospannel;

import com.tellato.utilities.qospannel.component.BasicQosComponent;
import com.tellato.utilities.qospannel.component.IQosComponent;
import com.tellato.utilities.qospannel.component.LocalComponent;
import com.tellato.utilities.qospannel.component.RemoteComponentManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class QosPannel {
    Timer timer;
    IQosComponent basic;
    IQosComponent local;
    RemoteComponentManager remotes;
    QosPannelDelegate delegate;

    public QosPannel(long uid, String channelID, String serverIp, QosPannelDelegate delegate) {
        basic = new BasicQosComponent(uid, channelID, serverIp);
        local = new LocalComponent();
        remotes = new RemoteComponentManager();

        this.delegate = delegate;

        // addNext returns its argument, so this links basic to local and local to remotes, and
        // report sections appear in that order.
        basic.addNext(local).addNext(remotes);

        startTimer();
    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (delegate != null) {
                        StringBuffer qosStr = new StringBuffer();
                        basic.getQosStr(qosStr);
                        delegate.timeToDisplay(QosPannel.this, qosStr.toString());
                    }
                }
            }, 0, 5000);
        }
    }

    /**
     * Cancelling discards the Timer, and no method here starts a new one, so a closed panel sends
     * no more reports.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 通知组件有新的人加入 rtc
     */
    public void addRemoteUser(long uid) {
        remotes.addRemoteUser(uid);
    }

    /**
     * 关闭HUD显示组件
     */
    public void closeQosDisplay() {
        stopTimer();
    }

    /**
     * 将新的Qos数据询问送入Qos显示组件
     */
    public void feedQos(String name, HashMap<String,Object> map) {
        basic.parseQos(name, map);
    }

    /**
     * 通知组件有人离开rtc
     */
    public void removeRemoteUser(long uid) {
        remotes.removeRemoteUser(uid);
    }

    /**
     * 更新网络质量
     */
    public void updateNetQuality(long RemoteUserID,String quality) {
        // Packs the value as a CUSTOM event. Id 0 updates the local send quality, and any other id
        // updates the remote component with that uid; for example, 42 reaches only
        // RemoteComponent(42).
        HashMap<String, Object> map = new HashMap<>();
        map.put("remoteUserID",RemoteUserID);
        map.put("quality",quality);
        feedQos("CUSTOM",map);
    }
}
