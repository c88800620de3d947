/*
 * Routes a finished third-party login to one of two callback methods after a session authorization
 * step. dispatchResult runs the SessionAuthorizer first. In the authorizer's completion runnable
 * it calls onLoginSuccess when the scene is NONE, and otherwise calls onLoginBindPhone with the
 * scene. The default authorizer wraps that runnable in a RunnableCallback for AuthorizeDipatcher.
 */
package com.zalnera.login.otherslogin;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.utils.AuthorizeDipatcher;

/**
 * PPLive第三方登录 结果分发
 */
public class OthersLoginResultDispatcher {

    public interface Callback {

        void onLoginBindPhone(@Nullable PPSessionUserInfo user, PhoneBoundScene phoneBoundScene);

        void onLoginSuccess(@Nullable PPSessionUserInfo user);
    }

    public interface SessionAuthorizer {

        void dispatch(@Nullable PPSessionUserInfo user, Runnable runnable);
    }

    private final SessionAuthorizer authorizer;

    /**
     * Set on the first accepted call and never cleared here, so one instance forwards at most one
     * result; later calls return at once, as do calls with a null callback.
     */
    private boolean dispatching;

    public OthersLoginResultDispatcher(SessionAuthorizer authorizer) {
        this.authorizer = authorizer;
    }

    public static SessionAuthorizer createDefaultAuthorizer() {
        MethodTracer.i(29549);
        SessionAuthorizer authorizer = (user, runnable) -> {
            MethodTracer.i(29550);
            AuthorizeDipatcher.dispatch(user, new RunnableCallback(runnable));
            MethodTracer.o(29550);
        };
        MethodTracer.o(29549);
        return authorizer;
    }

    public void dispatchResult(
            @Nullable PPSessionUserInfo user,
            @Nullable PhoneBoundScene phoneBoundScene,
            Callback callback
    ) {
        MethodTracer.i(29548);
        if (dispatching || callback == null) {
            MethodTracer.o(29548);
            return;
        }
        dispatching = true;
        // A null scene counts as NONE, so for example dispatchResult(user, null, cb) ends in
        // cb.onLoginSuccess(user).
        PhoneBoundScene scene = phoneBoundScene == null ? PhoneBoundScene.NONE : phoneBoundScene;
        authorizer.dispatch(user, () -> {
            MethodTracer.i(29551);
            if (scene == PhoneBoundScene.NONE) {
                callback.onLoginSuccess(user);
            } else {
                callback.onLoginBindPhone(user, scene);
            }
            MethodTracer.o(29551);
        });
        MethodTracer.o(29548);
    }
}
