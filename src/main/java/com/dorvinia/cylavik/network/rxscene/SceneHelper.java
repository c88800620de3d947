/*
 * Wraps one ITNetSceneBase typed by its protobuf response. It also holds a transformer that moves
 * an Observable's subscription onto the io scheduler and delivers its emissions on the Android
 * main thread.
 */
package com.dorvinia.cylavik.network.rxscene;

import com.google.protobuf.GeneratedMessageLite;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class SceneHelper<T extends GeneratedMessageLite> {

    static final Logger logger = LoggerFactory.getLogger(SceneHelper.class);

    private ITNetSceneBase scene;

    public SceneHelper(@NonNull ITNetSceneBase<T> scene) {
        this.scene = scene;
    }

    // 线程调度
    private final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            MethodTracer.i(58928);
            // subscribeOn puts the upstream work on the io pool. observeOn then hands each
            // emission to the main thread, so observers may touch views.
            Observable observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            MethodTracer.o(58928);
            return observable;
        }
    };

}
