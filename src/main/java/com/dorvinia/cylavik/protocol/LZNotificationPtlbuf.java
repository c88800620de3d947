/*
 * Defines three protocol buffer lite message types for system notifications: PushSysNotify carries
 * one notify sub-message, RequestSysNotify carries a head sub-message and a syncKey byte string,
 * and ResponseSysNotify carries a list of notify messages, a syncKey and an int rcode. Each
 * message is immutable once built. Each is read from bytes through its static PARSER, whose stream
 * constructor walks tags until end of input, records field presence in bitField0_ and keeps
 * unrecognized fields as raw bytes that writeTo appends back. A nested builder per type holds its
 * own copy of the fields and presence bits, merges other messages or streams into them, and hands
 * them to a new message in buildPartialImpl. A shared default instance per type, created in a
 * static block, is the empty value and the identity marker that makes merging it a no-op.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for the nested message classes and their read interfaces; it has no state or
 * behaviour of its own.
 */
public final class LZNotificationPtlbuf
{
    /**
     * Message with a single optional sub-message at field number 1; presence is tracked by bit 0x1
     * of bitField0_, so an explicitly set default notify and an absent one can be told apart.
     */
    public static final class PushSysNotify extends
            GeneratedMessageLite implements PushSysNotifyOrBuilder
    {
        // Use PushSysNotify.newBuilder() to construct.
        private PushSysNotify(GeneratedMessageLite.Builder builder)
        {
            // Takes the unknown bytes the builder has gathered; notify_ and bitField0_ are not set
            // here but are filled in right after by buildPartialImpl, so a message made through
            // this constructor is complete only once that method returns it.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PushSysNotify(boolean noInit)
        {
            // Used only for the default instance: notify_ stays null until the static block calls
            // initFields on the object.
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Shared empty message; mergeFrom compares against it by identity to skip work, and
         * getDefaultInstanceForType hands it to the library as the type's template.
         */
        private static final PushSysNotify defaultInstance;

        public static PushSysNotify getDefaultInstance()
        {
            return defaultInstance;
        }

        public PushSysNotify getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        /**
         * Raw bytes of every field whose tag this class does not handle, in arrival order; writeTo
         * and getSerializedSize include them so such fields survive a parse and re-serialize
         * unchanged.
         */
        private final ByteString unknownFields;

        private PushSysNotify(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Setting defaults first means a field absent from the input still reads as the
            // default instance, not null; for empty input readTag returns 0 at once, so the result
            // has hasNotify false and getNotify returning the default.
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            // Unrecognized fields are copied through a CodedOutputStream into this in-memory
            // buffer and turned into a ByteString only in the finally block.
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try
            {
                boolean done = false;
                while (!done)
                {
                    // readTag returns 0 at the end of the input, which the case 0 branch turns
                    // into the loop exit.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                        {
                            done = true;
                            break;
                        }
                        default:
                        {
                            // parseUnknownField copies the whole field into the unknown-field
                            // buffer; it returns false for a tag that ends a group, which also
                            // stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2, that is field 1 with the length-delimited wire
                        // type used for embedded messages.
                        case 10:
                        {
                            LZModelsPtlbuf.notify.Builder subBuilder = null;
                            // If field 1 was already read, the new occurrence is merged into the
                            // earlier one rather than replacing it: fields set in the later copy
                            // win and the rest are kept from the earlier copy.
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                            {
                                subBuilder = notify_.toBuilder();
                            }
                            notify_ = input
                                    .readMessage(
                                            LZModelsPtlbuf.notify.PARSER,
                                            extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(notify_);
                                notify_ = subBuilder.buildPartial();
                            }
                            // The presence bit is set only after readMessage returns, so a failure
                            // inside the sub-message leaves hasNotify false on the unfinished
                            // message.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaching this partly filled object lets callers such as mergeFromStream keep
                // the fields read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                // Any other I/O error is rethrown as InvalidProtocolBufferException, the only
                // checked exception this constructor declares, and carries the partial message
                // too.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            }
            finally
            {
                try
                {
                    // The finally block runs on success and on failure, so unknownFields is
                    // assigned in both cases before the object escapes via setUnfinishedMessage or
                    // normal return.
                    unknownFieldsCodedOutput.flush();
                }
                catch (IOException e)
                {

                }
                catch (Throwable th)
                {
                    // On an unexpected error from flush, the bytes buffered so far are still
                    // stored before the error propagates.
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Every static parseFrom and parseDelimitedFrom overload delegates to this parser, whose
         * partial parse simply runs the stream constructor above.
         */
        public static Parser<PushSysNotify> PARSER = new AbstractParser()
        {
            public PushSysNotify parsePartial(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new PushSysNotify(input, extensionRegistry);
            }

            // The raw AbstractParser declares parsePartialFrom with an Object result; this
            // override routes the library's parse paths to the typed parsePartial.
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return parsePartial(input, extensionRegistry);
            }
        };

        @Override
        public Parser<PushSysNotify> getParserForType()
        {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether field 1 (notify) was set.
         */
        private int bitField0_;
        public static final int NOTIFY_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.notify notify_;

        /**
         * Presence comes from the bit, not from comparing the value, so a notify equal to the
         * default but explicitly set still reports true.
         */
        public boolean hasNotify()
        {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the default notify instance, not null, when the field is absent on a parsed or
         * default message.
         */
        public LZModelsPtlbuf.notify getNotify()
        {
            return notify_;
        }

        private void initFields()
        {
            notify_ = LZModelsPtlbuf.notify.getDefaultInstance();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized()
        {
            // With no required fields to check, the first call stores 1 and every later call
            // returns true from the cache.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException
        {
            // Computes and caches the total size before writing; each writeMessage call writes a
            // length prefix taken from the sub-message's own serialized size.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                // Only a present field is written, so an unset notify adds no bytes.
                output.writeMessage(1, notify_);
            }
            // Unknown fields are written after the known one, in the order they were read.
            output.writeRawBytes(unknownFields);
        }

        /**
         * Cache for getSerializedSize, -1 meaning not yet computed; it stays valid because a
         * message's fields are not changed after buildPartialImpl returns it.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                // computeMessageSize counts the tag, the length varint and the body; a 5-byte
                // notify gives 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, notify_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            // Java serialization uses the replacement object supplied by the library's
            // writeReplace instead of this object's fields.
            return super.writeReplace();
        }

        /**
         * The parser's parseFrom methods also reject a result whose isInitialized is false; since
         * that never happens here, only malformed or truncated bytes make these throw.
         */
        public static PushSysNotify parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static PushSysNotify parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PushSysNotify parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static PushSysNotify parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PushSysNotify parseFrom(InputStream input) throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static PushSysNotify parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from the same stream.
         */
        public static PushSysNotify parseDelimitedFrom(InputStream input) throws IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PushSysNotify parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PushSysNotify parseFrom(CodedInputStream input) throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static PushSysNotify parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a builder whose notify is the default instance and whose presence bit is clear.
         */
        public static PushSysNotifyBuilder newBuilder()
        {
            return PushSysNotifyBuilder.create();
        }

        public PushSysNotifyBuilder newBuilderForType()
        {
            return newBuilder();
        }

        /**
         * Copies the prototype through mergeFrom; passing the default instance yields an empty
         * builder because mergeFrom returns early on it.
         */
        public static PushSysNotifyBuilder newBuilder(PushSysNotify prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        public PushSysNotifyBuilder toBuilder()
        {
            return newBuilder(this);
        }

        static
        {
            // Static initializers run in textual order, so PARSER is assigned before this block;
            // the noInit constructor leaves notify_ null, which initFields replaces with the
            // default notify.
            defaultInstance = new PushSysNotify(true);
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of PushSysNotify with its own presence bits and notify_; each build
         * call creates a new message from the current state, and the builder can keep being
         * changed afterwards.
         */
        public static final class PushSysNotifyBuilder extends GeneratedMessageLite.Builder implements
                PushSysNotifyOrBuilder
        {
            /**
             * Routes the library's clear to clearFields, which resets both the field and the
             * unknown bytes.
             */
            @Override
            public GeneratedMessageLite.Builder clear()
            {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message)
            {
                // The cast throws ClassCastException if a message of another type is passed.
                return mergeFrom((PushSysNotify) message);
            }

            @Override
            public GeneratedMessageLite.Builder clone()
            {
                // Routes the library's clone to clone_3.
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException
            {
                // Routes the library's stream merge to mergeFromStream, which keeps partial input
                // on failure.
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite buildPartial()
            {
                // Routes the library's buildPartial to buildPartialImpl, which skips the
                // isInitialized check.
                return buildPartialImpl();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType()
            {
                return getDefaultInstanceImpl();
            }



            // Construct using PushSysNotify.newBuilder()
            private PushSysNotifyBuilder()
            {
                // initBuilder has no body, so a new builder starts from the field initializers
                // below.
                initBuilder();
            }

            private void initBuilder()
            {

            }

            private static PushSysNotifyBuilder create()
            {
                PushSysNotifyBuilder builder = new PushSysNotifyBuilder();
                return builder;
            }

            public PushSysNotifyBuilder clearFields()
            {
                // super.clear resets state kept by the library base class, such as the
                // unknown-field bytes, before the fields here are reset.
                super.clear();
                notify_ = LZModelsPtlbuf.notify
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public PushSysNotifyBuilder clone_3()
            {
                // Snapshots the current state into a message and merges it into a fresh builder;
                // the two builders then share the same immutable notify message.
                return create().mergeFrom(buildPartialImpl());
            }

            public PushSysNotify getDefaultInstanceImpl()
            {
                return PushSysNotify.getDefaultInstance();
            }

            /**
             * Because isInitialized always returns true for this type, build never throws the
             * uninitialized-message exception and returns the same as buildPartialImpl.
             */
            public PushSysNotify build()
            {
                PushSysNotify result = buildPartialImpl();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same steps and result as build.
             */
            public PushSysNotify buildChecked()
            {
                PushSysNotify result = buildPartialImpl();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PushSysNotify buildPartialImpl()
            {
                // The constructor takes the unknown bytes; the known fields and bits are copied
                // into the new message below.
                PushSysNotify result = new PushSysNotify(this);
                int from_bitField0_ = bitField0_;
                // The result's bits are built up from zero so that only the notify bit, if set in
                // the builder, is carried over.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                // The reference is copied even when the bit is clear, so the message still holds
                // the builder's default notify rather than null.
                result.notify_ = notify_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public PushSysNotifyBuilder mergeFrom(PushSysNotify other)
            {
                // An identity check only; a different object with no fields set still goes through
                // the steps below and changes nothing but appending its empty unknown bytes.
                if (other == PushSysNotify.getDefaultInstance())
                    return this;
                // A field absent from other leaves the builder's value as it is; a present notify
                // is merged, not replaced.
                if (other.hasNotify())
                {
                    mergeNotify(other.getNotify());
                }
                // Unknown bytes from other are appended after the builder's own, keeping both.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No field of this type is required, so the builder is always ready to build.
             */
            public final boolean isInitialized()
            {
                return true;
            }

            public PushSysNotifyBuilder mergeFromStream(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                // Stays null if the parse fails before any message object exists, in which case
                // nothing is merged.
                PushSysNotify parsedMessage = null;
                try
                {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // The partial message attached by the stream constructor is kept so the
                    // finally block merges it before the exception leaves this method.
                    parsedMessage = (PushSysNotify) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        // Runs on both success and failure, so after a failed parse the builder
                        // still holds every field read before the error.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side presence bits, using the same 0x1 bit as the message.
             */
            private int bitField0_;

            private LZModelsPtlbuf.notify notify_ = LZModelsPtlbuf.notify.getDefaultInstance();

            public boolean hasNotify()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.notify getNotify()
            {
                return notify_;
            }

            public PushSysNotifyBuilder setNotify(LZModelsPtlbuf.notify value)
            {
                // The new value replaces any notify already set, so only the last one is kept.
                // A null value is refused at once, as in setSyncKey.
                if (value == null)
                {
                    throw new NullPointerException();
                }
                notify_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            private PushSysNotifyBuilder mergeNotify(LZModelsPtlbuf.notify value)
            {
                // When a non-default notify is already set, the new value is merged into it field
                // by field.
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && notify_ != LZModelsPtlbuf.notify.getDefaultInstance())
                {
                    // Merges field by field: if the current notify has fields A and B set and
                    // value has only B set, the result keeps A from the current notify and takes B
                    // from value.
                    notify_ = LZModelsPtlbuf.notify.newBuilder(notify_)
                            .mergeFrom(value).buildPartial();
                }
                else
                {
                    // With no notify set yet, or only the default one, value is taken as it is,
                    // which gives the same result a merge into an empty notify would.
                    notify_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }
        }
    }

    /**
     * Read view shared by PushSysNotify and its builder, so code that only reads notify can take
     * either one.
     */
    public static interface PushSysNotifyOrBuilder extends MessageLiteOrBuilder
    {

        boolean hasNotify();

        LZModelsPtlbuf.notify getNotify();
    }

    /**
     * Message with an optional head sub-message at field 1 and an optional syncKey byte string at
     * field 2; bits 0x1 and 0x2 of bitField0_ track their presence.
     */
    public static final class RequestSysNotify extends
            GeneratedMessageLite implements RequestSysNotifyOrBuilder
    {
        // Use RequestSysNotify.newBuilder() to construct.
        private RequestSysNotify(GeneratedMessageLite.Builder builder)
        {
            // As in PushSysNotify, head_, syncKey_ and the bits are filled in afterwards by
            // buildPartialImpl.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RequestSysNotify(boolean noInit)
        {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final RequestSysNotify defaultInstance;

        public static RequestSysNotify getDefaultInstance()
        {
            return defaultInstance;
        }

        public RequestSysNotify getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        private RequestSysNotify(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Defaults are set first so an absent head reads as its default instance and an absent
            // syncKey as an empty ByteString.
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try
            {
                boolean done = false;
                while (!done)
                {
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                        {
                            done = true;
                            break;
                        }
                        default:
                        {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with the length-delimited wire type; repeated
                        // occurrences of head are merged, later fields winning.
                        case 10:
                        {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                            {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(
                                    LZModelsPtlbuf.head.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, field 2 length-delimited; a repeated syncKey
                        // replaces the earlier one, so only the last value is kept.
                        case 18:
                        {
                            // The bit is set before readBytes runs, so if that read fails the
                            // unfinished message reports hasSyncKey true while syncKey_ may still
                            // hold its earlier or empty value.
                            bitField0_ |= 0x00000002;
                            syncKey_ = input.readBytes();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // The partial message goes with the exception so a builder merging from a stream
                // keeps what was read.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            }
            finally
            {
                try
                {
                    unknownFieldsCodedOutput.flush();
                }
                catch (IOException e)
                {

                }
                catch (Throwable th)
                {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                // Runs after unknownFields is assigned, on success as well as after a caught parse
                // error.
                makeExtensionsImmutable();
            }
        }

        public static Parser<RequestSysNotify> PARSER = new AbstractParser()
        {
            public RequestSysNotify parsePartial(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new RequestSysNotify(input, extensionRegistry);
            }

            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return parsePartial(input, extensionRegistry);
            }
        };

        @Override
        public Parser<RequestSysNotify> getParserForType()
        {
            return PARSER;
        }

        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;

        public boolean hasHead()
        {
            // Bit 0x1 means head was present in the input or set on the builder.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public LZModelsPtlbuf.head getHead()
        {
            return head_;
        }

        public static final int SYNCKEY_FIELD_NUMBER = 2;
        private ByteString syncKey_;

        public boolean hasSyncKey()
        {
            // Bit 0x2 is separate from the value, so an explicitly set empty syncKey still reports
            // true here.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getSyncKey()
        {
            return syncKey_;
        }

        private void initFields()
        {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            // Neither field is left null after this call; syncKey starts as ByteString.EMPTY.
            syncKey_ = ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            // No required fields, so the result settles on true and is cached.
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException
        {
            // Caches the total size, including the nested head's size, before any bytes are
            // written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                // writeBytes writes the tag, a length varint and the raw bytes; a 4-byte key takes
                // 1 + 1 + 4 = 6 bytes.
                output.writeBytes(2, syncKey_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                // Counted only when present, matching writeTo so the cached size equals the bytes
                // written.
                size += CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeBytesSize(2, syncKey_);
            }
            // Unknown bytes count at their raw length since they are written back as is.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        public static RequestSysNotify parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static RequestSysNotify parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestSysNotify parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static RequestSysNotify parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestSysNotify parseFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static RequestSysNotify parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message, so several requests can be read one after another
         * from one stream.
         */
        public static RequestSysNotify parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestSysNotify parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestSysNotify parseFrom(CodedInputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static RequestSysNotify parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RequestSysNotifyBuilder newBuilder()
        {
            return RequestSysNotifyBuilder.create();
        }

        public RequestSysNotifyBuilder newBuilderForType()
        {
            return newBuilder();
        }

        public static RequestSysNotifyBuilder newBuilder(RequestSysNotify prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        public RequestSysNotifyBuilder toBuilder()
        {
            return newBuilder(this);
        }

        static
        {
            defaultInstance = new RequestSysNotify(true);
            // PARSER is already assigned when this runs; initFields replaces the nulls left by the
            // noInit constructor with the head default and an empty syncKey.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of RequestSysNotify; head is merged and syncKey replaced when other
         * messages are merged in.
         */
        public static final class RequestSysNotifyBuilder extends
                GeneratedMessageLite.Builder implements
                RequestSysNotifyOrBuilder
        {
            @Override
            public GeneratedMessageLite.Builder clear()
            {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message)
            {
                // Throws ClassCastException if a message of another type is passed.
                return mergeFrom((RequestSysNotify) message);
            }

            @Override
            public GeneratedMessageLite.Builder clone()
            {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException
            {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildPartialImpl();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType()
            {
                return getDefaultInstanceImpl();
            }



            // Construct using RequestSysNotify.newBuilder()
            private RequestSysNotifyBuilder()
            {
                initBuilder();
            }

            private void initBuilder()
            {

            }

            private static RequestSysNotifyBuilder create()
            {
                RequestSysNotifyBuilder builder = new RequestSysNotifyBuilder();
                return builder;
            }

            public RequestSysNotifyBuilder clearFields()
            {
                super.clear();
                // Each field is reset to its default and its presence bit cleared, so hasHead and
                // hasSyncKey report false afterwards.
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                syncKey_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public RequestSysNotifyBuilder clone_3()
            {
                // The clone and this builder share the same immutable head and syncKey objects
                // after this call.
                return create().mergeFrom(buildPartialImpl());
            }

            public RequestSysNotify getDefaultInstanceImpl()
            {
                return RequestSysNotify.getDefaultInstance();
            }

            public RequestSysNotify build()
            {
                RequestSysNotify result = buildPartialImpl();
                // isInitialized is always true here, so this check never throws.
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RequestSysNotify buildChecked()
            {
                RequestSysNotify result = buildPartialImpl();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RequestSysNotify buildPartialImpl()
            {
                RequestSysNotify result = new RequestSysNotify(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Bits are copied one by one into a fresh int, carrying over only 0x1 and 0x2.
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                // ByteString is immutable, so sharing the reference with the builder cannot change
                // the built message.
                result.syncKey_ = syncKey_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RequestSysNotifyBuilder mergeFrom(RequestSysNotify other)
            {
                // Merging the default instance leaves the builder untouched.
                if (other == RequestSysNotify.getDefaultInstance())
                    return this;
                if (other.hasHead())
                {
                    // A present head is merged into the builder's head by mergeHead.
                    mergeHead(other.getHead());
                }
                if (other.hasSyncKey())
                {
                    // A present syncKey replaces the builder's value outright; there is no merging
                    // of bytes.
                    setSyncKey(other.getSyncKey());
                }
                // Other's unknown bytes are appended after the builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized()
            {
                return true;
            }

            public RequestSysNotifyBuilder mergeFromStream(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                RequestSysNotify parsedMessage = null;
                try
                {
                    // Parses a whole RequestSysNotify from the stream before merging it into this
                    // builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // Keeps the partial message so its fields are merged by the finally block
                    // before the exception propagates.
                    parsedMessage = (RequestSysNotify) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side presence bits: 0x1 for head, 0x2 for syncKey.
             */
            private int bitField0_;

            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead()
            {
                return head_;
            }

            public RequestSysNotifyBuilder setHead(LZModelsPtlbuf.head value)
            {
                // The new value replaces any head already set, so only the last one is kept.
                head_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            private RequestSysNotifyBuilder mergeHead(LZModelsPtlbuf.head value)
            {
                // When a non-default head is already set, the new value is merged into it instead
                // of replacing it.
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && head_ != LZModelsPtlbuf.head.getDefaultInstance())
                {
                    // The current head's fields are kept unless value sets them, in which case
                    // value's win.
                    head_ = LZModelsPtlbuf.head
                            .newBuilder(head_).mergeFrom(value).buildPartial();
                }
                else
                {
                    // With head unset or still the default, value is taken as it is.
                    head_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            private ByteString syncKey_ = ByteString.EMPTY;

            public boolean hasSyncKey()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public ByteString getSyncKey()
            {
                return syncKey_;
            }

            /**
             * The null check runs before any state changes, so a refused call leaves the builder
             * as it was.
             */
            public RequestSysNotifyBuilder setSyncKey(ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                syncKey_ = value;

                return this;
            }

        }
    }

    /**
     * Read view shared by RequestSysNotify and its builder.
     */
    public static interface RequestSysNotifyOrBuilder extends
            MessageLiteOrBuilder
    {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasSyncKey();

        ByteString getSyncKey();
    }

    /**
     * Message with a repeated notify list at field 1, a syncKey byte string at field 2 and an
     * int32 rcode at field 3; bit 0x1 marks rcode and 0x2 syncKey, while the list has no presence
     * bit and is judged by its emptiness.
     */
    public static final class ResponseSysNotify extends
            GeneratedMessageLite implements ResponseSysNotifyOrBuilder
    {

        // Use ResponseSysNotify.newBuilder() to construct.
        private ResponseSysNotify(GeneratedMessageLite.Builder builder)
        {
            super(builder);
            // notifies_, rcode_, syncKey_ and the bits are copied in afterwards by
            // buildPartialImpl.
            this.unknownFields = builder.getUnknownFields();
        }

        private ResponseSysNotify(boolean noInit)
        {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final ResponseSysNotify defaultInstance;

        public static ResponseSysNotify getDefaultInstance()
        {
            return defaultInstance;
        }

        public ResponseSysNotify getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        private ResponseSysNotify(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            initFields();
            // Local flag, bit 0x4, telling whether this parse has already replaced the shared
            // empty list with its own ArrayList; the shared empty list cannot be added to.
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try
            {
                boolean done = false;
                while (!done)
                {
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                        {
                            done = true;
                            break;
                        }
                        default:
                        {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        case 10:
                        {
                            // The first field-1 entry allocates the list; later entries reuse it.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004))
                            {
                                notifies_ = new ArrayList<LZModelsPtlbuf.notify>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Each occurrence is appended in wire order; three field-1 entries
                            // yield a list of three notify messages, never merged into one.
                            notifies_
                                    .add(input
                                            .readMessage(
                                                    LZModelsPtlbuf.notify.PARSER,
                                                    extensionRegistry));
                            break;
                        }
                        // Tag 18 is field 2 length-delimited; a later syncKey replaces an earlier
                        // one.
                        case 18:
                        {
                            bitField0_ |= 0x00000002;
                            syncKey_ = input.readBytes();
                            break;
                        }
                        // Tag 24 is (3 << 3) | 0, field 3 with the varint wire type.
                        case 24:
                        {
                            bitField0_ |= 0x00000001;
                            // A later rcode replaces an earlier one.
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            }
            finally
            {
                // The list is wrapped as unmodifiable even when parsing fails, so a partial
                // message attached to the exception cannot have its list changed through the
                // getters.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004))
                {
                    notifies_ = Collections
                            .unmodifiableList(notifies_);
                }
                try
                {
                    unknownFieldsCodedOutput.flush();
                }
                catch (IOException e)
                {

                }
                catch (Throwable th)
                {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        public static Parser<ResponseSysNotify> PARSER = new AbstractParser()
        {
            public ResponseSysNotify parsePartial(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new ResponseSysNotify(input, extensionRegistry);
            }

            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return parsePartial(input, extensionRegistry);
            }
        };

        @Override
        public Parser<ResponseSysNotify> getParserForType()
        {
            return PARSER;
        }

        /**
         * Bit 0x1 is rcode and 0x2 syncKey; the bit numbers do not follow the field numbers.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 3;
        private int rcode_;

        public boolean hasRcode()
        {
            // Presence is tracked apart from the value, so an explicitly set rcode of 0 still
            // reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode()
        {
            return rcode_;
        }

        public static final int SYNCKEY_FIELD_NUMBER = 2;
        private ByteString syncKey_;

        public boolean hasSyncKey()
        {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public ByteString getSyncKey()
        {
            return syncKey_;
        }

        public static final int NOTIFIES_FIELD_NUMBER = 1;
        private List<LZModelsPtlbuf.notify> notifies_;

        /**
         * Returns the internal list without copying; it is either the shared empty list or an
         * unmodifiable one.
         */
        public List<LZModelsPtlbuf.notify> getNotifiesList()
        {
            return notifies_;
        }

        /**
         * The same list, typed for callers that only need the read interface of each notify.
         */
        public List<? extends LZModelsPtlbuf.notifyOrBuilder> getNotifiesOrBuilderList()
        {
            return notifies_;
        }

        public int getNotifiesCount()
        {
            return notifies_.size();
        }

        public LZModelsPtlbuf.notify getNotifies(int index)
        {
            // Throws IndexOutOfBoundsException for an index outside 0 to getNotifiesCount() - 1.
            return notifies_.get(index);
        }

        public LZModelsPtlbuf.notifyOrBuilder getNotifiesOrBuilder(
                int index)
        {
            return notifies_.get(index);
        }

        private void initFields()
        {
            rcode_ = 0;
            syncKey_ = ByteString.EMPTY;
            // Starts from the shared immutable empty list, so a message with no entries allocates
            // nothing.
            notifies_ = Collections
                    .emptyList();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException
        {
            getSerializedSize();
            // Each list entry is written as its own field-1 record, followed by field 2 and then
            // field 3, in ascending field number order.
            for (int i = 0; i < notifies_.size(); i++)
            {
                output.writeMessage(1, notifies_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                output.writeBytes(2, syncKey_);
            }
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                // A negative rcode is written as a 10-byte varint after its tag byte.
                output.writeInt32(3, rcode_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            // Sums each entry's tag, length prefix and body; two notify entries of 3 bytes each
            // add 2 × (1 + 1 + 3) = 10.
            for (int i = 0; i < notifies_.size(); i++)
            {
                size += CodedOutputStream
                        .computeMessageSize(1, notifies_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeBytesSize(2, syncKey_);
            }
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                // computeInt32Size counts tag and varint: rcode 5 takes 1 + 1 = 2 bytes, rcode -1
                // takes 1 + 10 = 11.
                size += CodedOutputStream
                        .computeInt32Size(3, rcode_);
            }
            // Unknown bytes are added at their raw length, matching writeRawBytes in writeTo.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        public static ResponseSysNotify parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static ResponseSysNotify parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseSysNotify parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static ResponseSysNotify parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseSysNotify parseFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static ResponseSysNotify parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response, leaving the stream positioned at the next one.
         */
        public static ResponseSysNotify parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseSysNotify parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseSysNotify parseFrom(CodedInputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }

        public static ResponseSysNotify parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ResponseSysNotifyBuilder newBuilder()
        {
            return ResponseSysNotifyBuilder.create();
        }

        public ResponseSysNotifyBuilder newBuilderForType()
        {
            return newBuilder();
        }

        public static ResponseSysNotifyBuilder newBuilder(ResponseSysNotify prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        public ResponseSysNotifyBuilder toBuilder()
        {
            return newBuilder(this);
        }

        static
        {
            defaultInstance = new ResponseSysNotify(true);
            // initFields gives the default instance rcode 0, an empty syncKey and the shared empty
            // list in place of the nulls left by the noInit constructor.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of ResponseSysNotify; its notify list is copy-on-write, tracked by
         * builder bit 0x4, so a list handed to a built message is never appended to afterwards.
         */
        public static final class ResponseSysNotifyBuilder extends
                GeneratedMessageLite.Builder implements
                ResponseSysNotifyOrBuilder
        {
            @Override
            public GeneratedMessageLite.Builder clear()
            {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message)
            {
                // Throws ClassCastException if a message of another type is passed.
                return mergeFrom((ResponseSysNotify) message);
            }

            @Override
            public GeneratedMessageLite.Builder clone()
            {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException
            {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite buildPartial()
            {
                return buildPartialImpl();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType()
            {
                return getDefaultInstanceImpl();
            }



            // Construct using ResponseSysNotify.newBuilder()
            private ResponseSysNotifyBuilder()
            {
                initBuilder();
            }

            private void initBuilder()
            {

            }

            private static ResponseSysNotifyBuilder create()
            {
                ResponseSysNotifyBuilder builder = new ResponseSysNotifyBuilder();
                return builder;
            }

            public ResponseSysNotifyBuilder clearFields()
            {
                super.clear();
                // Clearing bit 0x4 with the list reset means the builder again holds a list it
                // does not own, so the next append copies it first.
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                syncKey_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                notifies_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public ResponseSysNotifyBuilder clone_3()
            {
                // After this call both builders hold the same frozen list with bit 0x4 clear, so
                // whichever appends first makes its own copy.
                return create().mergeFrom(buildPartialImpl());
            }

            public ResponseSysNotify getDefaultInstanceImpl()
            {
                return ResponseSysNotify.getDefaultInstance();
            }

            public ResponseSysNotify build()
            {
                ResponseSysNotify result = buildPartialImpl();
                // isInitialized always returns true here, so build behaves like buildPartialImpl.
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ResponseSysNotify buildChecked()
            {
                ResponseSysNotify result = buildPartialImpl();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ResponseSysNotify buildPartialImpl()
            {
                ResponseSysNotify result = new ResponseSysNotify(this);
                int from_bitField0_ = bitField0_;
                // Only bits 0x1 and 0x2 are carried into the message; 0x4 describes the builder's
                // list ownership and has no meaning on a message.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                result.syncKey_ = syncKey_;
                // If the builder owns a mutable ArrayList, it is wrapped and the bit cleared, so
                // the message and builder share one frozen list and any later append in this
                // builder copies first instead of changing the built message.
                if (((bitField0_ & 0x00000004) == 0x00000004))
                {
                    notifies_ = Collections.unmodifiableList(notifies_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.notifies_ = notifies_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ResponseSysNotifyBuilder mergeFrom(ResponseSysNotify other)
            {
                if (other == ResponseSysNotify.getDefaultInstance())
                    return this;
                if (other.hasRcode())
                {
                    // A present rcode in other replaces the builder's value even when it is 0.
                    setRcode(other.getRcode());
                }
                if (other.hasSyncKey())
                {
                    setSyncKey(other.getSyncKey());
                }
                if (!other.notifies_.isEmpty())
                {
                    // With an empty builder list, other's list is shared by reference and marked
                    // as not owned, so an append would copy it first.
                    if (notifies_.isEmpty())
                    {
                        notifies_ = other.notifies_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    else
                    {
                        // Otherwise the list is made owned and other's entries appended after the
                        // builder's own: 2 existing entries plus 3 from other give 5, in that
                        // order.
                        ensureNotifiesMutable();
                        notifies_.addAll(other.notifies_);
                    }

                }
                // Unknown bytes from other follow the builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized()
            {
                return true;
            }

            public ResponseSysNotifyBuilder mergeFromStream(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                ResponseSysNotify parsedMessage = null;
                try
                {
                    // Parses a whole ResponseSysNotify before merging, so list entries from the
                    // stream are appended after those already in the builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // The partial message keeps whatever list entries and fields were read before
                    // the error, and the finally block merges them in.
                    parsedMessage = (ResponseSysNotify) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side bits: 0x1 rcode, 0x2 syncKey, 0x4 meaning notifies_ is an ArrayList
             * owned by this builder.
             */
            private int bitField0_;

            /**
             * Defaults to 0 with bit 0x1 clear until setRcode or mergeFrom sets it.
             */
            private int rcode_;

            public boolean hasRcode()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode()
            {
                return rcode_;
            }

            public ResponseSysNotifyBuilder setRcode(int value)
            {
                // Any int, including 0 and negatives, is accepted and marked present.
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private ByteString syncKey_ = ByteString.EMPTY;

            public boolean hasSyncKey()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public ByteString getSyncKey()
            {
                return syncKey_;
            }

            public ResponseSysNotifyBuilder setSyncKey(ByteString value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                // Reached only for a non-null value, so a refused call changes nothing.
                bitField0_ |= 0x00000002;
                syncKey_ = value;

                return this;
            }

            /**
             * Starts as the shared empty list with bit 0x4 clear, meaning the builder must copy
             * before adding.
             */
            private List<LZModelsPtlbuf.notify> notifies_ = Collections.emptyList();

            private void ensureNotifiesMutable()
            {
                // Copies once into a new ArrayList and sets the bit; later calls do nothing until
                // buildPartialImpl or clearFields clears the bit again.
                if (!((bitField0_ & 0x00000004) == 0x00000004))
                {
                    notifies_ = new ArrayList<LZModelsPtlbuf.notify>(
                            notifies_);
                    bitField0_ |= 0x00000004;
                }
            }

            public List<LZModelsPtlbuf.notify> getNotifiesList()
            {
                // Wrapped so callers cannot change the builder's list, which may also be shared
                // with a built message.
                return Collections.unmodifiableList(notifies_);
            }

            public int getNotifiesCount()
            {
                return notifies_.size();
            }

            public LZModelsPtlbuf.notify getNotifies(int index)
            {
                // Throws IndexOutOfBoundsException for an index outside the current list.
                return notifies_.get(index);
            }
        }
    }

    /**
     * Read view shared by ResponseSysNotify and its builder, covering rcode, syncKey and the
     * notify list.
     */
    public static interface ResponseSysNotifyOrBuilder extends
            MessageLiteOrBuilder
    {

        boolean hasRcode();

        int getRcode();

        boolean hasSyncKey();

        ByteString getSyncKey();

        List<LZModelsPtlbuf.notify> getNotifiesList();

        int getNotifiesCount();

        LZModelsPtlbuf.notify getNotifies(int index);
    }
}
