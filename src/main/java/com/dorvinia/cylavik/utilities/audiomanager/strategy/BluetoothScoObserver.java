/*
 * Reacts to Bluetooth SCO controller results for a BuiltinDeviceStrategy. Connect results are
 * posted to the strategy's scoHandler, so they run on its looper and are skipped once stopped;
 * state changes are only logged. A failed connect while Bluetooth over SCO is the expected route
 * reports error 258 to the strategy's observer and reroutes away from Bluetooth.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.BluetoothScoController;

class BluetoothScoObserver implements BluetoothScoController.Observer {
    final private static String TAG = "BuiltinDeviceStrategy";
    final BuiltinDeviceStrategy strategy;
    BluetoothScoObserver(BuiltinDeviceStrategy strategy) {
        this.strategy = strategy;
    }
    @Override
    public void onConnectStateChange(BluetoothScoController.State currentState) {
        MethodTracer.i(106743);

        AVLog.info(TAG, "onConnectStateChange bluetooth connect state:" + currentState);
        //do nothing
        MethodTracer.o(106743);
    }

    @Override
    public void onConnectResult(boolean isSuccess, BluetoothScoController.connectFailedReason failedReason) {
        MethodTracer.i(106744);

        // scoHandler is cleared with removeCallbacksAndMessages(null) when routing leaves
        // Bluetooth or on stop, which discards a result still waiting here.
        strategy.scoHandler.post( () -> {
            MethodTracer.i(106745);

            AVLog.info(TAG, "onConnectResult isSuccess:" + isSuccess + " failedReason:" + failedReason + " isStart:" + strategy.isStarted + " current route:" + strategy.expectCurrentRoute + " current bluetooth is sco:" + strategy.scoInUse);
            if (!strategy.isStarted)
            {
                MethodTracer.o(106745);
                return;
            }
            // Success needs no routing change; the retry count is cleared by the SCO audio-state
            // broadcast in AudioDeviceReceiver.
            if (isSuccess) {
            } else {
                // A failure is ignored if routing has already moved off Bluetooth, or if Bluetooth
                // is used in normal mode without SCO.
                if (strategy.expectCurrentRoute == BaseAudioRouterType.bluetooth && strategy.scoInUse) {
                    AVLog.info(TAG, "bluetooth connect failed, connect other route");
                    strategy.observer.onError(strategy, 258, "bluetooth connnect failed");
                    //strategy need select other route switch
                    strategy.routeHandle(true);
                }
            }
            MethodTracer.o(106745);
        });
        MethodTracer.o(106744);
    }
}
