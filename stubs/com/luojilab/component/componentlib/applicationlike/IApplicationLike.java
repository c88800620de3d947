// Stand-in for the component router library (com.luojilab.ddcomponent:componentlib), which no
// registry serves: the lifecycle a module's *AppLike implements to put its services in the Router.
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();

    void onStop();
}
