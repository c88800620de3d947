package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Combo state of a repeatedly sent gift: the base amount, the amount added per hit (step), the
 * count of this send and the running sum, and the repeat type that the gift dispatcher sets from
 * the send's event or the push names (3: the effect's repeat has ended).
 */
public class LiveGiftRepeatEffect {
    private int base;
    private int step;
    private int count;
    private int sum;
    private int type;

    public static LiveGiftRepeatEffect from(LZModelsPtlbuf.liveGiftRepeatEffect pb) {
        LiveGiftRepeatEffect effect = new LiveGiftRepeatEffect();
        if (pb.hasBaseCount()) {
            effect.base = pb.getBaseCount();
        }
        if (pb.hasStep()) {
            effect.step = pb.getStep();
        }
        if (pb.hasCount()) {
            effect.count = pb.getCount();
        }
        if (pb.hasSum()) {
            effect.sum = pb.getSum();
        }
        if (pb.hasType()) {
            effect.type = pb.getType();
        }
        return effect;
    }

    public int getBase() {
        return base;
    }

    public int getStep() {
        return step;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getSum() {
        return sum;
    }

    /** The seat's received-gift queue sets the count shown: the sum less what was shown before. */
    public void setCount(int count) {
        this.count = count;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LiveGiftRepeatEffect{base=" + base + ", step=" + step + ", count=" + count + ", sum=" + sum + "}";
    }
}
