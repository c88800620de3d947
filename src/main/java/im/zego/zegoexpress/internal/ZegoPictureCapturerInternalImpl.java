/*
 * Wraps a native picture capturer that is known only by an integer index. createPictureCapturer
 * asks the JNI layer for an index and wraps it in an instance. setPath and destroyPictureCapturer
 * then pass that index back to native code.
 */
package im.zego.zegoexpress.internal;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoPictureCapturer;

public class ZegoPictureCapturerInternalImpl extends ZegoPictureCapturer {

    private int index;

    ZegoPictureCapturerInternalImpl(int index)
    {
        this.index = index;
    }

    /**
     * ZegoPictureCapturer 静态对象创建方法。
     */
    public static ZegoPictureCapturer createPictureCapturer()
    {
        MethodTracer.i(106671);
        int index = ZegoPictureCapturerJniAPI.createPictureCapturerJni();
        ZegoPictureCapturer picturecapturer = null;
        // A negative index from native creation means no capturer was made, so the method returns
        // null. Zero is a valid index.
        if (index >= 0) {
            picturecapturer = new ZegoPictureCapturerInternalImpl(index);
        }
        MethodTracer.o(106671);
        return picturecapturer;
    }

    /**
     * ZegoPictureCapturer 静态对象销毁方法
     *
     * @param picturecapturer 要销毁的对象
     */
    public static void destroyPictureCapturer(ZegoPictureCapturer picturecapturer)
    {
        MethodTracer.i(106672);
        // Only the index reaches native code. The Java object is not recorded anywhere in this
        // class.
        ZegoPictureCapturerJniAPI.destroyPictureCapturerJni(picturecapturer.getIndex());
        MethodTracer.o(106672);
    }
    
    @Override
    public int getIndex()
    {
        return this.index;
    }

    @Override
    public void setPath(String path)
    {
        MethodTracer.i(106673);
        ZegoPictureCapturerJniAPI.setPathJni(this.index, path);
        MethodTracer.o(106673);
    }
}
