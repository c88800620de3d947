/*
 * Fetches the country-code list from the server and flattens it into CountryCode2 entries, each
 * tagged with its group title. requestCountryCodes queues a QueryCountryCodeScene on
 * ITNetSceneQueue. register subscribes under key 8705, and end converts the response for the
 * listener given to setListener. unregister removes the subscription and clears the listener.
 */
package com.dorvinia.lizhi.lzauthorize.usecace;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.lizhi.lzauthorize.bean.CountryCode2;
import com.dorvinia.lizhi.lzauthorize.network.scene.QueryCountryCodeScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QueryCountryCodeCase implements ITNetSceneEnd {

    /**
     * Set separately from the request. end reads it when the result arrives, so it must be set
     * before then.
     */
    private QueryListener listener;

    public void requestCountryCodes() {
        QueryCountryCodeScene scene = new QueryCountryCodeScene("");
        ITNetSceneQueue.getInstance().send(scene);
    }

    public void register() {
        ITNetSceneQueue.getInstance().addSceneEndListener(8705, this);
    }

    public void unregister() {
        ITNetSceneQueue.getInstance().removeSceneEndListener(8705, this);
        listener = null;
    }

    public void setListener(QueryListener listener) {
        this.listener = listener;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("LZAuthorize QueryCountryCodeCase errCode=%d, errMsg=%s", errCode, errMsg);
        // A nonzero errCode or a null listener drops the result silently. The listener is never
        // told of failures.
        if (errCode == 0 && listener != null) {
            List<LKitPassport.StructLKitCountryCode> countryList = ((QueryCountryCodeScene) scene).protoScene.getResponse().response.getCountryCodesList();
            // A null or empty list still notifies the listener, with an immutable empty list.
            if (countryList == null || countryList.isEmpty()) {
                listener.onQueryCountryCode(Collections.<CountryCode2>emptyList());
            } else {
                List<CountryCode2> codes = new ArrayList<>(countryList.size());
                // Codes that appear before any header get an empty group title.
                String currentTitle = "";
                for (LKitPassport.StructLKitCountryCode structLKitCountryCode : countryList) {
                    // entries with code 0 are group headers for the codes that follow
                    if (structLKitCountryCode.getCode() == 0) {
                        // For entries [header "X", 93, header "Y", 1], code 93 is tagged "X" and
                        // code 1 is tagged "Y". The headers themselves are never added to the
                        // result.
                        currentTitle = structLKitCountryCode.getTitle();
                    } else {
                        // The numeric code is stored as its decimal string, so 86 becomes "86".
                        CountryCode2 countryCode = new CountryCode2(structLKitCountryCode.getTitle(),
                                String.valueOf(structLKitCountryCode.getCode()));
                        countryCode.groupTitle = currentTitle;
                        codes.add(countryCode);
                    }
                }
                listener.onQueryCountryCode(codes);
            }
        }
    }

    public interface QueryListener {

        void onQueryCountryCode(List<CountryCode2> countryCodeList);
    }
}
