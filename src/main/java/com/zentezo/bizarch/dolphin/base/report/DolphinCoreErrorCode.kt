package com.zentezo.bizarch.dolphin.base.report

/**
 * Error codes of the core: scene registration and scene type query/push.
 */
enum class DolphinCoreErrorCode(override val value: Int) : DolphinSdkErrorCode {
    SCENE_REGISTER_PRECONDITION_FAILED(2001),
    SCENE_REGISTER_CREATE_FAILED(2002),
    SCENE_UNREGISTER_NOT_FOUND(2003),
    SCENE_TYPE_QUERY_POLLING_FAILED(2004),
    SCENE_TYPE_PUSH_BIZ_ID_MISSING(2005),
    SCENE_TYPE_PUSH_APPLY_FAILED(2006);

    override val domain: DolphinErrorDomain
        get() = DolphinErrorDomain.CORE
}
