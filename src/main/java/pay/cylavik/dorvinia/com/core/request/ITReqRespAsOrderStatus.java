package pay.cylavik.dorvinia.com.core.request;

import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * Pairs the order status query's request and response packets.
 */
public class ITReqRespAsOrderStatus extends ITReqRespBase {

    @Override
    protected ITClientPacket createClientPacket() {
        return new ITReqAsOrderStatus();
    }

    @Override
    protected ITServerPacket createServerPacket() {
        return new ITRespAsOrderStatus();
    }

    @Override
    public int getOP() {
        // Operation code of the order status query (a guess: no caller or table in the tree names it).
        return 0x2605;
    }

    @Override
    public String getUri() {
        return null;
    }
}
