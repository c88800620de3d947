/*
 * Mutable code and message pair with public fields and no behavior.
 */
package x;

public class ErrorInfo {
    /*
     * 错误码
     */
    public int code;

    /*
     * 错误信息
     */
    public String message;

}
