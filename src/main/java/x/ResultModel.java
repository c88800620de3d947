/*
 * Mutable code and message pair; its toString gives SudResultModel{code=0, msg='null'} for code 0
 * and a null message.
 */
package x;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ResultModel {
    /**
     * 错误码
     */
    public int code;

    /**
     * 错误描述
     */
    public String message;

    @Override
    public String toString() {


        MethodTracer.i(138036);
        String sb = "SudResultModel{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                '}';
        MethodTracer.o(138036);

        return sb;
    }
}
