/*
 * Registers the live module's five table builders into a map supplied by the caller, with each
 * builder keyed by its own getName. Each builder is created fresh and put into the map in a fixed
 * order: gift group, red packet, gift product, home tab, emotion. Entries already in the map are
 * left alone, unless a builder's name matches one, in which case put replaces it.
 */
package com.zentezo.zalnera.live.service.common.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LivePPHomeTabStorage;
import com.zentezo.zalnera.live.service.common.datastore.LiveRedPacketStorage;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftGroupStorage;
import com.zentezo.zalnera.live.service.roomGift.db.LiveGiftProductStorage;
import com.zentezo.zalnera.live.service.roomToolbar.db.LiveEmotionStorage;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.db.ILiveModuleDBService;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;

import java.util.HashMap;

public class LiveModuleDBServiceImp implements ILiveModuleDBService {

    @Override
    public void initBuildTable(HashMap hashMap) {
        MethodTracer.i(20031);
        PPLogUtil.logFormatted("LiveModuleDBServiceImp initBuildTable");
        // Key and value come from the same builder, so a lookup by table name returns the builder
        // for that table.
        BuildTable liveGiftGroupStorageBuildTable = new LiveGiftGroupStorage.LiveGiftGroupStorageBuildTable();
        hashMap.put(liveGiftGroupStorageBuildTable.getName(), liveGiftGroupStorageBuildTable);
        BuildTable liveRedPacketStorageBuildTable = new LiveRedPacketStorage.LiveRedPacketStorageBuildTable();
        hashMap.put(liveRedPacketStorageBuildTable.getName(), liveRedPacketStorageBuildTable);
        BuildTable productStorageBuildTable = new LiveGiftProductStorage.ProductStorageBuildTable();
        hashMap.put(productStorageBuildTable.getName(), productStorageBuildTable);
        BuildTable livePPHomeTabStorageBuildTable = new LivePPHomeTabStorage.LivePPHomeTabStorageBuildTable();
        hashMap.put(livePPHomeTabStorageBuildTable.getName(), livePPHomeTabStorageBuildTable);
        BuildTable liveEmojiStorageBuildTable = new LiveEmotionStorage.LiveEmotionStorageBuildTable();
        hashMap.put(liveEmojiStorageBuildTable.getName(), liveEmojiStorageBuildTable);
        MethodTracer.o(20031);
    }

}
