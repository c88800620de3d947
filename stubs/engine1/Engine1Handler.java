// Stand-in for the SUD game SDK's effect engine 1 (its native engine is not here): no effect can be made,
// installed or prepared; each call answers its callback with a failure.
package engine1;

import android.content.Context;

import api.EngineService;
import params.EffectParams;
import support.EngineSupport;

public class Engine1Handler implements EngineService {
    static final String NO_ENGINE = "engine 1 not available";

    public Engine1Handler(Context context, EngineSupport engineSupport) {
    }

    @Override
    public long createEffect(int engine, EffectParams effectParams, String filterScript, String effect, CreateCallback callback) {
        callback.onResult(-1, NO_ENGINE, null);
        return 0L;
    }

    @Override
    public void releaseEffect(int engine, long effectId) {
    }

    @Override
    public void install(int engine, String languagePackage, InstallCallback callback) {
        callback.onFailure(NO_ENGINE);
    }

    @Override
    public void prepare(int engine, PrepareCallback callback) {
        callback.onFailure(NO_ENGINE);
    }
}
