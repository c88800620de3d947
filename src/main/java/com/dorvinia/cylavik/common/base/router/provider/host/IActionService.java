/*
 * Declares the host's action calls: running an Action or a layer code in a Context for a page,
 * building an Action's Intent with its source types, checking a code, and the countAppare counts
 * for actions and for third-party ads.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import android.content.Context;
import android.content.Intent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.model.ThirdAd;

import java.util.List;

/**
 * Host service that parses and runs actions.
 */
public interface IActionService extends IBaseService {
    /**
     * The action overloads differ in what they carry: one leaves out pageCode, and another takes a
     * layerCode string in place of an Action.
     */
    boolean action(Action action, Context context, String pageCode);
    Intent getActionIntent(Action action, Context context, String pageCode, int sourceBizType, int sourceType);
    boolean isValid(int code);
    boolean action(Action action, Context context);
    boolean action(String layerCode, Context context, String pageCode);

    boolean thirdAdAction(Action action, Context context, String pageCode, ThirdAd thirdAd);

    void countAppare(Action action);

    void countThirdAdAppare(Action action, long adId, List<String> exposeUrls, int sdkType);
}
