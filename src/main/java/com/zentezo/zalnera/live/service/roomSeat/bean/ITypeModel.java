/*
 * Contract for seat models that report a mode type and build defaults.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

public interface  ITypeModel<T extends LiveFunSeat> {

    public int getFunModeType();

    /**
     * 生成默认的model
     */
    public T makeDefalut(LiveFunSeat seat);
}
