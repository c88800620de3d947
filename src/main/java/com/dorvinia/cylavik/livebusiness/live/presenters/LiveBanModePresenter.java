/*
 * Keeps a ban-mode flag for the current live and tells a view when it changes. setBanMode stores
 * the flag under the live id from LivePlayerHelper on every call, but only a real change reaches
 * the view. Entering ban mode first captures the view's unsent text, and that text is passed to
 * the view both then and on leaving. setView must run before setBanMode; a null view is replaced
 * by a no-op view.
 */
package com.dorvinia.cylavik.livebusiness.live.presenters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;

public class LiveBanModePresenter extends BasePresenter {

    private boolean banMode = false;

    private ILiveBanModeView view;

    private String unSendText;

    public boolean isBanMode() {
        return banMode;
    }

    public void setBanMode(boolean banMode) {
        MethodTracer.i(114010);
        LiveSharePreferencesUtil.setBanMode(LivePlayerHelper.getInstance().getLiveId(), banMode);
        // Storing happens even when the value is unchanged; the view is notified only when the
        // flag actually flips.
        if (this.banMode != banMode) {
            this.banMode = banMode;
            if (banMode) {
                unSendText = view.getUnSendText();
            }
            // On leaving ban mode unSendText still holds the text captured on entering, so the
            // view gets it back.
            view.onBanModeUpdate(banMode, unSendText);
        }
        MethodTracer.o(114010);
    }

    public void setView(ILiveBanModeView view) {
        MethodTracer.i(114011);
        this.view = view;
        if (view == null) {
            this.view = new DummyBanModeView();
        }
        MethodTracer.o(114011);
    }

    public interface ILiveBanModeView {
        void onBanModeUpdate(boolean isBanMode, String unSendText);

        String getUnSendText();
    }

    /**
     * No-op view installed by setView for null, so setBanMode can call the view without null
     * checks.
     */
    public static class DummyBanModeView implements ILiveBanModeView {

        @Override
        public void onBanModeUpdate(boolean isBanMode, String unSendText) {
        }

        @Override
        public String getUnSendText() {
            return null;
        }
    }

}
