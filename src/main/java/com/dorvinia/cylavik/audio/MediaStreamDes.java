/*
 * Bundles a stream's id, media type, content type and track status, and renders them as a tuple
 * for logs.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MediaStreamDes {
    String id;
    MediaType mediaType;
    MediaContentType contentType;
    MediaTrackStatus trackStatus;

    public MediaStreamDes(String id, MediaType mediaType, MediaContentType contentType, MediaTrackStatus trackStatus) {
        this.id = id;
        this.mediaType = mediaType;
        this.contentType = contentType;
        this.trackStatus = trackStatus;
    }

    public MediaContentType getContentType() {
        return contentType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        MethodTracer.i(73556);
        // Every enum field is dereferenced here, so none may be null; for example, s1, audio, mic
        // and normal give (s1,audio,mic,normal).
        String str = "(" + id + "," + mediaType.getName() +"," + contentType.getName() + "," + trackStatus.getName() + ")";
        MethodTracer.o(73556);
        return str;
    }
}
