/*
 * Defines nine immutable wire messages, each with its own Builder: the four Request* types carry a
 * head message as field 1, the four Response* types carry an int rcode as field 1, and PushGoodBye
 * carries a prompt, an error text and an rcode. A message is made either from bytes, where the
 * shared PARSER runs a private constructor that reads tags until the input ends, or from a
 * Builder, whose buildPartial copies its values and presence bits into a new instance. Each
 * message records in bitField0_ which optional fields were present, keeps unrecognised fields as
 * raw bytes, and holds each text field as either a String or a UTF-8 ByteString, converting and
 * caching it when asked. Serialising goes through getSerializedSize, which caches its result, and
 * then writeTo, which emits the present fields in field-number order followed by the retained
 * unknown bytes. Each type also has a shared default instance with nothing set, which mergeFrom
 * recognises by identity and skips.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the LZUserCommonPtlbuf protocol in the form protoc 2.6.1 gives lite messages (the
 * protocol's .proto files are not in the tree). Each message declares the fields its callers
 * set and read, numbered 1..n in a stable order: head, rcode, prompt first, then by name.
 */
public final class LZUserCommonPtlbuf {
  /**
   * Only the static members and nested types are used, so no instance of the outer class is ever
   * created.
   */
  private LZUserCommonPtlbuf() {}
  /**
   * Empty because none of the messages here declare extensions; calling it leaves the registry
   * unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by PushGoodBye and its Builder. It declares prompt and error-text
   * accessors but none for rcode, so code holding only this interface cannot read rcode and needs
   * the concrete message for it.
   */
  public interface PushGoodByeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:PushGoodBye)
      MessageLiteOrBuilder {

    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();

    boolean hasErrorMsg();
    String getErrorMsg();
    /**
     * Returns the error text as UTF-8 bytes, which is the form that writeTo puts on the wire.
     */
    ByteString
        getErrorMsgBytes();
  }
  /**
   * Protobuf type {@code PushGoodBye}
   */
  public static final class PushGoodBye extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:PushGoodBye)
      PushGoodByeOrBuilder {
    // Use PushGoodBye.newBuilder() to construct.
    private PushGoodBye(GeneratedMessageLite.Builder builder) {
      // The base constructor receives the builder, and the builder's unknown-field bytes are
      // carried over so that bytes merged in from earlier messages survive into the built one.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance. The fields stay at their Java
     * defaults (null, 0) until initFields runs there.
     */
    private PushGoodBye(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared instance with nothing set. Its bitField0_ stays 0, so every has*() on it returns
     * false, and Builder.mergeFrom returns early when handed this exact object.
     */
    private static final PushGoodBye defaultInstance;
    public static PushGoodBye getDefaultInstance() {
      return defaultInstance;
    }

    public PushGoodBye getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds the bytes of every field this class does not recognise, exactly as they were read.
     * writeTo appends them unchanged, so passing bytes through this class does not drop fields it
     * has no case for.
     */
    private final ByteString unknownFields;
    /**
     * Parses one message from the stream. The loop reads tag after tag, stores each known field
     * and sets its presence bit, and copies anything else into the unknown-field buffer.
     */
    private PushGoodBye(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults first, so fields absent from the input read as the empty prompt and ""
      // instead of null.
      initFields();
      int mutable_bitField0_ = 0;
      // Unknown fields are re-encoded into this in-memory buffer as they are met, and the finally
      // block below turns the buffer into unknownFields.
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type. For example, 10 = 1<<3|2 is prompt as a
          // length-delimited message, 18 = 2<<3|2 is errorMsg, and 24 = 3<<3|0 is rcode as a
          // varint.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 only when the input is used up, which ends the message.
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField stores the whole field in the unknown buffer and returns false
              // on an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // If prompt already appeared earlier in the same input, the new occurrence is merged
            // into the old one instead of replacing it. For example, a first prompt that sets one
            // field and a second that sets another give a prompt with both fields set.
            case 10: {
              LZModelsPtlbuf.Prompt.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = prompt_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // Prompt's own parser.
              prompt_ = input.readMessage(LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Case order inside the switch does not matter. A second rcode in the input simply
            // overwrites the first, unlike the message-typed prompt, which is merged.
            case 24: {
              bitField0_ |= 0x00000004;
              rcode_ = input.readInt32();
              break;
            }
            case 18: {
              // Kept as raw bytes; decoding to a String happens only if getErrorMsg is called
              // later.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              errorMsg_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other I/O failure so callers see only InvalidProtocolBufferException, again
        // with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so unknownFields is always assigned before the
        // constructor ends.
        try {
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
     * Shared parser behind every static parseFrom. Its parsePartialFrom just runs the parsing
     * constructor; the parseFrom variants also call isInitialized, which here always returns true.
     */
    public static Parser<PushGoodBye> PARSER =
        new AbstractParser<PushGoodBye>() {
      public PushGoodBye parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PushGoodBye(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PushGoodBye> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 prompt, 0x2 errorMsg, 0x4 rcode. For example, a message parsed from just
     * tag 24 and a value has bitField0_ == 4.
     */
    private int bitField0_;
    public static final int PROMPT_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }

    /**
     * Field number 3 gives rcode the tag 24 and the third presence bit, even though it is declared
     * here before errorMsg.
     */
    public static final int RCODE_FIELD_NUMBER = 3;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getRcode() {
      return rcode_;
    }

    public static final int ERRORMSG_FIELD_NUMBER = 2;
    /**
     * Holds either a String, set through a Builder, or the raw ByteString from parsing. The two
     * getters below convert between the forms and cache the result in this field.
     */
    private Object errorMsg_;
    public boolean hasErrorMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Invalid input therefore keeps its original bytes for writeTo, while callers get a decoded
     * string with replacement characters.
     */
    public String getErrorMsg() {
      Object ref = errorMsg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          errorMsg_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the ByteString, so later size and write calls reuse the
     * same bytes. Each getter may switch the cached form back, but the encoded bytes of valid text
     * do not change.
     */
    public ByteString
        getErrorMsgBytes() {
      Object ref = errorMsg_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        errorMsg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * rcode has no line here because its Java default of 0 is already the field default.
     */
    private void initFields() {
      prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      errorMsg_ = "";
    }
    /**
     * Cached result of isInitialized: -1 means not yet checked and 1 means initialized. No field
     * is required, so the first call records 1 and returns true.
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
     * Writes only the fields whose presence bit is set, in field-number order 1, 2, 3 rather than
     * declaration order, then appends the retained unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the total size before any bytes are written; the returned value is not
      // used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, prompt_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getErrorMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * Cached encoded length, where -1 means not yet computed. Field values never change after
     * construction, so the first result stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, prompt_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getErrorMsgBytes());
      }
      // Worked size: rcode 0 costs one tag byte plus one value byte, 2 in all. A negative rcode
      // such as -1 costs 1 + 10 = 11, because int32 negatives are written as ten-byte varints.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, rcode_);
      }
      // Unknown fields count at their raw length because writeTo copies them verbatim.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization of this object goes through the base class's replacement object instead
     * of writing these fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER. Input that ends partway through a field
     * is rejected with InvalidProtocolBufferException.
     */
    public static PushGoodBye parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushGoodBye parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushGoodBye parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PushGoodBye parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PushGoodBye parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PushGoodBye parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PushGoodBye parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PushGoodBye parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then a message of exactly that length. If the stream is
     * already at its end before the prefix, it returns null.
     */
    public static PushGoodBye parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    /**
     * The new builder starts with no fields set and every value at its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every set field of prototype into the new builder through mergeFrom. Later edits to
     * the builder never reach prototype, because setters replace references instead of changing
     * shared objects.
     */
    public static Builder newBuilder(PushGoodBye prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Builder seeded from this message; typical use is to copy, change one field and build again.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code PushGoodBye}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PushGoodBye, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:PushGoodBye)
        PushGoodByeOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.PushGoodBye.newBuilder()
      private Builder() {
        // The called method is empty, so construction does nothing beyond the field initialisers.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each of the three fields and clears its presence bit, including rcode, which this
       * builder otherwise changes only through mergeFrom.
       */
      public Builder clear() {
        super.clear();
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        errorMsg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies by snapshotting with buildPartial and merging the snapshot into a fresh builder.
       * Prompt, String and ByteString values end up shared by reference; all three types are
       * immutable.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PushGoodBye getDefaultInstanceForType() {
        return PushGoodBye.getDefaultInstance();
      }

      /**
       * No field is required, so the check never fails, and build returns the same result as
       * buildPartial.
       */
      public PushGoodBye build() {
        PushGoodBye result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value into the new message, but copies only the presence bits that are set.
       * Unset fields carry their defaults across, so has*() and get*() on the result agree with
       * this builder.
       */
      public PushGoodBye buildPartial() {
        PushGoodBye result = new PushGoodBye(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Shares the Prompt reference. Later setPrompt or mergePrompt calls assign a new object to
        // this builder and leave the built message untouched.
        result.prompt_ = prompt_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.errorMsg_ = errorMsg_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.rcode_ = rcode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites scalar and text fields that are set in other, merges prompt field by field, and
       * appends other's unknown bytes. Fields unset in other keep this builder's values.
       */
      public Builder mergeFrom(PushGoodBye other) {
        if (other == PushGoodBye.getDefaultInstance()) return this;
        if (other.hasPrompt()) {
          mergePrompt(other.getPrompt());
        }
        // Writes the field and bit 0x4 directly, because this builder has no rcode setter to call.
        if (other.hasRcode()) {
          bitField0_ |= 0x00000004;
          rcode_ = other.getRcode();
        }
        if (other.hasErrorMsg()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form, String or ByteString, as it is, without decoding.
          errorMsg_ = other.errorMsg_;
          
        }
        // Unknown bytes are concatenated, so merging the same message twice keeps two copies of
        // them.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Always true, so build never throws on this builder.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a complete message from the stream and merges it. If parsing fails, the partial
       * message is merged before the exception is rethrown, so the builder keeps everything read
       * up to the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PushGoodBye parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PushGoodBye) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x1 prompt, 0x2 errorMsg, 0x4 rcode.
       */
      private int bitField0_;

      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      /**
       * Rejects null, so a set presence bit never points at a null prompt.
       */
      public Builder setPrompt(LZModelsPtlbuf.Prompt value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        prompt_ = value;
        
        return this;
      }
      /**
       * Calls build() on the given sub-builder, taking a snapshot. Later changes to
       * builderForValue do not reach this builder.
       */
      public Builder setPrompt(
          LZModelsPtlbuf.Prompt.Builder builderForValue) {
        prompt_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only when a prompt is already set and is not the shared default object; otherwise
       * value is taken as it is. For example, merging a prompt with field B into one holding field
       * A keeps both A and B.
       */
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ =
            LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the shared default Prompt and clears bit 0x1, so hasPrompt is false again.
       */
      public Builder clearPrompt() {
        bitField0_ = (bitField0_ & ~0x00000001);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        
        return this;
      }

      /**
       * Has no accessors in this builder. It is written by mergeFrom and clear and copied to the
       * result by buildPartial.
       */
      private int rcode_ ;

      private Object errorMsg_ = "";
      public boolean hasErrorMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this one always caches the decoded String, even when the bytes
       * are not valid UTF-8. After that, getErrorMsgBytes re-encodes the decoded text instead of
       * returning the original bytes.
       */
      public String getErrorMsg() {
        Object ref = errorMsg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          errorMsg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes a String and caches the bytes, so repeated calls do not encode again.
       */
      public ByteString
          getErrorMsgBytes() {
        Object ref = errorMsg_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          errorMsg_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before the presence bit is set, so a failed call leaves the builder as it
       * was.
       */
      public Builder setErrorMsg(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        errorMsg_ = value;
        
        return this;
      }
      /**
       * The value restored is the default instance's errorMsg, which initFields set to "".
       */
      public Builder clearErrorMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        errorMsg_ = getDefaultInstance().getErrorMsg();
        
        return this;
      }
      /**
       * Stores the bytes without checking that they are valid UTF-8; they reach the wire
       * unchanged.
       */
      public Builder setErrorMsgBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        errorMsg_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:PushGoodBye)
    }

    static {
      // Builds the default instance without parsing; initFields then gives it non-null defaults
      // while every presence bit stays 0.
      defaultInstance = new PushGoodBye(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:PushGoodBye)
  }

  /**
   * Read view for RequestCdnHostList: an optional head message and an optional ip text field.
   */
  public interface RequestCdnHostListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCdnHostList)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasIp();
    String getIp();
    ByteString
        getIpBytes();
  }
  /**
   * Protobuf type {@code RequestCdnHostList}
   */
  public static final class RequestCdnHostList extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCdnHostList)
      RequestCdnHostListOrBuilder {
    // Use RequestCdnHostList.newBuilder() to construct.
    private RequestCdnHostList(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message, as every message type here does.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCdnHostList(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCdnHostList defaultInstance;
    /**
     * The shared empty instance. hasHead and hasIp are both false on it.
     */
    public static RequestCdnHostList getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCdnHostList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses head (tag 10) and ip (tag 18). Any other tag goes to the unknown-field buffer.
     */
    private RequestCdnHostList(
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
          // Worked tags: 10 = 1<<3|2 for head and 18 = 2<<3|2 for ip, both length-delimited.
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
            // A repeated head in the same input is merged into the one read earlier instead of
            // replacing it.
            case 10: {
              LZModelsPtlbuf.head.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              // head_ first holds only the newly read message; when an earlier head existed, the
              // next lines replace it with the merge of old and new.
              head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                head_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              // The ip text stays as raw bytes until getIp decodes it.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              ip_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read message travels with the exception for Builder.mergeFrom to use.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Assigns unknownFields whether the parse succeeded or failed.
        try {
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
     * Every static parseFrom of RequestCdnHostList goes through this parser.
     */
    public static Parser<RequestCdnHostList> PARSER =
        new AbstractParser<RequestCdnHostList>() {
      public RequestCdnHostList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCdnHostList(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCdnHostList> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 ip.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int IP_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString; the getters below convert between them and cache the result.
     */
    private Object ip_;
    public boolean hasIp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only for valid UTF-8, so invalid bytes are written back unchanged
     * by writeTo.
     */
    public String getIp() {
      Object ref = ip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ip_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String to UTF-8 once and keeps the bytes for later size and write calls.
     */
    public ByteString
        getIpBytes() {
      Object ref = ip_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        ip_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Default head is the shared head default instance and default ip is "".
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      ip_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the answer is fixed at true after the first call.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes head as field 1 and ip as field 2 when their bits are set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getIpBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize adds head's own cached size, its length prefix and the tag.
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getIpBytes());
      }
      // Unknown bytes are added at their raw length.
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
     * Parses a complete RequestCdnHostList; a truncated field makes it throw
     * InvalidProtocolBufferException.
     */
    public static RequestCdnHostList parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCdnHostList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCdnHostList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCdnHostList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCdnHostList parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCdnHostList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCdnHostList parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCdnHostList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static RequestCdnHostList parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of prototype into a fresh builder.
     */
    public static Builder newBuilder(RequestCdnHostList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCdnHostList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCdnHostList, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCdnHostList)
        RequestCdnHostListOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.RequestCdnHostList.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears both fields and both presence bits: head back to its shared default, ip back to "".
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        ip_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Snapshot-and-merge copy; values are shared by reference with the clone.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCdnHostList getDefaultInstanceForType() {
        return RequestCdnHostList.getDefaultInstance();
      }

      /**
       * Never throws for this type, because isInitialized always returns true.
       */
      public RequestCdnHostList build() {
        RequestCdnHostList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and only the presence bits that are set. Both layouts are 0x1 head and 0x2
       * ip, so bits pass through unchanged.
       */
      public RequestCdnHostList buildPartial() {
        RequestCdnHostList result = new RequestCdnHostList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.ip_ = ip_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * head is merged field by field; ip is overwritten when other has it; unknown bytes are
       * appended.
       */
      public Builder mergeFrom(RequestCdnHostList other) {
        if (other == RequestCdnHostList.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasIp()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form without decoding it.
          ip_ = other.ip_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result when the parse fails.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestCdnHostList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCdnHostList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x1 head, 0x2 ip.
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
       * Null is refused, so hasHead never reports a null head.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        head_ = value;
        
        return this;
      }
      /**
       * Snapshots builderForValue with build(); later changes to that sub-builder are not seen
       * here.
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges into the current head only when one is set and it is not the shared default object;
       * otherwise value replaces it.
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
       * Resets head to the shared default and clears bit 0x1.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      /**
       * Starts as "", matching the message default.
       */
      private Object ip_ = "";
      public boolean hasIp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8 bytes, so building afterwards
       * sends re-encoded text.
       */
      public String getIp() {
        Object ref = ip_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          ip_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String so it is not recomputed.
       */
      public ByteString
          getIpBytes() {
        Object ref = ip_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ip_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before any state changes.
       */
      public Builder setIp(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        ip_ = value;
        
        return this;
      }
      /**
       * Restores the default instance's ip, which is "".
       */
      public Builder clearIp() {
        bitField0_ = (bitField0_ & ~0x00000002);
        ip_ = getDefaultInstance().getIp();
        
        return this;
      }
      /**
       * Takes the bytes as they are, without a UTF-8 check.
       */
      public Builder setIpBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        ip_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCdnHostList)
    }

    static {
      // The default instance gets non-null defaults from initFields, with no presence bits set.
      defaultInstance = new RequestCdnHostList(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCdnHostList)
  }

  /**
   * Read view for ResponseCdnHostList: an rcode, two repeated text lists (cdns, pCdns) and four
   * optional text fields.
   */
  public interface ResponseCdnHostListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCdnHostList)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    ProtocolStringList
        getCdnsList();
    int getCdnsCount();
    String getCdns(int index);
    ByteString
        getCdnsBytes(int index);

    ProtocolStringList
        getPCdnsList();
    int getPCdnsCount();
    String getPCdns(int index);
    ByteString
        getPCdnsBytes(int index);

    boolean hasPTestMd5();
    String getPTestMd5();
    ByteString
        getPTestMd5Bytes();

    boolean hasPTestUrl();
    String getPTestUrl();
    ByteString
        getPTestUrlBytes();

    boolean hasTestMd5();
    String getTestMd5();
    ByteString
        getTestMd5Bytes();

    boolean hasTestUrl();
    String getTestUrl();
    ByteString
        getTestUrlBytes();
  }
  /**
   * Protobuf type {@code ResponseCdnHostList}
   */
  public static final class ResponseCdnHostList extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCdnHostList)
      ResponseCdnHostListOrBuilder {
    // Use ResponseCdnHostList.newBuilder() to construct.
    private ResponseCdnHostList(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCdnHostList(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCdnHostList defaultInstance;
    public static ResponseCdnHostList getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCdnHostList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses rcode (tag 8), repeated cdns (18) and pCdns (26) entries, and four text fields (34,
     * 42, 50, 58). Each list is created only when its first entry arrives.
     */
    private ResponseCdnHostList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local bits that track which lists this parse has created: 0x2 cdns and 0x4 pCdns. They are
      // separate from the presence bits in bitField0_.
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
            // 8 = 1<<3|0, rcode as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            case 18: {
              // On the first cdns entry the shared EMPTY list is replaced by a new growable list;
              // later entries reuse it.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                cdns_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              ByteString bs = input.readBytes();
              // Each tag-18 record adds one entry in input order; for example, three records give
              // a three-entry list. The entry is stored as bytes and decoded on first get.
              cdns_.add(bs);
              break;
            }
            case 26: {
              // Same lazy creation for pCdns, tracked by local bit 0x4.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                pCdns_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              ByteString bs = input.readBytes();
              pCdns_.add(bs);
              break;
            }
            // 34 = 4<<3|2. pTestMd5 takes presence bit 0x2, because lists have no presence bit and
            // rcode holds 0x1.
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              pTestMd5_ = bs;
              break;
            }
            // 42 = 5<<3|2, pTestUrl, presence bit 0x4.
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              pTestUrl_ = bs;
              break;
            }
            // 50 = 6<<3|2, testMd5, presence bit 0x8.
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              testMd5_ = bs;
              break;
            }
            // 58 = 7<<3|2, testUrl, presence bit 0x10.
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              testUrl_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Swaps each list created by this parse for a read-only view, so callers of getCdnsList
        // cannot alter the message. This runs even when parsing fails, so the partial message gets
        // the same treatment.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          cdns_ = cdns_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          pCdns_ = pCdns_.getUnmodifiableView();
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path, as in the other messages.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of ResponseCdnHostList.
     */
    public static Parser<ResponseCdnHostList> PARSER =
        new AbstractParser<ResponseCdnHostList>() {
      public ResponseCdnHostList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCdnHostList(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCdnHostList> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 pTestMd5, 0x4 pTestUrl, 0x8 testMd5, 0x10 testUrl. The two
     * lists are judged by size instead.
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

    public static final int CDNS_FIELD_NUMBER = 2;
    /**
     * Either the shared EMPTY list or a read-only view, whether it came from parsing or from a
     * builder.
     */
    private LazyStringList cdns_;
    public ProtocolStringList
        getCdnsList() {
      // Returns the stored list itself without copying; it is read-only.
      return cdns_;
    }
    public int getCdnsCount() {
      // 0 when the input had no field-2 records, the same as when the field was never set.
      return cdns_.size();
    }
    public String getCdns(int index) {
      // Decodes the entry at index; an index outside 0..count-1 throws IndexOutOfBoundsException.
      return cdns_.get(index);
    }
    public ByteString
        getCdnsBytes(int index) {
      // Returns the entry's UTF-8 bytes, the form writeTo uses.
      return cdns_.getByteString(index);
    }
    public static final int PCDNS_FIELD_NUMBER = 3;
    /**
     * Same storage rules as cdns_, for field 3.
     */
    private LazyStringList pCdns_;
    public ProtocolStringList
        getPCdnsList() {
      return pCdns_;
    }
    public int getPCdnsCount() {
      return pCdns_.size();
    }
    public String getPCdns(int index) {
      return pCdns_.get(index);
    }
    public ByteString
        getPCdnsBytes(int index) {
      return pCdns_.getByteString(index);
    }
    public static final int PTESTMD5_FIELD_NUMBER = 4;
    /**
     * Holds a String or a ByteString, cached in whichever form was last asked for.
     */
    private Object pTestMd5_;
    public boolean hasPTestMd5() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The String is cached only for valid UTF-8, so invalid bytes reach writeTo unchanged.
     */
    public String getPTestMd5() {
      Object ref = pTestMd5_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pTestMd5_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and keeps the bytes for later size and write calls.
     */
    public ByteString
        getPTestMd5Bytes() {
      Object ref = pTestMd5_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pTestMd5_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PTESTURL_FIELD_NUMBER = 5;
    /**
     * Same two-form storage as pTestMd5_, under presence bit 0x4.
     */
    private Object pTestUrl_;
    public boolean hasPTestUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getPTestUrl() {
      Object ref = pTestUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pTestUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPTestUrlBytes() {
      Object ref = pTestUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pTestUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TESTMD5_FIELD_NUMBER = 6;
    /**
     * Same two-form storage, under presence bit 0x8.
     */
    private Object testMd5_;
    public boolean hasTestMd5() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getTestMd5() {
      Object ref = testMd5_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          testMd5_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTestMd5Bytes() {
      Object ref = testMd5_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        testMd5_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TESTURL_FIELD_NUMBER = 7;
    /**
     * Same two-form storage, under presence bit 0x10.
     */
    private Object testUrl_;
    public boolean hasTestUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getTestUrl() {
      Object ref = testUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          testUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTestUrlBytes() {
      Object ref = testUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        testUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Both lists start as the shared EMPTY list, and all four text fields start as "".
     */
    private void initFields() {
      rcode_ = 0;
      cdns_ = LazyStringArrayList.EMPTY;
      pCdns_ = LazyStringArrayList.EMPTY;
      pTestMd5_ = "";
      pTestUrl_ = "";
      testMd5_ = "";
      testUrl_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode, then one field-2 record for each cdns entry in list order, then one field-3
     * record for each pCdns entry, then fields 4 to 7 when set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      // An empty list writes nothing, so an empty list and a list that was never filled encode the
      // same way.
      for (int i = 0; i < cdns_.size(); i++) {
        output.writeBytes(2, cdns_.getByteString(i));
      }
      for (int i = 0; i < pCdns_.size(); i++) {
        output.writeBytes(3, pCdns_.getByteString(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(4, getPTestMd5Bytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(5, getPTestUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(6, getTestMd5Bytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(7, getTestUrlBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds up rcode, both lists, the four text fields and the unknown bytes, and caches the total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < cdns_.size(); i++) {
          // Counts each entry as its length prefix plus its bytes. For example, entries "a.cn" and
          // "b.cn" (4 bytes each) give 5 + 5 = 10.
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(cdns_.getByteString(i));
        }
        size += dataSize;
        // Adds one tag byte per entry, because tag 18 fits in a single byte. Continuing the
        // example, 10 + 2 = 12 bytes for the two cdns records.
        size += 1 * getCdnsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < pCdns_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(pCdns_.getByteString(i));
        }
        size += dataSize;
        // Tag 26 also fits in one byte, so each pCdns entry adds exactly one tag byte.
        size += 1 * getPCdnsList().size();
      }
      // Worked size: a 32-character pTestMd5 costs 1 tag byte + 1 length byte + 32 = 34.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(4, getPTestMd5Bytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(5, getPTestUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(6, getTestMd5Bytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(7, getTestUrlBytes());
      }
      // Unknown bytes are counted at their raw length.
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
     * Parses a complete ResponseCdnHostList; repeated entries come back in input order.
     */
    public static ResponseCdnHostList parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCdnHostList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCdnHostList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCdnHostList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCdnHostList parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCdnHostList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCdnHostList parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCdnHostList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static ResponseCdnHostList parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies set fields and list entries of prototype into a fresh builder; a builder with empty
     * lists takes over the prototype's lists by reference.
     */
    public static Builder newBuilder(ResponseCdnHostList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCdnHostList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCdnHostList, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCdnHostList)
        ResponseCdnHostListOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.ResponseCdnHostList.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Builder bits differ from the message: 0x1 rcode, 0x2 cdns owned, 0x4 pCdns owned, 0x8
       * pTestMd5, 0x10 pTestUrl, 0x20 testMd5, 0x40 testUrl. Clearing sets every field back to its
       * default and clears all seven bits.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        // Pointing at the shared EMPTY list with bit 0x2 cleared means the next add copies into a
        // fresh list instead of writing to the shared one.
        cdns_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        pCdns_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        pTestMd5_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        pTestUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        testMd5_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        testUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Snapshot-and-merge copy; the clone starts with the snapshot's frozen lists and copies one
       * before its first edit.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCdnHostList getDefaultInstanceForType() {
        return ResponseCdnHostList.getDefaultInstance();
      }

      /**
       * Never throws for this type, because isInitialized always returns true.
       */
      public ResponseCdnHostList build() {
        ResponseCdnHostList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values into a new message and translates builder bits to message bits. The two list
       * bits mean ownership, not presence, so they are not carried over.
       */
      public ResponseCdnHostList buildPartial() {
        ResponseCdnHostList result = new ResponseCdnHostList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        // If the builder owns a growable cdns list, freezes it and clears the ownership bit.
        // Message and builder then share a read-only list, and the builder's next add copies
        // first, leaving the built message unchanged.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          cdns_ = cdns_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.cdns_ = cdns_;
        // Same freeze and copy-on-write handover for pCdns, using bit 0x4.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          pCdns_ = pCdns_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.pCdns_ = pCdns_;
        // Builder text-field bits sit two places above the message's. For example, builder bits
        // 0x48 (pTestMd5 and testUrl) become message bits 0x12.
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pTestMd5_ = pTestMd5_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.pTestUrl_ = pTestUrl_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.testMd5_ = testMd5_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.testUrl_ = testUrl_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Sets rcode and text fields from other when present there, and appends other's list entries
       * after this builder's own.
       */
      public Builder mergeFrom(ResponseCdnHostList other) {
        if (other == ResponseCdnHostList.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        // If this builder's list is empty, it takes other's read-only list by reference and clears
        // the ownership bit; otherwise it makes its list growable and appends. For example, [a]
        // merged with [b, c] gives [a, b, c].
        if (!other.cdns_.isEmpty()) {
          if (cdns_.isEmpty()) {
            cdns_ = other.cdns_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCdnsIsMutable();
            cdns_.addAll(other.cdns_);
          }
          
        }
        // Same adopt-or-append rule for pCdns.
        if (!other.pCdns_.isEmpty()) {
          if (pCdns_.isEmpty()) {
            pCdns_ = other.pCdns_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensurePCdnsIsMutable();
            pCdns_.addAll(other.pCdns_);
          }
          
        }
        // other's pTestMd5 presence bit 0x2 corresponds to this builder's bit 0x8; the stored form
        // is copied without decoding.
        if (other.hasPTestMd5()) {
          bitField0_ |= 0x00000008;
          pTestMd5_ = other.pTestMd5_;
          
        }
        // Message bit 0x4 maps to builder bit 0x10.
        if (other.hasPTestUrl()) {
          bitField0_ |= 0x00000010;
          pTestUrl_ = other.pTestUrl_;
          
        }
        // Message bit 0x8 maps to builder bit 0x20.
        if (other.hasTestMd5()) {
          bitField0_ |= 0x00000020;
          testMd5_ = other.testMd5_;
          
        }
        // Message bit 0x10 maps to builder bit 0x40.
        if (other.hasTestUrl()) {
          bitField0_ |= 0x00000040;
          testUrl_ = other.testUrl_;
          
        }
        // Unknown bytes are concatenated, so merging twice keeps duplicates.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse; on failure, the partial message, with its frozen lists, is merged
       * before the exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseCdnHostList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCdnHostList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Seven bits, laid out as described at clear().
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
       * Sets bit 0x1 even for 0, so an explicit 0 is written to the wire, while an unset rcode is
       * not.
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

      /**
       * Either the shared EMPTY list, a read-only list shared with another message, or a growable
       * list this builder owns (bit 0x2).
       */
      private LazyStringList cdns_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write: when the builder does not own the list, it copies the current entries into
       * a new growable list and marks it owned. Every edit calls this first, so shared lists are
       * never written to.
       */
      private void ensureCdnsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          cdns_ = new LazyStringArrayList(cdns_);
          bitField0_ |= 0x00000002;
         }
      }
      public ProtocolStringList
          getCdnsList() {
        // Returns a read-only view; changes must go through setCdns, addCdns and the related
        // methods.
        return cdns_.getUnmodifiableView();
      }
      public int getCdnsCount() {
        return cdns_.size();
      }
      /**
       * Decodes the entry at index, throwing IndexOutOfBoundsException when index is outside the
       * list.
       */
      public String getCdns(int index) {
        return cdns_.get(index);
      }
      public ByteString
          getCdnsBytes(int index) {
        return cdns_.getByteString(index);
      }
      /**
       * Null is refused before anything changes. A bad index makes the list's set throw after the
       * copy-on-write step, so the entries stay as they were.
       */
      public Builder setCdns(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureCdnsIsMutable();
        cdns_.set(index, value);
        
        return this;
      }
      /**
       * Appends at the end; null is refused before the list is copied or changed.
       */
      public Builder addCdns(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureCdnsIsMutable();
        cdns_.add(value);
        
        return this;
      }
      /**
       * Makes the list growable, then appends each value in iteration order.
       */
      public Builder addAllCdns(
          Iterable<? extends String> values) {
        ensureCdnsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, cdns_);
        
        return this;
      }
      /**
       * Returns to the shared EMPTY list and drops ownership, so the next add starts a new list.
       */
      public Builder clearCdns() {
        cdns_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      /**
       * Appends the raw bytes; they are decoded only when read back through getCdns.
       */
      public Builder addCdnsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureCdnsIsMutable();
        cdns_.add(value);
        
        return this;
      }

      /**
       * Same copy-on-write scheme as cdns_, using ownership bit 0x4.
       */
      private LazyStringList pCdns_ = LazyStringArrayList.EMPTY;
      /**
       * Copies into a new growable list when this builder does not yet own pCdns_.
       */
      private void ensurePCdnsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          pCdns_ = new LazyStringArrayList(pCdns_);
          bitField0_ |= 0x00000004;
         }
      }
      public ProtocolStringList
          getPCdnsList() {
        // Read-only view of the pCdns entries.
        return pCdns_.getUnmodifiableView();
      }
      public int getPCdnsCount() {
        return pCdns_.size();
      }
      public String getPCdns(int index) {
        return pCdns_.get(index);
      }
      public ByteString
          getPCdnsBytes(int index) {
        return pCdns_.getByteString(index);
      }
      /**
       * Null is refused first; an index out of range throws from set with the entries unchanged.
       */
      public Builder setPCdns(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePCdnsIsMutable();
        pCdns_.set(index, value);
        
        return this;
      }
      /**
       * Appends one entry after making the list growable.
       */
      public Builder addPCdns(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePCdnsIsMutable();
        pCdns_.add(value);
        
        return this;
      }
      /**
       * Appends every value in iteration order.
       */
      public Builder addAllPCdns(
          Iterable<? extends String> values) {
        ensurePCdnsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, pCdns_);
        
        return this;
      }
      /**
       * Returns to the shared EMPTY list with bit 0x4 cleared.
       */
      public Builder clearPCdns() {
        pCdns_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      /**
       * Appends raw bytes without a UTF-8 check.
       */
      public Builder addPCdnsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePCdnsIsMutable();
        pCdns_.add(value);
        
        return this;
      }

      /**
       * Builder presence bit 0x8, which becomes message bit 0x2 in buildPartial.
       */
      private Object pTestMd5_ = "";
      public boolean hasPTestMd5() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8, so later bytes come from
       * re-encoding.
       */
      public String getPTestMd5() {
        Object ref = pTestMd5_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pTestMd5_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String.
       */
      public ByteString
          getPTestMd5Bytes() {
        Object ref = pTestMd5_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pTestMd5_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x8 is set.
       */
      public Builder setPTestMd5(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        pTestMd5_ = value;
        
        return this;
      }
      /**
       * Restores the default instance's value, "".
       */
      public Builder clearPTestMd5() {
        bitField0_ = (bitField0_ & ~0x00000008);
        pTestMd5_ = getDefaultInstance().getPTestMd5();
        
        return this;
      }
      /**
       * Bytes are stored without a UTF-8 check.
       */
      public Builder setPTestMd5Bytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        pTestMd5_ = value;
        
        return this;
      }

      /**
       * Builder presence bit 0x10, which becomes message bit 0x4.
       */
      private Object pTestUrl_ = "";
      public boolean hasPTestUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Decodes and caches unconditionally, as the other builder getters do.
       */
      public String getPTestUrl() {
        Object ref = pTestUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pTestUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPTestUrlBytes() {
        Object ref = pTestUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pTestUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x10 is set.
       */
      public Builder setPTestUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        pTestUrl_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearPTestUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pTestUrl_ = getDefaultInstance().getPTestUrl();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setPTestUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        pTestUrl_ = value;
        
        return this;
      }

      /**
       * Builder presence bit 0x20, which becomes message bit 0x8.
       */
      private Object testMd5_ = "";
      public boolean hasTestMd5() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getTestMd5() {
        Object ref = testMd5_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          testMd5_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTestMd5Bytes() {
        Object ref = testMd5_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          testMd5_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x20 is set.
       */
      public Builder setTestMd5(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        testMd5_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearTestMd5() {
        bitField0_ = (bitField0_ & ~0x00000020);
        testMd5_ = getDefaultInstance().getTestMd5();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setTestMd5Bytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        testMd5_ = value;
        
        return this;
      }

      /**
       * Builder presence bit 0x40, which becomes message bit 0x10.
       */
      private Object testUrl_ = "";
      public boolean hasTestUrl() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getTestUrl() {
        Object ref = testUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          testUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTestUrlBytes() {
        Object ref = testUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          testUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x40 is set.
       */
      public Builder setTestUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        testUrl_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearTestUrl() {
        bitField0_ = (bitField0_ & ~0x00000040);
        testUrl_ = getDefaultInstance().getTestUrl();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setTestUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        testUrl_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCdnHostList)
    }

    static {
      // The default instance has both lists as the shared EMPTY list and no presence bits set.
      defaultInstance = new ResponseCdnHostList(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCdnHostList)
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
  public interface RequestFeedBackOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestFeedBack)
      MessageLiteOrBuilder {
    /**
     * Read view for RequestFeedBack: head, three text fields (comments, contact, device) and
     * picture as raw bytes.
     */
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    boolean hasComments();
    String getComments();
    ByteString
        getCommentsBytes();
    boolean hasContact();
    String getContact();
    ByteString
        getContactBytes();
    boolean hasDevice();
    String getDevice();
    ByteString
        getDeviceBytes();
    boolean hasPicture();
    /**
     * picture is exposed only as bytes; it has no String accessor.
     */
    ByteString getPicture();
  }
  /**
   * Protobuf type {@code RequestFeedBack}
   */
  public static final class RequestFeedBack extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestFeedBack)
      RequestFeedBackOrBuilder {
    // Use RequestFeedBack.newBuilder() to construct.
    private RequestFeedBack(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestFeedBack(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestFeedBack defaultInstance;
    public static RequestFeedBack getDefaultInstance() {
      return defaultInstance;
    }

    public RequestFeedBack getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses head (10), comments (18), contact (26), device (34) and picture (42).
     */
    private RequestFeedBack(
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
          // Worked tags: 26 = 3<<3|2 for contact and 42 = 5<<3|2 for picture, both
          // length-delimited.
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
            // A repeated head in the same input is merged into the earlier one.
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
              // Text is kept as bytes until the matching getter decodes it.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              comments_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              contact_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              device_ = bs;
              break;
            }
            // picture is stored directly as a ByteString and never decoded, so arbitrary binary
            // data passes through unchanged.
            case 42: {
              bitField0_ |= 0x00000010;
              picture_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception for Builder.mergeFrom.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on success and on failure.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of RequestFeedBack.
     */
    public static Parser<RequestFeedBack> PARSER =
        new AbstractParser<RequestFeedBack>() {
      public RequestFeedBack parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestFeedBack(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestFeedBack> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 comments, 0x4 contact, 0x8 device, 0x10 picture.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int COMMENTS_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString; the getters convert between them and cache the result.
     */
    private Object comments_;
    public boolean hasComments() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only for valid UTF-8, so invalid bytes are written back as they
     * came.
     */
    public String getComments() {
      Object ref = comments_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          comments_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and keeps the bytes for later size and write calls.
     */
    public ByteString
        getCommentsBytes() {
      Object ref = comments_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        comments_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONTACT_FIELD_NUMBER = 3;
    /**
     * Same two-form storage as comments_, under bit 0x4.
     */
    private Object contact_;
    public boolean hasContact() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getContact() {
      Object ref = contact_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          contact_ = s;
        }
        return s;
      }
    }
    public ByteString
        getContactBytes() {
      Object ref = contact_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        contact_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICE_FIELD_NUMBER = 4;
    /**
     * Same two-form storage, under bit 0x8.
     */
    private Object device_;
    public boolean hasDevice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getDevice() {
      Object ref = device_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          device_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDeviceBytes() {
      Object ref = device_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        device_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PICTURE_FIELD_NUMBER = 5;
    /**
     * Always a ByteString; no conversion happens on any path.
     */
    private ByteString picture_;
    public boolean hasPicture() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Returns the stored bytes; ByteString is immutable, so callers cannot change the message
     * through it.
     */
    public ByteString getPicture() {
      return picture_;
    }

    /**
     * picture defaults to ByteString.EMPTY; the three text fields default to "".
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      comments_ = "";
      contact_ = "";
      device_ = "";
      picture_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 5 in order when their bits are set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCommentsBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getContactBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getDeviceBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, picture_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: a 300-byte picture costs 1 tag byte + 2 length bytes (300 needs a two-byte
     * varint) + 300 = 303.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCommentsBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getContactBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getDeviceBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Bytes fields are counted at their raw length plus the tag and length prefix.
        size += CodedOutputStream
          .computeBytesSize(5, picture_);
      }
      // Unknown bytes are added at their raw length.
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
     * Parses a complete RequestFeedBack from a ByteString.
     */
    public static RequestFeedBack parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestFeedBack parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestFeedBack parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestFeedBack parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestFeedBack parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestFeedBack parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestFeedBack parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestFeedBack parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static RequestFeedBack parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of prototype into a fresh builder.
     */
    public static Builder newBuilder(RequestFeedBack prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestFeedBack}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestFeedBack, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestFeedBack)
        RequestFeedBackOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.RequestFeedBack.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears all five fields and their bits; picture returns to ByteString.EMPTY.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        comments_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        contact_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        device_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        picture_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Snapshot-and-merge copy; values are shared by reference.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestFeedBack getDefaultInstanceForType() {
        return RequestFeedBack.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public RequestFeedBack build() {
        RequestFeedBack result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and the set presence bits; both layouts match (0x1 to 0x10), so bits pass
       * through unchanged.
       */
      public RequestFeedBack buildPartial() {
        RequestFeedBack result = new RequestFeedBack(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.comments_ = comments_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.contact_ = contact_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.device_ = device_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.picture_ = picture_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Merges head field by field, overwrites text fields and picture that are set in other, and
       * appends unknown bytes.
       */
      public Builder mergeFrom(RequestFeedBack other) {
        if (other == RequestFeedBack.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasComments()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form, String or ByteString, without decoding.
          comments_ = other.comments_;
          
        }
        if (other.hasContact()) {
          bitField0_ |= 0x00000004;
          contact_ = other.contact_;
          
        }
        if (other.hasDevice()) {
          bitField0_ |= 0x00000008;
          device_ = other.device_;
          
        }
        if (other.hasPicture()) {
          // Goes through setPicture; other's picture is never null, so the null check there always
          // passes.
          setPicture(other.getPicture());
        }
        // Unknown bytes are concatenated, so merging twice duplicates them.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestFeedBack parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestFeedBack) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, laid out as in the message.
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
       * Refuses null, so bit 0x1 never marks a null head.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        head_ = value;
        
        return this;
      }
      /**
       * Snapshots the sub-builder with build().
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges into the current head only when one is set and it is not the shared default object;
       * otherwise value replaces it.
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
       * Resets head to its shared default and clears bit 0x1.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private Object comments_ = "";
      public boolean hasComments() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8.
       */
      public String getComments() {
        Object ref = comments_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          comments_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String.
       */
      public ByteString
          getCommentsBytes() {
        Object ref = comments_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          comments_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x2 is set.
       */
      public Builder setComments(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        comments_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearComments() {
        bitField0_ = (bitField0_ & ~0x00000002);
        comments_ = getDefaultInstance().getComments();
        
        return this;
      }
      /**
       * Bytes are stored without a UTF-8 check.
       */
      public Builder setCommentsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        comments_ = value;
        
        return this;
      }

      private Object contact_ = "";
      public boolean hasContact() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getContact() {
        Object ref = contact_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          contact_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getContactBytes() {
        Object ref = contact_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          contact_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x4 is set.
       */
      public Builder setContact(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        contact_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearContact() {
        bitField0_ = (bitField0_ & ~0x00000004);
        contact_ = getDefaultInstance().getContact();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setContactBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        contact_ = value;
        
        return this;
      }

      private Object device_ = "";
      public boolean hasDevice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getDevice() {
        Object ref = device_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          device_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDeviceBytes() {
        Object ref = device_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          device_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x8 is set.
       */
      public Builder setDevice(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        device_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearDevice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        device_ = getDefaultInstance().getDevice();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setDeviceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        device_ = value;
        
        return this;
      }

      /**
       * Starts as ByteString.EMPTY, the same default as the message.
       */
      private ByteString picture_ = ByteString.EMPTY;
      public boolean hasPicture() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public ByteString getPicture() {
        return picture_;
      }
      /**
       * Null is refused; any other ByteString, including an empty one, marks picture present.
       */
      public Builder setPicture(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        picture_ = value;
        
        return this;
      }
      /**
       * Restores the default instance's picture, ByteString.EMPTY, and clears bit 0x10.
       */
      public Builder clearPicture() {
        bitField0_ = (bitField0_ & ~0x00000010);
        picture_ = getDefaultInstance().getPicture();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestFeedBack)
    }

    static {
      // The default instance gets its defaults from initFields, with no presence bits set.
      defaultInstance = new RequestFeedBack(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestFeedBack)
  }

  /**
   * Read view for ResponseFeedBack, whose only field is rcode.
   */
  public interface ResponseFeedBackOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseFeedBack)
      MessageLiteOrBuilder {
    boolean hasRcode();
    int getRcode();
  }
  /**
   * Protobuf type {@code ResponseFeedBack}
   */
  public static final class ResponseFeedBack extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseFeedBack)
      ResponseFeedBackOrBuilder {
    // Use ResponseFeedBack.newBuilder() to construct.
    private ResponseFeedBack(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseFeedBack(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseFeedBack defaultInstance;
    public static ResponseFeedBack getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseFeedBack getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses rcode from tag 8; every other tag goes to the unknown buffer.
     */
    private ResponseFeedBack(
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
            // 8 = 1<<3|0. A later rcode in the input overwrites an earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of ResponseFeedBack.
     */
    public static Parser<ResponseFeedBack> PARSER =
        new AbstractParser<ResponseFeedBack>() {
      public ResponseFeedBack parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseFeedBack(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseFeedBack> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bit 0x1 is rcode.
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

    /**
     * rcode defaults to 0; hasRcode tells an explicit 0 apart from an absent field.
     */
    private void initFields() {
      rcode_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode only when its bit is set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: rcode 200 costs 1 tag byte + 2 varint bytes (200 is at least 128) = 3; rcode 5
     * costs 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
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
     * Parses a complete ResponseFeedBack from a ByteString.
     */
    public static ResponseFeedBack parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseFeedBack parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseFeedBack parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseFeedBack parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseFeedBack parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseFeedBack parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseFeedBack parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseFeedBack parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static ResponseFeedBack parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's rcode, if set, into a fresh builder.
     */
    public static Builder newBuilder(ResponseFeedBack prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseFeedBack}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseFeedBack, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseFeedBack)
        ResponseFeedBackOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.ResponseFeedBack.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode to 0 and clears its bit.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Snapshot-and-merge copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseFeedBack getDefaultInstanceForType() {
        return ResponseFeedBack.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public ResponseFeedBack build() {
        ResponseFeedBack result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies rcode and passes bit 0x1 through only when it is set.
       */
      public ResponseFeedBack buildPartial() {
        ResponseFeedBack result = new ResponseFeedBack(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Takes rcode from other only when other has it, then appends other's unknown bytes.
       */
      public Builder mergeFrom(ResponseFeedBack other) {
        if (other == ResponseFeedBack.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseFeedBack parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseFeedBack) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ ;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets bit 0x1 even for 0, so an explicit 0 is written to the wire.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Clears the bit, so rcode is left out of the output.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseFeedBack)
    }

    static {
      // The default instance has rcode 0 with its bit unset.
      defaultInstance = new ResponseFeedBack(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseFeedBack)
  }

  /**
   * Read view for RequestH5Params: an optional head and an optional url text.
   */
  public interface RequestH5ParamsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestH5Params)
      MessageLiteOrBuilder {
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();
  }
  /**
   * Protobuf type {@code RequestH5Params}
   */
  public static final class RequestH5Params extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestH5Params)
      RequestH5ParamsOrBuilder {
    // Use RequestH5Params.newBuilder() to construct.
    private RequestH5Params(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestH5Params(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestH5Params defaultInstance;
    public static RequestH5Params getDefaultInstance() {
      return defaultInstance;
    }

    public RequestH5Params getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses head (tag 10) and url (tag 18).
     */
    private RequestH5Params(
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
            // A repeated head in the same input is merged into the earlier one instead of
            // replacing it.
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
              // url stays as bytes until getUrl decodes it.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              url_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of RequestH5Params.
     */
    public static Parser<RequestH5Params> PARSER =
        new AbstractParser<RequestH5Params>() {
      public RequestH5Params parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestH5Params(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestH5Params> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 url.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString, cached in whichever form was last asked for.
     */
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only for valid UTF-8 input.
     */
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          url_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and keeps the bytes.
     */
    public ByteString
        getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Default head is the shared head default instance and default url is "".
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      url_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes head as field 1 and url as field 2 when set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUrlBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: with no head and a 20-byte url, the total is 1 tag byte + 1 length byte + 20 =
     * 22.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getUrlBytes());
      }
      // Unknown bytes are added at their raw length.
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
     * Parses a complete RequestH5Params from a ByteString.
     */
    public static RequestH5Params parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestH5Params parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestH5Params parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestH5Params parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestH5Params parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestH5Params parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestH5Params parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestH5Params parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static RequestH5Params parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of prototype into a fresh builder.
     */
    public static Builder newBuilder(RequestH5Params prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestH5Params}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestH5Params, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestH5Params)
        RequestH5ParamsOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.RequestH5Params.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears both fields and both bits.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Snapshot-and-merge copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestH5Params getDefaultInstanceForType() {
        return RequestH5Params.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public RequestH5Params build() {
        RequestH5Params result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and the set bits; both layouts are 0x1 head and 0x2 url.
       */
      public RequestH5Params buildPartial() {
        RequestH5Params result = new RequestH5Params(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.url_ = url_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Merges head field by field and overwrites url when other has it.
       */
      public Builder mergeFrom(RequestH5Params other) {
        if (other == RequestH5Params.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form without decoding.
          url_ = other.url_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestH5Params parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestH5Params) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
      /**
       * Refuses null, so bit 0x1 never marks a null head.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000001;
        head_ = value;
        
        return this;
      }
      /**
       * Snapshots the sub-builder with build().
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only into a head that is set and is not the shared default object; otherwise value
       * replaces it.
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
       * Resets head to its shared default and clears bit 0x1.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8.
       */
      public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          url_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String.
       */
      public ByteString
          getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          url_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x2 is set.
       */
      public Builder setUrl(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000002;
        url_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      /**
       * Bytes are stored without a UTF-8 check.
       */
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000002;
        url_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestH5Params)
    }

    static {
      // The default instance has no presence bits set.
      defaultInstance = new RequestH5Params(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestH5Params)
  }

  /**
   * Read view for ResponseH5Params: rcode and an optional token text.
   */
  public interface ResponseH5ParamsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseH5Params)
      MessageLiteOrBuilder {
    boolean hasRcode();
    int getRcode();
    boolean hasToken();
    String getToken();
    ByteString
        getTokenBytes();
  }
  /**
   * Protobuf type {@code ResponseH5Params}
   */
  public static final class ResponseH5Params extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseH5Params)
      ResponseH5ParamsOrBuilder {
    // Use ResponseH5Params.newBuilder() to construct.
    private ResponseH5Params(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseH5Params(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseH5Params defaultInstance;
    public static ResponseH5Params getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseH5Params getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses rcode (tag 8) and token (tag 18).
     */
    private ResponseH5Params(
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
            // 8 = 1<<3|0; a later rcode overwrites an earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            case 18: {
              // 18 = 2<<3|2; the token stays as bytes until getToken decodes it.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              token_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of ResponseH5Params.
     */
    public static Parser<ResponseH5Params> PARSER =
        new AbstractParser<ResponseH5Params>() {
      public ResponseH5Params parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseH5Params(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseH5Params> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 token.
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

    public static final int TOKEN_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString, converted and cached by the getters.
     */
    private Object token_;
    public boolean hasToken() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only for valid UTF-8, so invalid bytes are written back unchanged.
     */
    public String getToken() {
      Object ref = token_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          token_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and keeps the bytes.
     */
    public ByteString
        getTokenBytes() {
      Object ref = token_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        token_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * rcode defaults to 0 and token to "".
     */
    private void initFields() {
      rcode_ = 0;
      token_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode, then token, when each is set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTokenBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: rcode 0 plus a 16-byte token gives 2 + (1 + 1 + 16) = 20.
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
          .computeBytesSize(2, getTokenBytes());
      }
      // Unknown bytes are added at their raw length.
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
     * Parses a complete ResponseH5Params from a ByteString.
     */
    public static ResponseH5Params parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseH5Params parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseH5Params parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseH5Params parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseH5Params parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseH5Params parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseH5Params parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseH5Params parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static ResponseH5Params parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of prototype into a fresh builder.
     */
    public static Builder newBuilder(ResponseH5Params prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseH5Params}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseH5Params, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseH5Params)
        ResponseH5ParamsOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.ResponseH5Params.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears rcode and token and both their bits.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        token_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Snapshot-and-merge copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseH5Params getDefaultInstanceForType() {
        return ResponseH5Params.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public ResponseH5Params build() {
        ResponseH5Params result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and passes bits 0x1 and 0x2 through only when they are set.
       */
      public ResponseH5Params buildPartial() {
        ResponseH5Params result = new ResponseH5Params(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.token_ = token_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites rcode and token from other where other has them, then appends unknown bytes.
       */
      public Builder mergeFrom(ResponseH5Params other) {
        if (other == ResponseH5Params.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasToken()) {
          bitField0_ |= 0x00000002;
          // Copies other's stored form without decoding.
          token_ = other.token_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseH5Params parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseH5Params) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ ;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets bit 0x1 even for 0, so an explicit 0 is written to the wire.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Clears the bit, so rcode is left out of the output.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private Object token_ = "";
      public boolean hasToken() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8.
       */
      public String getToken() {
        Object ref = token_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          token_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String.
       */
      public ByteString
          getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          token_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x2 is set.
       */
      public Builder setToken(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000002;
        token_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearToken() {
        bitField0_ = (bitField0_ & ~0x00000002);
        token_ = getDefaultInstance().getToken();
        
        return this;
      }
      /**
       * Bytes are stored without a UTF-8 check.
       */
      public Builder setTokenBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000002;
        token_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseH5Params)
    }

    static {
      // The default instance has no presence bits set.
      defaultInstance = new ResponseH5Params(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseH5Params)
  }

  /**
   * Read view for RequestRegister: head, three int fields (birthday, gender, platform) and eight
   * text fields.
   */
  public interface RequestRegisterOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestRegister)
      MessageLiteOrBuilder {
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    boolean hasBirthday();
    int getBirthday();
    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();
    boolean hasEmail();
    String getEmail();
    ByteString
        getEmailBytes();
    boolean hasGender();
    int getGender();
    boolean hasInviteCode();
    String getInviteCode();
    ByteString
        getInviteCodeBytes();
    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
    boolean hasPassword();
    String getPassword();
    ByteString
        getPasswordBytes();
    boolean hasPlatform();
    int getPlatform();
    boolean hasPortrait();
    String getPortrait();
    ByteString
        getPortraitBytes();
    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();
    boolean hasToken();
    String getToken();
    ByteString
        getTokenBytes();
  }
  /**
   * Protobuf type {@code RequestRegister}
   */
  public static final class RequestRegister extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestRegister)
      RequestRegisterOrBuilder {
    // Use RequestRegister.newBuilder() to construct.
    private RequestRegister(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestRegister(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestRegister defaultInstance;
    public static RequestRegister getDefaultInstance() {
      return defaultInstance;
    }

    public RequestRegister getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses twelve fields, numbered 1 to 12; int fields arrive as varints and text fields as
     * length-delimited bytes.
     */
    private RequestRegister(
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
          // Worked tags: 16 = 2<<3|0 birthday, 40 = 5<<3|0 gender and 72 = 9<<3|0 platform are
          // varints; 82 = 10<<3|2 portrait and 98 = 12<<3|2 token are length-delimited.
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
            // A repeated head in the same input is merged into the earlier one.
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
            // Presence bit 0x2; a later birthday overwrites an earlier one.
            case 16: {
              bitField0_ |= 0x00000002;
              birthday_ = input.readInt32();
              break;
            }
            case 26: {
              // Text fields are kept as bytes until their getters decode them.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              city_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              email_ = bs;
              break;
            }
            // Presence bit 0x10.
            case 40: {
              bitField0_ |= 0x00000010;
              gender_ = input.readInt32();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              inviteCode_ = bs;
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              name_ = bs;
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              password_ = bs;
              break;
            }
            // Presence bit 0x100.
            case 72: {
              bitField0_ |= 0x00000100;
              platform_ = input.readInt32();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              portrait_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              signature_ = bs;
              break;
            }
            // Presence bit 0x800, the highest bit this message uses.
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              token_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of RequestRegister.
     */
    public static Parser<RequestRegister> PARSER =
        new AbstractParser<RequestRegister>() {
      public RequestRegister parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestRegister(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestRegister> getParserForType() {
      return PARSER;
    }

    /**
     * One presence bit per field in field-number order: bit for field n is 1 << (n-1), from 0x1
     * head to 0x800 token. For example, birthday and token present gives 0x802.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int BIRTHDAY_FIELD_NUMBER = 2;
    private int birthday_;
    public boolean hasBirthday() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBirthday() {
      return birthday_;
    }

    public static final int CITY_FIELD_NUMBER = 3;
    /**
     * Holds a String or a ByteString, converted and cached by the getters, as do the other text
     * fields of this message.
     */
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Caches the decoded String only for valid UTF-8, so invalid bytes are written back unchanged.
     */
    public String getCity() {
      Object ref = city_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          city_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and keeps the bytes.
     */
    public ByteString
        getCityBytes() {
      Object ref = city_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        city_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int EMAIL_FIELD_NUMBER = 4;
    private Object email_;
    public boolean hasEmail() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getEmail() {
      Object ref = email_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          email_ = s;
        }
        return s;
      }
    }
    public ByteString
        getEmailBytes() {
      Object ref = email_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        email_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GENDER_FIELD_NUMBER = 5;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getGender() {
      return gender_;
    }

    public static final int INVITE_CODE_FIELD_NUMBER = 6;
    /**
     * Field 6, bit 0x20; same two-form storage.
     */
    private Object inviteCode_;
    public boolean hasInviteCode() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getInviteCode() {
      Object ref = inviteCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          inviteCode_ = s;
        }
        return s;
      }
    }
    public ByteString
        getInviteCodeBytes() {
      Object ref = inviteCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        inviteCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 7;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PASSWORD_FIELD_NUMBER = 8;
    /**
     * Field 8, bit 0x80; stored and written like every other text field, as plain UTF-8 bytes.
     */
    private Object password_;
    public boolean hasPassword() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Caches the decoded String only for valid UTF-8.
     */
    public String getPassword() {
      Object ref = password_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          password_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPasswordBytes() {
      Object ref = password_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        password_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PLATFORM_FIELD_NUMBER = 9;
    /**
     * Field 9, bit 0x100; default 0.
     */
    private int platform_;
    public boolean hasPlatform() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getPlatform() {
      return platform_;
    }

    public static final int PORTRAIT_FIELD_NUMBER = 10;
    /**
     * Field 10, bit 0x200; same two-form storage.
     */
    private Object portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getPortrait() {
      Object ref = portrait_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          portrait_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPortraitBytes() {
      Object ref = portrait_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        portrait_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SIGNATURE_FIELD_NUMBER = 11;
    /**
     * Field 11, bit 0x400; same two-form storage.
     */
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getSignature() {
      Object ref = signature_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          signature_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSignatureBytes() {
      Object ref = signature_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        signature_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TOKEN_FIELD_NUMBER = 12;
    /**
     * Field 12, bit 0x800; same two-form storage.
     */
    private Object token_;
    public boolean hasToken() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public String getToken() {
      Object ref = token_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          token_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTokenBytes() {
      Object ref = token_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        token_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Default head is the shared head default instance, the three ints are 0 and the eight text
     * fields are "".
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      birthday_ = 0;
      city_ = "";
      email_ = "";
      gender_ = 0;
      inviteCode_ = "";
      name_ = "";
      password_ = "";
      platform_ = 0;
      portrait_ = "";
      signature_ = "";
      token_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 12 in order, each only when its bit is set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, birthday_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCityBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getEmailBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, gender_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getInviteCodeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, platform_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getTokenBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: gender 1 and a 5-byte name give (1 + 1) + (1 + 1 + 5) = 9; a negative birthday
     * alone would cost 1 + 10 = 11.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, birthday_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getCityBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getEmailBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, gender_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getInviteCodeBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // Tag 72 still fits in one byte, so platform 3 costs 2 bytes.
        size += CodedOutputStream
          .computeInt32Size(9, platform_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // Field numbers up to 15 keep a one-byte tag, so token's tag 98 adds one byte.
        size += CodedOutputStream
          .computeBytesSize(12, getTokenBytes());
      }
      // Unknown bytes are added at their raw length.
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
     * Parses a complete RequestRegister from a ByteString.
     */
    public static RequestRegister parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRegister parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRegister parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRegister parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRegister parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRegister parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestRegister parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRegister parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static RequestRegister parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of prototype into a fresh builder.
     */
    public static Builder newBuilder(RequestRegister prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestRegister}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestRegister, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestRegister)
        RequestRegisterOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.RequestRegister.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears all twelve fields and their bits, using the same bit layout as the message.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        birthday_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        email_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        inviteCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        password_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        platform_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        portrait_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        token_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }

      /**
       * Snapshot-and-merge copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestRegister getDefaultInstanceForType() {
        return RequestRegister.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public RequestRegister build() {
        RequestRegister result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value and passes each set bit through; builder and message share the 0x1 to
       * 0x800 layout.
       */
      public RequestRegister buildPartial() {
        RequestRegister result = new RequestRegister(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.birthday_ = birthday_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.email_ = email_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.inviteCode_ = inviteCode_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.password_ = password_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.platform_ = platform_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.token_ = token_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Merges head field by field, overwrites every other field that is set in other, and appends
       * unknown bytes.
       */
      public Builder mergeFrom(RequestRegister other) {
        if (other == RequestRegister.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBirthday()) {
          // Int fields go through their setters, which set the matching bit.
          setBirthday(other.getBirthday());
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000004;
          // Text fields copy other's stored form without decoding.
          city_ = other.city_;
          
        }
        if (other.hasEmail()) {
          bitField0_ |= 0x00000008;
          email_ = other.email_;
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasInviteCode()) {
          bitField0_ |= 0x00000020;
          inviteCode_ = other.inviteCode_;
          
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000040;
          name_ = other.name_;
          
        }
        if (other.hasPassword()) {
          bitField0_ |= 0x00000080;
          password_ = other.password_;
          
        }
        if (other.hasPlatform()) {
          setPlatform(other.getPlatform());
        }
        if (other.hasPortrait()) {
          bitField0_ |= 0x00000200;
          portrait_ = other.portrait_;
          
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000400;
          signature_ = other.signature_;
          
        }
        if (other.hasToken()) {
          bitField0_ |= 0x00000800;
          token_ = other.token_;
          
        }
        // Unknown bytes are concatenated, so merging twice duplicates them.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestRegister parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestRegister) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Twelve presence bits in the same layout as the message.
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
       * Refuses null, so bit 0x1 never marks a null head.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000001;
        head_ = value;
        
        return this;
      }
      /**
       * Snapshots the sub-builder with build().
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only into a head that is set and is not the shared default object; otherwise value
       * replaces it.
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
       * Resets head to its shared default and clears bit 0x1.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int birthday_ ;
      public boolean hasBirthday() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBirthday() {
        return birthday_;
      }
      /**
       * Sets bit 0x2 even for 0, so an explicit 0 is written to the wire.
       */
      public Builder setBirthday(int value) {
        bitField0_ |= 0x00000002;
        birthday_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x2 and resets birthday to 0.
       */
      public Builder clearBirthday() {
        bitField0_ = (bitField0_ & ~0x00000002);
        birthday_ = 0;
        
        return this;
      }

      private Object city_ = "";
      public boolean hasCity() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Always caches the decoded String, even for invalid UTF-8.
       */
      public String getCity() {
        Object ref = city_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          city_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Caches the UTF-8 encoding of a String.
       */
      public ByteString
          getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          city_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x4 is set.
       */
      public Builder setCity(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000004;
        city_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearCity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        city_ = getDefaultInstance().getCity();
        
        return this;
      }
      /**
       * Bytes are stored without a UTF-8 check.
       */
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000004;
        city_ = value;
        
        return this;
      }

      private Object email_ = "";
      public boolean hasEmail() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getEmail() {
        Object ref = email_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          email_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getEmailBytes() {
        Object ref = email_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          email_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x8 is set.
       */
      public Builder setEmail(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000008;
        email_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearEmail() {
        bitField0_ = (bitField0_ & ~0x00000008);
        email_ = getDefaultInstance().getEmail();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setEmailBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000008;
        email_ = value;
        
        return this;
      }

      private int gender_ ;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getGender() {
        return gender_;
      }
      /**
       * Sets bit 0x10 even for 0.
       */
      public Builder setGender(int value) {
        bitField0_ |= 0x00000010;
        gender_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x10 and resets gender to 0.
       */
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000010);
        gender_ = 0;
        
        return this;
      }

      private Object inviteCode_ = "";
      public boolean hasInviteCode() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getInviteCode() {
        Object ref = inviteCode_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          inviteCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getInviteCodeBytes() {
        Object ref = inviteCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          inviteCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x20 is set.
       */
      public Builder setInviteCode(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000020;
        inviteCode_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearInviteCode() {
        bitField0_ = (bitField0_ & ~0x00000020);
        inviteCode_ = getDefaultInstance().getInviteCode();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setInviteCodeBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000020;
        inviteCode_ = value;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x40 is set.
       */
      public Builder setName(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000040;
        name_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000040);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000040;
        name_ = value;
        
        return this;
      }

      private Object password_ = "";
      public boolean hasPassword() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getPassword() {
        Object ref = password_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          password_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPasswordBytes() {
        Object ref = password_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          password_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x80 is set.
       */
      public Builder setPassword(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000080;
        password_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearPassword() {
        bitField0_ = (bitField0_ & ~0x00000080);
        password_ = getDefaultInstance().getPassword();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000080;
        password_ = value;
        
        return this;
      }

      private int platform_ ;
      public boolean hasPlatform() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getPlatform() {
        return platform_;
      }
      /**
       * Sets bit 0x100 even for 0.
       */
      public Builder setPlatform(int value) {
        bitField0_ |= 0x00000100;
        platform_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x100 and resets platform to 0.
       */
      public Builder clearPlatform() {
        bitField0_ = (bitField0_ & ~0x00000100);
        platform_ = 0;
        
        return this;
      }

      private Object portrait_ = "";
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getPortrait() {
        Object ref = portrait_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          portrait_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPortraitBytes() {
        Object ref = portrait_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          portrait_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x200 is set.
       */
      public Builder setPortrait(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000200;
        portrait_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000200);
        portrait_ = getDefaultInstance().getPortrait();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setPortraitBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000200;
        portrait_ = value;
        
        return this;
      }

      private Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getSignature() {
        Object ref = signature_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          signature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSignatureBytes() {
        Object ref = signature_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          signature_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x400 is set.
       */
      public Builder setSignature(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000400;
        signature_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000400);
        signature_ = getDefaultInstance().getSignature();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setSignatureBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000400;
        signature_ = value;
        
        return this;
      }

      private Object token_ = "";
      public boolean hasToken() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * Decodes and caches unconditionally.
       */
      public String getToken() {
        Object ref = token_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          token_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          token_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused before bit 0x800 is set.
       */
      public Builder setToken(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000800;
        token_ = value;
        
        return this;
      }
      /**
       * Restores "" from the default instance.
       */
      public Builder clearToken() {
        bitField0_ = (bitField0_ & ~0x00000800);
        token_ = getDefaultInstance().getToken();
        
        return this;
      }
      /**
       * Bytes are stored as given.
       */
      public Builder setTokenBytes(
          ByteString value) {
        if (value == null) {
      throw new NullPointerException();
    }
        bitField0_ |= 0x00000800;
        token_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestRegister)
    }

    static {
      // The default instance has all twelve presence bits unset.
      defaultInstance = new RequestRegister(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestRegister)
  }


  /**
   * Read view for ResponseRegister, whose only field is rcode.
   */
  public interface ResponseRegisterOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseRegister)
      MessageLiteOrBuilder {
    boolean hasRcode();
    int getRcode();
  }
  /**
   * Protobuf type {@code ResponseRegister}
   */
  public static final class ResponseRegister extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseRegister)
      ResponseRegisterOrBuilder {
    // Use ResponseRegister.newBuilder() to construct.
    private ResponseRegister(GeneratedMessageLite.Builder builder) {
      // Keeps the builder's unknown bytes in the built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseRegister(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseRegister defaultInstance;
    public static ResponseRegister getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseRegister getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses rcode from tag 8 and keeps every other field as unknown bytes.
     */
    private ResponseRegister(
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
            // 8 = 1<<3|0; a later rcode overwrites an earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Assigns unknownFields on every path.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser for every static parseFrom of ResponseRegister.
     */
    public static Parser<ResponseRegister> PARSER =
        new AbstractParser<ResponseRegister>() {
      public ResponseRegister parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseRegister(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseRegister> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bit 0x1 is rcode.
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

    /**
     * rcode defaults to 0; hasRcode tells an explicit 0 apart from an absent field.
     */
    private void initFields() {
      rcode_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the check always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode only when set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked size: rcode 1 costs 2 bytes, and a negative rcode costs 11 because it is written as a
     * ten-byte varint.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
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
     * Parses a complete ResponseRegister from a ByteString.
     */
    public static ResponseRegister parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRegister parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRegister parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRegister parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRegister parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRegister parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseRegister parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRegister parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream is already at its end before the length prefix.
     */
    public static ResponseRegister parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's rcode, if set, into a fresh builder.
     */
    public static Builder newBuilder(ResponseRegister prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseRegister}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseRegister, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseRegister)
        ResponseRegisterOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf.ResponseRegister.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode to 0 and clears its bit.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Snapshot-and-merge copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseRegister getDefaultInstanceForType() {
        return ResponseRegister.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized always returns true.
       */
      public ResponseRegister build() {
        ResponseRegister result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies rcode and passes bit 0x1 through only when it is set.
       */
      public ResponseRegister buildPartial() {
        ResponseRegister result = new ResponseRegister(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Takes rcode from other only when present there, then appends other's unknown bytes.
       */
      public Builder mergeFrom(ResponseRegister other) {
        if (other == ResponseRegister.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a stream parse, including a partial result on failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseRegister parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseRegister) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ ;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets bit 0x1 even for 0, so an explicit 0 is written to the wire.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Clears the bit, so rcode is left out of the output.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseRegister)
    }

    static {
      // The default instance has rcode 0 with its bit unset.
      defaultInstance = new ResponseRegister(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseRegister)
  }

}
