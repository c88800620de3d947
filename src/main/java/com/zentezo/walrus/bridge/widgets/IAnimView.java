package com.zentezo.walrus.bridge.widgets;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.walrus.bridge.IAnimListener;
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams;

/**
 * One animation player view (svga, pag, vap, image, web) held by a walrus container.
 */
public interface IAnimView {

    void play(WalrusChildAnimParams entity);

    void replay(@Nullable Float speed);

    void stop();

    View getView();

    boolean isRunning();

    long getEffectDuration();

    /** No snapshot unless the player makes one. */
    @Nullable
    default Bitmap getSnapshotBitmap() {
        return null;
    }

    @Nullable
    IWalrusView getWalrusView();

    void bindWalrusView(IWalrusView walrusView);

    void resizeAnimView(int realWidth, int realHeight);

    void setAnimViewListener(IAnimListener listener);

    default void onViewSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    }

    default void clean() {
    }

    default void onViewCleared() {
    }

    default void setAutoLifecycleManagement(boolean enabled) {
    }
}
