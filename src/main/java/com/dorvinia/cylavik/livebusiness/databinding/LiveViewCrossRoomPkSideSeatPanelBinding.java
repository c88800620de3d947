/*
 * Binds the side seat RecyclerView found under a given root, optionally inflating the side seat
 * panel layout into a parent first. inflate attaches the layout to parent and binds parent, so
 * getRoot returns the caller's container. bind requires only this list and throws with its ID's
 * resource name when it is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 侧边座位列表绑定类。
 * 对应布局 `live_view_cross_room_pk_side_seat_panel.xml`。
 */
public final class LiveViewCrossRoomPkSideSeatPanelBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 侧边座位列表控件。 */
    public final RecyclerView sideSeatList;

    /**
     * 构造绑定对象。
     * @param rootView 当前布局根视图。
     * @param sideSeatList 侧边座位列表。
     */
    private LiveViewCrossRoomPkSideSeatPanelBinding(
        @NonNull View rootView,
        @NonNull RecyclerView sideSeatList
    ) {
        this.rootView = rootView;
        this.sideSeatList = sideSeatList;
    }

    /**
     * 返回绑定根布局。
     * @return 根视图。
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LiveViewCrossRoomPkSideSeatPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Every exit, including the null-parent throw, calls MethodTracer.o with the number passed
        // to i here.
        MethodTracer.i(22223);
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22223);
            throw e;
        }
        // The two-argument inflate attaches to parent, which lets bind look up rvSideSeat under
        // parent directly instead of under a separate inflated root.
        inflater.inflate(R.layout.live_view_cross_room_pk_side_seat_panel, parent);
        LiveViewCrossRoomPkSideSeatPanelBinding bind = bind(parent);
        MethodTracer.o(22223);
        return bind;
    }

    /**
     * 根据根视图绑定对象。
     * @param rootView 视图层级中的根节点。
     * @return 绑定对象。
     * @throws NullPointerException 当必要的视图缺失时抛出。
     */
    @NonNull
    public static LiveViewCrossRoomPkSideSeatPanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(22224);
        // 任意控件缺失时直接中断绑定并抛出异常。
        int id;
        missingId:
        {
            id = R.id.rvSideSeat;
            // The found view must be a RecyclerView; another class under this ID raises
            // ClassCastException at the assignment rather than the missing-view error.
            RecyclerView sideSeatList = ViewBindings.findChildViewById(rootView, id);
            if (sideSeatList == null) {
                break missingId;
            }

            LiveViewCrossRoomPkSideSeatPanelBinding bind = new LiveViewCrossRoomPkSideSeatPanelBinding(
                rootView,
                sideSeatList
            );
            MethodTracer.o(22224);
            return bind;
        }
        // Only reached when rvSideSeat was not found, so id is R.id.rvSideSeat and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22224);
        throw npe;
    }
}
