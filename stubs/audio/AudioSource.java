// Stand-in for the SUD game SDK's microphone source (served by no registry). There is no microphone here:
// its buffer never has audio, and reading it fails, so a recognition session sends no audio.
package audio;

import java.io.IOException;

public class AudioSource {
    public final Buffer buffer = new Buffer();
    private boolean released;

    public void release() {
        released = true;
    }

    public static class Buffer {
        /** Copies recorded PCM into dst from offset; answers the byte count. No microphone: fails. */
        public int takeBuffer(byte[] dst, int offset) throws IOException {
            throw new IOException("no microphone");
        }
    }
}
