/*
 * Carries the metrics of one playback attempt: time, address, network type, success flag, cost,
 * error type and code, rate, CDN, retries and buffering count. These are round-tripped through an
 * Android Bundle. putIntoBundle and readFromBundle rely on the same string keys, so any key change
 * must be made in both. toString formats the same fields as text.
 */
package com.dorvinia.cylavik.common.base.models.bean.player;

import android.os.Bundle;

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress;

import java.net.InetAddress;

public class PlayerContext {
    public long time;
    public InAddress ip;
    public int netType;
    public int ifSuc;
    public int cost;
    public int aliveTime;
    public int errType;
    public int errCode;
    public int interruptCount; // 缓冲次数
    public long id;
    public int playType;
    public int rate;
    public String cdn;
    public int retry;
    /**
     * isSetCost is never written to or read from the bundle, and toString leaves it out, so it
     * resets after a round trip.
     */
    public boolean isSetCost; //是否设置了cost
    /**
     * The address goes in as its InetAddress under "ip" and its port under "port", and both are
     * skipped when ip is null. Every other field is always written, even when it holds its
     * default.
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
        bundle.putInt("playType", this.playType);
        bundle.putInt("rate", this.rate);
        bundle.putString("cdn", this.cdn);
        bundle.putInt("retry", this.retry);
        bundle.putInt("interruptCount", this.interruptCount);
    }

    public void readFromBundle(Bundle bundle) {
        this.time = bundle.getLong("time");
        // Bundle getters return 0 or null for missing keys, so a bundle without some entry gives
        // default values instead of failing. ip is rebuilt only when an address was stored; the
        // third argument 1 is passed unchanged to the InAddress constructor. With no stored
        // address, the existing ip is kept, not cleared.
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
        this.playType = bundle.getInt("playType");
        this.rate = bundle.getInt("rate");
        this.cdn = bundle.getString("cdn");
        this.retry = bundle.getInt("retry");
        this.interruptCount = bundle.getInt("interruptCount");
    }

    @Override
    public String toString() {
        return "PlayerContext [time=" + time + ", ip=" + ip + ", netType=" + this.netType + ", ifSuc=" + this.ifSuc + ", cost=" + this.cost + ", aliveTime=" + this.aliveTime + ", errType=" + this.errType + ", errCode=" + this.errCode + ", id=" + this.id + ", playType=" + this.playType + ", rate=" + this.rate + ", cdn=" + this.cdn + ", retry=" + this.retry + ", interruptCount=" + interruptCount + "]";
    }
}
