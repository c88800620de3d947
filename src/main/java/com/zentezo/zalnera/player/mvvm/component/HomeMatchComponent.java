/*
 * Declares empty view-model and repository contracts that require no methods.
 */
package com.zentezo.zalnera.player.mvvm.component;

/**
 * find模块活动MVVM协议
 */
public interface HomeMatchComponent {
    interface IViewModel {
    }

    interface IRespository {

    }
}
