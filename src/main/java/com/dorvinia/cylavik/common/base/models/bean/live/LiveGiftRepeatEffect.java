package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * Combo state of a repeatedly sent gift: the base amount, the amount added per hit (step), the
 * count of this send and the running sum.
 */
public class LiveGiftRepeatEffect {
    private int base;
    private int step;
    private int count;
    private int sum;
    /** The repeat's kind as the push names it (3: not logged by the gift dispatchers). */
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

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        return "LiveGiftRepeatEffect{base=" + base + ", step=" + step + ", count=" + count + ", sum=" + sum + "}";
    }
}
