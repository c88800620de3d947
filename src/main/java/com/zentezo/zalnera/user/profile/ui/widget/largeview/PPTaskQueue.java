/*
 * Runs a piece of work off the main thread and reports back, through pre, background, post and
 * cancel hooks. Each BackgroundTask holds a cold RxJava chain. Subscribing calls onPreExecute on
 * the calling thread, then runInBackground on an io thread, then onPostExecute on the Android main
 * thread, or onCancelled if the background step throws. PPTaskQueue only starts or cancels a given
 * task and ignores null.
 */
package com.zentezo.zalnera.user.profile.ui.widget.largeview;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PPTaskQueue {
    public void startTask(BackgroundTask task) {
        MethodTracer.i(75790);
        if (task == null) {
            MethodTracer.o(75790);
            return;
        }

        task.start();
        MethodTracer.o(75790);
    }

    public void cancelTask(BackgroundTask task)
    {
        MethodTracer.i(75791);
        if (task == null) {
            MethodTracer.o(75791);
            return;
        }

        task.cancel();
        MethodTracer.o(75791);
    }

    abstract static class BackgroundTask {
        private Disposable disposable;

        protected abstract void onPreExecute();
        protected abstract void runInBackground();
        protected abstract void onPostExecute();
        protected abstract void onCancelled();

        public BackgroundTask() {

        }

        /**
         * Built once per task, at construction; because Observable.just is cold, every start runs
         * runInBackground again.
         */
        private Observable<Boolean> observable = Observable.just("")
                .observeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String variable) throws Exception {
                        MethodTracer.i(75740);
                        BackgroundTask.this.runInBackground();
                        MethodTracer.o(75740);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        /**
         * The disposable is set only in onSubscribe, so cancel before start does nothing and
         * onCancelled is not called.
         */
        protected void cancel() {
            MethodTracer.i(75757);
           if (disposable != null)
           {
               disposable.dispose();
               onCancelled();
           }
            MethodTracer.o(75757);
        }

        /**
         * Each call subscribes the same observer again and replaces the stored disposable with the
         * newest one.
         */
        protected void start() {
            MethodTracer.i(75756);
            observable.subscribe(observer);
            MethodTracer.o(75756);
        }

        private Observer<Boolean> observer = new Observer() {
            // onPreExecute runs before the disposable is stored, synchronously inside subscribe on
            // the thread that called start.
            @Override
            public void onSubscribe(Disposable disposable) {
                MethodTracer.i(75746);
                onPreExecute();
                BackgroundTask.this.disposable = disposable;
                MethodTracer.o(75746);
            }

            // The Boolean from the map step is always true; it only signals that runInBackground
            // returned.
            @Override
            public void onNext(Object value) {
                MethodTracer.i(75748);
                onResult((Boolean) value);
                MethodTracer.o(75748);
            }

            public void onResult(Boolean value) {
                MethodTracer.i(75747);
                onPostExecute();
                MethodTracer.o(75747);
            }

            // Errors from runInBackground are reported through onCancelled, so onPostExecute is not
            // called when the background step throws.
            @Override
            public void onError(Throwable e) {
                onCancelled();
            }

            @Override
            public void onComplete() {

            }
        };
    }

}
