/*
 * Shared OpenGL ES helpers: error checks that log and throw a RuntimeException carrying the
 * operation name and GL error code, and shader compilation that logs the info log on failure.
 */
package im.zego.zegoexpress;

import android.opengl.GLES20;
import android.util.Log;

import static android.opengl.GLES20.*;

/**
 * 图像渲染工具类
 * */
public class ZegoUnityUtils {

    public static final String TAG = "ZegoUnityUtils";

    /**
     * Throws on the first non-zero glGetError result, so at most one error flag is read; returns
     * quietly when none is set.
     */
    public static void checkGlError(String op) {
        int error;
        while ((error = glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Single glGetError read; same log-and-throw behavior, with an ES3 tag in the message.
     */
    public static void checkGlErrorES3(String op) {
        int error =  GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError ES3 " + error);
            throw new RuntimeException(op + ": glError ES3 " + error);
        }
    }

    /**
     * Returns the shader handle whether or not compilation succeeded; a failure is only logged, so
     * callers must check compile status themselves if they need it.
     */
    public static int loadShader(int type, String shaderCode){

        int shader = glCreateShader(type);
        glShaderSource(shader, shaderCode);
        glCompileShader(shader);

        int[] compiled = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String info = glGetShaderInfoLog(shader);
            Log.e(TAG, "loadShader ERROR::SHADER::VERTEX::COMPILATION_FAILED\n" + info);
        }

        return shader;
    }

    public static int loadShaderES3(int type, String shaderCode){

        int shader = glCreateShader(type);
        glShaderSource(shader, shaderCode);
        glCompileShader(shader);

        int[] compiled = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String info = glGetShaderInfoLog(shader);
            Log.e(TAG, "loadShaderES3 ERROR::SHADER::VERTEX::COMPILATION_FAILED\n" + info);
        }

        return shader;
    }
}
