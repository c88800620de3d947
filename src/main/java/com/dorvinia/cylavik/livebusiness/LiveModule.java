/*
 * A process-wide singleton whose initAsync hands setup work to MyTaskExecutor. That work installs
 * a global RxJava error handler that logs each error through Logz. It then resets the live player
 * data and clears all fun mode data.
 */
package com.dorvinia.cylavik.livebusiness;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class LiveModule {

  public static LiveModule getInstance() {
    return SingletonHolder.getInstance();
  }

  private LiveModule() {

  }

  /**
   * The holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM
   * class initialisation makes that creation happen only once, even across threads.
   */
  private static class SingletonHolder {

    private static final LiveModule INSTANCE = new LiveModule();

    static LiveModule getInstance() {
      return INSTANCE;
    }
  }

  private void setupRxErrorHandler() {
    MethodTracer.i(111686);
    Consumer<? super Throwable> consumer = RxJavaPlugins.getErrorHandler();
    // This replaces any handler already registered with RxJavaPlugins, so errors RxJava cannot
    // deliver to a subscriber are logged rather than going to RxJava's default handling.
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {

      @Override
      public void accept(Throwable throwable) throws Exception {
        MethodTracer.i(111684);
        handleError(throwable);
        MethodTracer.o(111684);
      }


      public void handleError(Throwable throwable) throws Exception {
        MethodTracer.i(111683);
        Logz.e(throwable);
        MethodTracer.o(111683);
      }
    });
    // Player data is reset and the fun mode data cleared on the executor thread, after the error
    // handler is installed.
    LivePlayerHelper.getInstance().resetLiveData();
    FunModeManager.getInstance().clearAllData();
    MethodTracer.o(111686);
  }

  public void initAsync() {
    MethodTracer.i(111685);
    // Only the task is handed to the executor here; the handler install and the data resets all
    // happen inside setupRxErrorHandler.
    MyTaskExecutor.INSTANCE.execute(this::setupRxErrorHandler);
    MethodTracer.o(111685);
  }

}
