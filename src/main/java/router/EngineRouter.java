/*
 * Implements EngineService by forwarding each call to one of two handlers, chosen by the engine
 * number 1 or 5. Both handlers are built once from the same context and support object. Other
 * engine numbers are answered through the call's callback where it has one, while releaseEffect
 * ignores them. Each method brackets its work with MethodTracer.i and MethodTracer.o under one id,
 * and calls o on every return path.
 */
package router;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import api.EngineService;
import engine1.Engine1Handler;
import engine5.Engine5Handler;
import params.EffectParams;
import support.EngineSupport;

/* Routes each call to the handler of engine 1 or engine 5. */
public class EngineRouter implements EngineService {

    public final Engine1Handler engine1Handler;

    public final Engine5Handler engine5Handler;

    /**
     * Both handlers are built eagerly here, so the routing methods can use them without null
     * checks.
     */
    public EngineRouter(Context context, EngineSupport engineSupport) {
        this.engine1Handler = new Engine1Handler(context, engineSupport);
        this.engine5Handler = new Engine5Handler(context, engineSupport);
    }

    @Override
    public long createEffect(int engine, EffectParams effectParams, String filterScript, String effect, EngineService.CreateCallback callback) {
        MethodTracer.i(122299);
        if (1 == engine) {
            long effectId = this.engine1Handler.createEffect(engine, effectParams, filterScript, null, callback);
            MethodTracer.o(122299);
            return effectId;
        }
        if (5 == engine) {
            long effectId = this.engine5Handler.createEffect(engine, effectParams, filterScript, null, callback);
            MethodTracer.o(122299);
            return effectId;
        }
        // For an unsupported engine, e.g. 3, the callback receives code -1, a message ending in
        // engine=3 and a null third argument, and 0 is returned instead of an effect id.
        callback.onResult(-1, "\u4e0d\u652f\u6301engine=" + engine, null);
        MethodTracer.o(122299);
        return 0L;
    }

    @Override
    public void releaseEffect(int engine, long effectId) {
        MethodTracer.i(122300);
        // An unknown engine falls through both branches, so releaseEffect does nothing and reports
        // nothing.
        if (1 == engine) {
            this.engine1Handler.releaseEffect(engine, effectId);
        } else if (5 == engine) {
            this.engine5Handler.releaseEffect(engine, effectId);
        }
        MethodTracer.o(122300);
    }

    @Override
    public void install(int engine, String languagePackage, EngineService.InstallCallback callback) {
        MethodTracer.i(122301);
        if (1 == engine) {
            this.engine1Handler.install(engine, languagePackage, callback);
        } else if (5 == engine) {
            this.engine5Handler.install(engine, languagePackage, callback);
        } else {
            callback.onFailure("\u4e0d\u652f\u6301engine=" + engine);
        }
        MethodTracer.o(122301);
    }

    @Override
    public void prepare(int engine, EngineService.PrepareCallback callback) {
        MethodTracer.i(122302);
        if (1 == engine) {
            this.engine1Handler.prepare(engine, callback);
        } else if (5 == engine) {
            this.engine5Handler.prepare(engine, callback);
        } else {
            callback.onFailure("\u4e0d\u652f\u6301engine=" + engine);
        }
        MethodTracer.o(122302);
    }
}
