/*
 * Defines three wire messages, ResponsePage, RequestPage and ResponseReportAction, each read and
 * written in the protocol buffers binary format through the lite runtime. Each message is built
 * with its nested Builder or decoded by its PARSER, whose parsePartialFrom runs a private
 * constructor that loops over tags, fills fields and keeps any unrecognised fields as raw bytes.
 * Each message and builder has an int bitField0_ that records which fields are present, and
 * writeTo, getSerializedSize and mergeFrom emit or copy only the fields whose bit is set. After
 * construction a message's values do not change, so each message memoizes its serialized size and
 * its initialization check. RequestPage nests a head message from LZModelsPtlbuf in field 1 and
 * merges repeated occurrences of it.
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

import java.io.ObjectStreamException;

public final class LZRadioOptionsPtlbuf {
  /**
   * Accessors shared by ResponsePage and its Builder, so read-only code can accept either; each
   * has method reports whether the field was present, separately from its value, which is 0 or
   * empty when absent.
   */
  public interface ResponsePageOrBuilder
      extends
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasTimeStamp();
    int getTimeStamp();

    boolean hasPage();
    /**
     * getPage and getPageBytes expose the same field 3 as text or as UTF-8 bytes.
     */
    String getPage();
    ByteString
        getPageBytes();
  }
  /** Protobuf type {@code com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage} */
  public static final class ResponsePage extends
      GeneratedMessageLite
      implements ResponsePageOrBuilder {
    // Use ResponsePage.newBuilder() to construct.
    private ResponsePage(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Takes the unknown fields the builder gathered through mergeFrom, so buildPartial carries
      // them into the message.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance; it starts with no unknown fields and leaves the
     * other fields to initFields in the static block.
     */
    private ResponsePage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared empty instance set up in the static block at the end of the class; mergeFrom compares
     * against it by identity and treats it as nothing to merge.
     */
    private static final ResponsePage defaultInstance;
    public static ResponsePage getDefaultInstance() {
      return defaultInstance;
    }

    public ResponsePage getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of every field this message does not recognise, kept in read order and written
     * back unchanged after the known fields.
     */
    private final ByteString unknownFields;
    /**
     * Decodes one message until end of input or an end-group tag, starting from the defaults set
     * by initFields, so fields absent from the stream read as 0 or the empty string with their
     * presence bits clear.
     */
    private ResponsePage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Unknown fields are copied into this in-memory buffer through a coded stream and become a
      // ByteString in the finally block.
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as number << 3 | type; readTag returns 0 at
          // end of input, which the first case uses to stop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any tag not matched by a case, including a known field number arriving with a
            // different wire type, is copied into the unknown-field buffer; parseUnknownField
            // returns false on an end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 (rcode) as a varint, 1 << 3 | 0; if the field appears twice, the
            // later value overwrites the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 16 is field 2 (timeStamp) as a varint, 2 << 3 | 0.
            case 16: {
              bitField0_ |= 0x00000002;
              timeStamp_ = input.readInt32();
              break;
            }
            // Tag 26 is field 3 (page) length-delimited, 3 << 3 | 2; the raw bytes are stored and
            // decoded to text only when getPage is first called, so invalid UTF-8 does not make
            // parsing fail.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              page_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches what was decoded so far, so a caller such as Builder.mergeFrom can still merge
        // the partial message before the error propagates.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rethrown as the protocol exception type, also carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so unknownFields is assigned before the message can
        // escape through an exception.
        try {
          // Flushing moves buffered unknown-field bytes into unknownFieldsOutput; a flush failure
          // is ignored and whatever already reached the buffer is kept.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Used by every static parseFrom overload; parsePartialFrom runs the decoding constructor, and
     * the library's parseFrom variants add the initialization check, which this message always
     * passes.
     */
    public static Parser<ResponsePage> PARSER =
        new AbstractParser<ResponsePage>() {
      public ResponsePage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponsePage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponsePage> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 timeStamp, 0x4 page; a field whose bit is clear is neither
     * written, sized nor merged.
     */
    private int bitField0_;
    /**
     * Field numbers as encoded in the tags, matching the cases of the decoding constructor.
     */
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRcode() {
      return rcode_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private int timeStamp_;
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTimeStamp() {
      return timeStamp_;
    }

    public static final int PAGE_FIELD_NUMBER = 3;
    /**
     * Holds either the String or the UTF-8 ByteString form of field 3; the getters swap it to the
     * form last asked for, so it is not final and its type is checked on each read.
     */
    private Object page_;
    public boolean hasPage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes the bytes on demand and caches the String only when they are valid UTF-8; otherwise
     * the bytes stay, getPageBytes still returns exactly what was received, and each call decodes
     * again with replacement characters.
     */
    public String getPage() {
      Object ref = page_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          page_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the bytes in its place, so getSerializedSize and writeTo,
     * which both call this, encode only once.
     */
    public ByteString
        getPageBytes() {
      Object ref = page_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        page_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets every field to its protobuf default: 0 for the two ints and the empty string for page;
     * presence bits are untouched.
     */
    private void initFields() {
      rcode_ = 0;
      timeStamp_ = 0;
      page_ = "";
    }
    /**
     * -1 means not yet checked, 1 initialized, 0 not; with no required fields the check always
     * stores and returns 1.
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
     * Writes present fields in field-number order and then the unknown bytes, so a parsed message
     * re-serializes its unrecognised fields unchanged.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and memoizes the total size before any bytes are written; the returned value is
      // not needed here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, timeStamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPageBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * Cached result of getSerializedSize, -1 until first computed; the swap of page_ between
     * String and bytes does not change the encoded size, so the cache stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeInt32Size counts one tag byte plus the varint: rcode 5 gives 1 + 1 = 2 bytes, while
      // a negative value is sign-extended to a ten-byte varint, giving 11.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, timeStamp_);
      }
      // computeBytesSize adds the tag, a length varint and the bytes themselves: page "abc" takes
      // 1 + 1 + 3 = 5 bytes.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPageBytes());
      }
      // Unknown fields are counted at their raw length because writeTo copies them byte for byte.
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
     * Each parseFrom overload delegates to PARSER; the variants taking an ExtensionRegistryLite
     * pass it on to parseUnknownField in the decoding constructor.
     */
    public static ResponsePage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponsePage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponsePage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponsePage parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on the same stream.
     */
    public static ResponsePage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponsePage parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponsePage parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponsePage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) starts from an empty builder and merges only the prototype's present
     * fields and unknown bytes; toBuilder does the same for this message.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart holding its own field values and presence bits; buildPartial hands them
     * to a new ResponsePage and leaves the builder usable for further changes.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage, Builder>
        implements com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePageOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * super.clear resets the builder's unknown fields; each field then returns to its default
       * with its presence bit cleared.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        timeStamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        page_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder; buildPartial
       * always returns a new object, so the default-instance shortcut in mergeFrom never skips the
       * copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }


      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage getDefaultInstanceForType() {
        return com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage.getDefaultInstance();
      }

      /**
       * Throws only if the result fails isInitialized, which returns true for this message, so
       * build and buildPartial yield the same message.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage build() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether or not its bit is set but transfers only the set bits; an unset
       * builder field still holds the default from clear or its initializer, so the message reads
       * the same.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage buildPartial() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage result = new com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.timeStamp_ = timeStamp_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        // page_ is passed over as is, in whichever of its two forms the builder holds; String and
        // ByteString are both immutable, so sharing it is harmless.
        result.page_ = page_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage other) {
        // Merging the shared default instance, compared by identity, changes nothing, so it
        // returns at once; an empty message that is a different object still runs the steps below.
        if (other == com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder: with rcode 3 and page "a" here and
        // only rcode 7 in other, the result has rcode 7 and page "a".
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasTimeStamp()) {
          setTimeStamp(other.getTimeStamp());
        }
        if (other.hasPage()) {
          // The raw page_ is copied instead of calling getPage, so bytes that were never decoded
          // stay undecoded.
          bitField0_ |= 0x00000004;
          page_ = other.page_;
          
        }
        // Unknown bytes are appended, never replaced, so merging the same message twice keeps two
        // copies of them.
        setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it; on a protocol error the finally
       * block still merges the partial message before the exception leaves, so fields read before
       * the error remain in the builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponsePage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, using the same positions as the message's bitField0_.
       */
      private int bitField0_;

      private int rcode_ ;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Setting any value, including 0, marks the field present so it will be written; clear is
       * the way to unset it.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }

      private int timeStamp_ ;
      public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getTimeStamp() {
        return timeStamp_;
      }
      /**
       * Like setRcode, marks field 2 present even for 0.
       */
      public Builder setTimeStamp(int value) {
        bitField0_ |= 0x00000002;
        timeStamp_ = value;
        
        return this;
      }

      /**
       * Starts as the empty string so an untouched builder matches the default; like the message
       * field it may hold a String or a ByteString.
       */
      private Object page_ = "";
      public boolean hasPage() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same lazy decoding as the message's getPage: the String replaces the bytes only when they
       * are valid UTF-8.
       */
      public String getPage() {
        Object ref = page_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            page_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPageBytes() {
        Object ref = page_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          page_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    static {
      // The default instance has no presence bits set, so each has method returns false on it and
      // writeTo emits nothing.
      defaultInstance = new ResponsePage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Accessors shared by RequestPage and its Builder: an optional nested head and two optional
   * ints.
   */
  public interface RequestPageOrBuilder
      extends
      MessageLiteOrBuilder {

    boolean hasHead();
    com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead();

    boolean hasPageId();
    int getPageId();

    boolean hasPageStamp();
    int getPageStamp();
  }
  /** Protobuf type {@code com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage} */
  public static final class RequestPage extends
      GeneratedMessageLite
      implements RequestPageOrBuilder {
    // Use RequestPage.newBuilder() to construct.
    private RequestPage(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Takes the builder's unknown fields so buildPartial keeps them.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance in the static block.
     */
    private RequestPage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestPage defaultInstance;
    public static RequestPage getDefaultInstance() {
      return defaultInstance;
    }

    public RequestPage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Same tag loop as ResponsePage, except that field 1 is an embedded head message and not a
     * scalar.
     */
    private RequestPage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFieldsOutput);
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
            // Tag 10 is field 1 (head) length-delimited, 1 << 3 | 2; if a head was already read,
            // the new one is merged into it through head's builder instead of replacing it, so two
            // occurrences of field 1 combine.
            case 10: {
              com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.Builder subBuilder = null;
              // The presence bit, not a null check, shows that an earlier head exists, because
              // head_ starts as head's default instance from initFields.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with head's
              // PARSER.
              head_ = input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                // buildPartial produces the combined head without any initialization check.
                head_ = subBuilder.buildPartial();
              }
              
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 16 is field 2 (pageId) as a varint, 2 << 3 | 0.
            case 16: {
              bitField0_ |= 0x00000002;
              pageId_ = input.readInt32();
              break;
            }
            // Tag 24 is field 3 (pageStamp) as a varint, 3 << 3 | 0.
            case 24: {
              bitField0_ |= 0x00000004;
              pageStamp_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // As in ResponsePage, the partially decoded message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are captured whether parsing succeeds or fails.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Used by every static parse method; parsePartialFrom runs the decoding constructor above.
     */
    public static Parser<RequestPage> PARSER =
        new AbstractParser<RequestPage>() {
      public RequestPage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestPage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestPage> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 pageId, 0x4 pageStamp.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * For a parsed message without field 1 this returns head's default instance, so hasHead is the
     * way to tell an absent head from an empty one.
     */
    public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int PAGEID_FIELD_NUMBER = 2;
    private int pageId_;
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getPageId() {
      return pageId_;
    }

    public static final int PAGESTAMP_FIELD_NUMBER = 3;
    private int pageStamp_;
    public boolean hasPageStamp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getPageStamp() {
      return pageStamp_;
    }

    /**
     * Puts head's shared default instance in head_ instead of null, so getHead can be called
     * without checking presence first.
     */
    private void initFields() {
      head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
      pageId_ = 0;
      pageStamp_ = 0;
    }
    /**
     * No required fields, so the memoized check ends at 1 on the first call and returns true from
     * then on.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Memoizes the total size before writing; the returned value is not used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeMessage writes tag 10, the head's length as a varint and then the head's bytes.
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, pageId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, pageStamp_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize is one tag byte, a length varint and the head's own size: a 20-byte
        // head adds 1 + 1 + 20 = 22.
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // pageId 300 needs a two-byte varint, so it adds 1 + 2 = 3 bytes.
        size += CodedOutputStream
          .computeInt32Size(2, pageId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, pageStamp_);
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
     * Each parse overload delegates to PARSER, passing the registry where one is given.
     */
    public static RequestPage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestPage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestPage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestPage parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestPage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestPage parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestPage parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestPage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) merges the prototype into a fresh builder, whose head is still the
     * default instance, so mergeHead stores the prototype's head by reference.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of RequestPage; scalar fields are set directly, while head can be
     * replaced with setHead or combined through mergeFrom.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage, Builder>
        implements com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPageOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets head to its shared default instance and both ints to 0, clearing each presence bit,
       * after super.clear drops the unknown fields.
       */
      public Builder clear() {
        super.clear();
        head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        pageId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        pageStamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through buildPartial and a fresh builder; the new builder refers to the same head
       * object as this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }


      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage getDefaultInstanceForType() {
        return com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage.getDefaultInstance();
      }

      /**
       * Throws only when isInitialized fails, which it does not for this message.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage build() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value but only the set presence bits; head_ is handed over by reference, so
       * the message and the builder share one head object until the builder's head is replaced.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage buildPartial() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage result = new com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pageId_ = pageId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.pageStamp_ = pageStamp_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage other) {
        // The shared default instance, compared by identity, has nothing to merge.
        if (other == com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage.getDefaultInstance()) return this;
        if (other.hasHead()) {
          // mergeHead merges into an existing non-default head rather than replacing it, so merging
          // two requests combines their heads field by field.
          mergeHead(other.getHead());
        }
        // Scalar fields present in other overwrite this builder's values; only head is combined
        // rather than replaced.
        if (other.hasPageId()) {
          setPageId(other.getPageId());
        }
        if (other.hasPageStamp()) {
          setPageStamp(other.getPageStamp());
        }
        // Unknown bytes from other are appended after this builder's own.
        setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a message parsed from the stream, including a partial one when a protocol error
       * occurs, then rethrows that error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.RequestPage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, same positions as the message's.
       */
      private int bitField0_;

      /**
       * Starts as head's default instance, which mergeHead replaces outright instead of merging
       * into.
       */
      private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
        return head_;
      }
      // Replaces any head already set.
      public Builder setHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
        // The value is stored by reference without being copied or merged.
        head_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      // Merges into an already set, non-default head instead of replacing it.
      private Builder mergeHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
        // With a head already set from an earlier merge, the incoming head is combined through
        // head's builder into a new object; on a fresh builder the incoming head is stored by
        // reference.
        if (((bitField0_ & 0x00000001) == 0x00000001)
            && head_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance()) {
          head_ =
            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        
        bitField0_ |= 0x00000001;
        return this;
      }

      private int pageId_ ;
      public boolean hasPageId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getPageId() {
        return pageId_;
      }
      /**
       * Marks field 2 present even when the value is 0.
       */
      public Builder setPageId(int value) {
        bitField0_ |= 0x00000002;
        pageId_ = value;
        
        return this;
      }

      private int pageStamp_ ;
      public boolean hasPageStamp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getPageStamp() {
        return pageStamp_;
      }
      /**
       * Marks field 3 present even when the value is 0.
       */
      public Builder setPageStamp(int value) {
        bitField0_ |= 0x00000004;
        pageStamp_ = value;
        
        return this;
      }
    }

    static {
      // The default instance has all presence bits clear and head_ set to head's default instance
      // by initFields.
      defaultInstance = new RequestPage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Accessors shared by ResponseReportAction and its Builder: one optional int.
   */
  public interface ResponseReportActionOrBuilder
      extends
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();
  }
  /** Protobuf type {@code com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction} */
  public static final class ResponseReportAction extends
      GeneratedMessageLite
      implements ResponseReportActionOrBuilder {
    /**
     * Used by buildPartial; takes the builder's unknown fields.
     */
    private ResponseReportAction(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance in the static block.
     */
    private ResponseReportAction(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseReportAction defaultInstance;
    public static ResponseReportAction getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseReportAction getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Decodes only field 1; every other tag goes to unknownFields and is written back by writeTo.
     */
    private ResponseReportAction(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFieldsOutput);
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
            // Tag 8 is field 1 (rcode) as a varint; a negative rcode arrives as ten bytes and
            // readInt32 keeps the low 32 bits.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partially decoded message travels with the exception, as in the other two messages.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Unknown fields are captured whether parsing succeeds or fails.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Used by the static parse methods; parsePartialFrom runs the decoding constructor.
     */
    public static Parser<ResponseReportAction> PARSER =
        new AbstractParser<ResponseReportAction>() {
      public ResponseReportAction parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseReportAction(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseReportAction> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bit 0x1 marks rcode.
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
     * Sets rcode to 0; the presence bit is untouched.
     */
    private void initFields() {
      rcode_ = 0;
    }
    /**
     * With no required fields the check ends at 1 and always returns true.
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
     * A message with rcode absent and no unknown bytes writes nothing at all.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * An rcode set to 0 still costs 2 bytes, a tag and a one-byte varint, because presence, not
     * value, decides whether it is written.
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
     * Each of these delegates to PARSER without an extension registry.
     */
    public static ResponseReportAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseReportAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseReportAction parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    /**
     * newBuilder(prototype) merges only the prototype's present rcode and its unknown bytes into a
     * fresh builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart holding rcode and its presence bit until buildPartial copies them into a
     * new message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction, Builder>
        implements com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportActionOrBuilder {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * super.clear drops unknown fields; rcode returns to 0 with its bit cleared.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies by building a partial message, which is never the default instance, and merging it
       * into a fresh builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction getDefaultInstanceForType() {
        return com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction.getDefaultInstance();
      }

      /**
       * Throws only when isInitialized fails, which it does not for this message.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction build() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies rcode whatever its bit, but sets the result's presence bit only when the builder's
       * bit is set.
       */
      public com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction buildPartial() {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction result = new com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction other) {
        // Skips the shared default instance by identity; otherwise a present rcode overwrites this
        // one and unknown bytes are appended.
        if (other == com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a message parsed from the stream, including a partial one on a protocol error, then
       * rethrows that error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf.ResponseReportAction) e.getUnfinishedMessage();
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
       * Setting any value, 0 included, marks rcode present so it is written.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        return this;
      }
    }

    static {
      // The default instance has its presence bit clear, so hasRcode returns false on it.
      defaultInstance = new ResponseReportAction(true);
      defaultInstance.initFields();
    }
  }

}
