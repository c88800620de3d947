package com.zentezo.zalnera.livebusiness.kotlin.firstCharge.mvvm.component;

/**
 *      Description 首充相关Contract
 */
public interface FirstChargeComponent {

    /**
     * 首充Repository接口
     */
    interface IFirstChargeRespository {
    }
}
