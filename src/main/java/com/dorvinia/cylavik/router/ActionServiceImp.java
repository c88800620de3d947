/*
 * Each IActionService call is forwarded to the ActionEngine singleton, so callers reach action
 * handling through this interface rather than through the engine directly. Most methods wrap the
 * forwarded call in a MethodTracer.i/o pair that uses a fixed id per method. The three ad and
 * exposure methods at the end forward without tracing. The class keeps no state of its own, so any
 * instance behaves the same.
 */
package com.dorvinia.cylavik.router;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.model.ThirdAd;

import java.util.List;

public class ActionServiceImp implements IActionService {

    @Override
    public boolean action(Action action, Context context, String pageCode) {
        // The same id goes to i before the engine call and to o after it, so each traced entry has
        // a matching exit before the value is returned.
        MethodTracer.i(2153);
        boolean b = ActionEngine.getInstance().action(action, context, pageCode);
        MethodTracer.o(2153);
        return b;
    }

    @Override
    public Intent getActionIntent(Action action, Context context, String pageCode, int sourceBizType, int sourceType) {
        MethodTracer.i(2156);
        Intent actionIntent = ActionEngine.getInstance().getActionIntent(action, context, pageCode, sourceBizType, sourceType);
        MethodTracer.o(2156);
        return actionIntent;
    }

    @Override
    public boolean isValid(int code) {
        MethodTracer.i(2155);
        boolean isValid = ActionEngine.getInstance().isValid(code);
        MethodTracer.o(2155);
        return isValid;
    }

    @Override
    public boolean action(Action action, Context context) {
        MethodTracer.i(2154);
        boolean actionResult = ActionEngine.getInstance().action(action, context);
        MethodTracer.o(2154);
        return actionResult;

    }

    /**
     * This overload runs the engine call but ignores its outcome, so callers always get false from
     * it whatever the engine did.
     */
    @Override
    public boolean action(String layerCode, Context context, String pageCode) {
        MethodTracer.i(2157);
        ActionEngine.getInstance().action(layerCode, context, pageCode);
        MethodTracer.o(2157);
        return false;
    }

    @Override
    public boolean thirdAdAction(Action action, Context context, String pageCode, ThirdAd thirdAd) {
        // Unlike the methods above, the remaining methods return or run the engine call directly,
        // with no tracer ids around them.
        return ActionEngine.getInstance().thirdAdAction(action, context, pageCode, thirdAd);
    }

    @Override
    public void countAppare(Action action) {
        ActionEngine.getInstance().countAppare(action);
    }

    @Override
    public void countThirdAdAppare(Action action, long adId, List<String> exposeUrls, int sdkType) {
        ActionEngine.getInstance().countThirdAdAppare(action, adId, exposeUrls, sdkType);
    }
}
