package com.dorvinia.cylavik.common.base.mvp;

/**
 * Base of the models that send a presenter's requests.
 */
public class BaseModel {
}
