/*
 * Holds the flexUserRoleLevels message, an immutable value with an optional float aspect (field 1)
 * and an optional string cover (field 2), each with a presence bit in bitField0_. Bytes come in
 * through PARSER, which runs the private stream constructor, and every static parseFrom overload
 * delegates to it. Values set by code go through Builder, whose buildPartial copies its fields and
 * bits into a new message. writeTo and getSerializedSize emit only fields whose bit is set,
 * followed by the unrecognized fields kept from parsing, so data this class does not know survives
 * a read and a write.
 */
package com.zentezo.zalnera;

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
 * Written from its callers (part pb's form, protoc 2.6.1 lite): the profile's level messages. Only
 * {@code flexUserRoleLevels} is used: one level badge of the profile head (UserProfileHomeHeadInfoView
 * through UserLevelLayout), its image {@code cover} and width/height {@code aspect} (fields by name).
 */
public final class UserProfile {
  private UserProfile() {}
  /**
   * No extensions are declared here, so there is nothing to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read side shared by the message and its Builder, so callers can take either.
   */
  public interface flexUserRoleLevelsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:flexUserRoleLevels)
      MessageLiteOrBuilder {

    boolean hasAspect();
    float getAspect();

    boolean hasCover();
    String getCover();
    ByteString
        getCoverBytes();
  }
  /**
   * Protobuf type {@code flexUserRoleLevels}
   */
  public static final class flexUserRoleLevels extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:flexUserRoleLevels)
      flexUserRoleLevelsOrBuilder {
    // Use flexUserRoleLevels.newBuilder() to construct.
    private flexUserRoleLevels(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Keeps the builder's unknown fields so the built message writes them back out.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the static block then calls initFields.
     */
    private flexUserRoleLevels(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final flexUserRoleLevels defaultInstance;
    public static flexUserRoleLevels getDefaultInstance() {
      return defaultInstance;
    }

    public flexUserRoleLevels getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Bytes of fields whose tags this class does not handle, kept in arrival order and appended as
     * they are by writeTo.
     */
    private final ByteString unknownFields;
    private flexUserRoleLevels(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so a field absent from the input reads as 0 or an empty string.
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, or'ed with the wire type; readTag
          // answers 0 at the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are copied to unknownFieldsCodedOutput; parseUnknownField answers
              // false on an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 13 is field 1 with wire type 5, a 4-byte float: (1 << 3) | 5 = 13.
            case 13: {
              // If the field repeats in the input, the last value read wins.
              bitField0_ |= 0x00000001;
              aspect_ = input.readFloat();
              break;
            }
            // 18 is field 2 with wire type 2, length-delimited: (2 << 3) | 2 = 18; the bytes are
            // decoded as UTF-8 only when getCover asks.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              cover_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the fields read so far, which Builder.mergeFrom recovers before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is reported as a protocol error carrying the same partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Runs whether or not parsing failed, so a partial message also carries the unknown
          // bytes seen before the failure.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * AbstractParser's parseFrom methods call parsePartialFrom and then check isInitialized, which
     * is always true here.
     */
    public static Parser<flexUserRoleLevels> PARSER =
        new AbstractParser<flexUserRoleLevels>() {
      public flexUserRoleLevels parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new flexUserRoleLevels(input, extensionRegistry);
      }
    };

    @Override
    public Parser<flexUserRoleLevels> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 marks aspect as set, 0x2 marks cover; a field set to its default value still counts
     * as present and is written.
     */
    private int bitField0_;
    public static final int BADGEASPECT_FIELD_NUMBER = 1;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int BADGEURL_FIELD_NUMBER = 2;
    private Object cover_;
    public boolean hasCover() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes on first call; the String replaces the bytes only when they are valid UTF-8, so
     * invalid bytes stay as read and are written back unchanged.
     */
    public String getCover() {
      Object ref = cover_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          cover_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the bytes, so getSerializedSize and writeTo do not encode
     * it twice.
     */
    public ByteString
        getCoverBytes() {
      Object ref = cover_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        cover_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Values a field has while its presence bit is clear.
     */
    private void initFields() {
      aspect_ = 0F;
      cover_ = "";
    }
    /**
     * -1 means not yet checked, 1 true, 0 false; with no required fields it always becomes 1.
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
                        throws IOException {
      // Fills memoizedSerializedSize before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCoverBytes());
      }
      // Unknown fields go last, in the order they were read.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed; the message's content does not change after construction, so the
     * cached size stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: aspect set and cover "ab" give 1 tag byte + 4 float bytes = 5, plus 1 tag + 1
      // length + 2 bytes = 4, so 9 before unknown fields.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeFloatSize(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCoverBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization writes the superclass's replacement object rather than this class's
      // fields.
      return super.writeReplace();
    }

    public static flexUserRoleLevels parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static flexUserRoleLevels parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static flexUserRoleLevels parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static flexUserRoleLevels parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static flexUserRoleLevels parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static flexUserRoleLevels parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static flexUserRoleLevels parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static flexUserRoleLevels parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then that many bytes as one message.
     */
    public static flexUserRoleLevels parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    /**
     * A new builder starts from defaults with both presence bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(flexUserRoleLevels prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code flexUserRoleLevels}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          flexUserRoleLevels, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:flexUserRoleLevels)
        flexUserRoleLevelsOrBuilder {
      // Construct using .UserProfile.flexUserRoleLevels.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both fields and their presence bits after the superclass's own reset.
       */
      public Builder clear() {
        super.clear();
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        cover_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        // Goes through a built message, so the copy shares no mutable state with this builder.
        return create().mergeFrom(buildPartial());
      }

      public flexUserRoleLevels getDefaultInstanceForType() {
        return flexUserRoleLevels.getDefaultInstance();
      }

      /**
       * Never throws here, since isInitialized is always true.
       */
      public flexUserRoleLevels build() {
        flexUserRoleLevels result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public flexUserRoleLevels buildPartial() {
        // Values are copied even when unset; only the bits set in the builder are set in the
        // result, so has* on the message matches the builder.
        flexUserRoleLevels result = new flexUserRoleLevels(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.cover_ = cover_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(flexUserRoleLevels other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == flexUserRoleLevels.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder's; absent ones keep their current
        // values.
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasCover()) {
          bitField0_ |= 0x00000002;
          // Takes other's String or ByteString as it is, without decoding.
          cover_ = other.cover_;
          
        }
        // This builder's unknown bytes come first, then other's.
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
        flexUserRoleLevels parsedMessage = null;
        try {
          // On failure the partial message is merged in the finally block before the exception
          // leaves, so the builder keeps what was read.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (flexUserRoleLevels) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private float aspect_ = 0F;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public float getAspect() {
        return aspect_;
      }
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000001;
        aspect_ = value;
        
        return this;
      }
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000001);
        aspect_ = 0F;
        
        return this;
      }

      private Object cover_ = "";
      public boolean hasCover() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message's getCover, this always caches the decoded String, even from invalid
       * UTF-8.
       */
      public String getCover() {
        Object ref = cover_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          cover_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCoverBytes() {
        Object ref = cover_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          cover_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; an empty string still marks the field present.
       */
      public Builder setCover(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        cover_ = value;
        
        return this;
      }
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's cover, an empty string.
        cover_ = getDefaultInstance().getCover();
        
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8; getCover decodes them later.
       */
      public Builder setCoverBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        cover_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:flexUserRoleLevels)
    }

    static {
      // The default instance has no bits set, aspect 0 and cover an empty string.
      defaultInstance = new flexUserRoleLevels(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:flexUserRoleLevels)
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
