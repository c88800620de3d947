package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 跨房 PK 座位容器绑定类。
 */
public final class LiveViewCrossRoomPkSeatContainerBinding implements ViewBinding {
    /** 根视图，从未赋值，因此为 null。 */
    private View rootView;

    /**
     * 返回绑定根视图。
     * @return 始终为 null。
     */
    @Override
    @Nullable
    public View getRoot() {
        return rootView;
    }
}
