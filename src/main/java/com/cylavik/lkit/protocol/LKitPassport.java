/*
 * Holds five wire messages of the LKitPassport protocol as protobuf lite classes: an account
 * user-info reply with nine profile fields plus a result code, two replies that carry only a
 * result code, a country code with a title, and a portrait holding one file string. Every message
 * works the same way. Its private stream constructor decodes tags into fields and keeps
 * unrecognised bytes, and its immutable getters read those fields. Its Builder collects values,
 * then buildPartial copies them into a fresh message. A per-message presence bit field tells set
 * values from defaults throughout. The user-info reply nests a portrait message as field 8, so its
 * parse, merge and size code call into that portrait class.
 */
package com.cylavik.lkit.protocol;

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
 * The messages of the LKitPassport protocol in the form protoc 2.6.1 gives lite messages (the
 * protocol's .proto files are not in the tree). Each message declares the fields its callers
 * set and read, numbered 1..n in a stable order: head, rcode, prompt first, then by name.
 */
public final class LKitPassport {
  /**
   * The private constructor keeps the outer class from being instantiated; it only groups the
   * nested message types and their interfaces.
   */
  private LKitPassport() {}
  /**
   * The body is empty, so calling this adds nothing to the registry; the messages here declare no
   * extensions for it to hold.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Both the immutable message and its Builder implement this read-only view, so code that only
   * reads fields can take either one. Each has-method reports whether the field was set or parsed,
   * while the matching getter returns the zero, empty string or default portrait when it was not.
   */
  public interface ResponseLKitAccessUserInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseLKitAccessUserInfo)
      MessageLiteOrBuilder {

    /**
     * The result code is a plain int32, and no method in this class gives any meaning to
     * particular values of it.
     */
    boolean hasRcode();
    int getRcode();

    /**
     * Text fields come in three accessors: has-, a String getter that decodes UTF-8, and a Bytes
     * getter that returns the raw encoded form that goes on the wire.
     */
    boolean hasBirthday();
    String getBirthday();
    ByteString
        getBirthdayBytes();

    boolean hasChannel();
    String getChannel();
    ByteString
        getChannelBytes();

    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();

    boolean hasCountry();
    String getCountry();
    ByteString
        getCountryBytes();

    boolean hasGender();
    int getGender();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    /**
     * The portrait is a nested StructLKitPortrait message rather than a string, so it is
     * length-prefixed on the wire and merged, not replaced, when it appears twice.
     */
    boolean hasPortrait();
    StructLKitPortrait getPortrait();

    boolean hasProvice();
    String getProvice();
    ByteString
        getProviceBytes();

    /**
     * The uid is carried as int64, so values above the int range survive the round trip; it is the
     * only 64-bit field in this message.
     */
    boolean hasUid();
    long getUid();
  }
  /**
   * Protobuf type {@code ResponseLKitAccessUserInfo}
   */
  public static final class ResponseLKitAccessUserInfo extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseLKitAccessUserInfo)
      ResponseLKitAccessUserInfoOrBuilder {
    // Use ResponseLKitAccessUserInfo.newBuilder() to construct.
    private ResponseLKitAccessUserInfo(GeneratedMessageLite.Builder builder) {
      // This constructor is used only by Builder.buildPartial, which then fills the fields itself;
      // the unknown bytes gathered by the builder are taken over here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * This constructor skips field setup and unknown-field parsing, and is used solely by the
     * static block to create the default instance, which then calls initFields itself.
     */
    private ResponseLKitAccessUserInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * This shared all-defaults instance stands for "nothing set". Builders and mergeFrom compare
     * against it by identity to skip useless work.
     */
    private static final ResponseLKitAccessUserInfo defaultInstance;
    public static ResponseLKitAccessUserInfo getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseLKitAccessUserInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields this class does not recognise are held here, so a message parsed and
     * written back keeps them and re-emits them after the known fields.
     */
    private final ByteString unknownFields;
    /**
     * Decodes one message from the stream. Each loop pass reads a tag, which is the field number
     * shifted left three bits ORed with the wire type, and dispatches on it. Fields may come in
     * any order, and a repeated scalar field overwrites the earlier value, so the last one read
     * wins.
     */
    private ResponseLKitAccessUserInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before parsing, because the getters return the field values even
      // for fields the stream never mentions.
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // The stream reports end of input as tag 0, which the next case uses to stop the loop.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 marks the end of the input, and the message built so far is complete.
            case 0:
              done = true;
              break;
            // Any tag not listed below lands here, including a known field number sent with an
            // unexpected wire type. For example, tag 16 is field 2 as a varint rather than bytes,
            // and it is copied into the unknown-field buffer. A false return, which happens on an
            // end-group tag, stops the loop. Putting default before the numbered cases does not
            // change how Java matches them.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 (8 >> 3) with wire type 0 (8 & 7), a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2 with wire type 2, length-delimited. The bytes are stored
            // undecoded, and getBirthday turns them into a String only when first asked.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              birthday_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              channel_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              city_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              country_ = bs;
              break;
            }
            // Tag 48 is field 6 as a varint, so gender is read the same way as rcode but sets bit
            // 0x20.
            case 48: {
              bitField0_ |= 0x00000020;
              gender_ = input.readInt32();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              name_ = bs;
              break;
            }
            // Tag 66 is field 8 with wire type 2, a length-delimited embedded message. If a
            // portrait was already read, the new one is merged into it field by field instead of
            // replacing it. So a stream holding two portrait entries, the second without a file,
            // keeps the first entry's file.
            case 66: {
              StructLKitPortrait.Builder subBuilder = null;
              // The presence bit, not a null check, tells whether an earlier portrait exists,
              // since portrait_ already holds the default instance from initFields.
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = portrait_.toBuilder();
              }
              portrait_ = input.readMessage(StructLKitPortrait.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(portrait_);
                portrait_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              provice_ = bs;
              break;
            }
            // Tag 80 is field 10 (80 >> 3) as a varint read as a signed 64-bit value.
            case 80: {
              bitField0_ |= 0x00000200;
              uid_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so Builder.mergeFrom can still
        // merge whatever fields were decoded before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Lower-level I/O failures are rewrapped so callers of the parser face a single exception
        // type, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs whether parsing succeeded or not, so unknownFields is always assigned and
        // whatever unknown bytes were buffered become part of the message.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        // Locks any extension data against change; with no extensions declared, this is part of
        // the standard parse sequence.
        makeExtensionsImmutable();
      }
    }
    /**
     * This single parser backs every static parseFrom overload and the builder's stream merge.
     * parsePartialFrom only runs the stream constructor and leaves any initialization check to its
     * callers.
     */
    public static Parser<ResponseLKitAccessUserInfo> PARSER =
        new AbstractParser<ResponseLKitAccessUserInfo>() {
      public ResponseLKitAccessUserInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseLKitAccessUserInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseLKitAccessUserInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Bit n-1 records whether field n is present: 0x1 is rcode, 0x2 birthday, up to 0x200 for uid.
     * A message parsed from just rcode and uid therefore has bitField0_ equal to 0x201.
     */
    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    /**
     * Presence is read only from the bit, because a parsed rcode of 0 and an absent rcode hold the
     * same value but differ here.
     */
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRcode() {
      return rcode_;
    }

    public static final int BIRTHDAY_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters below swap one form for the other and
     * store the result, so repeated calls in one direction do no conversion work.
     */
    private Object birthday_;
    public boolean hasBirthday() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The first call on parsed data decodes the bytes as UTF-8. The String is cached only when the
     * bytes are valid UTF-8, so invalid input is decoded again on each call while the raw bytes
     * stay in the field for exact re-serialization.
     */
    public String getBirthday() {
      Object ref = birthday_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          birthday_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String back to UTF-8 and stores the bytes, which is how writeTo and
     * getSerializedSize get the exact wire bytes without decoding.
     */
    public ByteString
        getBirthdayBytes() {
      Object ref = birthday_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        birthday_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHANNEL_FIELD_NUMBER = 3;
    private Object channel_;
    public boolean hasChannel() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getChannel() {
      Object ref = channel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          channel_ = s;
        }
        return s;
      }
    }
    public ByteString
        getChannelBytes() {
      Object ref = channel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        channel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CITY_FIELD_NUMBER = 4;
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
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

    public static final int COUNTRY_FIELD_NUMBER = 5;
    private Object country_;
    public boolean hasCountry() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getCountry() {
      Object ref = country_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          country_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCountryBytes() {
      Object ref = country_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        country_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GENDER_FIELD_NUMBER = 6;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getGender() {
      return gender_;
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

    /**
     * Holds a StructLKitPortrait, which is the shared empty default instance until a portrait is
     * parsed or built in.
     */
    public static final int PORTRAIT_FIELD_NUMBER = 8;
    private StructLKitPortrait portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public StructLKitPortrait getPortrait() {
      return portrait_;
    }

    public static final int PROVICE_FIELD_NUMBER = 9;
    private Object provice_;
    public boolean hasProvice() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getProvice() {
      Object ref = provice_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          provice_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProviceBytes() {
      Object ref = provice_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        provice_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Stored as a primitive long that is 0L when absent, so hasUid is the only way to tell an
     * unset uid from a uid of zero.
     */
    public static final int UID_FIELD_NUMBER = 10;
    private long uid_;
    public boolean hasUid() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getUid() {
      return uid_;
    }

    /**
     * Sets every field to its proto default: zero for numbers, the empty string for text and the
     * empty portrait instance for the nested message. It is called before parsing and on the
     * default instance.
     */
    private void initFields() {
      rcode_ = 0;
      birthday_ = "";
      channel_ = "";
      city_ = "";
      country_ = "";
      gender_ = 0;
      name_ = "";
      portrait_ = StructLKitPortrait.getDefaultInstance();
      provice_ = "";
      uid_ = 0L;
    }
    /**
     * Caches the result of isInitialized: -1 means not yet computed and 1 means initialized. With
     * no required fields the check always succeeds, so after the first call it returns true
     * straight away.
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
     * Writes only fields whose presence bit is set, in ascending field-number order, and then
     * appends any unknown bytes verbatim. Absent fields cost no bytes at all.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the memoized sizes, which includes the nested portrait's.
      // writeMessage prefixes the portrait with a length taken from that portrait's own
      // getSerializedSize.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBirthdayBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getChannelBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getCityBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getCountryBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, gender_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, portrait_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getProviceBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(10, uid_);
      }
      // Unknown fields are written after the known ones, so their original position relative to
      // known fields is not kept, though their bytes are.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The result is cached in memoizedSerializedSize, with -1 meaning not yet computed. The
     * message cannot change once built, so the cached value stays correct.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each term counts tag and value bytes. rcode 1 takes 2 bytes (one tag byte, one varint
        // byte), while a negative rcode such as -1 takes 11, because int32 negatives are
        // sign-extended to a 10-byte varint.
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getBirthdayBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getChannelBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getCityBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getCountryBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, gender_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // A nested message costs tag plus length prefix plus its body. A portrait whose file is
        // the 5-byte "a.png" has a body of 1 + 1 + 5 = 7 bytes, so this term adds 1 + 1 + 7 = 9.
        size += CodedOutputStream
          .computeMessageSize(8, portrait_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getProviceBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        // Field 10's tag 80 fits in one byte, and a uid of 300 needs two varint bytes, so this
        // adds 3.
        size += CodedOutputStream
          .computeInt64Size(10, uid_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass replacement, which stores the encoded message
     * bytes rather than these private fields.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload forwards to PARSER. Its parseFrom form rejects input that yields an
     * uninitialized message, which cannot happen here since isInitialized is always true.
     */
    public static ResponseLKitAccessUserInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitAccessUserInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitAccessUserInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitAccessUserInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitAccessUserInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitAccessUserInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLKitAccessUserInfo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitAccessUserInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can share
     * one stream. It returns null if the stream is already at its end.
     */
    public static ResponseLKitAccessUserInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    /**
     * Builders start empty with every presence bit clear, matching the default instance.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a builder by merging the prototype in, so only the prototype's present fields and its
     * unknown bytes are copied; toBuilder uses this to edit a copy of an existing message.
     */
    public static Builder newBuilder(ResponseLKitAccessUserInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseLKitAccessUserInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseLKitAccessUserInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseLKitAccessUserInfo)
        ResponseLKitAccessUserInfoOrBuilder {
      // Construct using com.cylavik.lkit.protocol.LKitPassport.ResponseLKitAccessUserInfo.newBuilder()
      private Builder() {
        // The hook is empty here, because this lite builder keeps no nested builders to set up
        // eagerly.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its presence bit, one pair per field, so a
       * reused builder builds the same result as a new one.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        birthday_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        country_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        portrait_ = StructLKitPortrait.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000080);
        provice_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        uid_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a fresh builder. Later
       * changes to either builder then do not affect the other, although both share the immutable
       * values.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseLKitAccessUserInfo getDefaultInstanceForType() {
        return ResponseLKitAccessUserInfo.getDefaultInstance();
      }

      /**
       * build adds only the isInitialized check to buildPartial, and that check always passes for
       * this message.
       */
      public ResponseLKitAccessUserInfo build() {
        ResponseLKitAccessUserInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseLKitAccessUserInfo buildPartial() {
        // Copies every field value across whether or not it is present, but rebuilds the bit field
        // from the bits that are set. Because the message stores references, the values moved here
        // must be immutable: String, ByteString, boxed numbers or built messages.
        ResponseLKitAccessUserInfo result = new ResponseLKitAccessUserInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.birthday_ = birthday_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.country_ = country_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.provice_ = provice_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.uid_ = uid_;
        // The message gets only the presence bits collected above, so has-methods on the result
        // match the builder at the moment of building.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overlays the other message's present fields onto this builder; fields absent in other keep
       * the builder's values. Merging the default instance returns at once, since it has nothing
       * set and no unknown bytes.
       */
      public Builder mergeFrom(ResponseLKitAccessUserInfo other) {
        if (other == ResponseLKitAccessUserInfo.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        // The raw String-or-ByteString object is copied as it is, without decoding, so merging
        // never pays for a UTF-8 conversion.
        if (other.hasBirthday()) {
          bitField0_ |= 0x00000002;
          birthday_ = other.birthday_;
          
        }
        if (other.hasChannel()) {
          bitField0_ |= 0x00000004;
          channel_ = other.channel_;
          
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000008;
          city_ = other.city_;
          
        }
        if (other.hasCountry()) {
          bitField0_ |= 0x00000010;
          country_ = other.country_;
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000040;
          name_ = other.name_;
          
        }
        // The portrait goes through mergePortrait rather than a plain set, which keeps the
        // field-by-field merge rule for nested messages.
        if (other.hasPortrait()) {
          mergePortrait(other.getPortrait());
        }
        if (other.hasProvice()) {
          bitField0_ |= 0x00000100;
          provice_ = other.provice_;
          
        }
        if (other.hasUid()) {
          setUid(other.getUid());
        }
        // Unknown bytes accumulate: those from other are appended after the builder's own, so
        // merging two messages keeps the unknown data of both.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * No field in this message is required, so a builder is complete in any state.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it in. The finally block merges even
       * when parsing fails, so a truncated stream still applies the fields decoded before the
       * error, and then the exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseLKitAccessUserInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partial message recorded by the stream constructor is taken out here so the
          // finally block can merge it before the exception propagates.
          parsedMessage = (ResponseLKitAccessUserInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Builder fields start at defaults that match initFields, and setters both store the value
       * and set the presence bit.
       */
      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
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

      private Object birthday_ = "";
      public boolean hasBirthday() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this caches the decoded String whatever the UTF-8 validity, so
       * after a call the builder holds text, and invalid sequences have already been replaced
       * during decoding.
       */
      public String getBirthday() {
        Object ref = birthday_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          birthday_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBirthdayBytes() {
        Object ref = birthday_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          birthday_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is refused with NullPointerException, since a text field is either absent or holds a
       * string. Clearing is done with clearBirthday.
       */
      public Builder setBirthday(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        birthday_ = value;
        
        return this;
      }
      /**
       * Clears the presence bit and restores the default instance's value, the empty string, so
       * getBirthday afterwards returns "" rather than the old text.
       */
      public Builder clearBirthday() {
        bitField0_ = (bitField0_ & ~0x00000002);
        birthday_ = getDefaultInstance().getBirthday();
        
        return this;
      }
      /**
       * Stores raw bytes as they are without checking them as UTF-8; they are written out
       * unchanged and decoded only when the String getter is called.
       */
      public Builder setBirthdayBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        birthday_ = value;
        
        return this;
      }

      private Object channel_ = "";
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getChannel() {
        Object ref = channel_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          channel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getChannelBytes() {
        Object ref = channel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          channel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setChannel(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        channel_ = value;
        
        return this;
      }
      public Builder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000004);
        channel_ = getDefaultInstance().getChannel();
        
        return this;
      }
      public Builder setChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        channel_ = value;
        
        return this;
      }

      private Object city_ = "";
      public boolean hasCity() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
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
      public Builder setCity(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        city_ = value;
        
        return this;
      }
      public Builder clearCity() {
        bitField0_ = (bitField0_ & ~0x00000008);
        city_ = getDefaultInstance().getCity();
        
        return this;
      }
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        city_ = value;
        
        return this;
      }

      private Object country_ = "";
      public boolean hasCountry() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getCountry() {
        Object ref = country_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          country_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCountryBytes() {
        Object ref = country_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          country_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCountry(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        country_ = value;
        
        return this;
      }
      public Builder clearCountry() {
        bitField0_ = (bitField0_ & ~0x00000010);
        country_ = getDefaultInstance().getCountry();
        
        return this;
      }
      public Builder setCountryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        country_ = value;
        
        return this;
      }

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000020;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000020);
        gender_ = 0;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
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
      public Builder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000040);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        name_ = value;
        
        return this;
      }

      private StructLKitPortrait portrait_ = StructLKitPortrait.getDefaultInstance();
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public StructLKitPortrait getPortrait() {
        return portrait_;
      }
      /**
       * Replaces any earlier portrait outright and sets the bit, unlike mergePortrait, which
       * combines the two.
       */
      public Builder setPortrait(StructLKitPortrait value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        portrait_ = value;
        
        return this;
      }
      /**
       * The nested builder is built at once, so later edits to builderForValue do not reach this
       * builder's portrait.
       */
      public Builder setPortrait(
          StructLKitPortrait.Builder builderForValue) {
        portrait_ = builderForValue.build();

        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * When a non-default portrait is already present, the incoming one is merged over it: an
       * existing file "a" with an incoming portrait lacking a file keeps "a", while an incoming
       * file replaces it. Otherwise the value is taken as it is. Either way the bit ends up set.
       */
      public Builder mergePortrait(StructLKitPortrait value) {
        if (((bitField0_ & 0x00000080) == 0x00000080) &&
            portrait_ != StructLKitPortrait.getDefaultInstance()) {
          portrait_ =
            StructLKitPortrait.newBuilder(portrait_).mergeFrom(value).buildPartial();
        } else {
          portrait_ = value;
        }

        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * Resets to the shared empty portrait, which also makes the next mergePortrait call take its
       * argument directly.
       */
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000080);
        portrait_ = StructLKitPortrait.getDefaultInstance();
        
        return this;
      }

      private Object provice_ = "";
      public boolean hasProvice() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getProvice() {
        Object ref = provice_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          provice_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProviceBytes() {
        Object ref = provice_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          provice_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setProvice(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        provice_ = value;
        
        return this;
      }
      public Builder clearProvice() {
        bitField0_ = (bitField0_ & ~0x00000100);
        provice_ = getDefaultInstance().getProvice();
        
        return this;
      }
      public Builder setProviceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        provice_ = value;
        
        return this;
      }

      private long uid_ = 0L;
      public boolean hasUid() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getUid() {
        return uid_;
      }
      /**
       * Any long is accepted, including 0, which is still written because the presence bit is set.
       */
      public Builder setUid(long value) {
        bitField0_ |= 0x00000200;
        uid_ = value;
        
        return this;
      }
      public Builder clearUid() {
        bitField0_ = (bitField0_ & ~0x00000200);
        uid_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseLKitAccessUserInfo)
    }

    static {
      // Runs once when the class loads. It creates the instance without parsing and fills the
      // defaults, leaving all presence bits clear and the unknown bytes empty.
      defaultInstance = new ResponseLKitAccessUserInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseLKitAccessUserInfo)
  }

  /**
   * The account-exist reply carries only a result code; its read-only view has the single has/get
   * pair for field 1.
   */
  public interface ResponseLKitCheckAccountExistOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseLKitCheckAccountExist)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();
  }
  /**
   * Protobuf type {@code ResponseLKitCheckAccountExist}
   */
  public static final class ResponseLKitCheckAccountExist extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseLKitCheckAccountExist)
      ResponseLKitCheckAccountExistOrBuilder {
    // Use ResponseLKitCheckAccountExist.newBuilder() to construct.
    private ResponseLKitCheckAccountExist(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseLKitCheckAccountExist(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseLKitCheckAccountExist defaultInstance;
    public static ResponseLKitCheckAccountExist getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseLKitCheckAccountExist getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Only tag 8 (field 1, varint) is recognised here, so any other field a sender includes is
     * kept byte for byte in unknownFields and written back by writeTo.
     */
    private ResponseLKitCheckAccountExist(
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
            // A repeated field 1 overwrites the earlier value, so a stream with rcode 3 and then
            // rcode 7 yields 7.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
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
    public static Parser<ResponseLKitCheckAccountExist> PARSER =
        new AbstractParser<ResponseLKitCheckAccountExist>() {
      public ResponseLKitCheckAccountExist parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseLKitCheckAccountExist(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseLKitCheckAccountExist> getParserForType() {
      return PARSER;
    }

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
     * The single default is a zero result code, which matches what getRcode returns when no field
     * 1 was read.
     */
    private void initFields() {
      rcode_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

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
     * The size is 0 for an empty message and 2 for a small non-negative code; for example rcode 5
     * is tag byte 8 plus varint byte 5, and any unknown bytes are added on top.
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

    public static ResponseLKitCheckAccountExist parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitCheckAccountExist parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitCheckAccountExist parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitCheckAccountExist parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitCheckAccountExist parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitCheckAccountExist parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLKitCheckAccountExist parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitCheckAccountExist parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLKitCheckAccountExist parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseLKitCheckAccountExist prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseLKitCheckAccountExist}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseLKitCheckAccountExist, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseLKitCheckAccountExist)
        ResponseLKitCheckAccountExistOrBuilder {
      // Construct using com.cylavik.lkit.protocol.LKitPassport.ResponseLKitCheckAccountExist.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseLKitCheckAccountExist getDefaultInstanceForType() {
        return ResponseLKitCheckAccountExist.getDefaultInstance();
      }

      public ResponseLKitCheckAccountExist build() {
        ResponseLKitCheckAccountExist result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * With one field this reduces to copying rcode_ and, only if set in the builder, the 0x1
       * presence bit.
       */
      public ResponseLKitCheckAccountExist buildPartial() {
        ResponseLKitCheckAccountExist result = new ResponseLKitCheckAccountExist(this);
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
       * A set rcode goes through setRcode, so the bit is raised along with the value. An unset
       * rcode in other leaves the builder's value alone.
       */
      public Builder mergeFrom(ResponseLKitCheckAccountExist other) {
        if (other == ResponseLKitCheckAccountExist.getDefaultInstance()) return this;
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
       * Same partial-merge rule as the other messages: fields decoded before a parse error are
       * merged before the exception leaves this method.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseLKitCheckAccountExist parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseLKitCheckAccountExist) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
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

      // @@protoc_insertion_point(builder_scope:ResponseLKitCheckAccountExist)
    }

    static {
      // The default instance has rcode 0 and hasRcode false; it is what getDefaultInstance and
      // clearing return to.
      defaultInstance = new ResponseLKitCheckAccountExist(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseLKitCheckAccountExist)
  }

  /**
   * The verify-phone-code reply has the same single int32 field as the account-exist reply, but it
   * is a distinct type with its own parser, so bytes of one cannot be passed to the other's
   * parseFrom calls in a typed way.
   */
  public interface ResponseLKitVerifyPhoneCodeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseLKitVerifyPhoneCode)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();
  }
  /**
   * Protobuf type {@code ResponseLKitVerifyPhoneCode}
   */
  public static final class ResponseLKitVerifyPhoneCode extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseLKitVerifyPhoneCode)
      ResponseLKitVerifyPhoneCodeOrBuilder {
    // Use ResponseLKitVerifyPhoneCode.newBuilder() to construct.
    private ResponseLKitVerifyPhoneCode(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseLKitVerifyPhoneCode(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseLKitVerifyPhoneCode defaultInstance;
    public static ResponseLKitVerifyPhoneCode getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseLKitVerifyPhoneCode getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseLKitVerifyPhoneCode(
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
            // Field 1 is the only known tag. An rcode sent as a different wire type, such as tag
            // 10 (length-delimited), does not match and is kept as an unknown field instead.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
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
    public static Parser<ResponseLKitVerifyPhoneCode> PARSER =
        new AbstractParser<ResponseLKitVerifyPhoneCode>() {
      public ResponseLKitVerifyPhoneCode parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseLKitVerifyPhoneCode(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseLKitVerifyPhoneCode> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRcode() {
      return rcode_;
    }

    private void initFields() {
      rcode_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Nothing is written when hasRcode is false, so an empty builder builds a message whose
      // encoding is zero bytes plus any unknown bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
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

    public static ResponseLKitVerifyPhoneCode parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLKitVerifyPhoneCode parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLKitVerifyPhoneCode parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseLKitVerifyPhoneCode prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseLKitVerifyPhoneCode}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseLKitVerifyPhoneCode, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseLKitVerifyPhoneCode)
        ResponseLKitVerifyPhoneCodeOrBuilder {
      // Construct using com.cylavik.lkit.protocol.LKitPassport.ResponseLKitVerifyPhoneCode.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseLKitVerifyPhoneCode getDefaultInstanceForType() {
        return ResponseLKitVerifyPhoneCode.getDefaultInstance();
      }

      public ResponseLKitVerifyPhoneCode build() {
        ResponseLKitVerifyPhoneCode result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseLKitVerifyPhoneCode buildPartial() {
        ResponseLKitVerifyPhoneCode result = new ResponseLKitVerifyPhoneCode(this);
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
       * The identity check against the default instance skips the merge only for that exact
       * object; another empty instance still runs, though it adds nothing.
       */
      public Builder mergeFrom(ResponseLKitVerifyPhoneCode other) {
        if (other == ResponseLKitVerifyPhoneCode.getDefaultInstance()) return this;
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

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseLKitVerifyPhoneCode parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseLKitVerifyPhoneCode) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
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

      // @@protoc_insertion_point(builder_scope:ResponseLKitVerifyPhoneCode)
    }

    static {
      // The default instance is set up in this static block, so it is ready before any caller can
      // reach getDefaultInstance.
      defaultInstance = new ResponseLKitVerifyPhoneCode(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseLKitVerifyPhoneCode)
  }

  /**
   * A country code pairs an int32 code (field 1) with a text title (field 2); both are optional
   * and both keep presence bits.
   */
  public interface StructLKitCountryCodeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:StructLKitCountryCode)
      MessageLiteOrBuilder {

    boolean hasCode();
    int getCode();

    boolean hasTitle();
    String getTitle();
    ByteString
        getTitleBytes();
  }
  /**
   * Protobuf type {@code StructLKitCountryCode}
   */
  public static final class StructLKitCountryCode extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:StructLKitCountryCode)
      StructLKitCountryCodeOrBuilder {
    // Use StructLKitCountryCode.newBuilder() to construct.
    private StructLKitCountryCode(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private StructLKitCountryCode(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final StructLKitCountryCode defaultInstance;
    public static StructLKitCountryCode getDefaultInstance() {
      return defaultInstance;
    }

    public StructLKitCountryCode getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private StructLKitCountryCode(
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
            // Tag 8 carries the numeric code as a varint, under presence bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              code_ = input.readInt32();
              break;
            }
            // Tag 18 is the title as length-delimited bytes under bit 0x2. The bytes are kept raw
            // until getTitle decodes them.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              title_ = bs;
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
    public static Parser<StructLKitCountryCode> PARSER =
        new AbstractParser<StructLKitCountryCode>() {
      public StructLKitCountryCode parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StructLKitCountryCode(input, extensionRegistry);
      }
    };

    @Override
    public Parser<StructLKitCountryCode> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCode() {
      return code_;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private Object title_;
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decoding is lazy: the first call turns the stored bytes into a String and caches it only if
     * they are valid UTF-8, so later calls on a valid title return the cached String directly.
     */
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      code_ = 0;
      title_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTitleBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: code 86 with the 5-byte title "China" gives 2 + (1 + 1 + 5) = 9 bytes before any
     * unknown data.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getTitleBytes());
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

    public static StructLKitCountryCode parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructLKitCountryCode parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructLKitCountryCode parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructLKitCountryCode parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructLKitCountryCode parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructLKitCountryCode parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructLKitCountryCode parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructLKitCountryCode parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructLKitCountryCode parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StructLKitCountryCode prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code StructLKitCountryCode}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StructLKitCountryCode, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:StructLKitCountryCode)
        StructLKitCountryCodeOrBuilder {
      // Construct using com.cylavik.lkit.protocol.LKitPassport.StructLKitCountryCode.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public StructLKitCountryCode getDefaultInstanceForType() {
        return StructLKitCountryCode.getDefaultInstance();
      }

      public StructLKitCountryCode build() {
        StructLKitCountryCode result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public StructLKitCountryCode buildPartial() {
        StructLKitCountryCode result = new StructLKitCountryCode(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.code_ = code_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.title_ = title_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * The title is copied as its raw stored object and the code through setCode, so merging a
       * message that has only a title leaves the builder's code as it was.
       */
      public Builder mergeFrom(StructLKitCountryCode other) {
        if (other == StructLKitCountryCode.getDefaultInstance()) return this;
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasTitle()) {
          bitField0_ |= 0x00000002;
          title_ = other.title_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        StructLKitCountryCode parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (StructLKitCountryCode) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int code_ = 0;
      public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCode() {
        return code_;
      }
      public Builder setCode(int value) {
        bitField0_ |= 0x00000001;
        code_ = value;
        
        return this;
      }
      public Builder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        
        return this;
      }

      private Object title_ = "";
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Caches the decoded text in the builder unconditionally, replacing stored bytes with their
       * String form.
       */
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null titles are refused; to make the title absent again, clearTitle resets it to "" and
       * drops bit 0x2.
       */
      public Builder setTitle(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        title_ = value;
        
        return this;
      }
      public Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000002);
        title_ = getDefaultInstance().getTitle();
        
        return this;
      }
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        title_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:StructLKitCountryCode)
    }

    static {
      defaultInstance = new StructLKitCountryCode(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:StructLKitCountryCode)
  }

  /**
   * The portrait holds a single optional text field, file, and no other data; the user-info reply
   * embeds it as field 8.
   */
  public interface StructLKitPortraitOrBuilder extends
      // @@protoc_insertion_point(interface_extends:StructLKitPortrait)
      MessageLiteOrBuilder {

    boolean hasFile();
    String getFile();
    ByteString
        getFileBytes();
  }
  /**
   * Protobuf type {@code StructLKitPortrait}
   */
  public static final class StructLKitPortrait extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:StructLKitPortrait)
      StructLKitPortraitOrBuilder {
    // Use StructLKitPortrait.newBuilder() to construct.
    private StructLKitPortrait(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private StructLKitPortrait(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final StructLKitPortrait defaultInstance;
    public static StructLKitPortrait getDefaultInstance() {
      return defaultInstance;
    }

    public StructLKitPortrait getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private StructLKitPortrait(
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
            // Tag 10 is field 1 (10 >> 3) with wire type 2 (10 & 7), so the file string is read as
            // raw bytes under bit 0x1.
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              file_ = bs;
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
    public static Parser<StructLKitPortrait> PARSER =
        new AbstractParser<StructLKitPortrait>() {
      public StructLKitPortrait parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StructLKitPortrait(input, extensionRegistry);
      }
    };

    @Override
    public Parser<StructLKitPortrait> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int FILE_FIELD_NUMBER = 1;
    private Object file_;
    public boolean hasFile() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the empty string when no file was parsed. On parsed data, valid UTF-8 is cached as a
     * String after the first decode.
     */
    public String getFile() {
      Object ref = file_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          file_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFileBytes() {
      Object ref = file_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        file_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      file_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getFileBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // A file of n bytes (n below 128) costs 1 + 1 + n bytes. That figure is what the enclosing
      // user-info message adds after its own tag and length prefix.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getFileBytes());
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

    public static StructLKitPortrait parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructLKitPortrait parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructLKitPortrait parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructLKitPortrait parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructLKitPortrait parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructLKitPortrait parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructLKitPortrait parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructLKitPortrait parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructLKitPortrait parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StructLKitPortrait prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code StructLKitPortrait}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StructLKitPortrait, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:StructLKitPortrait)
        StructLKitPortraitOrBuilder {
      // Construct using com.cylavik.lkit.protocol.LKitPassport.StructLKitPortrait.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        file_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public StructLKitPortrait getDefaultInstanceForType() {
        return StructLKitPortrait.getDefaultInstance();
      }

      public StructLKitPortrait build() {
        StructLKitPortrait result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public StructLKitPortrait buildPartial() {
        StructLKitPortrait result = new StructLKitPortrait(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.file_ = file_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Merges only the file field: a present file in other replaces the builder's file, and an
       * absent one leaves it. This is the rule the user-info builder relies on when it merges
       * portraits.
       */
      public Builder mergeFrom(StructLKitPortrait other) {
        if (other == StructLKitPortrait.getDefaultInstance()) return this;
        if (other.hasFile()) {
          bitField0_ |= 0x00000001;
          file_ = other.file_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        StructLKitPortrait parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (StructLKitPortrait) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object file_ = "";
      public boolean hasFile() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getFile() {
        Object ref = file_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          file_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFileBytes() {
        Object ref = file_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          file_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Sets the file text and bit 0x1; null is refused, and an empty string still counts as
       * present and is written.
       */
      public Builder setFile(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        file_ = value;
        
        return this;
      }
      public Builder clearFile() {
        bitField0_ = (bitField0_ & ~0x00000001);
        file_ = getDefaultInstance().getFile();
        
        return this;
      }
      public Builder setFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        file_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:StructLKitPortrait)
    }

    static {
      // The empty portrait made here is the value that the user-info reply's portrait field and
      // its clearPortrait fall back to.
      defaultInstance = new StructLKitPortrait(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:StructLKitPortrait)
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
