/*
 * Network scene that asks for the status of one order. It is built with an order id and a sequence
 * number, and a listener is set before startScene runs. startScene fills the protobuf request and
 * dispatches it with this scene as the response handler. onResponse reduces the outcome to a
 * single rCode and passes it to the listener.
 */
package pay.cylavik.dorvinia.com.core.request;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZPayPtlbuf;

public class ITRequestAsOrderStatusScene extends ITNetSceneBase implements ResponseHandle {

    private String                 orderId;
    private long                   sequence;
    private OnRequestListener      listener;
    private ITReqRespAsOrderStatus request;

    public interface OnRequestListener {
        void onResponse(int rCode);
    }

    public ITRequestAsOrderStatusScene(String orderId, long sequence) {
        // One request wrapper per scene, which both startScene and getCmdId read.
        this.request = new ITReqRespAsOrderStatus();
        this.orderId = orderId;
        this.sequence = sequence;
    }

    /**
     * Set this before the response can arrive; if no listener is set, the result is dropped.
     */
    public void setOnRequestListener(OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public int startScene() {
        MethodTracer.i(4557);
        ITReqAsOrderStatus pbReq = (ITReqAsOrderStatus) request.getRequest();
        pbReq.orderId = orderId;
        pbReq.sequence = sequence;
        // Hands the dispatch result straight back to the caller.
        int result = doDispatch(request, this);
        MethodTracer.o(4557);
        return result;
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(4558);
        int result =  request.getOP();
        MethodTracer.o(4558);
        return result;
    }

    @Override
    public void onResponse(int pushId, int errType, int errCode, String msg, ITReqResp itReq) {
        MethodTracer.i(4556);
        // Stays -1 when errType is nonzero, itReq is null or the protobuf response is null. For
        // example, errType 1 gives the listener -1.
        int rCode = -1;
        if (errType == 0 && itReq != null) {
            ITRespAsOrderStatus resp = (ITRespAsOrderStatus) itReq.getResponse();
            LZPayPtlbuf.ResponseAsOrderStatus response = resp.pbResp;
            if (response != null) {
                rCode = response.getRcode();
            }
        }
        if (listener != null) {
            listener.onResponse(rCode);
        }
        MethodTracer.o(4556);
    }
}
