package com.dorvinia.cylavik.common.base.mvp;

/**
 * Base of the models that send a presenter's requests; their requests end with the observers that
 * the presenters hand in, so nothing is left to release when the presenter goes.
 */
public class BaseModel implements IBaseModel, IMvpLifeCycleManager {
    @Override
    public void onDestroy() {
    }
}
