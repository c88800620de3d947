package pay.cylavik.dorvinia.com.core.request;

import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;

/**
 * Server packet of the order status query; a reply that does not parse leaves pbResp null and
 * yields -1.
 */
public class ITRespAsOrderStatus extends ITServerPacket {
    public LZPayPtlbuf.ResponseAsOrderStatus pbResp;

    @Override
    public int parse(byte[] data) {
        try {
            pbResp = LZPayPtlbuf.ResponseAsOrderStatus.parseFrom(data);
            return pbResp.getRcode();
        } catch (Exception e) {
            return -1;
        }
    }
}
