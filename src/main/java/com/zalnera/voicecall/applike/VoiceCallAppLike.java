/*
 * Registers the voice call and voice match service implementations with the shared router when the
 * component starts, and removes them by the same interface keys when it stops. Lookups of either
 * interface through the router only find these implementations between onCreate and onStop.
 */
package com.zalnera.voicecall.applike;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.zalnera.voicecall.router.VoiceCallModuleServiceImpl;
import com.zalnera.voicecall.router.VoiceMatchModuleServiceImpl;
import com.dorvinia.cylavik.common.base.router.LZRouterService;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService;

public class VoiceCallAppLike implements IApplicationLike {

  /**
   * Router singleton fetched once at construction and used by both lifecycle methods.
   */
  private LZRouterService routerService = LZRouterService.getInstance();

  @Override
  public void onCreate() {
    MethodTracer.i(31114);
    routerService.addService(
        IVoiceCallModuleService.class, new VoiceCallModuleServiceImpl()
    );
    routerService.addService(
        IVoiceMatchModuleService.class, new VoiceMatchModuleServiceImpl()
    );
    MethodTracer.o(31114);
  }

  @Override
  public void onStop() {
    MethodTracer.i(31115);
    routerService.removeService(IVoiceCallModuleService.class);
    routerService.removeService(IVoiceMatchModuleService.class);
    MethodTracer.o(31115);
  }

}
