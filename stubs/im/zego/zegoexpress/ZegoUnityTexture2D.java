// Stand-in for the Zego Express Unity plugin's texture renderer (the SDK is not served): draws a
// GL_TEXTURE_2D texture over a full-screen quad with a texture matrix, in GLES 2 (esVersion 0) or
// GLES 3 (esVersion 1). The in-tree ZegoUnityTextureOES extends it for OES textures: it calls
// initVertex, initShader and createProgram itself and swaps the fragment shader, so the constructor
// here only keeps the sizes.
package im.zego.zegoexpress;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class ZegoUnityTexture2D {

    private static final String VERTEX_SHADER_STRING =
            "attribute vec4 in_pos;\n"
                    + "attribute vec4 in_tc;\n"
                    + "uniform mat4 texMatrix;\n"
                    + "varying vec2 interp_tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = in_pos;\n"
                    + "  interp_tc = (texMatrix * in_tc).xy;\n"
                    + "}\n";
    private static final String VERTEX_SHADER_STRING_ES3 =
            "#version 300 es\n"
                    + "in vec4 in_pos;\n"
                    + "in vec4 in_tc;\n"
                    + "uniform mat4 texMatrix;\n"
                    + "out vec2 interp_tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = in_pos;\n"
                    + "  interp_tc = (texMatrix * in_tc).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_STRING =
            "precision mediump float;\n"
                    + "varying vec2 interp_tc;\n"
                    + "uniform sampler2D oes_tex;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(oes_tex, interp_tc);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_STRING_ES3 =
            "#version 300 es\n"
                    + "precision mediump float;\n"
                    + "in vec2 interp_tc;\n"
                    + "out vec4 fragColor;\n"
                    + "uniform sampler2D oes_tex;\n"
                    + "void main() {\n"
                    + "  fragColor = texture(oes_tex, interp_tc);\n"
                    + "}\n";

    /** The quad: x, y, z of each corner, and the texture coordinates of each corner. */
    private static final float[] QUAD = {-1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f};
    private static final float[] UV = {0f, 1f, 0f, 0f, 1f, 0f, 1f, 1f};

    protected Context mContext;
    /** 0: GLES 2; 1: GLES 3. */
    protected int esVersion;
    protected int mTextureID;
    protected int mProgram;
    protected int mWidth;
    protected int mHeight;
    protected int displayVbo;
    protected int displayVao;
    protected String mVertexCode;
    protected String mFragmentCode;
    protected final short[] drawOrder = {0, 1, 2, 0, 2, 3};
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer uvBuffer;
    protected ShortBuffer drawListBuffer;

    public ZegoUnityTexture2D(Context context, int textureWidth, int textureHeight, int esVersion) {
        this.mContext = context;
        this.mWidth = textureWidth;
        this.mHeight = textureHeight;
        this.esVersion = esVersion;
    }

    public int getTextureID() {
        return mTextureID;
    }

    protected void initVertex() {
        vertexBuffer = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(QUAD).position(0);
        uvBuffer = ByteBuffer.allocateDirect(UV.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        uvBuffer.put(UV).position(0);
        drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        drawListBuffer.put(drawOrder).position(0);
    }

    protected void initShader() {
        if (esVersion == 1) {
            mVertexCode = VERTEX_SHADER_STRING_ES3;
            mFragmentCode = FRAGMENT_SHADER_STRING_ES3;
        } else {
            mVertexCode = VERTEX_SHADER_STRING;
            mFragmentCode = FRAGMENT_SHADER_STRING;
        }
    }

    protected void createProgram() {
        int vertexShader;
        int fragmentShader;
        if (esVersion == 1) {
            vertexShader = ZegoUnityUtils.loadShaderES3(GL_VERTEX_SHADER, mVertexCode);
            fragmentShader = ZegoUnityUtils.loadShaderES3(GL_FRAGMENT_SHADER, mFragmentCode);
        } else {
            vertexShader = ZegoUnityUtils.loadShader(GL_VERTEX_SHADER, mVertexCode);
            fragmentShader = ZegoUnityUtils.loadShader(GL_FRAGMENT_SHADER, mFragmentCode);
        }
        mProgram = glCreateProgram();
        glAttachShader(mProgram, vertexShader);
        glAttachShader(mProgram, fragmentShader);
        glLinkProgram(mProgram);
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
    }

    public void destory() {
        if (mTextureID != 0) {
            glDeleteTextures(1, new int[]{mTextureID}, 0);
            mTextureID = 0;
        }
        if (mProgram != 0) {
            glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    public void draw(float[] mtx) {
        glUseProgram(mProgram);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, mTextureID);
        int position = glGetAttribLocation(mProgram, "in_pos");
        glEnableVertexAttribArray(position);
        glVertexAttribPointer(position, 3, GL_FLOAT, false, 12, vertexBuffer);
        int uv = glGetAttribLocation(mProgram, "in_tc");
        glEnableVertexAttribArray(uv);
        glVertexAttribPointer(uv, 2, GL_FLOAT, false, 0, uvBuffer);
        glUniform1i(glGetUniformLocation(mProgram, "oes_tex"), 0);
        glUniformMatrix4fv(glGetUniformLocation(mProgram, "texMatrix"), 1, false, mtx, 0);
        glDrawElements(GL_TRIANGLES, drawOrder.length, GL_UNSIGNED_SHORT, drawListBuffer);
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    public void drawES3(float[] mtx) {
        glUseProgram(mProgram);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, mTextureID);
        glUniform1i(glGetUniformLocation(mProgram, "oes_tex"), 0);
        glUniformMatrix4fv(glGetUniformLocation(mProgram, "texMatrix"), 1, false, mtx, 0);
        GLES30.glBindVertexArray(displayVao);
        glDrawElements(GL_TRIANGLES, drawOrder.length, GL_UNSIGNED_SHORT, drawListBuffer);
        GLES30.glBindVertexArray(0);
        glBindTexture(GL_TEXTURE_2D, 0);
    }
}
