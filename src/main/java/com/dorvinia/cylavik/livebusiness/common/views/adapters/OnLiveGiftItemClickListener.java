package com.dorvinia.cylavik.livebusiness.common.views.adapters;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {
        "\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000" +
                "\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002" +
                "\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J" +
                "\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006" +
                "\t"}, d2 = {"Lcom/dorvinia/cylavik/livebusiness/common/views/adapters/OnLiveG" +
                "iftItemClickListener;", "", "onGiftItemClick", "", "liveGiftProduct", "Lcom/yibas" +
                "an/cylavik/common/base/models/bean/LiveGiftProduct;", "onParcelItemClick", "liveP" +
                "arcelProduct", "Lcom/dorvinia/cylavik/common/base/models/bean/LiveParcelProduct;", "live_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public interface OnLiveGiftItemClickListener {
    void onGiftItemClick(@NotNull
    LiveGiftProduct liveGiftProduct);

    void onParcelItemClick(@NotNull
    LiveParcelProduct liveParcelProduct);
}
