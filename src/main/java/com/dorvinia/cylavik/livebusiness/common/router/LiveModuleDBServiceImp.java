/*
 * Registers the live module's database table builders into a map the caller supplies, so whoever
 * owns the map can create or upgrade those tables. Each builder is keyed by its own getName(), so
 * a later put with the same name replaces an earlier entry.
 */
package com.dorvinia.cylavik.livebusiness.common.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftGroupStorage;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage;
import com.zentezo.zalnera.live.service.roomToolbar.db.LiveEmotionStorage;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.db.ILiveModuleDBService;
import com.zentezo.zalnera.live.service.common.datastore.LivePPHomeTabStorage;
import com.zentezo.zalnera.live.service.common.datastore.LiveRedPacketStorage;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;

import java.util.HashMap;

public class LiveModuleDBServiceImp implements ILiveModuleDBService {

    @Override
    public void initBuildTable(HashMap<String, BuildTable> buildTables) {
        // The enter and exit tracer calls share one id and must stay paired, including before any
        // early return.
        MethodTracer.i(112133);
        PPLogUtil.logFormatted("LiveModuleDBServiceImp initBuildTable");
        // Five builders are added, for gift groups, red packets, gift products, home tabs and
        // emotions. The map is changed in place and nothing is returned.
        BuildTable giftGroupTable = new LiveGiftGroupStorage.LiveGiftGroupStorageBuildTable();
        buildTables.put(giftGroupTable.getName(), giftGroupTable);
        BuildTable redPacketTable = new LiveRedPacketStorage.LiveRedPacketStorageBuildTable();
        buildTables.put(redPacketTable.getName(), redPacketTable);
        BuildTable productTable = new LiveGiftProductStorage.ProductStorageBuildTable();
        buildTables.put(productTable.getName(), productTable);
        BuildTable homeTabTable = new LivePPHomeTabStorage.LivePPHomeTabStorageBuildTable();
        buildTables.put(homeTabTable.getName(), homeTabTable);
        BuildTable emotionTable = new LiveEmotionStorage.LiveEmotionStorageBuildTable();
        buildTables.put(emotionTable.getName(), emotionTable);
        MethodTracer.o(112133);
    }
}
