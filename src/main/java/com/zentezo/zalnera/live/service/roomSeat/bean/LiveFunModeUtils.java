/*
 * Decodes a packed byte array of per-seat mute states. bytesToIntArray splits the bytes into
 * big-endian ints, and decodeSpeakerDef turns each valid int into up to eight LiveSpeakerStateBean
 * entries. decodeSpeakerPullSource runs that decoding through PPRxDB and passes the list to a
 * callback.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class LiveFunModeUtils {

    /**
     * 按大端序转为int数组
     */
    public static int[] bytesToIntArray(byte[] bytes) {
        MethodTracer.i(20804);
        // Only whole 4-byte groups are read: 6 bytes give one int and the last 2 bytes are
        // ignored, and an empty array gives an empty result.
        IntBuffer intBuf = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).asIntBuffer();
        int[] ret = new int[intBuf.remaining()];
        intBuf.get(ret);
        MethodTracer.o(20804);
        return ret;
    }

    /**
     * 规则（每个int）：
     * 1、第24位为有效位
     * 2、第23~16位对应8个座位，置位表示该座位有状态数据
     * 3、第15~8位对应8个座位的禁言状态
     * @param source 禁言状态来源
     */
    public static List<LiveSpeakerStateBean> decodeSpeakerDef(byte[] bytes,final int source) {
        MethodTracer.i(20803);
        List<LiveSpeakerStateBean> speakerStateBeans = null;
        if (bytes == null) {
            MethodTracer.o(20803);
            return null;
        }
        //version
        if (bytes.length > 0 && bytes[0] != 1) {
            MethodTracer.o(20803);
            return null; //版本不对
        }
        speakerStateBeans = new ArrayList<>();

        int [] intArray = LiveFunModeUtils.bytesToIntArray(bytes);
        for (int i = 0; i < intArray.length; i++) {
            for (int j = 0; j < 8; j++) {
                // 有效位检测
                if ((intArray[i] & 0x100_0000) == 0x100_0000 && (intArray[i] & (1 << 23) / (1<<(j))) != 0) {
                    LiveSpeakerStateBean speakerStateBean = new LiveSpeakerStateBean();
                    speakerStateBean.seat = j;
                    speakerStateBean.status = (intArray[i] & (1 << 15) / (1<<(j))) > 0 ? 1 : 0;//禁言状态
                    speakerStateBean.source = source;
                    speakerStateBeans.add(speakerStateBean);
                }
            }
        }

        MethodTracer.o(20803);
        return speakerStateBeans;
    }


    /**
     * 在异步线程中解析禁言数据并回调结果
     */
    public static  void decodeSpeakerPullSource(byte[] bytes, SimpleValueCallback<List<LiveSpeakerStateBean>> callback) {
        MethodTracer.i(20802);
        Logz.d("robin decodeSpeakerPullSource");
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener<List<LiveSpeakerStateBean>>() {
            @Override
            public List<LiveSpeakerStateBean> getData() {
                MethodTracer.i(20801);
                List<LiveSpeakerStateBean> lists = getData_2();
                MethodTracer.o(20801);
                return lists;
            }

            public List<LiveSpeakerStateBean> getData_2() {

                MethodTracer.i(20798);
                // Decodes with source 2 and replaces a null result (null bytes or a wrong version)
                // with an empty list, so the value passed on is never null.
                List<LiveSpeakerStateBean> defSource = LiveFunModeUtils.decodeSpeakerDef(bytes, 2);
                if(defSource == null){
                    defSource = new ArrayList<>();

                }

                MethodTracer.o(20798);
                return defSource;
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSucceed(List<LiveSpeakerStateBean> liveSpeakerStateBeans) {
                MethodTracer.i(20799);
                if (callback != null) {
                    callback.onValue(liveSpeakerStateBeans);
                }

                MethodTracer.o(20799);

            }
        });


        MethodTracer.o(20802);
    }
}
