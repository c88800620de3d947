/*
 * Draws an Android external (OES) texture as indexed triangles with OpenGL ES, using the GLES 2
 * path when esVersion is 0 and the GLES 3 path when it is 1. The constructor prepares vertices and
 * the OES fragment shader, builds the program, then creates and configures the external texture;
 * the ES 3 path also adds a VAO and VBO. Each frame, draw or drawES3 takes a texture matrix, and
 * destory releases the GL objects; all of these need a current GL context.
 */
package im.zego.zegoexpress;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import static android.opengl.GLES20.*;

/**
 * 渲染器-OES
 * */
public class ZegoUnityTextureOES extends ZegoUnityTexture2D {
    private static final String TAG = "ZegoUnityTextureOES";
    /**
     * Fragment shader for esVersion 0: GLSL ES 1.00 sampling a samplerExternalOES, which needs the
     * GL_OES_EGL_image_external extension instead of a plain sampler2D.
     */
    private static final String OES_FRAGMENT_SHADER_STRING =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 interp_tc;\n"
                    + "\n"
                    + "uniform samplerExternalOES oes_tex;\n"
                    + "\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(oes_tex, interp_tc);\n"
                    + "}\n";
    /**
     * Same shader for esVersion 1 in GLSL ES 3.00, which needs the essl3 form of the extension, an
     * explicit out variable and texture() in place of texture2D().
     */
    private static final String OES_FRAGMENT_SHADER_STRING_ES3 =
            "#version 300 es\n"
                    + "#extension GL_OES_EGL_image_external_essl3 : require\n"
                    + "precision mediump float;\n"
                    + "out vec4 fragColor;\n"
                    + "in vec2 interp_tc;\n"
                    + "\n"
                    + "uniform samplerExternalOES oes_tex;\n"
                    + "\n"
                    + "void main() {\n"
                    + "  fragColor = texture(oes_tex, interp_tc);\n"
                    + "}\n";

    public ZegoUnityTextureOES(Context context, int textureWidth, int textureHeight, int esVersion){

        super(context, textureWidth, textureHeight, esVersion);

        String.format(TAG + " init");
        mContext = context;

        initVertex();
        initShader();

        createProgram();

        // Only esVersion 0 and 1 create a texture; other values get no texture here and no
        // fragment source from initShader.
        if (this.esVersion == 0)
        {
            int[] textures = new int[1];
            glGenTextures(1, textures, 0);
            mTextureID = textures[0];
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID);
            ZegoUnityUtils.checkGlError("glBindTexture mTextureID");
            // External textures have no mipmaps, so the minification filter must be NEAREST or
            // LINEAR; the extension also permits only CLAMP_TO_EDGE wrapping.
            glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Wrap settings also go to the external target, where this texture is bound.
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
        else if (this.esVersion == 1)
        {
            int[] textures = new int[1];
            glGenTextures(1, textures, 0);
            mTextureID = textures[0];
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID);
            // ES 3 path: same texture setup, checked with the single-read error check, plus VAO
            // and VBO names for drawES3.
            ZegoUnityUtils.checkGlErrorES3("glBindTexture mTextureID");
            glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            initBuffer();
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
        mWidth = textureWidth;
        mHeight = textureHeight;
    }

    @Override
    public void destory() {
        // VBO and VAO are deleted only on the ES 3 path, where initBuffer created them; each id is
        // reset to 0 so a second call skips the deletion.
        if (displayVbo != 0) {
            int[] temp = new int[1];
            temp[0] = displayVbo;
            if (esVersion != 0 && esVersion == 1) {
                GLES30.glDeleteBuffers(1, temp, 0);
            }
            displayVbo = 0;
        }
        if (displayVao != 0) {
            int[] temp = new int[1];
            temp[0] = displayVao;
            if (esVersion != 0 && esVersion == 1) {
                GLES30.glDeleteVertexArrays(1, temp, 0);
            }
            displayVao = 0;
        }
        if (mTextureID != 0) {
            int[] temp = new int[1];
            temp[0] = mTextureID;
            // Both branches issue the same glDeleteTextures call through different classes; the id
            // is reset even when esVersion is neither 0 nor 1.
            if (esVersion == 0) {
                GLES20.glDeleteTextures(1, temp, 0);
            } else if (esVersion == 1) {
                GLES30.glDeleteTextures(1, temp, 0);
            }
            mTextureID = 0;
        }
    }

    @Override
    public void draw(float[] mtx) {
        // ES 2 draw: clears the bound framebuffer to opaque black, then draws drawOrder.length
        // indices from client-side buffers with the OES texture on unit 0.
        glUseProgram(mProgram);
        ZegoUnityUtils.checkGlError("glUseProgram");
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        ZegoUnityUtils.checkGlError("glClearColor1");
        glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        ZegoUnityUtils.checkGlError("glClearColor2");
        // Buffer objects are unbound because the Buffer-based glVertexAttribPointer and
        // glDrawElements calls below read client memory only when no array or element buffer is
        // bound.
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glActiveTexture(GLES20.GL_TEXTURE0);

        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID);
        ZegoUnityUtils.checkGlError("glBindTexture mTextureID");

        // Stride 12 is three 4-byte floats per position; the texture coordinates below use stride
        // 0, meaning tightly packed pairs.
        int mPositionHandle = glGetAttribLocation(mProgram, "in_pos");
        ZegoUnityUtils.checkGlError("glGetAttribLocation in_pos");
        glEnableVertexAttribArray(mPositionHandle);
        // Prepare the vertex position data
        glVertexAttribPointer(mPositionHandle, 3,
                GLES20.GL_FLOAT, false,
                12, vertexBuffer);

        int mTextureCoordHandle = glGetAttribLocation(mProgram, "in_tc");
        glEnableVertexAttribArray(mTextureCoordHandle);
        // Prepare the texturecoordinates data
        glVertexAttribPointer(mTextureCoordHandle, 2,
                GLES20.GL_FLOAT, false,
                0, uvBuffer);

        // selecting texture unit 0
        int mTextureHandle = glGetUniformLocation(mProgram, "oes_tex");
        glUniform1i(mTextureHandle, 0);
        int mtxHandle = glGetUniformLocation(mProgram, "texMatrix");
        // mtx must hold at least 16 floats from index 0, read as a column-major 4x4 matrix since
        // transpose is false.
        glUniformMatrix4fv(mtxHandle, 1, false, mtx, 0);

        // Draw the rectangle.
        glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        ZegoUnityUtils.checkGlError("glDrawElements");
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    public void drawES3(float[] mtx) {
        // ES 3 draw: same clear, texture and uniform steps as draw, each checked, but attribute
        // state comes from displayVao; no attribute pointers are set here.
        glUseProgram(mProgram);
        ZegoUnityUtils.checkGlErrorES3("glUseProgram");
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        ZegoUnityUtils.checkGlErrorES3("glClearColor1");
        glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        ZegoUnityUtils.checkGlErrorES3("glClearColor2");
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glActiveTexture(GLES20.GL_TEXTURE0);

        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID);
        ZegoUnityUtils.checkGlErrorES3("glBindTexture mTextureID");

        int mTextureHandle = glGetUniformLocation(mProgram, "oes_tex");
        ZegoUnityUtils.checkGlErrorES3("glGetUniformLocation tex");
        glUniform1i(mTextureHandle, 0);
        ZegoUnityUtils.checkGlErrorES3("glUniform1i");

        int mtxHandle = glGetUniformLocation(mProgram, "texMatrix");
        ZegoUnityUtils.checkGlErrorES3("glGetUniformLocation texM");
        glUniformMatrix4fv(mtxHandle, 1, false, mtx, 0);
        ZegoUnityUtils.checkGlErrorES3("glUniformMatrix4fv");

        GLES30.glBindVertexArray(displayVao);
        ZegoUnityUtils.checkGlErrorES3("glBindVertexArray");

        // Draw the rectangle.
        glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        GLES30.glBindVertexArray(0);
        ZegoUnityUtils.checkGlErrorES3("glBindVertexArray 0");
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /**
     * Only generates one VAO and one VBO name; glGenVertexArrays needs an ES 3 context, so this is
     * called only on the esVersion 1 path.
     */
    void initBuffer() {

        int[] vaoIds = new int[1];
        GLES30.glGenVertexArrays(1, vaoIds, 0);
        displayVao = vaoIds[0];

        int[] vboIds = new int[1];
        GLES20.glGenBuffers(1, vboIds, 0);
        displayVbo = vboIds[0];
    }

    @Override
    protected void initShader() {
        // Because the assignment follows super.initShader(), whatever that call leaves in
        // mFragmentCode is replaced for esVersion 0 or 1.
        super.initShader();
        if (esVersion == 0) {
            mFragmentCode = OES_FRAGMENT_SHADER_STRING;
        } else if (esVersion == 1) {
            mFragmentCode = OES_FRAGMENT_SHADER_STRING_ES3;
        }
    }
}
