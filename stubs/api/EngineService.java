// Stand-in for the SUD game SDK's effect engine service contract (served by no registry): the members the
// tree's EngineRouter implements and the callbacks it answers.
package api;

import params.EffectParams;

public interface EngineService {
    long createEffect(int engine, EffectParams effectParams, String filterScript, String effect, CreateCallback callback);

    void releaseEffect(int engine, long effectId);

    void install(int engine, String languagePackage, InstallCallback callback);

    void prepare(int engine, PrepareCallback callback);

    interface CreateCallback {
        /** code 0 with the effect on success; else the code and why. */
        void onResult(int code, String message, Object effect);
    }

    interface InstallCallback {
        void onSuccess();

        void onFailure(String message);
    }

    interface PrepareCallback {
        void onSuccess();

        void onFailure(String message);
    }
}
