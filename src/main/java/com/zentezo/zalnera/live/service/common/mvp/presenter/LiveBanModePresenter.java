/*
 * Tracks whether the current room is in ban mode and tells a view when that changes. setBanMode
 * saves the value for the current live id every time it is called, but calls the view only when
 * the value actually changes. When ban mode turns on, it captures the view's unsent text and
 * passes it along, and when ban mode turns off, the text captured earlier is passed back. setView
 * must run before any change to ban mode, and it replaces a null view with a no-op one.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;

public class LiveBanModePresenter extends BasePresenter {
    private ILiveBanModeView view;

    private boolean banMode = false;
    private String unsendText;

    public boolean isBanMode() {
        return banMode;
    }

    public void setBanMode(boolean banMode) {
        MethodTracer.i(19889);
        LiveSharePreferencesUtil.setBanMode(LivePlayerHelper.getInstance().getLiveId(), banMode);
        if (this.banMode != banMode) {
            this.banMode = banMode;
            if (banMode) {
                // The text is captured only when ban mode turns on; when it turns off, the text
                // saved at that time is passed again so the view can restore it.
                unsendText = view.getUnSendText();
            }
            view.onBanModeUpdate(banMode, unsendText);
        }
        MethodTracer.o(19889);
    }

    public void setView(ILiveBanModeView view) {
        MethodTracer.i(19890);
        this.view = view;
        if (view == null) {
            // The no-op view lets setBanMode call the view without null checks; its getUnSendText
            // returns null.
            this.view = new DummyBanModeView();
        }
        MethodTracer.o(19890);
    }

    public interface ILiveBanModeView {
        void onBanModeUpdate(boolean banMode, String unSendText);

        String getUnSendText();
    }

    public static class DummyBanModeView implements ILiveBanModeView {

        @Override
        public void onBanModeUpdate(boolean banMode, String unSendText) {
        }

        @Override
        public String getUnSendText() {
            return null;
        }
    }

}
