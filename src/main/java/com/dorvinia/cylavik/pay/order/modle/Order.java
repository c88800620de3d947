/*
 * Carries an order's parties, amounts, times and status, and fills them from a protobuf order
 * message. copyWithProtoBufOrder copies only the fields the message reports as present, so absent
 * fields keep whatever the object already held. Calling it on an existing Order therefore merges
 * rather than replaces. payResult, sign and productCountList are never set here and must be filled
 * elsewhere. The four PAY_RESULT constants are distinct powers of two.
 */
package com.dorvinia.cylavik.pay.order.modle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

public class Order {
    public static final int PAY_RESULT_FAIL = 1;
    public static final int PAY_RESULT_PAYING = 8;
    public static final int PAY_RESULT_SUCCESS = 2;
    public static final int PAY_RESULT_TIME_OUT = 4;
    public SimpleUser buyer;
    public long createTime;
    public long expiredTo;
    public long id;
    public long modifyTime;
    public int payResult;
    public List<ProductCount> productCountList;
    public SimpleUser receiver;
    public String sign;
    public int status;
    public int totalFee;
    public int totalPrice;

    /**
     * Each present buyer or receiver becomes a new SimpleUser, replacing any earlier one.
     */
    public void copyWithProtoBufOrder(LZModelsPtlbuf.order protoOrder) {
        MethodTracer.i(84067);
        if (protoOrder.hasId()) {
            this.id = protoOrder.getId();
        }
        if (protoOrder.hasBuyer()) {
            this.buyer = new SimpleUser(protoOrder.getBuyer());
        }
        if (protoOrder.hasReceiver()) {
            this.receiver = new SimpleUser(protoOrder.getReceiver());
        }
        if (protoOrder.hasTotalFee()) {
            this.totalFee = protoOrder.getTotalFee();
        }
        if (protoOrder.hasTotalPrice()) {
            this.totalPrice = protoOrder.getTotalPrice();
        }
        if (protoOrder.hasExpiredTo()) {
            this.expiredTo = protoOrder.getExpiredTo();
        }
        if (protoOrder.hasStatus()) {
            this.status = protoOrder.getStatus();
        }
        if (protoOrder.hasCreateTime()) {
            this.createTime = protoOrder.getCreateTime();
        }
        if (protoOrder.hasModifyTime()) {
            this.modifyTime = protoOrder.getModifyTime();
        }
        MethodTracer.o(84067);
    }
}
