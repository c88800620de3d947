/*
 * Holds the network metrics of one player request (time, address, result, cost, error codes, rate,
 * CDN and downloaded size) and copies them to and from an Android Bundle under matching string
 * keys. isSended and canSend live only in memory: neither bundle method touches them, so they are
 * false after a round trip into a new object.
 */
package com.dorvinia.cylavik.common.base.models.bean.player;

import android.os.Bundle;

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress;

import java.net.InetAddress;

public class PlayerNetworkContext {
    public long time;
    public InAddress ip;
    public int netType;
    public int ifSuc;
    public int cost;
    public int aliveTime;
    public int errType;
    public int errCode;
    public long id;
    public int rate;
    public String cdn;
    public int downloadSize;
    public boolean isSended; // 是否已经发送
    public boolean canSend; // 是否可以发送

    public PlayerNetworkContext() {
    }

    /**
     * The address is stored as an InetAddress under "ip" with its port under "port", and both are
     * skipped when ip is null. All other fields are always written.
     */
    public void putIntoBundle(Bundle bundle) {
        bundle.putLong("time", this.time);
        if (this.ip != null) {
            bundle.putSerializable("ip", this.ip.getAddr());
            bundle.putInt("port", this.ip.getPort());
        }
        bundle.putInt("netType", this.netType);
        bundle.putInt("ifSuc", this.ifSuc);
        bundle.putInt("cost", this.cost);
        bundle.putInt("aliveTime", this.aliveTime);
        bundle.putInt("errType", this.errType);
        bundle.putInt("errCode", this.errCode);
        bundle.putLong("id", this.id);
        bundle.putInt("rate", this.rate);
        bundle.putString("cdn", this.cdn);
        bundle.putInt("downloadSize", this.downloadSize);
    }

    /**
     * Missing keys read as 0 or null. ip is replaced only when an address is present and otherwise
     * keeps its previous value; a missing port reads as 0.
     */
    public void readFromBundle(Bundle bundle) {
        this.time = bundle.getLong("time");
        InetAddress ipInetAddress = (InetAddress) bundle.getSerializable("ip");
        if (ipInetAddress != null) {
            this.ip = new InAddress(ipInetAddress, bundle.getInt("port"), 1);
        }

        this.netType = bundle.getInt("netType");
        this.ifSuc = bundle.getInt("ifSuc");
        this.cost = bundle.getInt("cost");
        this.aliveTime = bundle.getInt("aliveTime");
        this.errType = bundle.getInt("errType");
        this.errCode = bundle.getInt("errCode");
        this.id = bundle.getLong("id");
        this.rate = bundle.getInt("rate");
        this.cdn = bundle.getString("cdn");
        this.downloadSize = bundle.getInt("downloadSize");
    }

    @Override
    public String toString() {
        // downloadSize travels through the bundle but is left out of this string, along with the
        // two send flags.
        return "PlayerNetworkContext [time=" + time + ", ip=" + ip + ", netType=" + this.netType + ", ifSuc=" + this.ifSuc + ", cost=" + this.cost + ", aliveTime=" + this.aliveTime + ", errType=" + this.errType + ", errCode=" + this.errCode + ", id=" + this.id + ", cdn=" + this.cdn + ", rate=" + this.rate + "]";
    }
}
