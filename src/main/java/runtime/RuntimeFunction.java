package runtime;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONException;
import org.json.JSONObject;

import tech.renlefen.runtime.launcherInterface.INativePlayer;

/**
 * 用于编写功能函数的基类，需重写 {@link #start}, {@link #stop}, {@link Factory#create} 方法，可选重写 {@link #handleData}, {@link #onRelease}, {@link #handleCommand} 方法。
 */
public abstract class RuntimeFunction {
    /**
     * 用于构建当前 Function 的对象。
     */
    public static abstract class Factory {
        /**
         * 创建当前 Function 的一个实例。
         *
         * @param attrs 创建所用的JSON数据。
         * @return 当前类的实例
         */
        public abstract RuntimeFunction create(JSONObject attrs);
    }

    /**
     * 对象ID
     */
    public int objectId;
    public Session session;              // 会话

    /**
     * 开始安装。
     */
    public abstract void start();

    /**
     * 停止安装
     */
    public abstract void stop();

    /**
     * 数据处理函数，默认不做处理。
     *
     * @param attrs JSON数据。
     */
    public void handleData(JSONObject attrs) throws JSONException {}

    /**
     * 处理引擎侧发来的命令。
     *
     * @param cmdName 当前命令的名字。
     * @param data    此次命令携带的 JSON 数据，可能为 null。
     * @return 处理了此命令时返回 true，否则返回 false；默认返回 false。
     */
    public boolean handleCommand(String cmdName, JSONObject data) {
        return false;
    }

    /**
     * 释放时回调，默认空实现。
     */
    public void onRelease() {}


    /**
     * 发送给引擎侧
     *
     * @param cmdName 命令名字。
     * @param data    要发送的数据。
     */
    public final void sendCommand(String cmdName, JSONObject data) {
        MethodTracer.i(129104);
        try {
            JSONObject msg = new JSONObject();
            msg.put("obj", objectId);
            msg.put("cmd", cmdName);
            if (data != null) {
                msg.put("data", data);
            }

            PlayerHost playerHost = session.playerHost;
            if (playerHost != null) {
                String message = msg.toString();
                INativePlayer nativePlayer = playerHost.nativePlayer;
                if (nativePlayer != null) {
                    nativePlayer.callSudInterface("RTObjMsg", message);
                }
            }
        } catch (JSONException ignored) {}
        MethodTracer.o(129104);
    }
}
