/*
 * Holds only a view callback that receives a user target info protocol response.
 */
package com.dorvinia.cylavik.livebusiness.live.component;

import com.dorvinia.cylavik.protocol.LZUserPtlbuf;

public class UserTargetInfoComponent {

    public interface IView {
        void onUpdateData(LZUserPtlbuf.ResponseUserTargetInfo data);
    }
}
