package pay.cylavik.dorvinia.com.core.request;

import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;

/**
 * Client packet of the order status query: the scene sets the order id and the query's sequence
 * number before sending.
 */
public class ITReqAsOrderStatus extends ITClientPacket {
    public String orderId;
    public long sequence;

    @Override
    public byte[] serialize() {
        LZPayPtlbuf.RequestAsOrderStatus.Builder builder = LZPayPtlbuf.RequestAsOrderStatus.newBuilder();
        builder.setHead(getHead());
        if (orderId != null) {
            builder.setOrderId(orderId);
        }
        builder.setSequence(sequence);
        return builder.build().toByteArray();
    }
}
