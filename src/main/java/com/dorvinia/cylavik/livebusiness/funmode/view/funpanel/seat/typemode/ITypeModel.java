/*
 * Converts between the shared FunModeMember seat model, server liveFunSeat protobuf data and a
 * mode-specific subtype T, and reports which fun-mode type an implementation serves.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat.typemode;

import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeMember;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public interface ITypeModel<T extends FunModeMember> {

    // 由当前数据生成默认数据
    T makeDefalut(FunModeMember data);

    // FunModeMember 数据转自身数据
    T fromLiveFunSeat(FunModeMember data);

    // 服务器数据转自身数据
    T fromLiveFunSeat(LZModelsPtlbuf.liveFunSeat seat);

    // 当前数据转 FunModeMember 数据
    FunModeMember makeLiveFunSeat();

    /**
     * Returns the fun-mode type code this implementation handles.
     */
    int getFunModeType();
}
