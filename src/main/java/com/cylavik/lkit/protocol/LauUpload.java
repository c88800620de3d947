/*
 * Declares seven protocol-buffer lite message types that carry upload data: a descriptor with
 * three int32 values, two strings, an int32 and an int64; a wrapper with an id, two int32 values
 * and one nested three-string message; a chunk request with a nested message, an int64 id, offset
 * and length values, a string and a raw byte buffer; and response and query types made of int32,
 * int64, string and bytes fields. Each message is immutable once built and records which optional
 * fields are present in an int mask, where bit 1 << (n - 1) stands for field number n. Callers
 * fill a Builder through setters or mergeFrom, then call build or buildPartial, and serialize with
 * writeTo. Incoming bytes go through the type's static PARSER into a private constructor that
 * reads tags until a zero tag or an end-group tag. Unrecognized tags are kept as raw bytes and
 * written back after the known fields, so a round trip does not drop them.
 */
package com.cylavik.lkit.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Serves only as a container for the nested interfaces and classes below; it declares no fields or
 * methods of its own.
 */
public final class LauUpload {

    /**
     * Read-only view implemented by both StructLauPhotoReqUpload and its Builder, so code that
     * only reads values can take either one. Each has method reports the presence bit for one
     * field. Each get method returns the stored value, which is the type default when the field is
     * absent.
     */
    public interface StructLauPhotoReqUploadOrBuilder extends MessageLiteOrBuilder {

        int getFlag();

        String getFormat();

        /**
         * Returns the same text as getFormat in UTF-8 encoded form; which of the two is cheaper
         * depends on whether the field currently holds a String or a ByteString.
         */
        ByteString getFormatBytes();

        int getHeight();

        int getSize();

        /**
         * A 64-bit value, sent on the wire as int64 under field number 7, while the other numeric
         * fields of this type are int32.
         */
        long getSupportPlatforms();

        String getUrl();

        ByteString getUrlBytes();

        int getWidth();

        /**
         * Needed to tell an explicit zero from an absent field, because getFlag returns 0 in both
         * cases.
         */
        boolean hasFlag();

        boolean hasFormat();

        boolean hasHeight();

        boolean hasSize();

        boolean hasSupportPlatforms();

        boolean hasUrl();

        boolean hasWidth();
    }

    /**
     * Immutable message with seven optional fields, each guarded by one bit of bitField0_: size
     * 0x1, width 0x2, height 0x4, format 0x8, url 0x10, flag 0x20 and supportPlatforms 0x40. Only
     * fields whose bit is set are sized and written, so a value equal to its default is still sent
     * when it was set explicitly.
     */
    public static final class StructLauPhotoReqUpload extends GeneratedMessageLite implements StructLauPhotoReqUploadOrBuilder {
        /**
         * Field numbers used on the wire. A tag combines number and wire type as number << 3 |
         * type, so FLAG_FIELD_NUMBER 6 with varint type 0 gives tag 48, the value the parsing
         * constructor matches for flag.
         */
        public static final int FLAG_FIELD_NUMBER = 6;
        public static final int FORMAT_FIELD_NUMBER = 4;
        public static final int HEIGHT_FIELD_NUMBER = 3;
        public static final int SIZE_FIELD_NUMBER = 1;
        public static final int SUPPORTPLATFORMS_FIELD_NUMBER = 7;
        public static final int URL_FIELD_NUMBER = 5;
        public static final int WIDTH_FIELD_NUMBER = 2;
        /**
         * Assigned in the last static block of this class, after defaultInstance is ready; every
         * static parse method delegates to it, and so does Builder.mergeFrom when it reads from a
         * stream.
         */
        public static Parser<StructLauPhotoReqUpload> PARSER;
        /**
         * Created through the boolean constructor and filled by initFields in the first static
         * block; mergeFrom compares against this object by identity to skip work.
         */
        private static final StructLauPhotoReqUpload defaultInstance = new StructLauPhotoReqUpload(true);
        private static final long serialVersionUID = 0;
        /**
         * Presence mask for the seven fields. buildPartial copies it from the builder's
         * presenceBits, and the parsing constructor sets it tag by tag.
         */
        private int bitField0_;
        private int flag_;
        /**
         * Holds either a String or a ByteString. The getters convert on demand and store the
         * converted form back, so the representation changes while the text does not.
         */
        private Object format_;
        private int height_;
        /**
         * Cache for isInitialized: -1 means not yet checked. The only value isInitialized stores
         * is 1, since the message has no required fields.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count from getSerializedSize; -1 means not computed yet. The cache stays
         * correct because the fields are not changed after construction.
         */
        private int memoizedSerializedSize = -1;
        private int size_;
        /**
         * Raw bytes of tags this type does not recognize, read during parsing or taken from the
         * builder; writeTo appends them after the known fields.
         */
        private final ByteString unknownFields;
        private long supportPlatforms_;
        private Object url_;
        private int width_;

        /**
         * Mutable staging area for a StructLauPhotoReqUpload. Values and presence bits build up
         * through setters and mergeFrom until buildPartial copies them into a new message. The
         * builder stays usable afterwards, because buildPartial copies values rather than handing
         * over its own fields.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StructLauPhotoReqUpload, StructLauPhotoReqUpload.Builder> implements StructLauPhotoReqUploadOrBuilder {

            private int flag_;
            private Object format_;
            private int height_;
            /**
             * Uses the same bit layout as the message's bitField0_, so buildPartial can translate
             * it bit for bit.
             */
            private int presenceBits;
            private int size_;
            private long supportPlatforms_;
            private Object url_;
            private int width_;

            /**
             * Builds through buildPartial and then checks isInitialized. With no required fields
             * that check returns true, so the exception branch is not reached.
             */
            @Override
            public StructLauPhotoReqUpload build() {
                StructLauPhotoReqUpload structlauphotorequpload = buildPartial();
                if (structlauphotorequpload.isInitialized()) {
                    return structlauphotorequpload;
                } else {
                    throw newUninitializedMessageException(structlauphotorequpload);
                }
            }

            /**
             * Creates the message from this builder and copies all seven values, whether set or
             * not; presence travels only through the rebuilt mask j. For example, presenceBits
             * 0x25 (size, height, flag) yields j = 1 | 4 | 0x20 = 0x25, and the unset width still
             * copies its default 0.
             */
            @Override
            public StructLauPhotoReqUpload buildPartial() {
                StructLauPhotoReqUpload structlauphotorequpload;
                int i;
                structlauphotorequpload = new StructLauPhotoReqUpload(this);
                i = presenceBits;
                int j;
                // j starts at 1 for the size bit and is cleared to 0 when size is absent. Each
                // later bit is ORed in only when present, so j ends equal to presenceBits limited
                // to the seven field bits.
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                structlauphotorequpload.size_ = size_;
                if ((i & 2) == 2)
                    j |= 2;
                structlauphotorequpload.width_ = width_;
                if ((i & 4) == 4)
                    j |= 4;
                structlauphotorequpload.height_ = height_;
                if ((i & 8) == 8)
                    j |= 8;
                structlauphotorequpload.format_ = format_;
                if ((i & 0x10) == 16)
                    j |= 0x10;
                structlauphotorequpload.url_ = url_;
                if ((i & 0x20) == 32)
                    j |= 0x20;
                structlauphotorequpload.flag_ = flag_;
                if ((i & 0x40) == 64)
                    j |= 0x40;
                structlauphotorequpload.supportPlatforms_ = supportPlatforms_;
                // Written last, once every value is in place; getSerializedSize and writeTo
                // consult only this mask to decide what to emit.
                structlauphotorequpload.bitField0_ = j;
                return structlauphotorequpload;

            }

            /**
             * Resets every value to its default and clears its presence bit, after super.clear has
             * reset the state held by the base builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                size_ = 0;
                // 0xfffffffe is ~1, so this clears only the size bit. Each following mask clears
                // the next bit in field order: ~2, ~4, ~8, ~0x10, ~0x20, ~0x40.
                presenceBits &= 0xfffffffe;
                width_ = 0;
                presenceBits &= 0xfffffffd;
                height_ = 0;
                presenceBits &= 0xfffffffb;
                format_ = "";
                presenceBits &= 0xfffffff7;
                url_ = "";
                presenceBits &= 0xffffffef;
                flag_ = 0;
                presenceBits &= 0xffffffdf;
                supportPlatforms_ = 0L;
                presenceBits &= 0xffffffbf;
                return this;
            }

            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public StructLauPhotoReqUpload getDefaultInstanceForType() {
                return StructLauPhotoReqUpload.getDefaultInstance();
            }

            @Override
            public int getFlag() {
                return flag_;
            }

            /**
             * Decodes a ByteString value as UTF-8 on demand. The decoded String replaces the
             * stored bytes only when they are valid UTF-8, so invalid input keeps its exact bytes
             * for getFormatBytes and is decoded again on each call.
             */
            @Override
            public String getFormat() {
                Object obj;
                ByteString obj1;
                obj = format_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    // Checked after decoding, so the original bytes are still at hand when the
                    // check fails.
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        format_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            /**
             * Encodes a String value to UTF-8 once and stores the ByteString back, so later size
             * computation and writing reuse the bytes instead of encoding again.
             */
            @Override
            public ByteString getFormatBytes() {
                Object obj;
                Object obj1;
                obj = format_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    format_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public int getHeight() {
                return height_;
            }

            @Override
            public int getSize() {
                return size_;
            }

            @Override
            public long getSupportPlatforms() {
                return supportPlatforms_;
            }

            @Override
            public String getUrl() {
                Object obj;
                ByteString obj1;
                obj = url_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        url_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            @Override
            public ByteString getUrlBytes() {
                Object obj;
                Object obj1;
                obj = url_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    url_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public int getWidth() {
                return width_;
            }

            /**
             * Flag uses bit 0x20 because it is field 6; every has method here follows the rule bit
             * = 1 << (field number - 1).
             */
            @Override
            public boolean hasFlag() {
                boolean flag1;
                if ((presenceBits & 0x20) == 32) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasFormat() {
                boolean flag1;
                if ((presenceBits & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasHeight() {
                boolean flag1;
                if ((presenceBits & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasSize() {
                boolean flag1;
                if ((presenceBits & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasSupportPlatforms() {
                boolean flag1;
                if ((presenceBits & 0x40) == 64) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasUrl() {
                boolean flag1;
                if ((presenceBits & 0x10) == 16) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasWidth() {
                boolean flag1;
                if ((presenceBits & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            /**
             * No field of this type is required, so a builder can always be built.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies each field the other message marks present, overwriting this builder's value,
             * and leaves the other fields alone. For example, a builder holding width 100 merged
             * with a message holding only height 50 ends with both. Passing the default instance
             * returns at once, because it has no fields set and no unknown bytes.
             */
            @Override
            public Builder mergeFrom(StructLauPhotoReqUpload structlauphotorequpload) {
                if (structlauphotorequpload == StructLauPhotoReqUpload.getDefaultInstance())
                    return this;
                // Numeric fields go through their setters, so the presence bit is set along with
                // the value.
                if (structlauphotorequpload.hasSize()) {
                    this.setSize(structlauphotorequpload.getSize());

                }
                if (structlauphotorequpload.hasWidth()) {
                    this.setWidth(structlauphotorequpload.getWidth());

                }
                if (structlauphotorequpload.hasHeight()) {
                    this.setHeight(structlauphotorequpload.getHeight());

                }
                // The raw stored object is copied and the bit is set directly, so a ByteString
                // stays undecoded until someone reads it as text.
                if (structlauphotorequpload.hasFormat()) {
                    presenceBits |= 8;
                    format_ = structlauphotorequpload.format_;

                }
                if (structlauphotorequpload.hasUrl()) {
                    presenceBits |= 0x10;
                    url_ = structlauphotorequpload.url_;

                }
                if (structlauphotorequpload.hasFlag()) {
                    this.setFlag(structlauphotorequpload.getFlag());

                }
                if (structlauphotorequpload.hasSupportPlatforms()) {
                    this.setSupportPlatforms(structlauphotorequpload.getSupportPlatforms());

                }
                // Unknown bytes are concatenated, so merging several messages keeps the unknown
                // fields of each one in merge order.
                setUnknownFields(getUnknownFields().concat(structlauphotorequpload.unknownFields));

                return this;
            }

            /**
             * Parses a whole message from the stream through PARSER and then merges it into this
             * builder. Fields already set here survive unless the stream carries them too.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                StructLauPhotoReqUpload structlauphotorequpload = null;
                try {
                    // parsePartialFrom does not check required fields, which this type does not
                    // have anyway.
                    structlauphotorequpload = StructLauPhotoReqUpload.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    // keep whatever was read before the error
                    structlauphotorequpload = (StructLauPhotoReqUpload) invalidprotocolbufferexception1.getUnfinishedMessage();
                    // Rethrown after the catch has saved the unfinished message, so the caller
                    // still sees the failure while the builder keeps the fields read before it.
                    throw invalidprotocolbufferexception1;
                } finally {
                    // Runs on success and on failure. The message is null only when neither a
                    // result nor an unfinished message was obtained.
                    if (structlauphotorequpload != null)
                        this.mergeFrom(structlauphotorequpload);
                }

                return this;
            }

            /**
             * Strings start as empty text rather than null, so the getters always have an object
             * to convert.
             */
            private Builder() {
                format_ = "";
                url_ = "";
            }

            /**
             * The single creation path for builders, used by newBuilder and clone.
             */
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Sets the presence bit even for 0, so an explicit zero is serialized; this matters
             * because getFlag cannot tell 0 from absent.
             */
            public Builder setFlag(int flag) {
                presenceBits |= 0x20;
                flag_ = flag;

                return this;
            }

            /**
             * Bit 0x4 marks height, field 3; the value is written as int32.
             */
            public Builder setHeight(int height) {
                presenceBits |= 4;
                height_ = height;

                return this;
            }

            public Builder setSize(int v) {
                presenceBits |= 1;
                size_ = v;

                return this;
            }

            /**
             * Accepts the full 64-bit range; the value is written as int64 field 7.
             */
            public Builder setSupportPlatforms(long v) {
                presenceBits |= 0x40;
                supportPlatforms_ = v;

                return this;
            }

            public Builder setWidth(int v) {
                presenceBits |= 2;
                width_ = v;

                return this;
            }

        }


        /**
         * Returns the shared empty instance, the same object getDefaultInstance gives.
         */
        @Override
        public StructLauPhotoReqUpload getDefaultInstanceForType() {
            return getDefaultInstance();


        }

        @Override
        public int getFlag() {
            return flag_;
        }

        /**
         * Same lazy conversion as the builder's getFormat. On a message the swap only changes how
         * the text is stored, not what it says.
         */
        @Override
        public String getFormat() {
            Object obj;
            ByteString obj1;
            obj = format_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    format_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        /**
         * Used by getSerializedSize and writeTo, so the first serialization encodes the string and
         * stores the bytes for later calls.
         */
        @Override
        public ByteString getFormatBytes() {
            Object obj;
            Object obj1;
            obj = format_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                format_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * Returns the shared static PARSER, which creates a new message for each parse.
         */
        @Override
        public com.google.protobuf.Parser<StructLauPhotoReqUpload> getParserForType() {
            return StructLauPhotoReqUpload.PARSER;
        }

        /**
         * Adds the encoded size of each present field to the size of the unknown bytes and caches
         * the total. For example, size = 5 alone costs 1 tag byte plus 1 varint byte, 2 in all. A
         * negative int32 such as width = -1 is sign-extended to a 10-byte varint, so it costs 11.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;

            i = memoizedSerializedSize;
            // A cached value other than -1 is returned at once; the fields cannot change, so it
            // stays correct.
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeInt32Size(1, size_);
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeInt32Size(2, width_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeInt32Size(3, height_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 8) == 8) {
                    // Bytes fields cost a tag, a length varint and the payload; a three-byte
                    // format costs 1 + 1 + 3 = 5.
                    i1 = CodedOutputStream.computeBytesSize(4, getFormatBytes());
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 0x10) == 16) {
                    i1 = CodedOutputStream.computeBytesSize(5, getUrlBytes());
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 0x20) == 32) {
                    i1 = CodedOutputStream.computeInt32Size(6, flag_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 0x40) == 64) {
                    // Uses int64 encoding, so supportPlatforms values above 127 take more than one
                    // byte, and negative values take 10.
                    i1 = CodedOutputStream.computeInt64Size(7, supportPlatforms_);
                } else {
                    i1 = 0;
                }
                j += i1;

                // Unknown bytes already contain their own tags, so they add exactly their length.
                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }

            return j;
        }

        @Override
        public int getSize() {
            return size_;
        }

        @Override
        public long getSupportPlatforms() {
            return supportPlatforms_;
        }

        @Override
        public String getUrl() {
            Object obj;
            ByteString obj1;
            obj = url_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    url_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getUrlBytes() {
            Object obj;
            Object obj1;
            obj = url_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                url_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        @Override
        public int getWidth() {
            return width_;
        }

        @Override
        public boolean hasFlag() {
            boolean flag1;
            if ((bitField0_ & 0x20) == 32) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasFormat() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasHeight() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasSize() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasSupportPlatforms() {
            boolean flag1;
            if ((bitField0_ & 0x40) == 64) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasUrl() {
            boolean flag1;
            if ((bitField0_ & 0x10) == 16) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasWidth() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        /**
         * Caches the answer. With no required fields, the first call stores 1 and every call
         * returns true.
         */
        @Override
        public final boolean isInitialized() {

            byte byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        /**
         * Delegates Java serialization to the replacement object supplied by GeneratedMessageLite.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Writes the present fields in ascending field-number order, then the unknown bytes
         * verbatim; the output length matches getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // The returned size is discarded; the call only fills the cache before writing starts.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeInt32(1, size_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt32(2, width_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt32(3, height_);
            }

            if ((bitField0_ & 8) == 8) {
                // getFormatBytes also stores the encoded bytes, so repeated writes do not encode
                // again.
                codedoutputstream.writeBytes(4, getFormatBytes());
            }

            if ((bitField0_ & 0x10) == 16) {
                codedoutputstream.writeBytes(5, getUrlBytes());
            }
            if ((bitField0_ & 0x20) == 32) {
                codedoutputstream.writeInt32(6, flag_);
            }
            if ((bitField0_ & 0x40) == 64) {
                codedoutputstream.writeInt64(7, supportPlatforms_);
            }
            // Unknown fields end up after all known fields, even if they appeared earlier in the
            // parsed input; field order changes but no bytes are lost.
            codedoutputstream.writeRawBytes(unknownFields);
        }

        /**
         * One shared, empty instance per class; treat it as read-only.
         */
        public static StructLauPhotoReqUpload getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Sets every field to its default. It runs once for the default instance and at the start
         * of each parse, so fields missing from the input read as defaults.
         */
        private void initFields() {

            size_ = 0;
            width_ = 0;
            height_ = 0;
            format_ = "";
            url_ = "";
            flag_ = 0;
            supportPlatforms_ = 0L;

        }

        /**
         * Starts an empty builder and merges the prototype, giving a builder with exactly the
         * prototype's present fields and unknown bytes.
         */
        public static Builder newBuilder(StructLauPhotoReqUpload structlauphotorequpload) {
            Builder builder;
            builder = newBuilder().mergeFrom(structlauphotorequpload);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        /**
         * Reads a varint length prefix and then that many bytes as one message. If the stream is
         * already at its end, the library's parser returns null instead of a message.
         */
        public static StructLauPhotoReqUpload parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static StructLauPhotoReqUpload parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        /**
         * After parsing, the library also runs the isInitialized check, which always passes here,
         * so only malformed bytes raise InvalidProtocolBufferException.
         */
        public static StructLauPhotoReqUpload parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static StructLauPhotoReqUpload parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static StructLauPhotoReqUpload parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static StructLauPhotoReqUpload parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static StructLauPhotoReqUpload parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static StructLauPhotoReqUpload parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        /**
         * Same as the ByteString overload but reads from an array; the whole array must hold
         * exactly one message.
         */
        public static StructLauPhotoReqUpload parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static StructLauPhotoReqUpload parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        /**
         * Gives an empty builder that ignores this message's values; toBuilder copies them
         * instead.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return StructLauPhotoReqUpload.newBuilder(this);
        }

        static {
            defaultInstance.initFields();
        }

        /**
         * Used only for the default instance. The argument is ignored, and the fields are set
         * afterwards by initFields.
         */
        private StructLauPhotoReqUpload(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        /**
         * Leaves the field values to the caller; buildPartial assigns them and bitField0_ right
         * after this returns.
         */
        private StructLauPhotoReqUpload(Builder builder) {

            super(builder);

            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();

        }

        /**
         * Reads tags until readTag returns 0 at the end of input or parseUnknownField stops at an
         * end-group tag. Known tags fill fields and set bits. Any other tag goes to the
         * unknown-field buffer, including a known number with an unexpected wire type, such as 40
         * (field 5 as a varint instead of 42).
         */
        private StructLauPhotoReqUpload(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            // Defaults first, so a field absent from the input keeps its default value.
            initFields();
            boolean flag = false;
            // In-memory sink for unknown fields; its content becomes unknownFields in the finally
            // block.
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    if (flag == true)
                        break;
                    int l = codedinputstream.readTag();
                    switch (l) {
                        case 0:
                            flag = true;
                            break;
                        default:
                            // parseUnknownField copies the tag and its value into the buffer and
                            // returns true; it returns false on an end-group tag, which ends the
                            // loop.
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, l))
                                break;
                            flag = true;
                            break;
                        // Tag 8 is field 1 with varint wire type; if the field occurs again it is
                        // overwritten, so the last value wins.
                        case 8: //'\b'
                            bitField0_ |= 1;
                            size_ = codedinputstream.readInt32();
                            break;
                        case 16: //'\020'
                            bitField0_ |= 2;
                            width_ = codedinputstream.readInt32();
                            break;
                        case 24: //'\030'
                            bitField0_ |= 4;
                            height_ = codedinputstream.readInt32();
                            break;
                        case 34: //'"'
                            // String fields are stored as raw bytes without UTF-8 validation;
                            // getFormat decodes them when asked.
                            ByteString string = codedinputstream.readBytes();
                            bitField0_ |= 8;
                            format_ = string;
                            break;
                        case 42: //'*'
                            ByteString string1 = codedinputstream.readBytes();
                            bitField0_ |= 16;
                            url_ = string1;
                            break;
                        case 48: //'0'
                            bitField0_ |= 32;
                            flag_ = codedinputstream.readInt32();
                            break;
                        // Tag 56 is field 7 with varint type, read as a full 64-bit value.
                        case 56: //'8'
                            bitField0_ |= 64;
                            supportPlatforms_ = codedinputstream.readInt64();
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                // Attaches this partly filled object so Builder.mergeFrom can keep what was read
                // before the error.
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                // Other I/O failures are wrapped, so callers only need to handle
                // InvalidProtocolBufferException, which also carries the partial message.
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, so even an unfinished message carries the unknown bytes read
                // so far.
                try {
                    // Pushes buffered unknown bytes into output before it becomes a ByteString. A
                    // flush failure is ignored, and whatever reached output is kept.
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    unknownFields = output.toByteString();
                }
                // Final step on every path, after the unknown fields are in place.
                makeExtensionsImmutable();
            }

        }


        static {
            // Each parse call builds a new message with the parsing constructor. AbstractParser
            // supplies the byte-array, ByteString, stream and delimited overloads on top of this
            // one method.
            PARSER = new AbstractParser<StructLauPhotoReqUpload>() {
                @Override
                public StructLauPhotoReqUpload parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new StructLauPhotoReqUpload(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view shared by StructLauUploadWrap and its Builder: an int64 id, two int32 values and
     * one nested three-string message.
     */
    public interface StructLauUploadWrapOrBuilder extends MessageLiteOrBuilder {
        long getId();

        StructLauThirdUploadWrap getThirdWrap();

        int getTimeout();

        int getType();

        boolean hasId();

        boolean hasThirdWrap();

        boolean hasTimeout();

        boolean hasType();
    }

    /**
     * Immutable message with four optional fields: id (field 1, int64, bit 0x1), type (2, int32,
     * 0x2), timeout (3, int32, 0x4) and thirdWrap (4, nested message, 0x8). The nested field
     * defaults to the empty StructLauThirdUploadWrap instead of null.
     */
    public static final class StructLauUploadWrap extends GeneratedMessageLite implements StructLauUploadWrapOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int THIRDWRAP_FIELD_NUMBER = 4;
        public static final int TIMEOUT_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 2;
        /**
         * Filled by the last static block; static parse methods and Builder.mergeFrom delegate to
         * it.
         */
        public static Parser<StructLauUploadWrap> PARSER;
        private static final StructLauUploadWrap defaultInstance = new StructLauUploadWrap(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private long id_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int timeout_;
        /**
         * Holds the empty StructLauThirdUploadWrap after initFields, so an absent nested field
         * reads as an empty message rather than null.
         */
        private StructLauThirdUploadWrap thirdWrap_;
        private final ByteString unknownFields;
        private int type_;

        /**
         * Collects values under its own bitField0_, which uses the message's bit layout and is
         * translated by buildPartial.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StructLauUploadWrap, StructLauUploadWrap.Builder> implements StructLauUploadWrapOrBuilder {

            private int bitField0_;
            private long id_;
            private int timeout_;
            private StructLauThirdUploadWrap thirdWrap_;
            private int type_;

            @Override
            public StructLauUploadWrap build() {
                StructLauUploadWrap struclauuploadwrap = buildPartial();
                if (struclauuploadwrap.isInitialized()) {
                    return struclauuploadwrap;
                } else {
                    throw newUninitializedMessageException(struclauuploadwrap);
                }
            }

            /**
             * Copies all four values into a new message and rebuilds the mask; bitField0_ 0x9 (id
             * and thirdWrap) gives j = 1 | 8 = 9. The nested message is shared by reference, not
             * copied.
             */
            @Override
            public StructLauUploadWrap buildPartial() {
                StructLauUploadWrap struclauuploadwrap;
                int i;
                struclauuploadwrap = new StructLauUploadWrap(this);
                i = bitField0_;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                struclauuploadwrap.id_ = id_;
                if ((i & 2) == 2)
                    j |= 2;
                struclauuploadwrap.type_ = type_;
                if ((i & 4) == 4)
                    j |= 4;
                struclauuploadwrap.timeout_ = timeout_;
                if ((i & 8) == 8)
                    j |= 8;
                struclauuploadwrap.thirdWrap_ = thirdWrap_;
                struclauuploadwrap.bitField0_ = j;
                return struclauuploadwrap;

            }

            /**
             * Each mask clears one bit: -2 is ~1, -3 is ~2, -5 is ~4 and -9 is ~8. The nested
             * field goes back to the empty instance, not null.
             */
            @Override
            public Builder clear() {
                super.clear();
                id_ = 0L;
                bitField0_ &= -2;
                type_ = 0;
                bitField0_ &= -3;
                timeout_ = 0;
                bitField0_ &= -5;
                thirdWrap_ = StructLauThirdUploadWrap.getDefaultInstance();
                bitField0_ &= -9;
                return this;
            }

            /**
             * Snapshot-and-merge copy. The new builder starts with the empty nested instance, so
             * setThirdWrap takes the replace path and the nested message arrives intact.
             */
            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public StructLauUploadWrap getDefaultInstanceForType() {
                return StructLauUploadWrap.getDefaultInstance();
            }

            @Override
            public long getId() {
                return id_;
            }

            /**
             * Returns the stored nested message, which is the empty instance until one is set or
             * merged in.
             */
            @Override
            public StructLauThirdUploadWrap getThirdWrap() {
                return thirdWrap_;
            }

            @Override
            public int getTimeout() {
                return timeout_;
            }

            @Override
            public int getType() {
                return type_;
            }

            @Override
            public boolean hasId() {
                boolean flag1;
                if ((bitField0_ & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasThirdWrap() {
                boolean flag1;
                if ((bitField0_ & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasTimeout() {
                boolean flag1;
                if ((bitField0_ & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasType() {
                boolean flag1;
                if ((bitField0_ & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies the present fields from the other message. The nested field goes through
             * setThirdWrap, so it is merged into any non-empty nested message already here and
             * nested fields from both sides combine. Unknown bytes are appended.
             */
            @Override
            public Builder mergeFrom(StructLauUploadWrap struclauuploadwrap) {
                if (struclauuploadwrap == StructLauUploadWrap.getDefaultInstance())
                    return this;
                if (struclauuploadwrap.hasId()) {
                    this.setId(struclauuploadwrap.getId());

                }
                if (struclauuploadwrap.hasType()) {
                    this.setType(struclauuploadwrap.getType());

                }
                if (struclauuploadwrap.hasTimeout()) {
                    this.setTimeout(struclauuploadwrap.getTimeout());

                }
                if (struclauuploadwrap.hasThirdWrap()) {
                    this.setThirdWrap(struclauuploadwrap.getThirdWrap());

                }
                setUnknownFields(getUnknownFields().concat(struclauuploadwrap.unknownFields));

                return this;
            }

            /**
             * Parses one message through PARSER and merges it; on failure the unfinished part is
             * merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                StructLauUploadWrap struclauuploadwrap = null;
                try {
                    struclauuploadwrap = StructLauUploadWrap.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    struclauuploadwrap = (StructLauUploadWrap) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (struclauuploadwrap != null)
                        this.mergeFrom(struclauuploadwrap);
                }

                return this;
            }

            /**
             * The nested field starts as the empty instance, so merges and getters do not meet
             * null.
             */
            private Builder() {
                thirdWrap_ = StructLauThirdUploadWrap.getDefaultInstance();
            }

            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Sets bit 0x1 even for 0, so an explicit zero id is serialized as int64 field 1.
             */
            public Builder setId(long v) {
                bitField0_ |= 1;
                id_ = v;

                return this;
            }

            /** Merges into the current third-party wrap if one is already set, otherwise replaces it. */
            public Builder setThirdWrap(StructLauThirdUploadWrap structlauthirduploadwrap) {
                // Compares by identity against the empty instance. If the bit is set but the
                // stored message is the empty one, there is nothing to keep, and the argument
                // simply takes its place.
                if ((bitField0_ & 8) == 8 && thirdWrap_ != StructLauThirdUploadWrap.getDefaultInstance()) {
                    // Builds a merged copy in which the argument's present fields override the
                    // current ones. For example, a current platform "a" merged with an argument
                    // holding only key "k" gives platform "a" and key "k".
                    thirdWrap_ = StructLauThirdUploadWrap.newBuilder(thirdWrap_).mergeFrom(structlauthirduploadwrap).buildPartial();
                } else {
                    thirdWrap_ = structlauthirduploadwrap;
                }
                // Set on both paths, so after this call the nested field counts as present.
                bitField0_ |= 8;
                return this;
            }

            public Builder setTimeout(int v) {
                bitField0_ |= 4;
                timeout_ = v;

                return this;
            }

            public Builder setType(int v) {
                bitField0_ |= 2;
                type_ = v;

                return this;
            }

        }


        @Override
        public StructLauUploadWrap getDefaultInstanceForType() {
            return getDefaultInstance();


        }

        @Override
        public long getId() {
            return id_;
        }

        @Override
        public com.google.protobuf.Parser<StructLauUploadWrap> getParserForType() {
            return StructLauUploadWrap.PARSER;
        }

        /**
         * Sums the encoded sizes of the present fields and the unknown bytes, then caches the
         * total. For example, id = 300 costs 1 tag byte plus a 2-byte varint, 3 in all.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;

            i = memoizedSerializedSize;
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeInt64Size(1, id_);
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeInt32Size(2, type_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeInt32Size(3, timeout_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 8) == 8) {
                    // A nested message costs a tag, a length varint and the nested size; computing
                    // it also caches the nested message's own size.
                    i1 = CodedOutputStream.computeMessageSize(4, thirdWrap_);
                } else {
                    i1 = 0;
                }
                j += i1;


                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }
            return j;
        }

        @Override
        public StructLauThirdUploadWrap getThirdWrap() {
            return thirdWrap_;
        }

        @Override
        public int getTimeout() {
            return timeout_;
        }

        @Override
        public int getType() {
            return type_;
        }

        @Override
        public boolean hasId() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasThirdWrap() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasTimeout() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasType() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // The size is discarded. The call caches this message's size and, through
            // computeMessageSize, the nested one's, which writeMessage uses for its length prefix.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeInt64(1, id_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt32(2, type_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt32(3, timeout_);
            }
            if ((bitField0_ & 8) == 8) {
                // Written length-delimited: tag 34, the nested size, then the nested fields.
                codedoutputstream.writeMessage(4, thirdWrap_);
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        public static StructLauUploadWrap getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Resets to defaults, including the empty nested instance; used by the static block and by
         * the parsing constructor.
         */
        private void initFields() {

            id_ = 0L;
            type_ = 0;
            timeout_ = 0;
            thirdWrap_ = StructLauThirdUploadWrap.getDefaultInstance();

        }

        public static Builder newBuilder(StructLauUploadWrap struclauuploadwrap) {
            Builder builder;
            builder = newBuilder().mergeFrom(struclauuploadwrap);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        /**
         * Expects a varint length prefix before the message bytes; returns null if the stream is
         * already at its end.
         */
        public static StructLauUploadWrap parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static StructLauUploadWrap parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static StructLauUploadWrap parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static StructLauUploadWrap parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static StructLauUploadWrap parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static StructLauUploadWrap parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static StructLauUploadWrap parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static StructLauUploadWrap parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static StructLauUploadWrap parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static StructLauUploadWrap parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return StructLauUploadWrap.newBuilder(this);
        }

        static {
            // Runs after defaultInstance is assigned, because static initializers run in textual
            // order.
            defaultInstance.initFields();
        }

        /**
         * Used only for the default instance; the fields come from initFields in the static block.
         */
        private StructLauUploadWrap(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        /**
         * buildPartial assigns the field values and mask after this constructor returns.
         */
        private StructLauUploadWrap(Builder builder) {

            super(builder);

            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();


        }

        /**
         * Reads tags until 0 or an end-group tag. A repeated field 4 is not replaced but merged
         * with the earlier occurrence, so nested fields from separate records combine; repeated
         * scalar fields keep only the last value.
         */
        private StructLauUploadWrap(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            int i;
            initFields();

            boolean flag = false;
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    // Reset before each pass; the tag read below is used only within that pass.
                    i = 0;
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        case 0:
                            flag = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            id_ = codedinputstream.readInt64();
                            break;
                        case 16://'\020'
                            bitField0_ |= 2;
                            type_ = codedinputstream.readInt32();
                            break;
                        case 24: //'\030'
                            bitField0_ |= 4;
                            timeout_ = codedinputstream.readInt32();
                            break;
                        case 34: //'"'
                            StructLauThirdUploadWrap.Builder builder;
                            // Keeps a builder over the earlier nested value when the field was
                            // already seen, so the new one can be merged into it.
                            if ((bitField0_ & 8) == 8)
                                builder = thirdWrap_.toBuilder();
                            else
                                builder = null;
                            // readMessage reads the length prefix, limits input to that many bytes
                            // and parses them with the nested PARSER.
                            thirdWrap_ = codedinputstream.readMessage(StructLauThirdUploadWrap.PARSER, extensionregistrylite);
                            if (builder != null) {
                                // Fields in the newer occurrence override those of the earlier
                                // one; fields present only in the earlier occurrence survive.
                                builder.mergeFrom(thirdWrap_);
                                thirdWrap_ = builder.buildPartial();
                            }
                            bitField0_ |= 8;
                            break;
                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    // Taken even when parsing failed, so the unfinished message attached to the
                    // exception keeps its unknown bytes.
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser whose only job is to run the parsing constructor; the library builds the
            // other parse overloads on it.
            PARSER = new AbstractParser<StructLauUploadWrap>() {
                @Override
                public StructLauUploadWrap parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new StructLauUploadWrap(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view with three string fields, each readable as decoded text or as UTF-8 bytes.
     */
    public interface StructLauThirdUploadWrapOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        ByteString getKeyBytes();

        String getPlatform();

        ByteString getPlatformBytes();

        String getToken();

        ByteString getTokenBytes();

        boolean hasKey();

        boolean hasPlatform();

        boolean hasToken();
    }
    /**
     * Immutable message with three optional string fields: platform (field 1, bit 0x1), key (2,
     * 0x2) and token (3, 0x4). Each is stored as a String or a ByteString and converted lazily by
     * its getters.
     */
    public static final class StructLauThirdUploadWrap extends GeneratedMessageLite implements StructLauThirdUploadWrapOrBuilder {
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int PLATFORM_FIELD_NUMBER = 1;
        public static final int TOKEN_FIELD_NUMBER = 3;
        public static Parser<StructLauThirdUploadWrap> PARSER;
        private static final StructLauThirdUploadWrap defaultInstance = new StructLauThirdUploadWrap(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object key_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private Object platform_;
        private final ByteString unknownFields;
        private Object token_;

        /**
         * Values enter this builder through mergeFrom, which copies the stored objects without
         * converting them.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StructLauThirdUploadWrap, StructLauThirdUploadWrap.Builder> implements StructLauThirdUploadWrapOrBuilder {


            private int bitField0_;
            private Object key_;
            private Object platform_;
            private Object token_;


            /**
             * All three strings start empty, so the getters do not have to convert null.
             */
            private Builder() {
                platform_ = "";
                key_ = "";
                token_ = "";
            }

            @Override
            public StructLauThirdUploadWrap build() {
                StructLauThirdUploadWrap struclauthirduploadwrap = buildPartial();
                if (struclauthirduploadwrap.isInitialized()) {
                    return struclauthirduploadwrap;
                } else {
                    throw newUninitializedMessageException(struclauthirduploadwrap);
                }
            }

            /**
             * Copies the three stored objects and rebuilds the mask. bitField0_ 0x6 (key and
             * token) gives j = 0 | 2 | 4 = 6, with platform copied as empty text.
             */
            @Override
            public StructLauThirdUploadWrap buildPartial() {
                StructLauThirdUploadWrap struclauthirduploadwrap;
                int i;
                struclauthirduploadwrap = new StructLauThirdUploadWrap(this);
                i = bitField0_;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                struclauthirduploadwrap.platform_ = platform_;
                if ((i & 2) == 2)
                    j |= 2;
                struclauthirduploadwrap.key_ = key_;
                if ((i & 4) == 4)
                    j |= 4;
                struclauthirduploadwrap.token_ = token_;
                struclauthirduploadwrap.bitField0_ = j;
                return struclauthirduploadwrap;

            }

            /**
             * -2, -3 and -5 clear bits 0x1, 0x2 and 0x4, which belong to platform, key and token.
             */
            @Override
            public Builder clear() {
                super.clear();
                platform_ = "";
                bitField0_ &= -2;
                key_ = "";
                bitField0_ &= -3;
                token_ = "";
                bitField0_ &= -5;
                return this;
            }

            /**
             * Snapshot-and-merge copy; the stored string objects are shared, which is harmless
             * because both String and ByteString are immutable.
             */
            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public StructLauThirdUploadWrap getDefaultInstanceForType() {
                return StructLauThirdUploadWrap.getDefaultInstance();
            }

            /**
             * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid
             * UTF-8.
             */
            @Override
            public String getKey() {
                Object obj;
                ByteString obj1;
                obj = key_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        key_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            /**
             * Encodes stored text to UTF-8 once and caches the bytes for later reads.
             */
            @Override
            public ByteString getKeyBytes() {
                Object obj;
                Object obj1;
                obj = key_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    key_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public String getPlatform() {
                Object obj;
                ByteString obj1;
                obj = platform_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        platform_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            @Override
            public ByteString getPlatformBytes() {
                Object obj;
                Object obj1;
                obj = platform_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    platform_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public String getToken() {
                Object obj;
                ByteString obj1;
                obj = token_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        token_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            @Override
            public ByteString getTokenBytes() {
                Object obj;
                Object obj1;
                obj = token_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    token_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public boolean hasKey() {
                boolean flag1;
                if ((bitField0_ & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasPlatform() {
                boolean flag1;
                if ((bitField0_ & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasToken() {
                boolean flag1;
                if ((bitField0_ & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies each present string as its stored object, String or ByteString, and sets the
             * bit directly; absent ones are left alone and unknown bytes are appended.
             */
            @Override
            public Builder mergeFrom(StructLauThirdUploadWrap struclauthirduploadwrap) {
                if (struclauthirduploadwrap == StructLauThirdUploadWrap.getDefaultInstance())
                    return this;
                if (struclauthirduploadwrap.hasPlatform()) {
                    bitField0_ |= 1;
                    platform_ = struclauthirduploadwrap.platform_;

                }
                if (struclauthirduploadwrap.hasKey()) {
                    bitField0_ |= 2;
                    key_ = struclauthirduploadwrap.key_;

                }
                if (struclauthirduploadwrap.hasToken()) {
                    bitField0_ |= 4;
                    token_ = struclauthirduploadwrap.token_;

                }
                setUnknownFields(getUnknownFields().concat(struclauthirduploadwrap.unknownFields));

                return this;
            }

            /**
             * Parse-then-merge; a partial message from a failed parse is merged before the
             * exception propagates.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {

                StructLauThirdUploadWrap struclauthirduploadwrap = null;

                try {
                    struclauthirduploadwrap = StructLauThirdUploadWrap.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    struclauthirduploadwrap = (StructLauThirdUploadWrap) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (struclauthirduploadwrap != null)
                        this.mergeFrom(struclauthirduploadwrap);
                }

                return this;
            }

            private static Builder newInstance() {
                return new Builder();
            }

        }


        @Override
        public StructLauThirdUploadWrap getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        /**
         * Same lazy decode-and-cache as the builder's getKey; invalid UTF-8 bytes stay as they
         * are.
         */
        @Override
        public String getKey() {
            Object obj;
            ByteString obj1;
            obj = key_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    key_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getKeyBytes() {
            Object obj;
            Object obj1;
            obj = key_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                key_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        @Override
        public com.google.protobuf.Parser<StructLauThirdUploadWrap> getParserForType() {
            return StructLauThirdUploadWrap.PARSER;
        }

        @Override
        public String getPlatform() {
            Object obj;
            ByteString obj1;
            obj = platform_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    platform_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getPlatformBytes() {
            Object obj;
            Object obj1;
            obj = platform_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                platform_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        /**
         * Each present string costs a tag, a length varint and its UTF-8 bytes; a 20-byte token
         * costs 1 + 1 + 20 = 22. The bytes getters also cache the encoded form for writeTo.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;
            i = memoizedSerializedSize;
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeBytesSize(1, getPlatformBytes());
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeBytesSize(2, getKeyBytes());
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeBytesSize(3, getTokenBytes());
                } else {
                    i1 = 0;
                }
                j += i1;


                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }
            return j;

        }

        @Override
        public String getToken() {
            Object obj;
            ByteString obj1;
            obj = token_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    token_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getTokenBytes() {
            Object obj;
            Object obj1;
            obj = token_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                token_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        @Override
        public boolean hasKey() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasPlatform() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasToken() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // Discarded size; the call fills the caches used by the writes below.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeBytes(1, getPlatformBytes());
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeBytes(2, getKeyBytes());
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeBytes(3, getTokenBytes());
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        public static StructLauThirdUploadWrap getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Defaults to empty text for all three strings.
         */
        private void initFields() {

            platform_ = "";
            key_ = "";
            token_ = "";

        }

        public static Builder newBuilder(StructLauThirdUploadWrap struclauthirduploadwrap) {
            Builder builder;
            builder = newBuilder().mergeFrom(struclauthirduploadwrap);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public static StructLauThirdUploadWrap parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static StructLauThirdUploadWrap parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static StructLauThirdUploadWrap parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static StructLauThirdUploadWrap parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static StructLauThirdUploadWrap parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static StructLauThirdUploadWrap parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static StructLauThirdUploadWrap parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static StructLauThirdUploadWrap parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static StructLauThirdUploadWrap parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static StructLauThirdUploadWrap parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return StructLauThirdUploadWrap.newBuilder(this);
        }

        static {
            // Runs after defaultInstance is assigned, so the default instance holds empty strings.
            defaultInstance.initFields();
        }

        private StructLauThirdUploadWrap(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        private StructLauThirdUploadWrap(Builder builder) {

            super(builder);

            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();

        }

        /**
         * Reads tags until 0 or an end-group tag. Tags 10, 18 and 26 are fields 1, 2 and 3 with
         * the length-delimited type (number << 3 | 2); other tags go to the unknown buffer.
         */
        private StructLauThirdUploadWrap(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            int i;
            initFields();

            boolean flag = false;
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    i = 0;
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;
                            break;
                        case 0:
                            flag = true;
                            break;
                        case 10:
                            // The raw bytes are kept without validation until a getter decodes
                            // them.
                            ByteString string = codedinputstream.readBytes();
                            bitField0_ |= 1;
                            platform_ = string;
                            break;
                        case 18: //'\022'
                            ByteString string1 = codedinputstream.readBytes();
                            bitField0_ |= 2;
                            key_ = string1;
                            break;
                        case 26: //'\032'
                            ByteString string2 = codedinputstream.readBytes();
                            bitField0_ |= 4;
                            token_ = string2;
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    // Captured on every exit, including failures, for the unfinished message.
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser that builds a new message per call through the parsing constructor.
            PARSER = new AbstractParser<StructLauThirdUploadWrap>() {
                @Override
                public StructLauThirdUploadWrap parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new StructLauThirdUploadWrap(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view with three int32 values and one raw bytes field.
     */
    public interface ResponseLauQueryThirdUploadResultOrBuilder extends MessageLiteOrBuilder {
        int getCost();

        int getDelay();

        ByteString getExtra();

        int getRcode();

        boolean hasCost();

        boolean hasDelay();

        boolean hasExtra();

        boolean hasRcode();
    }

    /**
     * Immutable message with rcode (field 1, bit 0x1), delay (2, 0x2), cost (3, 0x4) and extra (4,
     * bytes, 0x8). extra is kept only as a ByteString, with no text form.
     */
    public static final class ResponseLauQueryThirdUploadResult extends GeneratedMessageLite implements ResponseLauQueryThirdUploadResultOrBuilder {
        public static final int COST_FIELD_NUMBER = 3;
        public static final int DELAY_FIELD_NUMBER = 2;
        public static final int EXTRA_FIELD_NUMBER = 4;
        public static final int RCODE_FIELD_NUMBER = 1;
        public static Parser<ResponseLauQueryThirdUploadResult> PARSER;
        private static final ResponseLauQueryThirdUploadResult defaultInstance = new ResponseLauQueryThirdUploadResult(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int cost_;
        private int delay_;
        /**
         * Raw payload; ByteString.EMPTY when absent, and never decoded as text here.
         */
        private ByteString extra_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int rcode_;
        private final ByteString unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResponseLauQueryThirdUploadResult, ResponseLauQueryThirdUploadResult.Builder> implements ResponseLauQueryThirdUploadResultOrBuilder {

            private int bitField0_;
            private int cost_;
            private int delay_;
            private ByteString extra_;
            private int rcode_;

            @Override
            public ResponseLauQueryThirdUploadResult build() {
                ResponseLauQueryThirdUploadResult responselauquerythirduploadresult = buildPartial();
                if (responselauquerythirduploadresult.isInitialized()) {
                    return responselauquerythirduploadresult;
                } else {
                    throw newUninitializedMessageException(responselauquerythirduploadresult);
                }
            }

            /**
             * Rebuilds the mask bit by bit. bitField0_ 0x9 (rcode and extra) gives j = 9, and
             * delay and cost are copied as 0.
             */
            @Override
            public ResponseLauQueryThirdUploadResult buildPartial() {
                ResponseLauQueryThirdUploadResult responselauquerythirduploadresult;
                int i;
                responselauquerythirduploadresult = new ResponseLauQueryThirdUploadResult(this);
                i = bitField0_;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                responselauquerythirduploadresult.rcode_ = rcode_;
                if ((i & 2) == 2)
                    j |= 2;
                responselauquerythirduploadresult.delay_ = delay_;
                if ((i & 4) == 4)
                    j |= 4;
                responselauquerythirduploadresult.cost_ = cost_;
                if ((i & 8) == 8)
                    j |= 8;
                responselauquerythirduploadresult.extra_ = extra_;
                responselauquerythirduploadresult.bitField0_ = j;
                return responselauquerythirduploadresult;
            }

            /**
             * Clears each bit with ~1, ~2, ~4 and ~8 and resets extra to the empty ByteString.
             */
            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ &= -2;
                delay_ = 0;
                bitField0_ &= -3;
                cost_ = 0;
                bitField0_ &= -5;
                extra_ = ByteString.EMPTY;
                bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public ResponseLauQueryThirdUploadResult getDefaultInstanceForType() {
                return ResponseLauQueryThirdUploadResult.getDefaultInstance();
            }

            @Override
            public int getCost() {
                return cost_;
            }

            @Override
            public int getDelay() {
                return delay_;
            }

            @Override
            public ByteString getExtra() {
                return extra_;
            }

            @Override
            public int getRcode() {
                return rcode_;
            }

            @Override
            public boolean hasCost() {
                boolean flag1;
                if ((bitField0_ & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasDelay() {
                boolean flag1;
                if ((bitField0_ & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasExtra() {
                boolean flag1;
                if ((bitField0_ & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasRcode() {
                boolean flag1;
                if ((bitField0_ & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies the present fields through their setters; extra goes through setExtra, which
             * sets bit 0x8. Unknown bytes are appended.
             */
            @Override
            public Builder mergeFrom(ResponseLauQueryThirdUploadResult responselauquerythirduploadresult) {
                if (responselauquerythirduploadresult == ResponseLauQueryThirdUploadResult.getDefaultInstance())
                    return this;
                if (responselauquerythirduploadresult.hasRcode()) {
                    this.setRcode(responselauquerythirduploadresult.getRcode());
                }
                if (responselauquerythirduploadresult.hasDelay()) {
                    this.setDelay(responselauquerythirduploadresult.getDelay());
                }
                if (responselauquerythirduploadresult.hasCost()) {
                    this.setCost(responselauquerythirduploadresult.getCost());
                }
                if (responselauquerythirduploadresult.hasExtra()) {
                    this.setExtra(responselauquerythirduploadresult.getExtra());
                }
                setUnknownFields(getUnknownFields().concat(responselauquerythirduploadresult.unknownFields));
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                ResponseLauQueryThirdUploadResult responselauquerythirduploadresult = null;
                try {
                    responselauquerythirduploadresult = ResponseLauQueryThirdUploadResult.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    responselauquerythirduploadresult = (ResponseLauQueryThirdUploadResult) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (responselauquerythirduploadresult != null)
                        this.mergeFrom(responselauquerythirduploadresult);
                }
                return this;
            }

            /**
             * extra starts as the empty ByteString rather than null.
             */
            private Builder() {
                extra_ = ByteString.EMPTY;
            }

            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Marks cost present even when it is 0, so the zero is serialized.
             */
            public Builder setCost(int v) {
                bitField0_ |= 4;
                cost_ = v;
                return this;
            }

            public Builder setDelay(int v) {
                bitField0_ |= 2;
                delay_ = v;
                return this;
            }

            /**
             * byteString.getClass() throws NullPointerException for null before the bit or the
             * value changes, so a failed call leaves the builder as it was.
             */
            public Builder setExtra(ByteString byteString) {
                byteString.getClass();
                bitField0_ |= 8;
                extra_ = byteString;
                return this;
            }

            public Builder setRcode(int v) {
                bitField0_ |= 1;
                rcode_ = v;
                return this;
            }

        }


        @Override
        public ResponseLauQueryThirdUploadResult getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public int getCost() {
            return cost_;
        }

        @Override
        public int getDelay() {
            return delay_;
        }

        @Override
        public ByteString getExtra() {
            return extra_;
        }

        @Override
        public com.google.protobuf.Parser<ResponseLauQueryThirdUploadResult> getParserForType() {
            return ResponseLauQueryThirdUploadResult.PARSER;
        }

        @Override
        public int getRcode() {
            return rcode_;
        }

        /**
         * Example: rcode = 0 set explicitly still costs 2 bytes (tag 8 and a zero varint), and an
         * extra of 3 bytes costs 1 + 1 + 3 = 5.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;

            i = memoizedSerializedSize;
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeInt32Size(1, rcode_);
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeInt32Size(2, delay_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeInt32Size(3, cost_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 8) == 8) {
                    i1 = CodedOutputStream.computeBytesSize(4, extra_);
                } else {
                    i1 = 0;
                }
                j += i1;

                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }
            return j;
        }

        @Override
        public boolean hasCost() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasDelay() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasExtra() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasRcode() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // Discarded; it fills the size cache before writing.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeInt32(1, rcode_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt32(2, delay_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt32(3, cost_);
            }
            if ((bitField0_ & 8) == 8) {
                codedoutputstream.writeBytes(4, extra_);
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        public static ResponseLauQueryThirdUploadResult getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Defaults: zero for the numbers and the empty ByteString for extra.
         */
        private void initFields() {
            rcode_ = 0;
            delay_ = 0;
            cost_ = 0;
            extra_ = ByteString.EMPTY;
        }

        public static Builder newBuilder(ResponseLauQueryThirdUploadResult responselauquerythirduploadresult) {
            Builder builder;
            builder = newBuilder().mergeFrom(responselauquerythirduploadresult);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public static ResponseLauQueryThirdUploadResult parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static ResponseLauQueryThirdUploadResult parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ResponseLauQueryThirdUploadResult parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return ResponseLauQueryThirdUploadResult.newBuilder(this);
        }

        static {
            defaultInstance.initFields();
        }

        private ResponseLauQueryThirdUploadResult(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        private ResponseLauQueryThirdUploadResult(Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until 0 or an end-group tag. Tags 8, 16 and 24 are the varint fields 1 to 3
         * and tag 34 is field 4, length-delimited; others go to the unknown buffer.
         */
        private ResponseLauQueryThirdUploadResult(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            int i;
            initFields();

            boolean flag = false;
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        case 0:
                            flag = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            rcode_ = codedinputstream.readInt32();
                            break;
                        case 16:
                            bitField0_ |= 2;
                            delay_ = codedinputstream.readInt32();
                            break;
                        case 24:
                            bitField0_ |= 4;
                            cost_ = codedinputstream.readInt32();
                            break;
                        case 34:
                            bitField0_ |= 8;
                            // readBytes returns the payload as a ByteString; a repeated field 4
                            // replaces the earlier value.
                            extra_ = codedinputstream.readBytes();
                            break;
                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser delegating to the parsing constructor.
            PARSER = new AbstractParser<ResponseLauQueryThirdUploadResult>() {
                @Override
                public ResponseLauQueryThirdUploadResult parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new ResponseLauQueryThirdUploadResult(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view with a nested head message, two int64 values and one string.
     */
    public interface RequestLauQueryThirdUploadResultOrBuilder extends MessageLiteOrBuilder {
        String getHash();

        ByteString getHashBytes();

        LZModelsPtlbuf.head getHead();

        long getPlatform();

        long getUploadId();

        boolean hasHash();

        boolean hasHead();

        boolean hasPlatform();

        boolean hasUploadId();
    }

    /**
     * Immutable message with head (field 1, nested message, bit 0x1), uploadId (2, int64, 0x2),
     * platform (3, int64, 0x4) and hash (4, string, 0x8). head defaults to LZModelsPtlbuf.head's
     * default instance and hash to empty text.
     */
    public static final class RequestLauQueryThirdUploadResult extends GeneratedMessageLite implements RequestLauQueryThirdUploadResultOrBuilder {
        public static final int HASH_FIELD_NUMBER = 4;
        public static final int HEAD_FIELD_NUMBER = 1;
        public static final int PLATFORM_FIELD_NUMBER = 3;
        public static final int UPLOADID_FIELD_NUMBER = 2;
        public static Parser<RequestLauQueryThirdUploadResult> PARSER;
        private static final RequestLauQueryThirdUploadResult defaultInstance = new RequestLauQueryThirdUploadResult(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object hash_;
        /**
         * Holds LZModelsPtlbuf.head's default instance until set, so an absent head reads as that
         * instance.
         */
        private LZModelsPtlbuf.head head_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private long platform_;
        private final ByteString unknownFields;
        private long uploadId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RequestLauQueryThirdUploadResult, RequestLauQueryThirdUploadResult.Builder> implements RequestLauQueryThirdUploadResultOrBuilder {

            private int bitField0_;
            private Object hash_;
            private LZModelsPtlbuf.head head_;
            private long platform_;
            private long uploadId_;

            @Override
            public RequestLauQueryThirdUploadResult build() {
                RequestLauQueryThirdUploadResult requestlauquerythirduploadresult = buildPartial();
                if (requestlauquerythirduploadresult.isInitialized()) {
                    return requestlauquerythirduploadresult;
                } else {
                    throw newUninitializedMessageException(requestlauquerythirduploadresult);
                }
            }

            /**
             * Copies the four values and rebuilds the mask. bitField0_ 0xA (uploadId and hash)
             * gives j = 2 | 8 = 10, with head copied as its default instance.
             */
            @Override
            public RequestLauQueryThirdUploadResult buildPartial() {
                RequestLauQueryThirdUploadResult requestlauquerythirduploadresult;
                int i;
                requestlauquerythirduploadresult = new RequestLauQueryThirdUploadResult(this);
                i = bitField0_;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                requestlauquerythirduploadresult.head_ = head_;
                if ((i & 2) == 2)
                    j |= 2;
                requestlauquerythirduploadresult.uploadId_ = uploadId_;
                if ((i & 4) == 4)
                    j |= 4;
                requestlauquerythirduploadresult.platform_ = platform_;
                if ((i & 8) == 8)
                    j |= 8;
                requestlauquerythirduploadresult.hash_ = hash_;
                requestlauquerythirduploadresult.bitField0_ = j;
                return requestlauquerythirduploadresult;
            }

            /**
             * Clears the bits with ~1, ~2, ~4 and ~8; head returns to its default instance and
             * hash to empty text.
             */
            @Override
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ &= -2;
                uploadId_ = 0L;
                bitField0_ &= -3;
                platform_ = 0L;
                bitField0_ &= -5;
                hash_ = "";
                bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public RequestLauQueryThirdUploadResult getDefaultInstanceForType() {
                return RequestLauQueryThirdUploadResult.getDefaultInstance();
            }

            /**
             * Decodes stored bytes lazily and caches the String only for valid UTF-8.
             */
            @Override
            public String getHash() {
                Object obj;
                ByteString obj1;
                obj = hash_;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        hash_ = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            @Override
            public ByteString getHashBytes() {
                Object obj;
                Object obj1;
                obj = hash_;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    hash_ = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            @Override
            public long getPlatform() {
                return platform_;
            }

            @Override
            public long getUploadId() {
                return uploadId_;
            }

            @Override
            public boolean hasHash() {
                boolean flag1;
                if ((bitField0_ & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasHead() {
                boolean flag1;
                if ((bitField0_ & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasPlatform() {
                boolean flag1;
                if ((bitField0_ & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasUploadId() {
                boolean flag1;
                if ((bitField0_ & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * head is merged through mergeHead rather than replaced, so nested fields from both
             * sides combine; hash is copied as its stored object with the bit set directly.
             */
            @Override
            public Builder mergeFrom(RequestLauQueryThirdUploadResult requestlauquerythirduploadresult) {
                if (requestlauquerythirduploadresult == RequestLauQueryThirdUploadResult.getDefaultInstance())
                    return this;
                if (requestlauquerythirduploadresult.hasHead()) {
                    this.mergeHead(requestlauquerythirduploadresult.getHead());
                }
                if (requestlauquerythirduploadresult.hasUploadId()) {
                    this.setUploadId(requestlauquerythirduploadresult.getUploadId());
                }
                if (requestlauquerythirduploadresult.hasPlatform()) {
                    this.setPlatform(requestlauquerythirduploadresult.getPlatform());
                }
                if (requestlauquerythirduploadresult.hasHash()) {
                    bitField0_ |= 8;
                    hash_ = requestlauquerythirduploadresult.hash_;
                }
                setUnknownFields(getUnknownFields().concat(requestlauquerythirduploadresult.unknownFields));
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                RequestLauQueryThirdUploadResult requestlauquerythirduploadresult = null;
                try {
                    requestlauquerythirduploadresult = RequestLauQueryThirdUploadResult.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    requestlauquerythirduploadresult = (RequestLauQueryThirdUploadResult) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (requestlauquerythirduploadresult != null)
                        this.mergeFrom(requestlauquerythirduploadresult);
                }
                return this;
            }

            /**
             * Non-null starting values for head and hash.
             */
            private Builder() {
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                hash_ = "";
            }

            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * If a non-default head is already present, builds a merged copy in which h1's present
             * fields win; otherwise h1 is stored as is. The bit is set in both cases.
             */
            public Builder mergeHead(LZModelsPtlbuf.head h1) {
                if ((bitField0_ & 1) == 1 && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(h1).buildPartial();
                } else {
                    head_ = h1;
                }
                bitField0_ |= 1;
                return this;
            }

            /**
             * Rejects null explicitly, leaving bit 0x8 and the old value unchanged.
             */
            public Builder setHash(String s1) {
                if (s1 == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 8;
                    hash_ = s1;
                    return this;
                }
            }

            /**
             * Replaces head outright, unlike mergeHead, and rejects null before touching any
             * state.
             */
            public Builder setHead(LZModelsPtlbuf.head head1) {
                if (head1 == null) {
                    throw new NullPointerException();
                } else {
                    head_ = head1;
                    bitField0_ |= 1;
                    return this;
                }
            }

            /**
             * Sets bit 0x4 even for 0, so an explicit zero is sent as int64 field 3.
             */
            public Builder setPlatform(long v) {
                bitField0_ |= 4;
                platform_ = v;
                return this;
            }

            /**
             * Bit 0x2 marks uploadId, field 2, written as int64.
             */
            public Builder setUploadId(long v) {
                bitField0_ |= 2;
                uploadId_ = v;
                return this;
            }

        }


        @Override
        public RequestLauQueryThirdUploadResult getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public String getHash() {
            Object obj;
            ByteString obj1;
            obj = hash_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    hash_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getHashBytes() {
            Object obj;
            Object obj1;
            obj = hash_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                hash_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        @Override
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        @Override
        public com.google.protobuf.Parser<RequestLauQueryThirdUploadResult> getParserForType() {
            return RequestLauQueryThirdUploadResult.PARSER;
        }

        @Override
        public long getPlatform() {
            return platform_;
        }

        /**
         * Example: uploadId = 1 costs 2 bytes. head costs 1 tag byte, a length varint and its own
         * serialized size, which computeMessageSize gets from head's getSerializedSize.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;

            i = memoizedSerializedSize;
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeMessageSize(1, head_);
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeInt64Size(2, uploadId_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeInt64Size(3, platform_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 8) == 8) {
                    i1 = CodedOutputStream.computeBytesSize(4, getHashBytes());
                } else {
                    i1 = 0;
                }
                j += i1;

                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }
            return j;
        }

        @Override
        public long getUploadId() {
            return uploadId_;
        }

        @Override
        public boolean hasHash() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasHead() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasPlatform() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasUploadId() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // Discarded; it fills this message's size cache before writing.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                // Written length-delimited: tag 10, then head's size, then its fields.
                codedoutputstream.writeMessage(1, head_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt64(2, uploadId_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt64(3, platform_);
            }
            if ((bitField0_ & 8) == 8) {
                codedoutputstream.writeBytes(4, getHashBytes());
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        public static RequestLauQueryThirdUploadResult getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Resets to defaults; run for the default instance and before each parse.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            uploadId_ = 0L;
            platform_ = 0L;
            hash_ = "";
        }

        public static Builder newBuilder(RequestLauQueryThirdUploadResult requestlauquerythirduploadresult) {
            Builder builder;
            builder = newBuilder().mergeFrom(requestlauquerythirduploadresult);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public static RequestLauQueryThirdUploadResult parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static RequestLauQueryThirdUploadResult parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static RequestLauQueryThirdUploadResult parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return RequestLauQueryThirdUploadResult.newBuilder(this);
        }

        static {
            defaultInstance.initFields();
        }

        private RequestLauQueryThirdUploadResult(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        private RequestLauQueryThirdUploadResult(Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until 0 or an end-group tag. A second field 1 record is merged into the first
         * through a head builder. Tags 16 and 24 are int64 varints, and 34 is the string, stored
         * as bytes.
         */
        private RequestLauQueryThirdUploadResult(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            int i;
            initFields();

            boolean flag = false;
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        case 0:
                            flag = true;
                            break;
                        case 10:
                            LZModelsPtlbuf.head.Builder builder;
                            if ((bitField0_ & 1) == 1)
                                builder = head_.toBuilder();
                            else
                                builder = null;
                            // Parses one length-prefixed head with LZModelsPtlbuf.head.PARSER.
                            head_ = codedinputstream.readMessage(LZModelsPtlbuf.head.PARSER, extensionregistrylite);
                            if (builder != null) {
                                // The newer head's present fields override the earlier one's; the
                                // earlier head's other fields survive.
                                builder.mergeFrom(head_);
                                head_ = builder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        case 16:
                            bitField0_ |= 2;
                            uploadId_ = codedinputstream.readInt64();
                            break;
                        case 24:
                            bitField0_ |= 4;
                            platform_ = codedinputstream.readInt64();
                            break;
                        case 34:
                            ByteString string = codedinputstream.readBytes();
                            bitField0_ |= 8;
                            hash_ = string;
                            break;
                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser delegating to the parsing constructor.
            PARSER = new AbstractParser<RequestLauQueryThirdUploadResult>() {
                @Override
                public RequestLauQueryThirdUploadResult parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new RequestLauQueryThirdUploadResult(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view with five int32 values and one bytes field.
     */
    public interface ResponseLauAsyncUploadOrBuilder extends MessageLiteOrBuilder {
        int getCost();

        ByteString getExtra();

        int getFlag();

        int getLength();

        int getOffset();

        int getRcode();

        boolean hasCost();

        boolean hasExtra();

        boolean hasFlag();

        boolean hasLength();

        boolean hasOffset();

        boolean hasRcode();
    }

    /**
     * Immutable message with rcode (field 1, bit 0x1), offset (2, 0x2), length (3, 0x4), flag (4,
     * 0x8), cost (5, 0x10) and extra (6, bytes, 0x20); all numeric fields are int32.
     */
    public static final class ResponseLauAsyncUpload extends GeneratedMessageLite implements ResponseLauAsyncUploadOrBuilder {
        public static final int COST_FIELD_NUMBER = 5;
        public static final int EXTRA_FIELD_NUMBER = 6;
        public static final int FLAG_FIELD_NUMBER = 4;
        public static final int LENGTH_FIELD_NUMBER = 3;
        public static final int OFFSET_FIELD_NUMBER = 2;
        public static final int RCODE_FIELD_NUMBER = 1;
        public static Parser<ResponseLauAsyncUpload> PARSER;
        private static final ResponseLauAsyncUpload defaultInstance = new ResponseLauAsyncUpload(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int cost_;
        private ByteString extra_;
        private int flag_;
        private int length_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int offset_;
        private int rcode_;
        private final ByteString unknownFields;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResponseLauAsyncUpload, ResponseLauAsyncUpload.Builder> implements ResponseLauAsyncUploadOrBuilder {

            private int bitField0_;
            private int cost_;
            private ByteString extra_;
            private int flag_;
            private int length_;
            private int offset_;
            private int rcode_;

            @Override
            public ResponseLauAsyncUpload build() {
                ResponseLauAsyncUpload responselauasyncupload = buildPartial();
                if (responselauasyncupload.isInitialized()) {
                    return responselauasyncupload;
                } else {
                    throw newUninitializedMessageException(responselauasyncupload);
                }
            }

            /**
             * Rebuilds the mask: bitField0_ 0x26 (offset, length, extra) gives j = 2 | 4 | 0x20 =
             * 0x26.
             */
            @Override
            public ResponseLauAsyncUpload buildPartial() {
                ResponseLauAsyncUpload responselauasyncupload;
                int i;
                responselauasyncupload = new ResponseLauAsyncUpload(this);
                i = bitField0_;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                responselauasyncupload.rcode_ = rcode_;
                if ((i & 2) == 2)
                    j |= 2;
                responselauasyncupload.offset_ = offset_;
                if ((i & 4) == 4)
                    j |= 4;
                responselauasyncupload.length_ = length_;
                if ((i & 8) == 8)
                    j |= 8;
                responselauasyncupload.flag_ = flag_;
                if ((i & 0x10) == 16)
                    j |= 0x10;
                responselauasyncupload.cost_ = cost_;
                if ((i & 0x20) == 32)
                    j |= 0x20;
                responselauasyncupload.extra_ = extra_;
                responselauasyncupload.bitField0_ = j;
                return responselauasyncupload;
            }

            /**
             * -17 is ~0x10 and -33 is ~0x20; they clear cost and extra after the lower four bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ &= -2;
                offset_ = 0;
                bitField0_ &= -3;
                length_ = 0;
                bitField0_ &= -5;
                flag_ = 0;
                bitField0_ &= -9;
                cost_ = 0;
                bitField0_ &= -17;
                extra_ = ByteString.EMPTY;
                bitField0_ &= -33;
                return this;
            }

            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public ResponseLauAsyncUpload getDefaultInstanceForType() {
                return ResponseLauAsyncUpload.getDefaultInstance();
            }

            @Override
            public int getCost() {
                return cost_;
            }

            @Override
            public ByteString getExtra() {
                return extra_;
            }

            @Override
            public int getFlag() {
                return flag_;
            }

            @Override
            public int getLength() {
                return length_;
            }

            @Override
            public int getOffset() {
                return offset_;
            }

            @Override
            public int getRcode() {
                return rcode_;
            }

            @Override
            public boolean hasCost() {
                boolean flag1;
                if ((bitField0_ & 0x10) == 16) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasExtra() {
                boolean flag1;
                if ((bitField0_ & 0x20) == 32) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasFlag() {
                boolean flag1;
                if ((bitField0_ & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasLength() {
                boolean flag1;
                if ((bitField0_ & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasOffset() {
                boolean flag1;
                if ((bitField0_ & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasRcode() {
                boolean flag1;
                if ((bitField0_ & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies each present field through its setter, so the presence bits follow; unknown
             * bytes are appended.
             */
            @Override
            public Builder mergeFrom(ResponseLauAsyncUpload responselauasyncupload) {
                if (responselauasyncupload == ResponseLauAsyncUpload.getDefaultInstance())
                    return this;
                if (responselauasyncupload.hasRcode()) {
                    this.setRcode(responselauasyncupload.getRcode());
                }
                if (responselauasyncupload.hasOffset()) {
                    this.setOffset(responselauasyncupload.getOffset());
                }
                if (responselauasyncupload.hasLength()) {
                    this.setLength(responselauasyncupload.getLength());
                }
                if (responselauasyncupload.hasFlag()) {
                    this.setFlag(responselauasyncupload.getFlag());
                }
                if (responselauasyncupload.hasCost()) {
                    this.setCost(responselauasyncupload.getCost());
                }
                if (responselauasyncupload.hasExtra()) {
                    this.setExtra(responselauasyncupload.getExtra());
                }
                setUnknownFields(getUnknownFields().concat(responselauasyncupload.unknownFields));
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                ResponseLauAsyncUpload responselauasyncupload = null;
                try {
                    responselauasyncupload = ResponseLauAsyncUpload.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    responselauasyncupload = (ResponseLauAsyncUpload) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (responselauasyncupload != null)
                        this.mergeFrom(responselauasyncupload);
                }
                return this;
            }

            /**
             * extra starts as the empty ByteString.
             */
            private Builder() {
                extra_ = ByteString.EMPTY;
            }

            private static Builder newInstance() {
                return new Builder();
            }

            public Builder setCost(int v) {
                bitField0_ |= 0x10;
                cost_ = v;
                return this;
            }

            /**
             * Null is rejected by the getClass call before any state changes.
             */
            public Builder setExtra(ByteString byteString) {
                byteString.getClass();
                bitField0_ |= 0x20;
                extra_ = byteString;
                return this;
            }

            /**
             * Sets bit 0x8 for flag, field 4, even when the value is 0.
             */
            public Builder setFlag(int v) {
                bitField0_ |= 8;
                flag_ = v;
                return this;
            }

            public Builder setLength(int v) {
                bitField0_ |= 4;
                length_ = v;
                return this;
            }

            public Builder setOffset(int v) {
                bitField0_ |= 2;
                offset_ = v;
                return this;
            }

            public Builder setRcode(int v) {
                bitField0_ |= 1;
                rcode_ = v;
                return this;
            }

        }


        @Override
        public ResponseLauAsyncUpload getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public int getCost() {
            return cost_;
        }

        @Override
        public ByteString getExtra() {
            return extra_;
        }

        @Override
        public int getFlag() {
            return flag_;
        }

        @Override
        public int getLength() {
            return length_;
        }

        @Override
        public int getOffset() {
            return offset_;
        }

        @Override
        public com.google.protobuf.Parser<ResponseLauAsyncUpload> getParserForType() {
            return ResponseLauAsyncUpload.PARSER;
        }

        @Override
        public int getRcode() {
            return rcode_;
        }

        /**
         * Example: offset = 1024 costs 1 tag byte plus a 2-byte varint, 3 in all; later calls
         * reuse the cached total.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int i1;
            int j;

            i = memoizedSerializedSize;
            if (i != -1) {
                j = i;
            } else {
                if ((bitField0_ & 1) == 1) {
                    i1 = CodedOutputStream.computeInt32Size(1, rcode_);
                } else {
                    i1 = 0;
                }
                j = i1;

                if ((bitField0_ & 2) == 2) {
                    i1 = CodedOutputStream.computeInt32Size(2, offset_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 4) == 4) {
                    i1 = CodedOutputStream.computeInt32Size(3, length_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 8) == 8) {
                    i1 = CodedOutputStream.computeInt32Size(4, flag_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 0x10) == 16) {
                    i1 = CodedOutputStream.computeInt32Size(5, cost_);
                } else {
                    i1 = 0;
                }
                j += i1;

                if ((bitField0_ & 0x20) == 32) {
                    i1 = CodedOutputStream.computeBytesSize(6, extra_);
                } else {
                    i1 = 0;
                }
                j += i1;

                i = j + unknownFields.size();
                memoizedSerializedSize = i;
                j = i;
            }
            return j;
        }

        @Override
        public boolean hasCost() {
            boolean flag1;
            if ((bitField0_ & 0x10) == 16) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasExtra() {
            boolean flag1;
            if ((bitField0_ & 0x20) == 32) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasFlag() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasLength() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasOffset() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasRcode() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // Discarded; it fills the size cache.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeInt32(1, rcode_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt32(2, offset_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt32(3, length_);
            }
            if ((bitField0_ & 8) == 8) {
                codedoutputstream.writeInt32(4, flag_);
            }
            if ((bitField0_ & 0x10) == 16) {
                codedoutputstream.writeInt32(5, cost_);
            }
            if ((bitField0_ & 0x20) == 32) {
                codedoutputstream.writeBytes(6, extra_);
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        public static ResponseLauAsyncUpload getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Defaults: zero for the five numbers and the empty ByteString for extra.
         */
        private void initFields() {
            rcode_ = 0;
            offset_ = 0;
            length_ = 0;
            flag_ = 0;
            cost_ = 0;
            extra_ = ByteString.EMPTY;
        }

        public static Builder newBuilder(ResponseLauAsyncUpload responselauasyncupload) {
            Builder builder;
            builder = newBuilder().mergeFrom(responselauasyncupload);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public static ResponseLauAsyncUpload parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static ResponseLauAsyncUpload parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static ResponseLauAsyncUpload parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static ResponseLauAsyncUpload parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static ResponseLauAsyncUpload parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static ResponseLauAsyncUpload parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static ResponseLauAsyncUpload parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static ResponseLauAsyncUpload parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static ResponseLauAsyncUpload parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static ResponseLauAsyncUpload parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return ResponseLauAsyncUpload.newBuilder(this);
        }

        static {
            defaultInstance.initFields();
        }

        private ResponseLauAsyncUpload(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        private ResponseLauAsyncUpload(Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until 0 or an end-group tag. Tags 8, 16, 24, 32 and 40 are the varint fields
         * 1 to 5; 50 is field 6, length-delimited (6 << 3 | 2). Other tags go to the unknown
         * buffer.
         */
        private ResponseLauAsyncUpload(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            ByteString.Output output;
            int i;
            initFields();

            boolean flag = false;
            output = ByteString.newOutput();
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        case 0:
                            flag = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            rcode_ = codedinputstream.readInt32();
                            break;
                        case 16:
                            bitField0_ |= 2;
                            offset_ = codedinputstream.readInt32();
                            break;
                        case 24:
                            bitField0_ |= 4;
                            length_ = codedinputstream.readInt32();
                            break;
                        case 32:
                            bitField0_ |= 8;
                            flag_ = codedinputstream.readInt32();
                            break;
                        case 40:
                            bitField0_ |= 0x10;
                            cost_ = codedinputstream.readInt32();
                            break;
                        case 50:
                            bitField0_ |= 0x20;
                            // A repeated field 6 replaces the earlier payload.
                            extra_ = codedinputstream.readBytes();
                            break;
                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;
                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser delegating to the parsing constructor.
            PARSER = new AbstractParser<ResponseLauAsyncUpload>() {
                @Override
                public ResponseLauAsyncUpload parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new ResponseLauAsyncUpload(codedinputstream, extensionregistrylite);
                }
            };

        }
    }

    /**
     * Read view with a nested head, an int64 id, three int32 values, a string and raw bytes.
     */
    public interface RequestLauAsyncUploadOrBuilder extends MessageLiteOrBuilder {
        ByteString getBuffer();

        int getFlag();

        LZModelsPtlbuf.head getHead();

        int getLength();

        String getMd5();

        ByteString getMd5Bytes();

        int getOffset();

        long getUploadId();

        boolean hasBuffer();

        boolean hasFlag();

        boolean hasHead();

        boolean hasLength();

        boolean hasMd5();

        boolean hasOffset();

        boolean hasUploadId();
    }

    /**
     * Immutable message with head (field 1, bit 0x1), uploadId (2, int64, 0x2), offset (3, 0x4),
     * length (4, 0x8), md5 (5, string, 0x10), buffer (6, bytes, 0x20) and flag (7, int32, 0x40).
     */
    public static final class RequestLauAsyncUpload extends GeneratedMessageLite implements RequestLauAsyncUploadOrBuilder {
        public static final int BUFFER_FIELD_NUMBER = 6;
        public static final int FLAG_FIELD_NUMBER = 7;
        public static final int HEAD_FIELD_NUMBER = 1;
        public static final int LENGTH_FIELD_NUMBER = 4;
        public static final int MD5_FIELD_NUMBER = 5;
        public static final int OFFSET_FIELD_NUMBER = 3;
        public static final int UPLOADID_FIELD_NUMBER = 2;
        public static Parser<RequestLauAsyncUpload> PARSER;
        private static final RequestLauAsyncUpload defaultInstance = new RequestLauAsyncUpload(true);
        private static final long serialVersionUID = 0;
        private ByteString buffer_;
        private int bitField0_;
        private int flag_;
        private LZModelsPtlbuf.head head_;
        private int length_;
        private Object md5_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int offset_;
        private final ByteString unknownFields;
        private long uploadId_;


        /**
         * Collects values and presence in presenceBits, using the message's bit layout, until
         * buildPartial copies them.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RequestLauAsyncUpload, Builder> implements RequestLauAsyncUploadOrBuilder {


            private int presenceBits;
            private int offset;
            private int length;
            private int flag;
            private LZModelsPtlbuf.head head;
            private Object md5;
            private ByteString buffer;
            private long uploadId;

            @Override
            public RequestLauAsyncUpload build() {
                RequestLauAsyncUpload requestlauasyncupload = buildPartial();
                if (requestlauasyncupload.isInitialized()) {
                    return requestlauasyncupload;
                } else {
                    throw newUninitializedMessageException(requestlauasyncupload);
                }
            }

            /**
             * Copies all seven values; presenceBits 0x27 (head, uploadId, offset, buffer) gives j
             * = 1 | 2 | 4 | 0x20 = 0x27, and length, md5 and flag keep their defaults.
             */
            @Override
            public RequestLauAsyncUpload buildPartial() {
                RequestLauAsyncUpload requestlauasyncupload;
                int i;
                requestlauasyncupload = new RequestLauAsyncUpload(this);
                i = presenceBits;
                int j;
                j = 1;
                if ((i & 1) != 1)
                    j = 0;
                requestlauasyncupload.head_ = head;
                if ((i & 2) == 2)
                    j |= 2;
                requestlauasyncupload.uploadId_ = uploadId;
                if ((i & 4) == 4)
                    j |= 4;
                requestlauasyncupload.offset_ = offset;
                if ((i & 8) == 8)
                    j |= 8;
                requestlauasyncupload.length_ = length;
                if ((i & 0x10) == 16)
                    j |= 0x10;
                requestlauasyncupload.md5_ = md5;
                if ((i & 0x20) == 32)
                    j |= 0x20;
                requestlauasyncupload.buffer_ = buffer;
                if ((i & 0x40) == 64)
                    j |= 0x40;
                requestlauasyncupload.flag_ = flag;
                requestlauasyncupload.bitField0_ = j;
                return requestlauasyncupload;

            }

            /**
             * Masks 0xfffffffe through 0xffffffbf each clear one bit, from 0x1 to 0x40, in field
             * order.
             */
            @Override
            public Builder clear() {
                super.clear();
                head = LZModelsPtlbuf.head.getDefaultInstance();
                presenceBits &= 0xfffffffe;
                uploadId = 0L;
                presenceBits &= 0xfffffffd;
                offset = 0;
                presenceBits &= 0xfffffffb;
                length = 0;
                presenceBits &= 0xfffffff7;
                md5 = "";
                presenceBits &= 0xffffffef;
                buffer = ByteString.EMPTY;
                presenceBits &= 0xffffffdf;
                flag = 0;
                presenceBits &= 0xffffffbf;
                return this;
            }

            @Override
            public Builder clone() {
                Builder builder;
                builder = newInstance().mergeFrom(buildPartial());
                return builder;
            }

            @Override
            public RequestLauAsyncUpload getDefaultInstanceForType() {
                return RequestLauAsyncUpload.getDefaultInstance();
            }

            @Override
            public ByteString getBuffer() {
                return buffer;
            }

            @Override
            public int getFlag() {
                return flag;
            }

            @Override
            public LZModelsPtlbuf.head getHead() {
                return head;
            }

            @Override
            public int getLength() {
                return length;
            }

            /**
             * Decodes stored md5 bytes as UTF-8 and caches the String only for valid UTF-8.
             */
            @Override
            public String getMd5() {
                Object obj;
                ByteString obj1;
                obj = md5;
                boolean flag1;
                if (!(obj instanceof String)) {
                    obj1 = (ByteString) (obj);
                    obj = obj1.toStringUtf8();
                    flag1 = obj1.isValidUtf8();
                    if (flag1)
                        md5 = obj;
                } else {
                    obj = (String) obj;
                }
                return ((String) (obj));
            }

            /**
             * Encodes md5 text once and caches the bytes for size computation and writing.
             */
            @Override
            public ByteString getMd5Bytes() {
                Object obj;
                Object obj1;
                obj = md5;
                if ((obj instanceof String)) {
                    obj1 = (String) (obj);
                    obj = ByteString.copyFromUtf8(((String) (obj1)));
                    md5 = obj;
                } else {
                    obj = (ByteString) obj;
                }
                return ((ByteString) (obj));
            }

            @Override
            public int getOffset() {
                return offset;
            }

            @Override
            public long getUploadId() {
                return uploadId;
            }

            @Override
            public boolean hasBuffer() {
                boolean flag1;
                if ((presenceBits & 0x20) == 32) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasFlag() {
                boolean flag1;
                if ((presenceBits & 0x40) == 64) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasHead() {
                boolean flag1;
                if ((presenceBits & 1) == 1) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasLength() {
                boolean flag1;
                if ((presenceBits & 8) == 8) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasMd5() {
                boolean flag1;
                if ((presenceBits & 0x10) == 16) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasOffset() {
                boolean flag1;
                if ((presenceBits & 4) == 4) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public boolean hasUploadId() {
                boolean flag1;
                if ((presenceBits & 2) == 2) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                return flag1;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * head is merged through mergeHead, md5 is copied as its stored object, and buffer
             * goes through setBuffer; unknown bytes are appended.
             */
            @Override
            public Builder mergeFrom(RequestLauAsyncUpload requestlauasyncupload) {
                if (requestlauasyncupload == RequestLauAsyncUpload.getDefaultInstance())
                    return this;
                if (requestlauasyncupload.hasHead()) {
                    this.mergeHead(requestlauasyncupload.getHead());

                }
                if (requestlauasyncupload.hasUploadId()) {
                    this.setUploadId(requestlauasyncupload.getUploadId());

                }
                if (requestlauasyncupload.hasOffset()) {
                    this.setOffset(requestlauasyncupload.getOffset());

                }
                if (requestlauasyncupload.hasLength()) {
                    this.setLength(requestlauasyncupload.getLength());

                }
                if (requestlauasyncupload.hasMd5()) {
                    presenceBits |= 0x10;
                    md5 = requestlauasyncupload.md5_;

                }
                if (requestlauasyncupload.hasBuffer()) {
                    this.setBuffer(requestlauasyncupload.getBuffer());

                }
                if (requestlauasyncupload.hasFlag()) {
                    this.setFlag(requestlauasyncupload.getFlag());

                }
                setUnknownFields(getUnknownFields().concat(requestlauasyncupload.unknownFields));
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException {
                RequestLauAsyncUpload requestlauasyncupload = null;
                try {
                    requestlauasyncupload = RequestLauAsyncUpload.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception1) {
                    requestlauasyncupload = (RequestLauAsyncUpload) invalidprotocolbufferexception1.getUnfinishedMessage();
                    throw invalidprotocolbufferexception1;
                } finally {
                    if (requestlauasyncupload != null)
                        this.mergeFrom(requestlauasyncupload);
                }
                return this;
            }

            /**
             * If a non-default head is already present, builds a merged copy in which h1's fields
             * win; otherwise h1 replaces it. Bit 0x1 is set either way.
             */
            public Builder mergeHead(LZModelsPtlbuf.head h1) {
                if ((presenceBits & 1) == 1 && head != LZModelsPtlbuf.head.getDefaultInstance()) {
                    this.head = LZModelsPtlbuf.head.newBuilder(head).mergeFrom(h1).buildPartial();
                } else {
                    this.head = h1;
                }
                presenceBits |= 1;
                return this;
            }

            /**
             * 32 is the 0x20 bit for buffer; null is rejected by getClass before any change.
             */
            public Builder setBuffer(ByteString byteString) {
                byteString.getClass();
                presenceBits |= 32;
                buffer = byteString;
                return this;
            }


            public Builder setFlag(int f1) {
                presenceBits |= 0x40;
                this.flag = f1;
                return this;
            }

            /**
             * Replaces head outright, without merging, and rejects null first.
             */
            public Builder setHead(LZModelsPtlbuf.head head1) {
                if (head1 == null) {
                    throw new NullPointerException();
                } else {
                    head = head1;
                    presenceBits |= 1;
                    return this;
                }
            }

            public Builder setLength(int l1) {

                presenceBits |= 8;
                this.length = l1;
                return this;
            }

            /**
             * Rejects null, leaving bit 0x10 unchanged.
             */
            public Builder setMd5(String s1) {
                if (s1 == null) {
                    throw new NullPointerException();
                } else {
                    presenceBits |= 0x10;
                    md5 = s1;
                    return this;
                }
            }

            public Builder setOffset(int o1) {
                presenceBits |= 4;
                this.offset = o1;
                return this;
            }

            public Builder setUploadId(long u1) {

                presenceBits |= 2;
                this.uploadId = u1;

                return this;
            }

            /**
             * Non-null starting values for head, md5 and buffer.
             */
            private Builder() {
                head = LZModelsPtlbuf.head.getDefaultInstance();
                md5 = "";
                buffer = ByteString.EMPTY;
            }

            private static Builder newInstance() {
                return new Builder();
            }



        }

        @Override
        public RequestLauAsyncUpload getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public ByteString getBuffer() {
            return buffer_;
        }

        @Override
        public int getFlag() {
            return flag_;
        }

        @Override
        public com.google.protobuf.Parser<RequestLauAsyncUpload> getParserForType() {
            return PARSER;
        }

        /**
         * Example: a 1000-byte buffer costs 1 tag byte, a 2-byte length varint (1000 is below
         * 16384) and 1000 payload bytes, 1003 in all.
         */
        @Override
        public int getSerializedSize() {
            int i;
            int k2;

            i = memoizedSerializedSize;
            if (i != -1) {
                k2 = i;
            } else {
                int j1;
                if ((bitField0_ & 1) == 1) {
                    j1 = CodedOutputStream.computeMessageSize(1, head_);
                } else {
                    j1 = 0;
                }
                k2 = j1;
                if ((bitField0_ & 2) == 2) {
                    j1 = CodedOutputStream.computeInt64Size(2, uploadId_);
                } else {
                    j1 = 0;
                }
                k2 += j1;
                if ((bitField0_ & 4) == 4) {
                    j1 = CodedOutputStream.computeInt32Size(3, offset_);
                } else {
                    j1 = 0;
                }
                k2 += j1;
                if ((bitField0_ & 8) == 8) {
                    j1 = CodedOutputStream.computeInt32Size(4, length_);
                } else {
                    j1 = 0;
                }
                k2 += j1;
                if ((bitField0_ & 0x10) == 16) {
                    j1 = CodedOutputStream.computeBytesSize(5, getMd5Bytes());
                } else {
                    j1 = 0;
                }
                k2 += j1;
                if ((bitField0_ & 0x20) == 32) {
                    j1 = CodedOutputStream.computeBytesSize(6, buffer_);
                } else {
                    j1 = 0;
                }
                k2 += j1;
                if ((bitField0_ & 0x40) == 64) {
                    j1 = CodedOutputStream.computeInt32Size(7, flag_);
                } else {
                    j1 = 0;
                }
                k2 += j1;
                int l = k2 + unknownFields.size();

                memoizedSerializedSize = l;
                k2 = l;
                // Returns from inside the branch with the same value the final return would give.
                return k2;
            }
            return k2;
        }

        public static RequestLauAsyncUpload getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * One-shot parse of a byte array; malformed bytes raise InvalidProtocolBufferException.
         */
        public static RequestLauAsyncUpload parseFrom(byte[] bytes)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        @Override
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        @Override
        public int getLength() {
            return length_;
        }

        /**
         * Lazy decode with caching only for valid UTF-8.
         */
        @Override
        public String getMd5() {
            Object obj;
            ByteString obj1;
            obj = md5_;
            boolean flag1;
            if (!(obj instanceof String)) {
                obj1 = (ByteString) (obj);
                obj = obj1.toStringUtf8();
                flag1 = obj1.isValidUtf8();
                if (flag1)
                    md5_ = obj;
            } else {
                obj = (String) obj;
            }
            return ((String) (obj));
        }

        @Override
        public ByteString getMd5Bytes() {
            Object obj;
            Object obj1;
            obj = md5_;
            if ((obj instanceof String)) {
                obj1 = (String) (obj);
                obj = ByteString.copyFromUtf8(((String) (obj1)));
                md5_ = obj;
            } else {
                obj = (ByteString) obj;
            }
            return ((ByteString) (obj));
        }

        /**
         * Parses a ByteString holding exactly one message.
         */
        public static RequestLauAsyncUpload parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        @Override
        public long getUploadId() {
            return uploadId_;
        }

        @Override
        public int getOffset() {
            return offset_;
        }

        /**
         * Reads the whole stream as one message, without a length prefix.
         */
        public static RequestLauAsyncUpload parseFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        @Override
        public boolean hasHead() {
            boolean flag1;
            if ((bitField0_ & 1) == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasUploadId() {
            boolean flag1;
            if ((bitField0_ & 2) == 2) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasBuffer() {
            boolean flag1;
            if ((bitField0_ & 0x20) == 32) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasFlag() {
            boolean flag1;
            if ((bitField0_ & 0x40) == 64) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasLength() {
            boolean flag1;
            if ((bitField0_ & 8) == 8) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasMd5() {
            boolean flag1;
            if ((bitField0_ & 0x10) == 16) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        @Override
        public boolean hasOffset() {
            boolean flag1;
            if ((bitField0_ & 4) == 4) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            return flag1;
        }

        /**
         * Caches the answer; with no required fields the first call stores 1 and every call
         * returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte byte0;
            byte0 = memoizedIsInitialized;
            if (byte0 != 1) {
                if (byte0 == 0) {
                    byte0 = 0;
                } else {
                    memoizedIsInitialized = 1;
                    byte0 = 1;
                }
            } else {
                byte0 = 1;
            }
            return byte0 == 1;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            // Discarded; it fills this message's size cache before writing.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeMessage(1, head_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeInt64(2, uploadId_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeInt32(3, offset_);
            }
            if ((bitField0_ & 8) == 8) {
                codedoutputstream.writeInt32(4, length_);
            }
            if ((bitField0_ & 0x10) == 16) {
                codedoutputstream.writeBytes(5, getMd5Bytes());
            }
            if ((bitField0_ & 0x20) == 32) {
                // The buffer is written length-delimited under tag 50.
                codedoutputstream.writeBytes(6, buffer_);
            }
            if ((bitField0_ & 0x40) == 64) {
                codedoutputstream.writeInt32(7, flag_);
            }
            codedoutputstream.writeRawBytes(unknownFields);
        }

        /**
         * Resets to defaults; run for the default instance and before each parse.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            uploadId_ = 0L;
            offset_ = 0;
            length_ = 0;
            md5_ = "";
            buffer_ = ByteString.EMPTY;
            flag_ = 0;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Empty builder plus a merge of the prototype's present fields and unknown bytes.
         */
        public static Builder newBuilder(RequestLauAsyncUpload requestlauasyncupload) {
            Builder builder;
            builder = newBuilder().mergeFrom(requestlauasyncupload);
            return builder;
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public static RequestLauAsyncUpload parseDelimitedFrom(InputStream inputstream)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static RequestLauAsyncUpload

        parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static RequestLauAsyncUpload parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static RequestLauAsyncUpload parseFrom(CodedInputStream codedinputstream)
                throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static RequestLauAsyncUpload parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static RequestLauAsyncUpload parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        public static RequestLauAsyncUpload parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        static {
            // Runs after defaultInstance is assigned, because static initializers run in textual
            // order.
            defaultInstance.initFields();
        }

        private RequestLauAsyncUpload(Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private RequestLauAsyncUpload(boolean flag1) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        /**
         * Reads tags until 0 or an end-group tag. Tag 10 merges head with any earlier occurrence;
         * 16 through 32 and 56 are varints; 42 (md5) and 50 (buffer) are length-delimited. Other
         * tags go to the unknown buffer.
         */
        private RequestLauAsyncUpload(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {
            ByteString.Output output;
            int i;
            initFields();
            output = ByteString.newOutput();

            boolean flag = false;
            CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
            try {
                do {
                    if (flag == true)
                        break;
                    i = codedinputstream.readTag();
                    switch (i) {
                        case 0:
                            flag = true;
                            break;
                        case 10:
                            // Holds a builder over the earlier head only when field 1 was already
                            // seen, so the new record merges into it.
                            LZModelsPtlbuf.head.Builder builder = null;

                            if ((bitField0_ & 1) == 1) {
                                builder = head_.toBuilder();
                            }
                            head_ = codedinputstream.readMessage(LZModelsPtlbuf.head.PARSER, extensionregistrylite);
                            if (builder != null) {
                                builder.mergeFrom(head_);
                                head_ = builder.buildPartial();
                            }
                            bitField0_ |= 1;

                            break;
                        case 16:
                            bitField0_ |= 2;
                            uploadId_ = codedinputstream.readInt64();
                            break;

                        case 24:
                            bitField0_ |= 4;

                            offset_ = codedinputstream.readInt32();
                            break;

                        case 32:
                            bitField0_ |= 8;

                            length_ = codedinputstream.readInt32();
                            break;

                        case 42:
                            // md5 is stored as raw bytes and decoded only when getMd5 is called.
                            ByteString string = codedinputstream.readBytes();
                            bitField0_ |= 0x10;

                            md5_ = string;
                            break;

                        case 50:
                            bitField0_ |= 0x20;

                            // A repeated field 6 replaces the earlier buffer.
                            buffer_ = codedinputstream.readBytes();
                            break;

                        case 56:
                            bitField0_ |= 0x40;

                            flag_ = codedinputstream.readInt32();
                            break;

                        default:
                            if (parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                                break;
                            flag = true;

                            break;
                    }

                } while (true);
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                // Attaches this partly filled object for Builder.mergeFrom to keep.
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            } catch (IOException ioexception) {
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    codedoutputstream.flush();
                } catch (IOException ignored) {

                } finally {
                    // Captured on every exit, including failures.
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }

        }


        static {
            // Parser delegating to the parsing constructor.
            PARSER = new AbstractParser<RequestLauAsyncUpload>() {
                @Override
                public RequestLauAsyncUpload parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                        throws InvalidProtocolBufferException {

                    return new RequestLauAsyncUpload(codedinputstream, extensionregistrylite);
                }
            };

        }
    }
}
