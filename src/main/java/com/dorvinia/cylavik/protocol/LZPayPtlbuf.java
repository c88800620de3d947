/*
 * Three immutable protocol-buffer lite messages, each with a Builder: an order-status request
 * (head, order id string, 64-bit sequence), an order-status response (result code, prompt) and a
 * buy response (result code, prompt, order). Bytes become a message through the static PARSER,
 * which runs a private constructor that reads tags until the input ends. A Builder's buildPartial
 * instead copies its fields and presence bits into a fresh instance. Each class tracks field
 * presence in one int, bitField0_, one bit per field, and only fields whose bit is set are sized,
 * written or merged. Tags that no case matches are kept as raw bytes and written back after the
 * known fields.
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
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Collections;
import java.util.ArrayList;
import java.io.ObjectStreamException;
import java.io.InputStream;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Internal;

/**
 * The pay protocol's messages (order status query, buy reply), in the form of the other generated
 * LZ*Ptlbuf files. Only what the callers use is declared; field numbers are written from the
 * callers (head, rcode, prompt first, then in the order the callers use them), not from a .proto.
 */
public final class LZPayPtlbuf {
  /**
   * The private constructor stops instantiation; the class only holds the nested message types.
   */
  private LZPayPtlbuf() {}

  /**
   * Read-only view shared by RequestAsOrderStatus and its Builder, so callers can read head, order
   * id and sequence from either without knowing which one they hold.
   */
  public interface RequestAsOrderStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestAsOrderStatus)
      MessageLiteOrBuilder {
    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasOrderId();
    String getOrderId();
    ByteString
        getOrderIdBytes();

    boolean hasSequence();
    long getSequence();

  }
  /**
   * Protobuf type {@code RequestAsOrderStatus}
   */
  public static final class RequestAsOrderStatus extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestAsOrderStatus)
      RequestAsOrderStatusOrBuilder {
    // Use RequestAsOrderStatus.newBuilder() to construct.
    private RequestAsOrderStatus(GeneratedMessageLite.Builder builder) {
      // Used only by buildPartial; the builder's accumulated unknown fields become this message's
      // fixed unknownFields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to make the default instance. It skips parsing and
     * leaves the fields to initFields.
     */
    private RequestAsOrderStatus(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared empty instance. mergeFrom compares against it by identity to skip no-op merges.
     */
    private static final RequestAsOrderStatus defaultInstance;
    public static RequestAsOrderStatus getDefaultInstance() {
      return defaultInstance;
    }

    public RequestAsOrderStatus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses one message from the stream. Each tag is (field number << 3) | wire type, so 10 is
     * field 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3 varint. Any other
     * tag goes to the default branch.
     */
    private RequestAsOrderStatus(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so a field absent from the input reads as the default instance, ""
      // or 0, not null.
      initFields();
      int mutable_bitField0_ = 0;
      // Unknown fields are re-encoded into this in-memory buffer and frozen into unknownFields in
      // the finally block.
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when the input is exhausted, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField copies the whole field into the unknown-field buffer. It returns
              // false only on an end-group tag, which also stops parsing.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // If head appears more than once on the wire, the second copy is merged over the first
            // instead of replacing it. For example, a first head with one field set and a second
            // with another field set yield a head holding both.
            case 10: {
              LZModelsPtlbuf.head.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                head_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              // The order id is kept as raw bytes and not decoded here, so invalid UTF-8 does not
              // fail the parse. Decoding waits until getOrderId is called.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              orderId_ = bs;
              break;
            }
            // A plain assignment, so if field 3 repeats, the last value read wins.
            case 24: {
              bitField0_ |= 0x00000004;
              sequence_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches whatever was read before the error, so Builder.mergeFrom can still merge the
        // partial message before it rethrows.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is wrapped in the protocol exception type so callers handle one
        // kind of error.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushing pushes buffered unknown-field bytes into unknownFieldsOutput before the
          // snapshot below; without it, trailing unknown fields could be lost.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Runs on success and failure alike, so even an unfinished message carries the unknown
          // fields read so far.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Every static parseFrom overload and Builder.mergeFrom(CodedInputStream, ...) goes through
     * this parser, which wraps the stream constructor.
     */
    public static Parser<RequestAsOrderStatus> PARSER =
        new AbstractParser<RequestAsOrderStatus>() {
      public RequestAsOrderStatus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestAsOrderStatus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestAsOrderStatus> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 orderId, 0x4 sequence. A field counts as set only when its bit
     * is on, whatever value it holds.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Never returns null: when head is absent this is the default head from initFields, so use
     * hasHead to tell absent from empty.
     */
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int ORDERID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each getter converts to the form it needs and may
     * cache that form back here.
     */
    private Object orderId_;
    public boolean hasOrderId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the bytes as UTF-8 but caches the String only when the bytes are valid UTF-8. Valid
     * bytes are decoded once. Invalid bytes are decoded again on every call, with replacement
     * characters, and the original bytes stay for getOrderIdBytes and writeTo.
     */
    public String getOrderId() {
      Object ref = orderId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          orderId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getOrderIdBytes() {
      // Encodes a String to UTF-8 and caches the ByteString, so getSerializedSize and writeTo,
      // which both call this, reuse one encoding.
      Object ref = orderId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        orderId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SEQUENCE_FIELD_NUMBER = 3;
    private long sequence_;
    public boolean hasSequence() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getSequence() {
      return sequence_;
    }

    /**
     * Default values for absent fields. They are also applied to the shared default instance in
     * the static initializer.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      orderId_ = "";
      sequence_ = 0L;
    }
    /**
     * Tri-state cache: -1 not yet checked, 1 initialized, 0 not. This type has no required fields,
     * so the check always ends at 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes set fields in field-number order 1, 2, 3, then appends the preserved unknown bytes.
     * Unknown fields that came between known fields in the input therefore move to the end on
     * re-serialization.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first caches it here and, through computeMessageSize, in the nested
      // head, so writeMessage can use the cached length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getOrderIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, sequence_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. After the first call the total is cached and reused, since the
     * fields do not change after build or parse.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each set field adds its tag plus its encoding. For example, sequence 5 costs 1 tag byte +
      // 1 varint byte = 2, while a negative sequence costs 1 + 10 = 11, because negative int64
      // values always take ten varint bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getOrderIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, sequence_);
      }
      // Unknown fields are counted by their raw length, since writeTo copies them out unchanged.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the base class's replacement object, not done by serializing
     * these fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER. Unlike parsePartialFrom, parseFrom also checks
     * isInitialized, which always passes for this type.
     */
    public static RequestAsOrderStatus parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestAsOrderStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestAsOrderStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestAsOrderStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestAsOrderStatus parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestAsOrderStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestAsOrderStatus parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestAsOrderStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message. This allows
     * several messages to be read one after another from one stream.
     */
    public static RequestAsOrderStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    /**
     * Builders start empty. newBuilder(prototype) and toBuilder copy an existing message by
     * merging it into such an empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestAsOrderStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestAsOrderStatus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestAsOrderStatus, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestAsOrderStatus)
        RequestAsOrderStatusOrBuilder {
      // Construct using .LZPayPtlbuf.RequestAsOrderStatus.newBuilder()
      private Builder() {
        // Calls an empty hook. The builder keeps nested messages as built values, not as nested
        // builders.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its presence bit, so the builder then builds
       * a message equal to the default instance.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        orderId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sequence_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a new builder. Nested
       * messages are shared by reference because they are immutable.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestAsOrderStatus getDefaultInstanceForType() {
        return RequestAsOrderStatus.getDefaultInstance();
      }

      /**
       * isInitialized always returns true here, so build never throws and behaves like
       * buildPartial.
       */
      public RequestAsOrderStatus build() {
        RequestAsOrderStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied even when their bit is unset; only the copied bits decide has* and
       * serialization. For example, a builder with only setSequence(7) gives bits 0x4, a default
       * head with hasHead false, and output of field 3 alone.
       */
      public RequestAsOrderStatus buildPartial() {
        RequestAsOrderStatus result = new RequestAsOrderStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.orderId_ = orderId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sequence_ = sequence_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Head is merged field by field, order id and sequence are overwritten, and unknown fields
       * are concatenated. The identity check skips the shared default instance, whose bits are all
       * clear anyway.
       */
      public Builder mergeFrom(RequestAsOrderStatus other) {
        if (other == RequestAsOrderStatus.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasOrderId()) {
          bitField0_ |= 0x00000002;
          // The other message's raw form, String or ByteString, is copied without conversion. It
          // is converted when first read.
          orderId_ = other.orderId_;
          
        }
        if (other.hasSequence()) {
          setSequence(other.getSequence());
        }
        // This builder's unknown bytes come first, then the other message's, so re-serialization
        // keeps both in merge order.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * If parsing fails, the partially read message is still merged before the exception is
       * rethrown, so fields read before the bad byte stay in the builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestAsOrderStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestAsOrderStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x1 head, 0x2 orderId, 0x4 sequence.
       */
      private int bitField0_;

      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
      /**
       * Null is rejected. Use clearHead to remove the field.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
    throw new NullPointerException();
  }
        head_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * The given builder is built at call time. Later changes to it do not reach this field.
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only when a head is already set and is not the shared default instance. In every
       * other case the value replaces head as it is. For example, with no head set, the argument
       * is stored as given.
       */
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
          head_ =
            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the default head and clears bit 0x1, so the field is neither written nor merged.
       */
      public Builder clearHead() {
        head_ = LZModelsPtlbuf.head.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Like the message's field, holds a String or a ByteString, whichever was last set or
       * converted.
       */
      private Object orderId_ = "";
      public boolean hasOrderId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message's getter, this caches the decoded String whether or not the bytes were
       * valid UTF-8. A later getOrderIdBytes then returns the re-encoded String, not the bytes
       * that were set.
       */
      public String getOrderId() {
        Object ref = orderId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          orderId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOrderIdBytes() {
        // Encodes and caches the UTF-8 bytes so repeated calls return the same ByteString.
        Object ref = orderId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          orderId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected. An empty string is accepted and still marks the field present, so it is
       * written as a zero-length field 2.
       */
      public Builder setOrderId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        orderId_ = value;
        
        return this;
      }
      /**
       * Takes the default value "" from the default instance and clears the presence bit.
       */
      public Builder clearOrderId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        orderId_ = getDefaultInstance().getOrderId();
        
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8. They are decoded only when getOrderId is called.
       */
      public Builder setOrderIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        orderId_ = value;
        
        return this;
      }

      private long sequence_ = 0L;
      public boolean hasSequence() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getSequence() {
        return sequence_;
      }
      /**
       * Any value, 0 included, sets the presence bit. setSequence(0) therefore makes hasSequence
       * true and writes 2 bytes for field 3, while a fresh builder writes nothing.
       */
      public Builder setSequence(long value) {
        bitField0_ |= 0x00000004;
        sequence_ = value;
        
        return this;
      }
      /**
       * Clears the bit and restores 0, so the field is dropped from output.
       */
      public Builder clearSequence() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sequence_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestAsOrderStatus)
    }

    static {
      // The default instance keeps all presence bits at 0, so every has* is false and its
      // serialized size is just its empty unknown fields, 0 bytes.
      defaultInstance = new RequestAsOrderStatus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestAsOrderStatus)
  }

  /**
   * Read-only view shared by ResponseAsOrderStatus and its Builder for the result code and prompt.
   */
  public interface ResponseAsOrderStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseAsOrderStatus)
      MessageLiteOrBuilder {
    boolean hasRcode();
    int getRcode();

    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();

  }
  /**
   * Protobuf type {@code ResponseAsOrderStatus}
   */
  public static final class ResponseAsOrderStatus extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseAsOrderStatus)
      ResponseAsOrderStatusOrBuilder {
    // Use ResponseAsOrderStatus.newBuilder() to construct.
    private ResponseAsOrderStatus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to make the default instance. It leaves the fields to initFields in the static
     * block.
     */
    private ResponseAsOrderStatus(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared empty response. mergeFrom compares against it by identity.
     */
    private static final ResponseAsOrderStatus defaultInstance;
    public static ResponseAsOrderStatus getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseAsOrderStatus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses one response. Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited.
     * Other tags are kept as unknown bytes.
     */
    private ResponseAsOrderStatus(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              // The varint is cast to 32 bits, and a repeated field 1 leaves the last value read.
              rcode_ = input.readInt32();
              break;
            }
            // A repeated prompt is merged into the earlier one, not swapped for it, matching the
            // merge rule for singular embedded messages.
            case 18: {
              LZModelsPtlbuf.Prompt.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = prompt_.toBuilder();
              }
              prompt_ = input.readMessage(LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial response travels with the exception so the builder can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Must flush before the snapshot in the inner finally, or buffered unknown bytes would
          // be dropped.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Entry point for every parseFrom overload and for Builder.mergeFrom on a stream.
     */
    public static Parser<ResponseAsOrderStatus> PARSER =
        new AbstractParser<ResponseAsOrderStatus>() {
      public ResponseAsOrderStatus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseAsOrderStatus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseAsOrderStatus> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 prompt.
     */
    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRcode() {
      return rcode_;
    }

    public static final int PROMPT_FIELD_NUMBER = 2;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns the default Prompt instead of null when absent; check hasPrompt to tell the cases
     * apart.
     */
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }

    /**
     * Absent fields read as rcode 0 and the default Prompt.
     */
    private void initFields() {
      rcode_ = 0;
      prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
    }
    /**
     * No required fields, so the cached result is always 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode, then prompt, then the preserved unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, prompt_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, rcode 0 with its bit set costs 2 bytes (tag plus one varint byte), and rcode
      // -1 costs 11, because negative int32 values are sign-extended to a ten-byte varint.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, prompt_);
      }
      // Unknown bytes are counted at their raw length and the total is cached for writeTo.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parse overload delegates to PARSER. The initialization check in parseFrom always
     * passes here.
     */
    public static ResponseAsOrderStatus parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseAsOrderStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseAsOrderStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseAsOrderStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseAsOrderStatus parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseAsOrderStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseAsOrderStatus parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseAsOrderStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length, then one response of that length, so several responses can be read
     * from one stream.
     */
    public static ResponseAsOrderStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseAsOrderStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseAsOrderStatus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseAsOrderStatus, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseAsOrderStatus)
        ResponseAsOrderStatusOrBuilder {
      // Construct using .LZPayPtlbuf.ResponseAsOrderStatus.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode and prompt and clears both bits, leaving a builder equal to a fresh one.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copy through buildPartial then merge. The prompt is shared by reference.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseAsOrderStatus getDefaultInstanceForType() {
        return ResponseAsOrderStatus.getDefaultInstance();
      }

      /**
       * Never throws, since isInitialized is always true for this type.
       */
      public ResponseAsOrderStatus build() {
        ResponseAsOrderStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both values unconditionally and carries over only the bits that were set, which
       * alone decide has* and output.
       */
      public ResponseAsOrderStatus buildPartial() {
        ResponseAsOrderStatus result = new ResponseAsOrderStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.prompt_ = prompt_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * A set rcode overwrites, a set prompt is merged into the current one, and unknown bytes are
       * appended after this builder's own.
       */
      public Builder mergeFrom(ResponseAsOrderStatus other) {
        if (other == ResponseAsOrderStatus.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasPrompt()) {
          mergePrompt(other.getPrompt());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * On a parse error, fields read before the failure are merged in, then the exception is
       * rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseAsOrderStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseAsOrderStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same layout as the message: 0x1 rcode, 0x2 prompt.
       */
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Marks rcode present even for 0, so an explicit 0 is written while an unset rcode is not.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Clears the bit and restores 0.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      /**
       * Null is rejected. Use clearPrompt to remove the field.
       */
      public Builder setPrompt(LZModelsPtlbuf.Prompt value) {
        if (value == null) {
    throw new NullPointerException();
  }
        prompt_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setPrompt(
          LZModelsPtlbuf.Prompt.Builder builderForValue) {
        prompt_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges into the current prompt only when one is set and is not the shared default.
       * Otherwise the value is stored as it is.
       */
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ =
            LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Restores the default prompt and clears bit 0x2.
       */
      public Builder clearPrompt() {
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseAsOrderStatus)
    }

    static {
      // All bits stay 0 on the default response, so it serializes to zero bytes.
      defaultInstance = new ResponseAsOrderStatus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseAsOrderStatus)
  }

  /**
   * Read-only view shared by ResponseBuy and its Builder: result code, prompt and the order.
   */
  public interface ResponseBuyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseBuy)
      MessageLiteOrBuilder {
    boolean hasRcode();
    int getRcode();

    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();

    boolean hasOrder();
    LZModelsPtlbuf.order getOrder();

  }
  /**
   * Protobuf type {@code ResponseBuy}
   */
  public static final class ResponseBuy extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseBuy)
      ResponseBuyOrBuilder {
    // Use ResponseBuy.newBuilder() to construct.
    private ResponseBuy(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. Its fields come from initFields in the static block.
     */
    private ResponseBuy(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared empty buy response. mergeFrom compares against it by identity.
     */
    private static final ResponseBuy defaultInstance;
    public static ResponseBuy getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseBuy getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses one buy response. Tag 8 is field 1 varint, tag 18 is field 2 length-delimited
     * (prompt) and tag 26 is field 3 length-delimited (order).
     */
    private ResponseBuy(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              // Cast to 32 bits. A repeated field 1 keeps the last value.
              rcode_ = input.readInt32();
              break;
            }
            case 18: {
              LZModelsPtlbuf.Prompt.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = prompt_.toBuilder();
              }
              // A second prompt on the wire is merged over the first, not substituted for it.
              prompt_ = input.readMessage(LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Same merge rule for order. If field 3 appears twice, the second order's set fields
            // are merged into the first.
            case 26: {
              LZModelsPtlbuf.order.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = order_.toBuilder();
              }
              order_ = input.readMessage(LZModelsPtlbuf.order.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(order_);
                order_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Lets Builder.mergeFrom keep the fields parsed before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flush before the snapshot so no buffered unknown bytes are lost, even on failure.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared by every parse overload and the builder's stream merge.
     */
    public static Parser<ResponseBuy> PARSER =
        new AbstractParser<ResponseBuy>() {
      public ResponseBuy parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseBuy(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseBuy> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 prompt, 0x4 order.
     */
    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRcode() {
      return rcode_;
    }

    public static final int PROMPT_FIELD_NUMBER = 2;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }

    public static final int ORDER_FIELD_NUMBER = 3;
    private LZModelsPtlbuf.order order_;
    public boolean hasOrder() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns the default order, not null, when absent. hasOrder is the only reliable presence
     * test.
     */
    public LZModelsPtlbuf.order getOrder() {
      return order_;
    }

    /**
     * Absent fields read as rcode 0, the default Prompt and the default order.
     */
    private void initFields() {
      rcode_ = 0;
      prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      order_ = LZModelsPtlbuf.order.getDefaultInstance();
    }
    /**
     * No required fields, so the cached result always ends at 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields go out in number order 1, 2, 3, then the preserved unknown bytes. Sizing first caches
     * the prompt and order lengths that writeMessage prefixes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, prompt_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, order_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The total is cached after the first call. Each embedded message adds its tag, a varint
     * length and its own cached size.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, prompt_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, order_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parse overload delegates to PARSER. parseFrom's initialization check always passes.
     */
    public static ResponseBuy parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseBuy parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseBuy parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseBuy parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseBuy parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseBuy parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseBuy parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseBuy parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one buy response of that length.
     */
    public static ResponseBuy parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseBuy prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseBuy}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseBuy, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseBuy)
        ResponseBuyOrBuilder {
      // Construct using .LZPayPtlbuf.ResponseBuy.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all three fields and their bits, so the builder matches a fresh one.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        order_ = LZModelsPtlbuf.order.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Snapshot through buildPartial, merged into a new builder. Prompt and order are shared by
       * reference.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseBuy getDefaultInstanceForType() {
        return ResponseBuy.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so build never throws.
       */
      public ResponseBuy build() {
        ResponseBuy result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value and carries over only the set bits. For example, a builder with only
       * setRcode(0) gives bits 0x1 and writes just 2 bytes for field 1.
       */
      public ResponseBuy buildPartial() {
        ResponseBuy result = new ResponseBuy(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.prompt_ = prompt_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.order_ = order_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * A set rcode overwrites. Set prompt and order are each merged into the current ones, then
       * unknown bytes are appended.
       */
      public Builder mergeFrom(ResponseBuy other) {
        if (other == ResponseBuy.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasPrompt()) {
          mergePrompt(other.getPrompt());
        }
        if (other.hasOrder()) {
          mergeOrder(other.getOrder());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A failed parse still merges the partial buy response before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseBuy parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseBuy) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same layout as the message: 0x1 rcode, 0x2 prompt, 0x4 order.
       */
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Any value, 0 included, marks rcode present and causes it to be written.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      /**
       * Null is rejected. Use clearPrompt to drop the field.
       */
      public Builder setPrompt(LZModelsPtlbuf.Prompt value) {
        if (value == null) {
    throw new NullPointerException();
  }
        prompt_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setPrompt(
          LZModelsPtlbuf.Prompt.Builder builderForValue) {
        prompt_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges only into a prompt that is set and is not the shared default. Otherwise the value
       * is stored as it is.
       */
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ =
            LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearPrompt() {
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private LZModelsPtlbuf.order order_ = LZModelsPtlbuf.order.getDefaultInstance();
      public boolean hasOrder() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public LZModelsPtlbuf.order getOrder() {
        return order_;
      }
      /**
       * Null is rejected. Use clearOrder to drop the field.
       */
      public Builder setOrder(LZModelsPtlbuf.order value) {
        if (value == null) {
    throw new NullPointerException();
  }
        order_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * The given builder is built now, so later changes to it do not affect this field.
       */
      public Builder setOrder(
          LZModelsPtlbuf.order.Builder builderForValue) {
        order_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Merges into the current order only when one is set and is not the shared default.
       * Otherwise the argument becomes the order as given.
       */
      public Builder mergeOrder(LZModelsPtlbuf.order value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            order_ != LZModelsPtlbuf.order.getDefaultInstance()) {
          order_ =
            LZModelsPtlbuf.order.newBuilder(order_).mergeFrom(value).buildPartial();
        } else {
          order_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Restores the default order and clears bit 0x4, so the order is no longer written or
       * merged.
       */
      public Builder clearOrder() {
        order_ = LZModelsPtlbuf.order.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseBuy)
    }

    static {
      // The default buy response has all bits clear, so every has* is false and it serializes to
      // zero bytes.
      defaultInstance = new ResponseBuy(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseBuy)
  }

}
