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

    @Nullable
    Bitmap getSnapshotBitmap();

    @Nullable
    IWalrusView getWalrusView();

    void bindWalrusView(IWalrusView walrusView);

    void resizeAnimView(int realWidth, int realHeight);

    void setAnimViewListener(IAnimListener listener);

    void onViewSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void clean();

    void onViewCleared();

    void setAutoLifecycleManagement(boolean enabled);
}
