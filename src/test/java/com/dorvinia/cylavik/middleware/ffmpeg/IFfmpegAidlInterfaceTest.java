/*
 * Checks the composer's binder interface both across a simulated process boundary and in the same
 * process. Composer is the service stub and records every argument generateMP4 receives and counts
 * cancelComposite calls. RemoteView wraps it as a Binder with no local interface, so asInterface
 * must build a proxy that parcels each call and sends it through transact into the stub's
 * onTransact. The first test compares what arrived with what was sent, in order. The second test
 * checks that asInterface returns the stub itself for a local binder and null for a null one.
 */
package com.dorvinia.cylavik.middleware.ffmpeg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorvinia.cylavik.middleware.ffmpeg.listener.LPLZVideoKitCallback;
import com.dorvinia.cylavik.middleware.ffmpeg.model.PLZFrameParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The composer's binder contract: a call made through the proxy arrives whole at the service. */
@RunWith(RobolectricTestRunner.class)
public class IFfmpegAidlInterfaceTest {

    /** The service side: records what reaches it. */
    private static class Composer extends IFfmpegAidlInterface.IFfmpegAidlInterfaceStub {
        /**
         * Filled in parameter order with the frame array reduced to its length, so one
         * assertArrayEquals checks both values and order; sending two PLZFrameParam items records
         * 2 in the fourth slot.
         */
        final List<Object> args = new ArrayList<>();
        /**
         * Incremented once per cancelComposite that reaches the stub; the test expects exactly 1
         * after a single proxy call.
         */
        int cancels;

        @Override
        public void generateMP4(int chainsMode, int inputWidth, int inputHeight, PLZFrameParam[] frames,
                                String config, String audio, String output, int outputFps,
                                LPLZVideoKitCallback callback) {
            args.add(chainsMode);
            args.add(inputWidth);
            args.add(inputHeight);
            args.add(frames.length);
            args.add(config);
            args.add(audio);
            args.add(output);
            args.add(outputFps);
            args.add(callback);
        }

        @Override
        public void cancelComposite() {
            cancels++;
        }
    }

    /** Another process's view of the service: no local interface, every call parcelled. */
    private static class RemoteView extends Binder {
        private final Binder service;

        RemoteView(Binder service) {
            this.service = service;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            // Returning null makes asInterface build a proxy instead of returning the stub, which
            // is what a binder from another process looks like.
            return null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Passes the proxy's filled parcel to the stub's transact, which dispatches to its
            // onTransact to unmarshal the arguments; the reply parcel returns along the same path.
            return service.transact(code, data, reply, flags);
        }
    }

    @Test
    public void callThroughTheProxyReachesTheServiceInOrder() throws RemoteException {
        Composer composer = new Composer();
        IFfmpegAidlInterface remote = IFfmpegAidlInterface.IFfmpegAidlInterfaceStub.asInterface(new RemoteView(composer));
        // A different object proves the proxy path was taken, so the arguments below really went
        // through a Parcel.
        assertNotSame(composer, remote);

        remote.generateMP4(2, 720, 1280, new PLZFrameParam[]{new PLZFrameParam(), new PLZFrameParam()},
                "{\"filter\":1}", "/a.aac", "/out.mp4", 25, null);
        remote.cancelComposite();

        assertArrayEquals(new Object[]{2, 720, 1280, 2, "{\"filter\":1}", "/a.aac", "/out.mp4", 25, null},
                composer.args.toArray());
        assertEquals(1, composer.cancels);
    }

    @Test
    public void sameProcessGetsTheServiceItself() {
        Composer composer = new Composer();
        assertSame(composer, IFfmpegAidlInterface.IFfmpegAidlInterfaceStub.asInterface(composer));
        // A null binder yields a null interface rather than a proxy.
        assertNull(IFfmpegAidlInterface.IFfmpegAidlInterfaceStub.asInterface(null));
    }
}
