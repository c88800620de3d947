/*
 * Defines two immutable protocol buffer lite messages. The request carries an optional head and a
 * first-launch flag. The response carries a result code, a prompt, an auto-jump flag, an image
 * dialog, two strings and a position. Each message has a mutable Builder, and a read interface
 * that both the message and its Builder implement. Incoming bytes go through the static PARSER
 * into a private stream constructor, which reads tags until the input ends, sets one presence bit
 * in bitField0_ per field it stores, and keeps the bytes of unrecognized fields in unknownFields.
 * Outgoing, getSerializedSize computes and caches the byte count, and writeTo emits each field
 * whose bit is set, then the saved unknown bytes. Builders collect values through set methods or
 * mergeFrom, and buildPartial copies the values and their bits into a new message.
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
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.imageDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the two messages and their read interfaces as nested types; the outer class keeps no state
 * of its own.
 */
public final class LZCommonBusinessPtlbuf {
  /**
   * Protobuf type {@code RequestPromoImageDialog}
   */
  public static final class RequestPromoImageDialog extends
      GeneratedMessageLite implements
      RequestPromoImageDialogOrBuilder {
    // Use RequestPromoImageDialog.newBuilder() to construct.
    private RequestPromoImageDialog(GeneratedMessageLite.Builder builder) {
      // The base constructor receives the builder; the field values and presence bits are filled
      // in afterwards by Builder.buildPartial, which calls this constructor first.
      super(builder);
      // Unrecognized bytes that the builder collected through mergeFrom move into the message, so
      // writeTo writes them back out.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to make the default instance; fields keep Java defaults
     * until initFields runs there, and the unknown bytes are empty, so merging the default
     * instance adds nothing.
     */
    private RequestPromoImageDialog(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    /**
     * Shared empty request; all of its presence bits are zero, so each has method on it returns
     * false.
     */
    private static final RequestPromoImageDialog defaultInstance;
    public static RequestPromoImageDialog getDefaultInstance() {
      return defaultInstance;
    }
    
    @Override
    public RequestPromoImageDialog getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    /**
     * Parses one message from the stream for PARSER. Fields start at their defaults through
     * initFields, then each tag read selects a field; reading stops at tag 0 (end of input) or
     * when parseUnknownField returns false.
     */
    private RequestPromoImageDialog(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Must run before the loop so that fields absent from the input read as the empty head and
      // false instead of null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as number * 8 + type, so tag 10 is field 1 with
          // type 2 (length-delimited) and tag 16 is field 2 with type 0 (varint).
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Bytes for tags not handled below are copied into unknownFieldsCodedOutput so they
              // survive a parse and write round trip; a Java switch matches cases regardless of
              // where the default label sits.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              head.Builder subBuilder = null;
              // When field 1 appears twice in the input, a builder seeded from the first head has
              // the second one merged onto it, so the second occurrence does not simply replace
              // the first.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              head_ = input.readMessage(head.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                head_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // A repeated occurrence overwrites, so the last value on the wire wins; for example
              // the tag and value pairs 16 1 then 16 0 leave false.
              isFirstLaunch_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so callers such as
        // Builder.mergeFrom can still merge what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped as a protocol error carrying the same partial
        // message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushing moves buffered unknown bytes into unknownFieldsOutput; the inner finally
          // captures whatever reached it even when the flush throws.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Each parsePartialFrom call builds a new message from the stream; the inherited parseFrom
     * variants also check isInitialized, which always passes for this type.
     */
    public static Parser<RequestPromoImageDialog> PARSER =
        new AbstractParser<RequestPromoImageDialog>() {
      @Override
      public RequestPromoImageDialog parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestPromoImageDialog(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<RequestPromoImageDialog> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 marks head, 0x2 marks isFirstLaunch. Getters return the stored value
     * either way, so use the has methods to tell an unset field from one set explicitly to its
     * default.
     */
    private int bitField0_;
    // optional .head head = 1;
    public static final int HEAD_FIELD_NUMBER = 1;
    private head head_;
    /**
     * <code>optional .head head = 1;</code>
     */
    @Override
    public boolean hasHead() {
      // True only when field 1 was read from input or set through the builder, even if its value
      // equals the empty head.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .head head = 1;</code>
     */
    @Override
    public head getHead() {
      // Never null on a parsed or default message, since initFields stores the empty head before
      // anything else.
      return head_;
    }
    
    // optional bool isFirstLaunch = 2;
    public static final int ISFIRSTLAUNCH_FIELD_NUMBER = 2;
    private boolean isFirstLaunch_;
    /**
     * <code>optional bool isFirstLaunch = 2;</code>
     */
    @Override
    public boolean hasIsFirstLaunch() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bool isFirstLaunch = 2;</code>
     */
    @Override
    public boolean getIsFirstLaunch() {
      return isFirstLaunch_;
    }
    
    private void initFields() {
      head_ = head.getDefaultInstance();
      isFirstLaunch_ = false;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true; nothing in this class
     * stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * No field is checked, so the result is always true and build never throws for this type.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before writing; the returned value is not used here.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so an
      // unset field costs no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, isFirstLaunch_);
      }
      // Unknown fields captured during parsing or merging are appended verbatim after the known
      // fields.
      output.writeRawBytes(unknownFields);
    }
    
    /**
     * -1 means not computed; after the first call the total is reused, which relies on the fields
     * not changing after construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: head set to an empty head plus isFirstLaunch true gives 2 bytes for field 1 (tag
      // and zero length) and 2 for field 2 (tag and value), 4 in total before unknown bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(2, isFirstLaunch_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization is handed to the replacement object from the base class.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * The static parseFrom overloads all delegate to PARSER and throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static RequestPromoImageDialog parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPromoImageDialog parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestPromoImageDialog parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPromoImageDialog parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestPromoImageDialog parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestPromoImageDialog parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null when the stream is already at its end.
     */
    public static RequestPromoImageDialog parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestPromoImageDialog parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestPromoImageDialog parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestPromoImageDialog parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Builders start empty; newBuilder(prototype) and toBuilder seed one by merging an existing
     * message.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestPromoImageDialog prototype) {
      // Merging into a new builder copies every field the prototype has set, together with its
      // unknown bytes.
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Protobuf type {@code RequestPromoImageDialog}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestPromoImageDialog, Builder>
        implements
        RequestPromoImageDialogOrBuilder {
      /**
       * Builder presence bits use the same layout as the message: 0x1 for head, 0x2 for
       * isFirstLaunch.
       */
      private int bitField0_;
      /**
       * Starts as the empty head, so getHead on a new builder never returns null.
       */
      private head head_ = head.getDefaultInstance();

      // Construct using com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog.newBuilder()
      private Builder() {
        MaybeForceBuilderInitialization();
      }
      
      private void MaybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and clears its bit, so a following build yields a message
       * with no fields present; the base clear resets the inherited builder state.
       */
      @Override
      public Builder clear() {
        super.clear();
        head_ = head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        isFirstLaunch_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      @Override
      public Builder clone() {
        // Copies the current state by building a partial message and merging it into a new
        // builder; nested messages are passed by reference.
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog getDefaultInstanceForType() {
        return com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog.getDefaultInstance();
      }
      
      /**
       * <code>optional .head head = 1;</code>
       */
      @Override
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .head head = 1;</code>
       */
      @Override
      public head getHead() {
        return head_;
      }
      /**
       * <code>optional .head head = 1;</code>
       */
      // merges into an already set non-default value
      public Builder setHead(head value) {
        // When head already holds a set, non-default head, value is merged onto it through a head
        // builder; when head is unset or still the default instance, value replaces it outright.
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != head.getDefaultInstance()) {
          head_ = head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        
        bitField0_ |= 0x00000001;
        return this;
      }
      
      // optional bool isFirstLaunch = 2;
      private boolean isFirstLaunch_ ;
      /**
       * <code>optional bool isFirstLaunch = 2;</code>
       */
      @Override
      public boolean hasIsFirstLaunch() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isFirstLaunch = 2;</code>
       */
      @Override
      public boolean getIsFirstLaunch() {
        return isFirstLaunch_;
      }
      /**
       * <code>optional bool isFirstLaunch = 2;</code>
       */
      public Builder setIsFirstLaunch(boolean value) {
        // Sets the bit even for false, so an explicit false is written to the wire while an unset
        // flag is omitted.
        bitField0_ |= 0x00000002;
        isFirstLaunch_ = value;
        
        return this;
      }
      
      @Override
      public Builder mergeFrom(RequestPromoImageDialog other) {
        // Identity check with the default instance, which has no set fields and no unknown bytes,
        // so merging it would change nothing.
        if (other == com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog.getDefaultInstance()) return this;
        if (other.hasHead()) {
          // Goes through setHead so that an existing head is merged with the incoming one instead
          // of replaced.
          setHead(other.getHead());
        }
        if (other.hasIsFirstLaunch()) {
          setIsFirstLaunch(other.getIsFirstLaunch());
        }
        // Unknown bytes accumulate: the bytes of other are appended after this builder's own.
        setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        // Always true, matching isInitialized on the message.
        return true;
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Stays null if the parser throws before producing anything, in which case nothing is
        // merged.
        com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partial message is recovered from the exception and merged by the
          // finally block before the error is rethrown, so the builder keeps the fields read
          // before the failure.
          parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.RequestPromoImageDialog) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      @Override
      public RequestPromoImageDialog build() {
        // Because isInitialized is always true, build behaves the same as buildPartial.
        RequestPromoImageDialog result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      @Override
      public RequestPromoImageDialog buildPartial() {
        // The new message takes the builder's unknown bytes in its constructor; the field values
        // and bits are copied below.
        RequestPromoImageDialog result = new RequestPromoImageDialog(this);
        // Bits are translated one by one into the message layout; the positions match, so 0x3 in
        // the builder becomes 0x3 in the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set, so an unset field carries its default
        // into the message.
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.isFirstLaunch_ = isFirstLaunch_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
    }
    
    static {
      // Runs after PARSER has been assigned, because static initializers run in textual order; the
      // noInit constructor is followed by initFields to fill in the defaults.
      defaultInstance = new RequestPromoImageDialog(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view shared by the message and its builder, so code can accept either; the has methods
   * report presence bits and the getters return values or defaults.
   */
  public interface RequestPromoImageDialogOrBuilder extends
      MessageLiteOrBuilder {
    
    // optional .head head = 1;
    /**
     * <code>optional .head head = 1;</code>
     */
    boolean hasHead();
    /**
     * <code>optional .head head = 1;</code>
     */
    head getHead();
    
    // optional bool isFirstLaunch = 2;
    /**
     * <code>optional bool isFirstLaunch = 2;</code>
     */
    boolean hasIsFirstLaunch();
    /**
     * <code>optional bool isFirstLaunch = 2;</code>
     */
    boolean getIsFirstLaunch();
  }
  /**
   * Protobuf type {@code ResponsePromoImageDialog}
   */
  public static final class ResponsePromoImageDialog extends
      GeneratedMessageLite implements
      ResponsePromoImageDialogOrBuilder {
    // Use ResponsePromoImageDialog.newBuilder() to construct.
    private ResponsePromoImageDialog(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer for the default instance, with empty unknown bytes.
     */
    private ResponsePromoImageDialog(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    /**
     * Default response: all seven presence bits are clear, numbers are zero, strings are empty and
     * nested messages are at their own defaults.
     */
    private static final ResponsePromoImageDialog defaultInstance;
    public static ResponsePromoImageDialog getDefaultInstance() {
      return defaultInstance;
    }
    
    @Override
    public ResponsePromoImageDialog getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    /**
     * Same parse loop as the request, with seven fields. Tags 8, 24 and 56 are varints for fields
     * 1, 3 and 7; tags 18, 34, 42 and 50 are length-delimited for fields 2, 4, 5 and 6.
     */
    private ResponsePromoImageDialog(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults first so that unread fields are zero, empty strings or default nested
      // messages, not null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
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
              // readInt32 accepts negative values sent as ten-byte varints; a repeated tag 8
              // overwrites, so the last rcode wins.
              rcode_ = input.readInt32();
              break;
            }
            case 18: {
              Prompt.Builder subBuilder = null;
              // A second prompt on the wire is merged onto the first through a builder, as with
              // the request's head.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = prompt_.toBuilder();
              }
              prompt_ = input.readMessage(Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              isAutoJump_ = input.readBool();
              break;
            }
            case 34: {
              imageDialog.Builder subBuilder = null;
              // The same merge rule applies to repeated dialog occurrences.
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = dialog_.toBuilder();
              }
              dialog_ = input.readMessage(imageDialog.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dialog_);
                dialog_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 42: {
              // The string is kept as a raw ByteString with no UTF-8 check at this point; decoding
              // happens later in getEventId.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              eventId_ = bs;
              break;
            }
            case 50: {
              // reportData is stored the same way, as raw bytes decoded later.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              reportData_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              position_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message is attached so callers can recover the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<ResponsePromoImageDialog> PARSER =
        new AbstractParser<ResponsePromoImageDialog>() {
      @Override
      public ResponsePromoImageDialog parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponsePromoImageDialog(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<ResponsePromoImageDialog> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 rcode, 0x2 prompt, 0x4 isAutoJump, 0x8 dialog, 0x10 eventId, 0x20
     * reportData, 0x40 position.
     */
    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    @Override
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getRcode() {
      return rcode_;
    }
    
    // optional .Prompt prompt = 2;
    public static final int PROMPT_FIELD_NUMBER = 2;
    private Prompt prompt_;
    /**
     * <code>optional .Prompt prompt = 2;</code>
     */
    @Override
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .Prompt prompt = 2;</code>
     */
    @Override
    public Prompt getPrompt() {
      return prompt_;
    }
    
    // optional bool isAutoJump = 3;
    public static final int ISAUTOJUMP_FIELD_NUMBER = 3;
    private boolean isAutoJump_;
    /**
     * <code>optional bool isAutoJump = 3;</code>
     */
    @Override
    public boolean hasIsAutoJump() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool isAutoJump = 3;</code>
     */
    @Override
    public boolean getIsAutoJump() {
      return isAutoJump_;
    }
    
    // optional .imageDialog dialog = 4;
    public static final int DIALOG_FIELD_NUMBER = 4;
    private imageDialog dialog_;
    /**
     * <code>optional .imageDialog dialog = 4;</code>
     */
    @Override
    public boolean hasDialog() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .imageDialog dialog = 4;</code>
     */
    @Override
    public imageDialog getDialog() {
      return dialog_;
    }
    
    // optional string eventId = 5;
    public static final int EVENTID_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString; the two getters convert between them on demand and
     * cache the result in this field.
     */
    private Object eventId_;
    /**
     * <code>optional string eventId = 5;</code>
     */
    @Override
    public boolean hasEventId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string eventId = 5;</code>
     */
    @Override
    public String getEventId() {
      // Decodes stored bytes and caches the String only when the bytes are valid UTF-8; otherwise
      // invalid sequences are replaced during decoding and the original bytes stay, so
      // getEventIdBytes still returns them unchanged.
      Object ref = eventId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          eventId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string eventId = 5;</code>
     */
    @Override
    public ByteString
        getEventIdBytes() {
      // Encodes a cached String to UTF-8 and stores the bytes back, so a later writeTo or size
      // computation does not encode it again.
      Object ref = eventId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        eventId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string reportData = 6;
    public static final int REPORTDATA_FIELD_NUMBER = 6;
    private Object reportData_;
    /**
     * <code>optional string reportData = 6;</code>
     */
    @Override
    public boolean hasReportData() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string reportData = 6;</code>
     */
    @Override
    public String getReportData() {
      // Same on-demand decoding and caching rule as getEventId.
      Object ref = reportData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          reportData_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string reportData = 6;</code>
     */
    @Override
    public ByteString
        getReportDataBytes() {
      // Same encoding and caching rule as getEventIdBytes.
      Object ref = reportData_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        reportData_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int POSITION_FIELD_NUMBER = 7;
    private int position_;
    @Override
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public int getPosition() {
      return position_;
    }
    
    /**
     * Defaults used by parsing and by the default instance; both strings start as the empty
     * String.
     */
    private void initFields() {
      rcode_ = 0;
      prompt_ = Prompt.getDefaultInstance();
      isAutoJump_ = false;
      dialog_ = imageDialog.getDefaultInstance();
      eventId_ = "";
      reportData_ = "";
      position_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before writing; the value is not used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, prompt_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isAutoJump_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, dialog_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Writing through getEventIdBytes leaves eventId_ holding bytes, so the next getEventId
        // call decodes again.
        output.writeBytes(5, getEventIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getReportDataBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, position_);
      }
      // Unknown bytes follow the seven known fields.
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: rcode 0 costs 2 bytes, rcode -1 costs 11 (one tag byte plus a ten-byte varint),
      // eventId "abc" costs 5 (tag, length 3, three bytes), position 300 costs 3 (tag plus two
      // varint bytes).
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
          .computeBoolSize(3, isAutoJump_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, dialog_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getEventIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getReportDataBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, position_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    private static final long serialVersionUID = 0L;
    public static ResponsePromoImageDialog parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePromoImageDialog parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponsePromoImageDialog parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePromoImageDialog parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponsePromoImageDialog parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponsePromoImageDialog parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponsePromoImageDialog parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponsePromoImageDialog parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponsePromoImageDialog parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponsePromoImageDialog parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a builder from an existing response by merging all of its set fields.
     */
    public static Builder newBuilder(ResponsePromoImageDialog prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Protobuf type {@code ResponsePromoImageDialog}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponsePromoImageDialog, Builder>
        implements
        ResponsePromoImageDialogOrBuilder {
      /**
       * Same bit layout as the message, one bit per field from 0x1 to 0x40.
       */
      private int bitField0_;
      private int rcode_;
      private Prompt prompt_ = Prompt.getDefaultInstance();
      /**
       * Nested message fields start at their default instances, so the getters never return null
       * on a new builder.
       */
      private imageDialog dialog_ = imageDialog.getDefaultInstance();

      // Construct using com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog.newBuilder()
      private Builder() {
        MaybeForceBuilderInitialization();
      }
      
      private void MaybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Each field returns to its default and its bit is cleared, so a following build has nothing
       * present.
       */
      @Override
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        prompt_ = Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        isAutoJump_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        dialog_ = imageDialog.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        eventId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        reportData_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        position_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      @Override
      public Builder clone() {
        // Nested messages and string objects are passed to the copy by reference.
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog getDefaultInstanceForType() {
        return com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog.getDefaultInstance();
      }
      
      @Override
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public int getRcode() {
        return rcode_;
      }
      public Builder setRcode(int value) {
        // Sets the bit even for 0, so an explicit 0 is serialized.
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      
      // optional .Prompt prompt = 2;
      /**
       * <code>optional .Prompt prompt = 2;</code>
       */
      @Override
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .Prompt prompt = 2;</code>
       */
      @Override
      public Prompt getPrompt() {
        return prompt_;
      }
      /**
       * <code>optional .Prompt prompt = 2;</code>
       */
      // merges into an already set non-default value
      public Builder setPrompt(Prompt value) {
        // Merges value onto an existing non-default prompt; an unset or default prompt is replaced
        // by value.
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            prompt_ != Prompt.getDefaultInstance()) {
          prompt_ = Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }
        
        bitField0_ |= 0x00000002;
        return this;
      }
      
      // optional bool isAutoJump = 3;
      private boolean isAutoJump_ ;
      /**
       * <code>optional bool isAutoJump = 3;</code>
       */
      @Override
      public boolean hasIsAutoJump() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool isAutoJump = 3;</code>
       */
      @Override
      public boolean getIsAutoJump() {
        return isAutoJump_;
      }
      /**
       * <code>optional bool isAutoJump = 3;</code>
       */
      public Builder setIsAutoJump(boolean value) {
        bitField0_ |= 0x00000004;
        isAutoJump_ = value;
        
        return this;
      }
      
      // optional .imageDialog dialog = 4;
      /**
       * <code>optional .imageDialog dialog = 4;</code>
       */
      @Override
      public boolean hasDialog() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .imageDialog dialog = 4;</code>
       */
      @Override
      public imageDialog getDialog() {
        return dialog_;
      }
      /**
       * <code>optional .imageDialog dialog = 4;</code>
       */
      // merges into an already set non-default value
      public Builder setDialog(imageDialog value) {
        // Same rule for dialog: merge onto a set non-default value, otherwise replace.
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            dialog_ != imageDialog.getDefaultInstance()) {
          dialog_ = imageDialog.newBuilder(dialog_).mergeFrom(value).buildPartial();
        } else {
          dialog_ = value;
        }
        
        bitField0_ |= 0x00000008;
        return this;
      }
      
      // optional string eventId = 5;
      private Object eventId_ = "";
      /**
       * <code>optional string eventId = 5;</code>
       */
      @Override
      public boolean hasEventId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string eventId = 5;</code>
       */
      @Override
      public String getEventId() {
        // Same on-demand decoding as getEventId on the message, with the two branches in the
        // opposite order.
        Object ref = eventId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            eventId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string eventId = 5;</code>
       */
      @Override
      public ByteString
          getEventIdBytes() {
        // Caches the UTF-8 bytes in the builder field so later reads and builds reuse them.
        Object ref = eventId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          eventId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      // optional string reportData = 6;
      private Object reportData_ = "";
      /**
       * <code>optional string reportData = 6;</code>
       */
      @Override
      public boolean hasReportData() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string reportData = 6;</code>
       */
      @Override
      public String getReportData() {
        Object ref = reportData_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            reportData_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string reportData = 6;</code>
       */
      @Override
      public ByteString
          getReportDataBytes() {
        Object ref = reportData_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          reportData_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      private int position_ ;
      @Override
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      @Override
      public int getPosition() {
        return position_;
      }
      public Builder setPosition(int value) {
        bitField0_ |= 0x00000040;
        position_ = value;
        
        return this;
      }
      
      @Override
      public Builder mergeFrom(ResponsePromoImageDialog other) {
        // Returns early for the default instance, which has nothing set.
        if (other == com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasPrompt()) {
          setPrompt(other.getPrompt());
        }
        if (other.hasIsAutoJump()) {
          setIsAutoJump(other.getIsAutoJump());
        }
        if (other.hasDialog()) {
          setDialog(other.getDialog());
        }
        if (other.hasEventId()) {
          // Copies the stored object of other as it is, String or ByteString, without conversion,
          // setting the bit directly rather than through a setter method.
          bitField0_ |= 0x00000010;
          eventId_ = other.eventId_;
          
        }
        if (other.hasReportData()) {
          bitField0_ |= 0x00000020;
          reportData_ = other.reportData_;
          
        }
        if (other.hasPosition()) {
          setPosition(other.getPosition());
        }
        // The unknown bytes of other are appended after this builder's own.
        setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partial message is recovered and merged by the finally block before the error is
          // rethrown.
          parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf.ResponsePromoImageDialog) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      @Override
      public ResponsePromoImageDialog build() {
        // Equivalent to buildPartial, since isInitialized is always true.
        ResponsePromoImageDialog result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      @Override
      public ResponsePromoImageDialog buildPartial() {
        ResponsePromoImageDialog result = new ResponsePromoImageDialog(this);
        // Bit positions are identical, so for example 0x51 (rcode, eventId and position) copies
        // across unchanged.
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
        result.isAutoJump_ = isAutoJump_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.dialog_ = dialog_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // String fields pass into the message in whichever form they currently hold.
        result.eventId_ = eventId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.reportData_ = reportData_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.position_ = position_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
    }
    
    static {
      // Runs after PARSER has been assigned, following textual order; the default instance gets
      // its field defaults from initFields.
      defaultInstance = new ResponsePromoImageDialog(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read interface shared by ResponsePromoImageDialog and its Builder; the Bytes getters expose
   * the UTF-8 form of the two string fields.
   */
  public interface ResponsePromoImageDialogOrBuilder extends
      MessageLiteOrBuilder {
    
    boolean hasRcode();
    int getRcode();
    
    // optional .Prompt prompt = 2;
    /**
     * <code>optional .Prompt prompt = 2;</code>
     */
    boolean hasPrompt();
    /**
     * <code>optional .Prompt prompt = 2;</code>
     */
    Prompt getPrompt();
    
    // optional bool isAutoJump = 3;
    /**
     * <code>optional bool isAutoJump = 3;</code>
     */
    boolean hasIsAutoJump();
    /**
     * <code>optional bool isAutoJump = 3;</code>
     */
    boolean getIsAutoJump();
    
    // optional .imageDialog dialog = 4;
    /**
     * <code>optional .imageDialog dialog = 4;</code>
     */
    boolean hasDialog();
    /**
     * <code>optional .imageDialog dialog = 4;</code>
     */
    imageDialog getDialog();
    
    // optional string eventId = 5;
    /**
     * <code>optional string eventId = 5;</code>
     */
    boolean hasEventId();
    /**
     * <code>optional string eventId = 5;</code>
     */
    String getEventId();
    /**
     * <code>optional string eventId = 5;</code>
     */
    ByteString
        getEventIdBytes();
    
    // optional string reportData = 6;
    /**
     * <code>optional string reportData = 6;</code>
     */
    boolean hasReportData();
    /**
     * <code>optional string reportData = 6;</code>
     */
    String getReportData();
    /**
     * <code>optional string reportData = 6;</code>
     */
    ByteString
        getReportDataBytes();
    
    boolean hasPosition();
    int getPosition();
  }
}
