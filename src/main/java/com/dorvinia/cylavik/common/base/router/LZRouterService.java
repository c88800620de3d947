/*
 * Registers and removes service implementations in the component Router singleton, keyed by the
 * simple name of the class passed in, and logs each call through PPLogUtil before touching the
 * router.
 */
package com.dorvinia.cylavik.common.base.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.router.Router;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

public class LZRouterService {
    private Router router = Router.getInstance();

    public static LZRouterService getInstance() {
        return LZRouterService.SingletonHolder.getInstance();
    }

    public void addService(Class clazz , IBaseService imp) {
        MethodTracer.i(55249);
        PPLogUtil.logFormatted("LZRouterService addService name = %s   imp = %s", clazz.getSimpleName(), imp);
        // Keys come from getSimpleName, so IUserModuleService.class registers under
        // "IUserModuleService". Two classes with the same simple name in different packages share
        // one key, and removeService must receive a class with that same simple name.
        router.addService(clazz.getSimpleName() , imp);
        MethodTracer.o(55249);
    }

    public void removeService(Class clazz) {
        MethodTracer.i(55250);
        PPLogUtil.logFormatted("LZRouterService removeService name = %s   ", clazz.getSimpleName());
        router.removeService(clazz.getSimpleName());
        MethodTracer.o(55250);
    }

    private abstract static class SingletonHolder {
        static LZRouterService getInstance() {
            return LZRouterService.SingletonHolder.INSTANCE;
        }

        private static final LZRouterService INSTANCE = new LZRouterService();
    }

    private LZRouterService() {

    }
}
