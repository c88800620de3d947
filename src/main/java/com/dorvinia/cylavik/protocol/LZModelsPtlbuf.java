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
 * The shared models of the LZ*Ptlbuf messages (head, Prompt, ...), in the form of the other
 * generated LZ*Ptlbuf files. Only what the callers use is declared. Messages with no declared
 * fields keep the fields they read as unknown fields, so they decode and encode their bytes
 * unchanged; head, Prompt, userPlus and the messages that the fields of ZalneRaBusiness,
 * LiZhiCommonVerify and LKitPassport reach declare the fields their callers set and read.
 */
public final class LZModelsPtlbuf {
  private LZModelsPtlbuf() {}



  public interface compressWrapperOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code compressWrapper}
   */
  public static final class compressWrapper extends
      GeneratedMessageLite implements compressWrapperOrBuilder {
    // Use compressWrapper.newBuilder() to construct.
    private compressWrapper(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private compressWrapper(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final compressWrapper defaultInstance;
    public static compressWrapper getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public compressWrapper getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private compressWrapper(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<compressWrapper> PARSER =
        new AbstractParser<compressWrapper>() {
      @Override
      public compressWrapper parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new compressWrapper(input, extensionRegistry);
      }
    };

    @Override
    public Parser<compressWrapper> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(compressWrapper prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code compressWrapper}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          compressWrapper, Builder>
        implements compressWrapperOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public compressWrapper getDefaultInstanceForType() {
        return compressWrapper.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(compressWrapper other) {
        if (other == compressWrapper.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        compressWrapper parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (compressWrapper) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public compressWrapper build() {
        compressWrapper result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public compressWrapper buildPartial() {
        return new compressWrapper(this);
      }
    }

    static {
      defaultInstance = new compressWrapper(true);
    }
  }

  public interface messengerAcksOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code messengerAcks}
   */
  public static final class messengerAcks extends
      GeneratedMessageLite implements messengerAcksOrBuilder {
    // Use messengerAcks.newBuilder() to construct.
    private messengerAcks(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private messengerAcks(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final messengerAcks defaultInstance;
    public static messengerAcks getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public messengerAcks getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private messengerAcks(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<messengerAcks> PARSER =
        new AbstractParser<messengerAcks>() {
      @Override
      public messengerAcks parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new messengerAcks(input, extensionRegistry);
      }
    };

    @Override
    public Parser<messengerAcks> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(messengerAcks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code messengerAcks}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          messengerAcks, Builder>
        implements messengerAcksOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public messengerAcks getDefaultInstanceForType() {
        return messengerAcks.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(messengerAcks other) {
        if (other == messengerAcks.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        messengerAcks parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (messengerAcks) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public messengerAcks build() {
        messengerAcks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public messengerAcks buildPartial() {
        return new messengerAcks(this);
      }
    }

    static {
      defaultInstance = new messengerAcks(true);
    }
  }

  public interface messengerTaskOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code messengerTask}
   */
  public static final class messengerTask extends
      GeneratedMessageLite implements messengerTaskOrBuilder {
    // Use messengerTask.newBuilder() to construct.
    private messengerTask(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private messengerTask(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final messengerTask defaultInstance;
    public static messengerTask getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public messengerTask getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private messengerTask(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<messengerTask> PARSER =
        new AbstractParser<messengerTask>() {
      @Override
      public messengerTask parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new messengerTask(input, extensionRegistry);
      }
    };

    @Override
    public Parser<messengerTask> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(messengerTask prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code messengerTask}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          messengerTask, Builder>
        implements messengerTaskOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public messengerTask getDefaultInstanceForType() {
        return messengerTask.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(messengerTask other) {
        if (other == messengerTask.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        messengerTask parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (messengerTask) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public messengerTask build() {
        messengerTask result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public messengerTask buildPartial() {
        return new messengerTask(this);
      }
    }

    static {
      defaultInstance = new messengerTask(true);
    }
  }

  public interface pluginOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code plugin}
   */
  public static final class plugin extends
      GeneratedMessageLite implements pluginOrBuilder {
    // Use plugin.newBuilder() to construct.
    private plugin(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private plugin(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final plugin defaultInstance;
    public static plugin getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public plugin getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private plugin(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<plugin> PARSER =
        new AbstractParser<plugin>() {
      @Override
      public plugin parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new plugin(input, extensionRegistry);
      }
    };

    @Override
    public Parser<plugin> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(plugin prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code plugin}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          plugin, Builder>
        implements pluginOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public plugin getDefaultInstanceForType() {
        return plugin.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(plugin other) {
        if (other == plugin.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        plugin parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (plugin) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public plugin build() {
        plugin result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public plugin buildPartial() {
        return new plugin(this);
      }
    }

    static {
      defaultInstance = new plugin(true);
    }
  }

  public interface weexBundleOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code weexBundle}
   */
  public static final class weexBundle extends
      GeneratedMessageLite implements weexBundleOrBuilder {
    // Use weexBundle.newBuilder() to construct.
    private weexBundle(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private weexBundle(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final weexBundle defaultInstance;
    public static weexBundle getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public weexBundle getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private weexBundle(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<weexBundle> PARSER =
        new AbstractParser<weexBundle>() {
      @Override
      public weexBundle parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new weexBundle(input, extensionRegistry);
      }
    };

    @Override
    public Parser<weexBundle> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(weexBundle prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code weexBundle}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          weexBundle, Builder>
        implements weexBundleOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public weexBundle getDefaultInstanceForType() {
        return weexBundle.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(weexBundle other) {
        if (other == weexBundle.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        weexBundle parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (weexBundle) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public weexBundle build() {
        weexBundle result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public weexBundle buildPartial() {
        return new weexBundle(this);
      }
    }

    static {
      defaultInstance = new weexBundle(true);
    }
  }

  public interface imageDialogOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code imageDialog}
   */
  public static final class imageDialog extends
      GeneratedMessageLite implements imageDialogOrBuilder {
    // Use imageDialog.newBuilder() to construct.
    private imageDialog(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private imageDialog(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final imageDialog defaultInstance;
    public static imageDialog getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public imageDialog getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private imageDialog(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<imageDialog> PARSER =
        new AbstractParser<imageDialog>() {
      @Override
      public imageDialog parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new imageDialog(input, extensionRegistry);
      }
    };

    @Override
    public Parser<imageDialog> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(imageDialog prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code imageDialog}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          imageDialog, Builder>
        implements imageDialogOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public imageDialog getDefaultInstanceForType() {
        return imageDialog.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(imageDialog other) {
        if (other == imageDialog.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        imageDialog parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (imageDialog) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public imageDialog build() {
        imageDialog result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public imageDialog buildPartial() {
        return new imageDialog(this);
      }
    }

    static {
      defaultInstance = new imageDialog(true);
    }
  }

  public interface animEffectPakOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code animEffectPak}
   */
  public static final class animEffectPak extends
      GeneratedMessageLite implements animEffectPakOrBuilder {
    // Use animEffectPak.newBuilder() to construct.
    private animEffectPak(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private animEffectPak(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final animEffectPak defaultInstance;
    public static animEffectPak getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public animEffectPak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private animEffectPak(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<animEffectPak> PARSER =
        new AbstractParser<animEffectPak>() {
      @Override
      public animEffectPak parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new animEffectPak(input, extensionRegistry);
      }
    };

    @Override
    public Parser<animEffectPak> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(animEffectPak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code animEffectPak}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          animEffectPak, Builder>
        implements animEffectPakOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public animEffectPak getDefaultInstanceForType() {
        return animEffectPak.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(animEffectPak other) {
        if (other == animEffectPak.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        animEffectPak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (animEffectPak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public animEffectPak build() {
        animEffectPak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public animEffectPak buildPartial() {
        return new animEffectPak(this);
      }
    }

    static {
      defaultInstance = new animEffectPak(true);
    }
  }

  public interface structTextEffectPakOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code structTextEffectPak}
   */
  public static final class structTextEffectPak extends
      GeneratedMessageLite implements structTextEffectPakOrBuilder {
    // Use structTextEffectPak.newBuilder() to construct.
    private structTextEffectPak(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structTextEffectPak(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final structTextEffectPak defaultInstance;
    public static structTextEffectPak getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public structTextEffectPak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structTextEffectPak(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<structTextEffectPak> PARSER =
        new AbstractParser<structTextEffectPak>() {
      @Override
      public structTextEffectPak parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structTextEffectPak(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structTextEffectPak> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structTextEffectPak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structTextEffectPak}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structTextEffectPak, Builder>
        implements structTextEffectPakOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public structTextEffectPak getDefaultInstanceForType() {
        return structTextEffectPak.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(structTextEffectPak other) {
        if (other == structTextEffectPak.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        structTextEffectPak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structTextEffectPak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public structTextEffectPak build() {
        structTextEffectPak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public structTextEffectPak buildPartial() {
        return new structTextEffectPak(this);
      }
    }

    static {
      defaultInstance = new structTextEffectPak(true);
    }
  }

  public interface momentOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code moment}
   */
  public static final class moment extends
      GeneratedMessageLite implements momentOrBuilder {
    // Use moment.newBuilder() to construct.
    private moment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private moment(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final moment defaultInstance;
    public static moment getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public moment getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private moment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<moment> PARSER =
        new AbstractParser<moment>() {
      @Override
      public moment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new moment(input, extensionRegistry);
      }
    };

    @Override
    public Parser<moment> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(moment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code moment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          moment, Builder>
        implements momentOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public moment getDefaultInstanceForType() {
        return moment.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(moment other) {
        if (other == moment.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        moment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (moment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public moment build() {
        moment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public moment buildPartial() {
        return new moment(this);
      }
    }

    static {
      defaultInstance = new moment(true);
    }
  }

  public interface notifyOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code notify}
   */
  public static final class notify extends
      GeneratedMessageLite implements notifyOrBuilder {
    // Use notify.newBuilder() to construct.
    private notify(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private notify(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final notify defaultInstance;
    public static notify getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public notify getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private notify(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<notify> PARSER =
        new AbstractParser<notify>() {
      @Override
      public notify parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new notify(input, extensionRegistry);
      }
    };

    @Override
    public Parser<notify> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(notify prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code notify}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          notify, Builder>
        implements notifyOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public notify getDefaultInstanceForType() {
        return notify.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(notify other) {
        if (other == notify.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        notify parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (notify) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public notify build() {
        notify result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public notify buildPartial() {
        return new notify(this);
      }
    }

    static {
      defaultInstance = new notify(true);
    }
  }

  public interface generalCommentOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code generalComment}
   */
  public static final class generalComment extends
      GeneratedMessageLite implements generalCommentOrBuilder {
    // Use generalComment.newBuilder() to construct.
    private generalComment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private generalComment(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final generalComment defaultInstance;
    public static generalComment getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public generalComment getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private generalComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<generalComment> PARSER =
        new AbstractParser<generalComment>() {
      @Override
      public generalComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new generalComment(input, extensionRegistry);
      }
    };

    @Override
    public Parser<generalComment> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(generalComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code generalComment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          generalComment, Builder>
        implements generalCommentOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public generalComment getDefaultInstanceForType() {
        return generalComment.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(generalComment other) {
        if (other == generalComment.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        generalComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (generalComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public generalComment build() {
        generalComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public generalComment buildPartial() {
        return new generalComment(this);
      }
    }

    static {
      defaultInstance = new generalComment(true);
    }
  }


  public interface splashAdPreloadDataOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code splashAdPreloadData}
   */
  public static final class splashAdPreloadData extends
      GeneratedMessageLite implements splashAdPreloadDataOrBuilder {
    // Use splashAdPreloadData.newBuilder() to construct.
    private splashAdPreloadData(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private splashAdPreloadData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final splashAdPreloadData defaultInstance;
    public static splashAdPreloadData getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public splashAdPreloadData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private splashAdPreloadData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<splashAdPreloadData> PARSER =
        new AbstractParser<splashAdPreloadData>() {
      @Override
      public splashAdPreloadData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new splashAdPreloadData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<splashAdPreloadData> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(splashAdPreloadData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code splashAdPreloadData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          splashAdPreloadData, Builder>
        implements splashAdPreloadDataOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public splashAdPreloadData getDefaultInstanceForType() {
        return splashAdPreloadData.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(splashAdPreloadData other) {
        if (other == splashAdPreloadData.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        splashAdPreloadData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (splashAdPreloadData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public splashAdPreloadData build() {
        splashAdPreloadData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public splashAdPreloadData buildPartial() {
        return new splashAdPreloadData(this);
      }
    }

    static {
      defaultInstance = new splashAdPreloadData(true);
    }
  }

  public interface pushAdOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code pushAd}
   */
  public static final class pushAd extends
      GeneratedMessageLite implements pushAdOrBuilder {
    // Use pushAd.newBuilder() to construct.
    private pushAd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private pushAd(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final pushAd defaultInstance;
    public static pushAd getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public pushAd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private pushAd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<pushAd> PARSER =
        new AbstractParser<pushAd>() {
      @Override
      public pushAd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new pushAd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<pushAd> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(pushAd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code pushAd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          pushAd, Builder>
        implements pushAdOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public pushAd getDefaultInstanceForType() {
        return pushAd.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(pushAd other) {
        if (other == pushAd.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        pushAd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (pushAd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public pushAd build() {
        pushAd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public pushAd buildPartial() {
        return new pushAd(this);
      }
    }

    static {
      defaultInstance = new pushAd(true);
    }
  }

  public interface thirdAdOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code thirdAd}
   */
  public static final class thirdAd extends
      GeneratedMessageLite implements thirdAdOrBuilder {
    // Use thirdAd.newBuilder() to construct.
    private thirdAd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private thirdAd(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final thirdAd defaultInstance;
    public static thirdAd getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public thirdAd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private thirdAd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<thirdAd> PARSER =
        new AbstractParser<thirdAd>() {
      @Override
      public thirdAd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new thirdAd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<thirdAd> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(thirdAd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code thirdAd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          thirdAd, Builder>
        implements thirdAdOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public thirdAd getDefaultInstanceForType() {
        return thirdAd.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(thirdAd other) {
        if (other == thirdAd.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        thirdAd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (thirdAd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public thirdAd build() {
        thirdAd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public thirdAd buildPartial() {
        return new thirdAd(this);
      }
    }

    static {
      defaultInstance = new thirdAd(true);
    }
  }

  public interface thirdAdRequesterOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code thirdAdRequester}
   */
  public static final class thirdAdRequester extends
      GeneratedMessageLite implements thirdAdRequesterOrBuilder {
    // Use thirdAdRequester.newBuilder() to construct.
    private thirdAdRequester(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private thirdAdRequester(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final thirdAdRequester defaultInstance;
    public static thirdAdRequester getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public thirdAdRequester getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private thirdAdRequester(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<thirdAdRequester> PARSER =
        new AbstractParser<thirdAdRequester>() {
      @Override
      public thirdAdRequester parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new thirdAdRequester(input, extensionRegistry);
      }
    };

    @Override
    public Parser<thirdAdRequester> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(thirdAdRequester prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code thirdAdRequester}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          thirdAdRequester, Builder>
        implements thirdAdRequesterOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public thirdAdRequester getDefaultInstanceForType() {
        return thirdAdRequester.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(thirdAdRequester other) {
        if (other == thirdAdRequester.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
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
        thirdAdRequester parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (thirdAdRequester) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public thirdAdRequester build() {
        thirdAdRequester result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public thirdAdRequester buildPartial() {
        return new thirdAdRequester(this);
      }
    }

    static {
      defaultInstance = new thirdAdRequester(true);
    }
  }
  // Messages that the fields of ZalneRaBusiness, LiZhiCommonVerify and LKitPassport reach
  // (begin)

  public interface CallChannelOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CallChannel)
      MessageLiteOrBuilder {

    boolean hasAppKey();
    String getAppKey();
    ByteString
        getAppKeyBytes();

    boolean hasChannelId();
    long getChannelId();

    boolean hasUidNew();
    String getUidNew();
    ByteString
        getUidNewBytes();
  }
  /**
   * Protobuf type {@code CallChannel}
   */
  public static final class CallChannel extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:CallChannel)
      CallChannelOrBuilder {
    // Use CallChannel.newBuilder() to construct.
    private CallChannel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private CallChannel(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final CallChannel defaultInstance;
    public static CallChannel getDefaultInstance() {
      return defaultInstance;
    }

    public CallChannel getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private CallChannel(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              appKey_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              channelId_ = input.readInt64();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              uidNew_ = bs;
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
    public static Parser<CallChannel> PARSER =
        new AbstractParser<CallChannel>() {
      public CallChannel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CallChannel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<CallChannel> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int APPKEY_FIELD_NUMBER = 1;
    private Object appKey_;
    public boolean hasAppKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAppKey() {
      Object ref = appKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appKey_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAppKeyBytes() {
      Object ref = appKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHANNELID_FIELD_NUMBER = 2;
    private long channelId_;
    public boolean hasChannelId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getChannelId() {
      return channelId_;
    }

    public static final int UIDNEW_FIELD_NUMBER = 3;
    private Object uidNew_;
    public boolean hasUidNew() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getUidNew() {
      Object ref = uidNew_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uidNew_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUidNewBytes() {
      Object ref = uidNew_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        uidNew_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      appKey_ = "";
      channelId_ = 0L;
      uidNew_ = "";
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
        output.writeBytes(1, getAppKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, channelId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUidNewBytes());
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
          .computeBytesSize(1, getAppKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, channelId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getUidNewBytes());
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

    public static CallChannel parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CallChannel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CallChannel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CallChannel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CallChannel parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CallChannel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CallChannel parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CallChannel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CallChannel parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CallChannel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code CallChannel}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CallChannel, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:CallChannel)
        CallChannelOrBuilder {
      // Construct using .LZModelsPtlbuf.CallChannel.newBuilder()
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
        appKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        channelId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        uidNew_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public CallChannel getDefaultInstanceForType() {
        return CallChannel.getDefaultInstance();
      }

      public CallChannel build() {
        CallChannel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public CallChannel buildPartial() {
        CallChannel result = new CallChannel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.appKey_ = appKey_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.channelId_ = channelId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.uidNew_ = uidNew_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(CallChannel other) {
        if (other == CallChannel.getDefaultInstance()) return this;
        if (other.hasAppKey()) {
          bitField0_ |= 0x00000001;
          appKey_ = other.appKey_;
          
        }
        if (other.hasChannelId()) {
          setChannelId(other.getChannelId());
        }
        if (other.hasUidNew()) {
          bitField0_ |= 0x00000004;
          uidNew_ = other.uidNew_;
          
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
        CallChannel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CallChannel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object appKey_ = "";
      public boolean hasAppKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAppKey() {
        Object ref = appKey_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appKey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppKeyBytes() {
        Object ref = appKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appKey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppKey(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        appKey_ = value;
        
        return this;
      }
      public Builder clearAppKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        appKey_ = getDefaultInstance().getAppKey();
        
        return this;
      }
      public Builder setAppKeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        appKey_ = value;
        
        return this;
      }

      private long channelId_ = 0L;
      public boolean hasChannelId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getChannelId() {
        return channelId_;
      }
      public Builder setChannelId(long value) {
        bitField0_ |= 0x00000002;
        channelId_ = value;
        
        return this;
      }
      public Builder clearChannelId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        channelId_ = 0L;
        
        return this;
      }

      private Object uidNew_ = "";
      public boolean hasUidNew() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getUidNew() {
        Object ref = uidNew_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          uidNew_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUidNewBytes() {
        Object ref = uidNew_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          uidNew_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUidNew(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        uidNew_ = value;
        
        return this;
      }
      public Builder clearUidNew() {
        bitField0_ = (bitField0_ & ~0x00000004);
        uidNew_ = getDefaultInstance().getUidNew();
        
        return this;
      }
      public Builder setUidNewBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        uidNew_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CallChannel)
    }

    static {
      defaultInstance = new CallChannel(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:CallChannel)
  }

  public interface PromptOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Prompt)
      MessageLiteOrBuilder {

    boolean hasAction();
    String getAction();
    ByteString
        getActionBytes();

    boolean hasMsg();
    String getMsg();
    ByteString
        getMsgBytes();

    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code Prompt}
   */
  public static final class Prompt extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:Prompt)
      PromptOrBuilder {
    // Use Prompt.newBuilder() to construct.
    private Prompt(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Prompt(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final Prompt defaultInstance;
    public static Prompt getDefaultInstance() {
      return defaultInstance;
    }

    public Prompt getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private Prompt(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              action_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              msg_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              type_ = input.readInt32();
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
    public static Parser<Prompt> PARSER =
        new AbstractParser<Prompt>() {
      public Prompt parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Prompt(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Prompt> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAction() {
      Object ref = action_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          action_ = s;
        }
        return s;
      }
    }
    public ByteString
        getActionBytes() {
      Object ref = action_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        action_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MSG_FIELD_NUMBER = 2;
    private Object msg_;
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          msg_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        msg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getType() {
      return type_;
    }

    private void initFields() {
      action_ = "";
      msg_ = "";
      type_ = 0;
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
        output.writeBytes(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, type_);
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
          .computeBytesSize(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, type_);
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

    public static Prompt parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Prompt parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Prompt parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Prompt parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Prompt parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Prompt parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Prompt parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Prompt parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Prompt parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Prompt prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code Prompt}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Prompt, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:Prompt)
        PromptOrBuilder {
      // Construct using .LZModelsPtlbuf.Prompt.newBuilder()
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
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Prompt getDefaultInstanceForType() {
        return Prompt.getDefaultInstance();
      }

      public Prompt build() {
        Prompt result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Prompt buildPartial() {
        Prompt result = new Prompt(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.msg_ = msg_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.type_ = type_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(Prompt other) {
        if (other == Prompt.getDefaultInstance()) return this;
        if (other.hasAction()) {
          bitField0_ |= 0x00000001;
          action_ = other.action_;
          
        }
        if (other.hasMsg()) {
          bitField0_ |= 0x00000002;
          msg_ = other.msg_;
          
        }
        if (other.hasType()) {
          setType(other.getType());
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
        Prompt parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Prompt) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAction() {
        Object ref = action_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          action_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getActionBytes() {
        Object ref = action_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          action_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAction(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000001);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }

      private Object msg_ = "";
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getMsg() {
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMsgBytes() {
        Object ref = msg_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          msg_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMsg(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        msg_ = value;
        
        return this;
      }
      public Builder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        msg_ = getDefaultInstance().getMsg();
        
        return this;
      }
      public Builder setMsgBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        msg_ = value;
        
        return this;
      }

      private int type_ = 0;
      public boolean hasType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000004;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        type_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Prompt)
    }

    static {
      defaultInstance = new Prompt(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:Prompt)
  }

  public interface atUserOrBuilder extends
      // @@protoc_insertion_point(interface_extends:atUser)
      MessageLiteOrBuilder {

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code atUser}
   */
  public static final class atUser extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:atUser)
      atUserOrBuilder {
    // Use atUser.newBuilder() to construct.
    private atUser(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private atUser(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final atUser defaultInstance;
    public static atUser getDefaultInstance() {
      return defaultInstance;
    }

    public atUser getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private atUser(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              name_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              userId_ = input.readInt64();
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
    public static Parser<atUser> PARSER =
        new AbstractParser<atUser>() {
      public atUser parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new atUser(input, extensionRegistry);
      }
    };

    @Override
    public Parser<atUser> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int USERID_FIELD_NUMBER = 2;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getUserId() {
      return userId_;
    }

    private void initFields() {
      name_ = "";
      userId_ = 0L;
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
        output.writeBytes(1, getNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, userId_);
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
          .computeBytesSize(1, getNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, userId_);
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

    public static atUser parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static atUser parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static atUser parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static atUser parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static atUser parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static atUser parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static atUser parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static atUser parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static atUser parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(atUser prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code atUser}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          atUser, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:atUser)
        atUserOrBuilder {
      // Construct using .LZModelsPtlbuf.atUser.newBuilder()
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
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public atUser getDefaultInstanceForType() {
        return atUser.getDefaultInstance();
      }

      public atUser build() {
        atUser result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public atUser buildPartial() {
        atUser result = new atUser(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(atUser other) {
        if (other == atUser.getDefaultInstance()) return this;
        if (other.hasName()) {
          bitField0_ |= 0x00000001;
          name_ = other.name_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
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
        atUser parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (atUser) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        name_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000002;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:atUser)
    }

    static {
      defaultInstance = new atUser(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:atUser)
  }

  public interface badgeImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:badgeImage)
      MessageLiteOrBuilder {

    boolean hasBadgeAspect();
    float getBadgeAspect();

    boolean hasBadgeUrl();
    String getBadgeUrl();
    ByteString
        getBadgeUrlBytes();
  }
  /**
   * Protobuf type {@code badgeImage}
   */
  public static final class badgeImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:badgeImage)
      badgeImageOrBuilder {
    // Use badgeImage.newBuilder() to construct.
    private badgeImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private badgeImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final badgeImage defaultInstance;
    public static badgeImage getDefaultInstance() {
      return defaultInstance;
    }

    public badgeImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private badgeImage(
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
            case 13: {
              bitField0_ |= 0x00000001;
              badgeAspect_ = input.readFloat();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              badgeUrl_ = bs;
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
    public static Parser<badgeImage> PARSER =
        new AbstractParser<badgeImage>() {
      public badgeImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new badgeImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<badgeImage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BADGEASPECT_FIELD_NUMBER = 1;
    private float badgeAspect_;
    public boolean hasBadgeAspect() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getBadgeAspect() {
      return badgeAspect_;
    }

    public static final int BADGEURL_FIELD_NUMBER = 2;
    private Object badgeUrl_;
    public boolean hasBadgeUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBadgeUrl() {
      Object ref = badgeUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          badgeUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBadgeUrlBytes() {
      Object ref = badgeUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        badgeUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      badgeAspect_ = 0F;
      badgeUrl_ = "";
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
        output.writeFloat(1, badgeAspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBadgeUrlBytes());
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
          .computeFloatSize(1, badgeAspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getBadgeUrlBytes());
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

    public static badgeImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static badgeImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static badgeImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static badgeImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static badgeImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static badgeImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static badgeImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static badgeImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static badgeImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(badgeImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code badgeImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          badgeImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:badgeImage)
        badgeImageOrBuilder {
      // Construct using .LZModelsPtlbuf.badgeImage.newBuilder()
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
        badgeAspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public badgeImage getDefaultInstanceForType() {
        return badgeImage.getDefaultInstance();
      }

      public badgeImage build() {
        badgeImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public badgeImage buildPartial() {
        badgeImage result = new badgeImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.badgeAspect_ = badgeAspect_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.badgeUrl_ = badgeUrl_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(badgeImage other) {
        if (other == badgeImage.getDefaultInstance()) return this;
        if (other.hasBadgeAspect()) {
          setBadgeAspect(other.getBadgeAspect());
        }
        if (other.hasBadgeUrl()) {
          bitField0_ |= 0x00000002;
          badgeUrl_ = other.badgeUrl_;
          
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
        badgeImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (badgeImage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private float badgeAspect_ = 0F;
      public boolean hasBadgeAspect() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public float getBadgeAspect() {
        return badgeAspect_;
      }
      public Builder setBadgeAspect(float value) {
        bitField0_ |= 0x00000001;
        badgeAspect_ = value;
        
        return this;
      }
      public Builder clearBadgeAspect() {
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeAspect_ = 0F;
        
        return this;
      }

      private Object badgeUrl_ = "";
      public boolean hasBadgeUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getBadgeUrl() {
        Object ref = badgeUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          badgeUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBadgeUrlBytes() {
        Object ref = badgeUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          badgeUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBadgeUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }
      public Builder clearBadgeUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        badgeUrl_ = getDefaultInstance().getBadgeUrl();
        
        return this;
      }
      public Builder setBadgeUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:badgeImage)
    }

    static {
      defaultInstance = new badgeImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:badgeImage)
  }

  public interface bandOrBuilder extends
      // @@protoc_insertion_point(interface_extends:band)
      MessageLiteOrBuilder {

    boolean hasBitRate();
    int getBitRate();

    boolean hasDownload();
    String getDownload();
    ByteString
        getDownloadBytes();

    boolean hasDownloadFile();
    String getDownloadFile();
    ByteString
        getDownloadFileBytes();

    boolean hasFile();
    String getFile();
    ByteString
        getFileBytes();

    boolean hasFormat();
    String getFormat();
    ByteString
        getFormatBytes();

    boolean hasPlayFile();
    String getPlayFile();
    ByteString
        getPlayFileBytes();

    boolean hasSampleRate();
    int getSampleRate();

    boolean hasSize();
    int getSize();

    boolean hasStereo();
    String getStereo();
    ByteString
        getStereoBytes();
  }
  /**
   * Protobuf type {@code band}
   */
  public static final class band extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:band)
      bandOrBuilder {
    // Use band.newBuilder() to construct.
    private band(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private band(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final band defaultInstance;
    public static band getDefaultInstance() {
      return defaultInstance;
    }

    public band getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private band(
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
              bitRate_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              download_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              downloadFile_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              file_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              format_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              playFile_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              sampleRate_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              size_ = input.readInt32();
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              stereo_ = bs;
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
    public static Parser<band> PARSER =
        new AbstractParser<band>() {
      public band parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new band(input, extensionRegistry);
      }
    };

    @Override
    public Parser<band> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BITRATE_FIELD_NUMBER = 1;
    private int bitRate_;
    public boolean hasBitRate() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getBitRate() {
      return bitRate_;
    }

    public static final int DOWNLOAD_FIELD_NUMBER = 2;
    private Object download_;
    public boolean hasDownload() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getDownload() {
      Object ref = download_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          download_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDownloadBytes() {
      Object ref = download_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        download_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DOWNLOADFILE_FIELD_NUMBER = 3;
    private Object downloadFile_;
    public boolean hasDownloadFile() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getDownloadFile() {
      Object ref = downloadFile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          downloadFile_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDownloadFileBytes() {
      Object ref = downloadFile_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        downloadFile_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FILE_FIELD_NUMBER = 4;
    private Object file_;
    public boolean hasFile() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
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

    public static final int FORMAT_FIELD_NUMBER = 5;
    private Object format_;
    public boolean hasFormat() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getFormat() {
      Object ref = format_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          format_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFormatBytes() {
      Object ref = format_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        format_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PLAYFILE_FIELD_NUMBER = 6;
    private Object playFile_;
    public boolean hasPlayFile() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getPlayFile() {
      Object ref = playFile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          playFile_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPlayFileBytes() {
      Object ref = playFile_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        playFile_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SAMPLERATE_FIELD_NUMBER = 7;
    private int sampleRate_;
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getSampleRate() {
      return sampleRate_;
    }

    public static final int SIZE_FIELD_NUMBER = 8;
    private int size_;
    public boolean hasSize() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getSize() {
      return size_;
    }

    public static final int STEREO_FIELD_NUMBER = 9;
    private Object stereo_;
    public boolean hasStereo() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getStereo() {
      Object ref = stereo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stereo_ = s;
        }
        return s;
      }
    }
    public ByteString
        getStereoBytes() {
      Object ref = stereo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stereo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      bitRate_ = 0;
      download_ = "";
      downloadFile_ = "";
      file_ = "";
      format_ = "";
      playFile_ = "";
      sampleRate_ = 0;
      size_ = 0;
      stereo_ = "";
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
        output.writeInt32(1, bitRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getDownloadBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDownloadFileBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getFileBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getFormatBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getPlayFileBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, sampleRate_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, size_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getStereoBytes());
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
          .computeInt32Size(1, bitRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getDownloadBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getDownloadFileBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getFileBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getFormatBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getPlayFileBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, sampleRate_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, size_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getStereoBytes());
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

    public static band parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static band parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static band parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static band parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static band parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static band parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static band parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static band parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static band parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(band prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code band}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          band, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:band)
        bandOrBuilder {
      // Construct using .LZModelsPtlbuf.band.newBuilder()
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
        bitRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        download_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        downloadFile_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        file_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        format_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        playFile_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        sampleRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        size_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        stereo_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public band getDefaultInstanceForType() {
        return band.getDefaultInstance();
      }

      public band build() {
        band result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public band buildPartial() {
        band result = new band(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.bitRate_ = bitRate_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.download_ = download_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.downloadFile_ = downloadFile_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.file_ = file_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.format_ = format_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.playFile_ = playFile_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.sampleRate_ = sampleRate_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.size_ = size_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.stereo_ = stereo_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(band other) {
        if (other == band.getDefaultInstance()) return this;
        if (other.hasBitRate()) {
          setBitRate(other.getBitRate());
        }
        if (other.hasDownload()) {
          bitField0_ |= 0x00000002;
          download_ = other.download_;
          
        }
        if (other.hasDownloadFile()) {
          bitField0_ |= 0x00000004;
          downloadFile_ = other.downloadFile_;
          
        }
        if (other.hasFile()) {
          bitField0_ |= 0x00000008;
          file_ = other.file_;
          
        }
        if (other.hasFormat()) {
          bitField0_ |= 0x00000010;
          format_ = other.format_;
          
        }
        if (other.hasPlayFile()) {
          bitField0_ |= 0x00000020;
          playFile_ = other.playFile_;
          
        }
        if (other.hasSampleRate()) {
          setSampleRate(other.getSampleRate());
        }
        if (other.hasSize()) {
          setSize(other.getSize());
        }
        if (other.hasStereo()) {
          bitField0_ |= 0x00000100;
          stereo_ = other.stereo_;
          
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
        band parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (band) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int bitRate_ = 0;
      public boolean hasBitRate() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getBitRate() {
        return bitRate_;
      }
      public Builder setBitRate(int value) {
        bitField0_ |= 0x00000001;
        bitRate_ = value;
        
        return this;
      }
      public Builder clearBitRate() {
        bitField0_ = (bitField0_ & ~0x00000001);
        bitRate_ = 0;
        
        return this;
      }

      private Object download_ = "";
      public boolean hasDownload() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getDownload() {
        Object ref = download_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          download_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDownloadBytes() {
        Object ref = download_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          download_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDownload(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        download_ = value;
        
        return this;
      }
      public Builder clearDownload() {
        bitField0_ = (bitField0_ & ~0x00000002);
        download_ = getDefaultInstance().getDownload();
        
        return this;
      }
      public Builder setDownloadBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        download_ = value;
        
        return this;
      }

      private Object downloadFile_ = "";
      public boolean hasDownloadFile() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getDownloadFile() {
        Object ref = downloadFile_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          downloadFile_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDownloadFileBytes() {
        Object ref = downloadFile_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          downloadFile_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDownloadFile(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        downloadFile_ = value;
        
        return this;
      }
      public Builder clearDownloadFile() {
        bitField0_ = (bitField0_ & ~0x00000004);
        downloadFile_ = getDefaultInstance().getDownloadFile();
        
        return this;
      }
      public Builder setDownloadFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        downloadFile_ = value;
        
        return this;
      }

      private Object file_ = "";
      public boolean hasFile() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
      public Builder setFile(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        file_ = value;
        
        return this;
      }
      public Builder clearFile() {
        bitField0_ = (bitField0_ & ~0x00000008);
        file_ = getDefaultInstance().getFile();
        
        return this;
      }
      public Builder setFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        file_ = value;
        
        return this;
      }

      private Object format_ = "";
      public boolean hasFormat() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getFormat() {
        Object ref = format_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          format_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFormatBytes() {
        Object ref = format_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          format_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFormat(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        format_ = value;
        
        return this;
      }
      public Builder clearFormat() {
        bitField0_ = (bitField0_ & ~0x00000010);
        format_ = getDefaultInstance().getFormat();
        
        return this;
      }
      public Builder setFormatBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        format_ = value;
        
        return this;
      }

      private Object playFile_ = "";
      public boolean hasPlayFile() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getPlayFile() {
        Object ref = playFile_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          playFile_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPlayFileBytes() {
        Object ref = playFile_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          playFile_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPlayFile(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        playFile_ = value;
        
        return this;
      }
      public Builder clearPlayFile() {
        bitField0_ = (bitField0_ & ~0x00000020);
        playFile_ = getDefaultInstance().getPlayFile();
        
        return this;
      }
      public Builder setPlayFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        playFile_ = value;
        
        return this;
      }

      private int sampleRate_ = 0;
      public boolean hasSampleRate() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getSampleRate() {
        return sampleRate_;
      }
      public Builder setSampleRate(int value) {
        bitField0_ |= 0x00000040;
        sampleRate_ = value;
        
        return this;
      }
      public Builder clearSampleRate() {
        bitField0_ = (bitField0_ & ~0x00000040);
        sampleRate_ = 0;
        
        return this;
      }

      private int size_ = 0;
      public boolean hasSize() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getSize() {
        return size_;
      }
      public Builder setSize(int value) {
        bitField0_ |= 0x00000080;
        size_ = value;
        
        return this;
      }
      public Builder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000080);
        size_ = 0;
        
        return this;
      }

      private Object stereo_ = "";
      public boolean hasStereo() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getStereo() {
        Object ref = stereo_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          stereo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getStereoBytes() {
        Object ref = stereo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stereo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setStereo(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        stereo_ = value;
        
        return this;
      }
      public Builder clearStereo() {
        bitField0_ = (bitField0_ & ~0x00000100);
        stereo_ = getDefaultInstance().getStereo();
        
        return this;
      }
      public Builder setStereoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        stereo_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:band)
    }

    static {
      defaultInstance = new band(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:band)
  }

  public interface commentOrBuilder extends
      // @@protoc_insertion_point(interface_extends:comment)
      MessageLiteOrBuilder {

    boolean hasCommentId();
    long getCommentId();

    boolean hasContent();
    String getContent();
    ByteString
        getContentBytes();

    boolean hasCreateTime();
    long getCreateTime();

    boolean hasFlag();
    int getFlag();

    boolean hasFromUser();
    String getFromUser();
    ByteString
        getFromUserBytes();
  }
  /**
   * Protobuf type {@code comment}
   */
  public static final class comment extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:comment)
      commentOrBuilder {
    // Use comment.newBuilder() to construct.
    private comment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private comment(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final comment defaultInstance;
    public static comment getDefaultInstance() {
      return defaultInstance;
    }

    public comment getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private comment(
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
              commentId_ = input.readInt64();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              content_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              createTime_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              flag_ = input.readInt32();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              fromUser_ = bs;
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
    public static Parser<comment> PARSER =
        new AbstractParser<comment>() {
      public comment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new comment(input, extensionRegistry);
      }
    };

    @Override
    public Parser<comment> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int COMMENTID_FIELD_NUMBER = 1;
    private long commentId_;
    public boolean hasCommentId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCommentId() {
      return commentId_;
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    private Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content_ = s;
        }
        return s;
      }
    }
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREATETIME_FIELD_NUMBER = 3;
    private long createTime_;
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getCreateTime() {
      return createTime_;
    }

    public static final int FLAG_FIELD_NUMBER = 4;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int FROMUSER_FIELD_NUMBER = 5;
    private Object fromUser_;
    public boolean hasFromUser() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getFromUser() {
      Object ref = fromUser_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          fromUser_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFromUserBytes() {
      Object ref = fromUser_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        fromUser_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      commentId_ = 0L;
      content_ = "";
      createTime_ = 0L;
      flag_ = 0;
      fromUser_ = "";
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
        output.writeInt64(1, commentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getFromUserBytes());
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
          .computeInt64Size(1, commentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getFromUserBytes());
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

    public static comment parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static comment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static comment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static comment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static comment parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static comment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static comment parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static comment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static comment parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(comment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code comment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          comment, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:comment)
        commentOrBuilder {
      // Construct using .LZModelsPtlbuf.comment.newBuilder()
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
        commentId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        fromUser_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public comment getDefaultInstanceForType() {
        return comment.getDefaultInstance();
      }

      public comment build() {
        comment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public comment buildPartial() {
        comment result = new comment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.commentId_ = commentId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.fromUser_ = fromUser_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(comment other) {
        if (other == comment.getDefaultInstance()) return this;
        if (other.hasCommentId()) {
          setCommentId(other.getCommentId());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000002;
          content_ = other.content_;
          
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasFromUser()) {
          bitField0_ |= 0x00000010;
          fromUser_ = other.fromUser_;
          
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
        comment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (comment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long commentId_ = 0L;
      public boolean hasCommentId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCommentId() {
        return commentId_;
      }
      public Builder setCommentId(long value) {
        bitField0_ |= 0x00000001;
        commentId_ = value;
        
        return this;
      }
      public Builder clearCommentId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        commentId_ = 0L;
        
        return this;
      }

      private Object content_ = "";
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getContent() {
        Object ref = content_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setContent(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        content_ = value;
        
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000002);
        content_ = getDefaultInstance().getContent();
        
        return this;
      }
      public Builder setContentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        content_ = value;
        
        return this;
      }

      private long createTime_ = 0L;
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getCreateTime() {
        return createTime_;
      }
      public Builder setCreateTime(long value) {
        bitField0_ |= 0x00000004;
        createTime_ = value;
        
        return this;
      }
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        createTime_ = 0L;
        
        return this;
      }

      private int flag_ = 0;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000008;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000008);
        flag_ = 0;
        
        return this;
      }

      private Object fromUser_ = "";
      public boolean hasFromUser() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getFromUser() {
        Object ref = fromUser_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          fromUser_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFromUserBytes() {
        Object ref = fromUser_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          fromUser_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFromUser(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        fromUser_ = value;
        
        return this;
      }
      public Builder clearFromUser() {
        bitField0_ = (bitField0_ & ~0x00000010);
        fromUser_ = getDefaultInstance().getFromUser();
        
        return this;
      }
      public Builder setFromUserBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        fromUser_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:comment)
    }

    static {
      defaultInstance = new comment(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:comment)
  }

  public interface detailImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:detailImage)
      MessageLiteOrBuilder {

    boolean hasAspect();
    float getAspect();

    boolean hasImage();
    String getImage();
    ByteString
        getImageBytes();

    boolean hasImageId();
    long getImageId();

    boolean hasOriginSize();
    int getOriginSize();

    boolean hasState();
    int getState();

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();
  }
  /**
   * Protobuf type {@code detailImage}
   */
  public static final class detailImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:detailImage)
      detailImageOrBuilder {
    // Use detailImage.newBuilder() to construct.
    private detailImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private detailImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final detailImage defaultInstance;
    public static detailImage getDefaultInstance() {
      return defaultInstance;
    }

    public detailImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private detailImage(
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
            case 13: {
              bitField0_ |= 0x00000001;
              aspect_ = input.readFloat();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              image_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              imageId_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              originSize_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              state_ = input.readInt32();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              url_ = bs;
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
    public static Parser<detailImage> PARSER =
        new AbstractParser<detailImage>() {
      public detailImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new detailImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<detailImage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ASPECT_FIELD_NUMBER = 1;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int IMAGE_FIELD_NUMBER = 2;
    private Object image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getImage() {
      Object ref = image_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          image_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageBytes() {
      Object ref = image_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        image_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IMAGEID_FIELD_NUMBER = 3;
    private long imageId_;
    public boolean hasImageId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getImageId() {
      return imageId_;
    }

    public static final int ORIGINSIZE_FIELD_NUMBER = 4;
    private int originSize_;
    public boolean hasOriginSize() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getOriginSize() {
      return originSize_;
    }

    public static final int STATE_FIELD_NUMBER = 5;
    private int state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getState() {
      return state_;
    }

    public static final int URL_FIELD_NUMBER = 6;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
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

    private void initFields() {
      aspect_ = 0F;
      image_ = "";
      imageId_ = 0L;
      originSize_ = 0;
      state_ = 0;
      url_ = "";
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
        output.writeFloat(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getImageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, imageId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, originSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, state_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getUrlBytes());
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
          .computeFloatSize(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getImageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, imageId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, originSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, state_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getUrlBytes());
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

    public static detailImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static detailImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static detailImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static detailImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static detailImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static detailImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static detailImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static detailImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static detailImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(detailImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code detailImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          detailImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:detailImage)
        detailImageOrBuilder {
      // Construct using .LZModelsPtlbuf.detailImage.newBuilder()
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
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        imageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        originSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public detailImage getDefaultInstanceForType() {
        return detailImage.getDefaultInstance();
      }

      public detailImage build() {
        detailImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public detailImage buildPartial() {
        detailImage result = new detailImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imageId_ = imageId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.originSize_ = originSize_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.state_ = state_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.url_ = url_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(detailImage other) {
        if (other == detailImage.getDefaultInstance()) return this;
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000002;
          image_ = other.image_;
          
        }
        if (other.hasImageId()) {
          setImageId(other.getImageId());
        }
        if (other.hasOriginSize()) {
          setOriginSize(other.getOriginSize());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000020;
          url_ = other.url_;
          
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
        detailImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (detailImage) e.getUnfinishedMessage();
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

      private Object image_ = "";
      public boolean hasImage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getImage() {
        Object ref = image_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          image_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageBytes() {
        Object ref = image_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          image_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        image_ = value;
        
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        image_ = getDefaultInstance().getImage();
        
        return this;
      }
      public Builder setImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        image_ = value;
        
        return this;
      }

      private long imageId_ = 0L;
      public boolean hasImageId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getImageId() {
        return imageId_;
      }
      public Builder setImageId(long value) {
        bitField0_ |= 0x00000004;
        imageId_ = value;
        
        return this;
      }
      public Builder clearImageId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        imageId_ = 0L;
        
        return this;
      }

      private int originSize_ = 0;
      public boolean hasOriginSize() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getOriginSize() {
        return originSize_;
      }
      public Builder setOriginSize(int value) {
        bitField0_ |= 0x00000008;
        originSize_ = value;
        
        return this;
      }
      public Builder clearOriginSize() {
        bitField0_ = (bitField0_ & ~0x00000008);
        originSize_ = 0;
        
        return this;
      }

      private int state_ = 0;
      public boolean hasState() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getState() {
        return state_;
      }
      public Builder setState(int value) {
        bitField0_ |= 0x00000010;
        state_ = value;
        
        return this;
      }
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000010);
        state_ = 0;
        
        return this;
      }

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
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
      public Builder setUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000020);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        url_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:detailImage)
    }

    static {
      defaultInstance = new detailImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:detailImage)
  }

  public interface enterLiveRoomNoticeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:enterLiveRoomNotice)
      MessageLiteOrBuilder {

    boolean hasCallChannel();
    CallChannel getCallChannel();

    boolean hasContent();
    String getContent();
    ByteString
        getContentBytes();

    boolean hasCount();
    int getCount();

    boolean hasEnterLiveRoomVipNotice();
    enterLiveRoomVipNotice getEnterLiveRoomVipNotice();

    boolean hasGreetButton();
    String getGreetButton();
    ByteString
        getGreetButtonBytes();

    boolean hasId();
    long getId();

    boolean hasImage();
    String getImage();
    ByteString
        getImageBytes();

    boolean hasMount();
    String getMount();
    ByteString
        getMountBytes();

    boolean hasNoticeId();
    long getNoticeId();

    boolean hasRelationEffect();
    String getRelationEffect();
    ByteString
        getRelationEffectBytes();

    boolean hasUserCover();
    String getUserCover();
    ByteString
        getUserCoverBytes();

    ProtocolStringList
        getUserIconsList();
    int getUserIconsCount();
    String getUserIcons(int index);
    ByteString
        getUserIconsBytes(int index);

    boolean hasUserId();
    long getUserId();

    boolean hasWeight();
    int getWeight();
  }
  /**
   * Protobuf type {@code enterLiveRoomNotice}
   */
  public static final class enterLiveRoomNotice extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:enterLiveRoomNotice)
      enterLiveRoomNoticeOrBuilder {
    // Use enterLiveRoomNotice.newBuilder() to construct.
    private enterLiveRoomNotice(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private enterLiveRoomNotice(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final enterLiveRoomNotice defaultInstance;
    public static enterLiveRoomNotice getDefaultInstance() {
      return defaultInstance;
    }

    public enterLiveRoomNotice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private enterLiveRoomNotice(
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
            case 10: {
              CallChannel.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = callChannel_.toBuilder();
              }
              callChannel_ = input.readMessage(CallChannel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(callChannel_);
                callChannel_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              content_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              count_ = input.readInt32();
              break;
            }
            case 34: {
              enterLiveRoomVipNotice.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = enterLiveRoomVipNotice_.toBuilder();
              }
              enterLiveRoomVipNotice_ = input.readMessage(enterLiveRoomVipNotice.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(enterLiveRoomVipNotice_);
                enterLiveRoomVipNotice_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              greetButton_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              id_ = input.readInt64();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              image_ = bs;
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              mount_ = bs;
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              noticeId_ = input.readInt64();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              relationEffect_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              userCover_ = bs;
              break;
            }
            case 98: {
              if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                userIcons_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000800;
              }
              ByteString bs = input.readBytes();
              userIcons_.add(bs);
              break;
            }
            case 104: {
              bitField0_ |= 0x00000800;
              userId_ = input.readInt64();
              break;
            }
            case 112: {
              bitField0_ |= 0x00001000;
              weight_ = input.readInt32();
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
        if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
          userIcons_ = userIcons_.getUnmodifiableView();
        }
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
    public static Parser<enterLiveRoomNotice> PARSER =
        new AbstractParser<enterLiveRoomNotice>() {
      public enterLiveRoomNotice parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new enterLiveRoomNotice(input, extensionRegistry);
      }
    };

    @Override
    public Parser<enterLiveRoomNotice> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int CALLCHANNEL_FIELD_NUMBER = 1;
    private CallChannel callChannel_;
    public boolean hasCallChannel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public CallChannel getCallChannel() {
      return callChannel_;
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    private Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getContent() {
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content_ = s;
        }
        return s;
      }
    }
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCount() {
      return count_;
    }

    public static final int ENTERLIVEROOMVIPNOTICE_FIELD_NUMBER = 4;
    private enterLiveRoomVipNotice enterLiveRoomVipNotice_;
    public boolean hasEnterLiveRoomVipNotice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public enterLiveRoomVipNotice getEnterLiveRoomVipNotice() {
      return enterLiveRoomVipNotice_;
    }

    public static final int GREETBUTTON_FIELD_NUMBER = 5;
    private Object greetButton_;
    public boolean hasGreetButton() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getGreetButton() {
      Object ref = greetButton_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          greetButton_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGreetButtonBytes() {
      Object ref = greetButton_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        greetButton_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ID_FIELD_NUMBER = 6;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getId() {
      return id_;
    }

    public static final int IMAGE_FIELD_NUMBER = 7;
    private Object image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getImage() {
      Object ref = image_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          image_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageBytes() {
      Object ref = image_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        image_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MOUNT_FIELD_NUMBER = 8;
    private Object mount_;
    public boolean hasMount() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getMount() {
      Object ref = mount_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mount_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMountBytes() {
      Object ref = mount_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        mount_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NOTICEID_FIELD_NUMBER = 9;
    private long noticeId_;
    public boolean hasNoticeId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public long getNoticeId() {
      return noticeId_;
    }

    public static final int RELATIONEFFECT_FIELD_NUMBER = 10;
    private Object relationEffect_;
    public boolean hasRelationEffect() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getRelationEffect() {
      Object ref = relationEffect_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          relationEffect_ = s;
        }
        return s;
      }
    }
    public ByteString
        getRelationEffectBytes() {
      Object ref = relationEffect_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        relationEffect_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERCOVER_FIELD_NUMBER = 11;
    private Object userCover_;
    public boolean hasUserCover() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getUserCover() {
      Object ref = userCover_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userCover_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUserCoverBytes() {
      Object ref = userCover_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userCover_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERICONS_FIELD_NUMBER = 12;
    private LazyStringList userIcons_;
    public ProtocolStringList
        getUserIconsList() {
      return userIcons_;
    }
    public int getUserIconsCount() {
      return userIcons_.size();
    }
    public String getUserIcons(int index) {
      return userIcons_.get(index);
    }
    public ByteString
        getUserIconsBytes(int index) {
      return userIcons_.getByteString(index);
    }
    public static final int USERID_FIELD_NUMBER = 13;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int WEIGHT_FIELD_NUMBER = 14;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getWeight() {
      return weight_;
    }

    private void initFields() {
      callChannel_ = CallChannel.getDefaultInstance();
      content_ = "";
      count_ = 0;
      enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
      greetButton_ = "";
      id_ = 0L;
      image_ = "";
      mount_ = "";
      noticeId_ = 0L;
      relationEffect_ = "";
      userCover_ = "";
      userIcons_ = LazyStringArrayList.EMPTY;
      userId_ = 0L;
      weight_ = 0;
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
        output.writeMessage(1, callChannel_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, count_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, enterLiveRoomVipNotice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getGreetButtonBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, id_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getImageBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getMountBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(9, noticeId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getRelationEffectBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getUserCoverBytes());
      }
      for (int i = 0; i < userIcons_.size(); i++) {
        output.writeBytes(12, userIcons_.getByteString(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(13, userId_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(14, weight_);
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
          .computeMessageSize(1, callChannel_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getContentBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, count_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, enterLiveRoomVipNotice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getGreetButtonBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, id_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getImageBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getMountBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt64Size(9, noticeId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getRelationEffectBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getUserCoverBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < userIcons_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(userIcons_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getUserIconsList().size();
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(13, userId_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt32Size(14, weight_);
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

    public static enterLiveRoomNotice parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static enterLiveRoomNotice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static enterLiveRoomNotice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static enterLiveRoomNotice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static enterLiveRoomNotice parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static enterLiveRoomNotice parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static enterLiveRoomNotice parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static enterLiveRoomNotice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static enterLiveRoomNotice parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(enterLiveRoomNotice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code enterLiveRoomNotice}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          enterLiveRoomNotice, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:enterLiveRoomNotice)
        enterLiveRoomNoticeOrBuilder {
      // Construct using .LZModelsPtlbuf.enterLiveRoomNotice.newBuilder()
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
        callChannel_ = CallChannel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        greetButton_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        mount_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        noticeId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        relationEffect_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        userCover_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        userIcons_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000800);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public enterLiveRoomNotice getDefaultInstanceForType() {
        return enterLiveRoomNotice.getDefaultInstance();
      }

      public enterLiveRoomNotice build() {
        enterLiveRoomNotice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public enterLiveRoomNotice buildPartial() {
        enterLiveRoomNotice result = new enterLiveRoomNotice(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.callChannel_ = callChannel_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.enterLiveRoomVipNotice_ = enterLiveRoomVipNotice_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.greetButton_ = greetButton_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.mount_ = mount_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.noticeId_ = noticeId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.relationEffect_ = relationEffect_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.userCover_ = userCover_;
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
          userIcons_ = userIcons_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000800);
        }
        result.userIcons_ = userIcons_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.weight_ = weight_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(enterLiveRoomNotice other) {
        if (other == enterLiveRoomNotice.getDefaultInstance()) return this;
        if (other.hasCallChannel()) {
          mergeCallChannel(other.getCallChannel());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000002;
          content_ = other.content_;
          
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasEnterLiveRoomVipNotice()) {
          mergeEnterLiveRoomVipNotice(other.getEnterLiveRoomVipNotice());
        }
        if (other.hasGreetButton()) {
          bitField0_ |= 0x00000010;
          greetButton_ = other.greetButton_;
          
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000040;
          image_ = other.image_;
          
        }
        if (other.hasMount()) {
          bitField0_ |= 0x00000080;
          mount_ = other.mount_;
          
        }
        if (other.hasNoticeId()) {
          setNoticeId(other.getNoticeId());
        }
        if (other.hasRelationEffect()) {
          bitField0_ |= 0x00000200;
          relationEffect_ = other.relationEffect_;
          
        }
        if (other.hasUserCover()) {
          bitField0_ |= 0x00000400;
          userCover_ = other.userCover_;
          
        }
        if (!other.userIcons_.isEmpty()) {
          if (userIcons_.isEmpty()) {
            userIcons_ = other.userIcons_;
            bitField0_ = (bitField0_ & ~0x00000800);
          } else {
            ensureUserIconsIsMutable();
            userIcons_.addAll(other.userIcons_);
          }
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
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
        enterLiveRoomNotice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (enterLiveRoomNotice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private CallChannel callChannel_ = CallChannel.getDefaultInstance();
      public boolean hasCallChannel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public CallChannel getCallChannel() {
        return callChannel_;
      }
      public Builder setCallChannel(CallChannel value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        callChannel_ = value;
        
        return this;
      }
      public Builder setCallChannel(
          CallChannel.Builder builderForValue) {
        callChannel_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeCallChannel(CallChannel value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            callChannel_ != CallChannel.getDefaultInstance()) {
          callChannel_ =
            CallChannel.newBuilder(callChannel_).mergeFrom(value).buildPartial();
        } else {
          callChannel_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearCallChannel() {
        bitField0_ = (bitField0_ & ~0x00000001);
        callChannel_ = CallChannel.getDefaultInstance();
        
        return this;
      }

      private Object content_ = "";
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getContent() {
        Object ref = content_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setContent(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        content_ = value;
        
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000002);
        content_ = getDefaultInstance().getContent();
        
        return this;
      }
      public Builder setContentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        content_ = value;
        
        return this;
      }

      private int count_ = 0;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getCount() {
        return count_;
      }
      public Builder setCount(int value) {
        bitField0_ |= 0x00000004;
        count_ = value;
        
        return this;
      }
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        count_ = 0;
        
        return this;
      }

      private enterLiveRoomVipNotice enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
      public boolean hasEnterLiveRoomVipNotice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public enterLiveRoomVipNotice getEnterLiveRoomVipNotice() {
        return enterLiveRoomVipNotice_;
      }
      public Builder setEnterLiveRoomVipNotice(enterLiveRoomVipNotice value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        enterLiveRoomVipNotice_ = value;
        
        return this;
      }
      public Builder setEnterLiveRoomVipNotice(
          enterLiveRoomVipNotice.Builder builderForValue) {
        enterLiveRoomVipNotice_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergeEnterLiveRoomVipNotice(enterLiveRoomVipNotice value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            enterLiveRoomVipNotice_ != enterLiveRoomVipNotice.getDefaultInstance()) {
          enterLiveRoomVipNotice_ =
            enterLiveRoomVipNotice.newBuilder(enterLiveRoomVipNotice_).mergeFrom(value).buildPartial();
        } else {
          enterLiveRoomVipNotice_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearEnterLiveRoomVipNotice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
        
        return this;
      }

      private Object greetButton_ = "";
      public boolean hasGreetButton() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getGreetButton() {
        Object ref = greetButton_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          greetButton_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGreetButtonBytes() {
        Object ref = greetButton_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          greetButton_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGreetButton(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        greetButton_ = value;
        
        return this;
      }
      public Builder clearGreetButton() {
        bitField0_ = (bitField0_ & ~0x00000010);
        greetButton_ = getDefaultInstance().getGreetButton();
        
        return this;
      }
      public Builder setGreetButtonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        greetButton_ = value;
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000020;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        id_ = 0L;
        
        return this;
      }

      private Object image_ = "";
      public boolean hasImage() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getImage() {
        Object ref = image_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          image_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageBytes() {
        Object ref = image_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          image_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        image_ = value;
        
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000040);
        image_ = getDefaultInstance().getImage();
        
        return this;
      }
      public Builder setImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        image_ = value;
        
        return this;
      }

      private Object mount_ = "";
      public boolean hasMount() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getMount() {
        Object ref = mount_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          mount_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMountBytes() {
        Object ref = mount_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mount_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMount(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        mount_ = value;
        
        return this;
      }
      public Builder clearMount() {
        bitField0_ = (bitField0_ & ~0x00000080);
        mount_ = getDefaultInstance().getMount();
        
        return this;
      }
      public Builder setMountBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        mount_ = value;
        
        return this;
      }

      private long noticeId_ = 0L;
      public boolean hasNoticeId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getNoticeId() {
        return noticeId_;
      }
      public Builder setNoticeId(long value) {
        bitField0_ |= 0x00000100;
        noticeId_ = value;
        
        return this;
      }
      public Builder clearNoticeId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        noticeId_ = 0L;
        
        return this;
      }

      private Object relationEffect_ = "";
      public boolean hasRelationEffect() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getRelationEffect() {
        Object ref = relationEffect_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          relationEffect_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getRelationEffectBytes() {
        Object ref = relationEffect_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          relationEffect_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setRelationEffect(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        relationEffect_ = value;
        
        return this;
      }
      public Builder clearRelationEffect() {
        bitField0_ = (bitField0_ & ~0x00000200);
        relationEffect_ = getDefaultInstance().getRelationEffect();
        
        return this;
      }
      public Builder setRelationEffectBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        relationEffect_ = value;
        
        return this;
      }

      private Object userCover_ = "";
      public boolean hasUserCover() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getUserCover() {
        Object ref = userCover_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          userCover_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserCoverBytes() {
        Object ref = userCover_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userCover_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserCover(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        userCover_ = value;
        
        return this;
      }
      public Builder clearUserCover() {
        bitField0_ = (bitField0_ & ~0x00000400);
        userCover_ = getDefaultInstance().getUserCover();
        
        return this;
      }
      public Builder setUserCoverBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        userCover_ = value;
        
        return this;
      }

      private LazyStringList userIcons_ = LazyStringArrayList.EMPTY;
      private void ensureUserIconsIsMutable() {
        if (!((bitField0_ & 0x00000800) == 0x00000800)) {
          userIcons_ = new LazyStringArrayList(userIcons_);
          bitField0_ |= 0x00000800;
         }
      }
      public ProtocolStringList
          getUserIconsList() {
        return userIcons_.getUnmodifiableView();
      }
      public int getUserIconsCount() {
        return userIcons_.size();
      }
      public String getUserIcons(int index) {
        return userIcons_.get(index);
      }
      public ByteString
          getUserIconsBytes(int index) {
        return userIcons_.getByteString(index);
      }
      public Builder setUserIcons(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureUserIconsIsMutable();
        userIcons_.set(index, value);
        
        return this;
      }
      public Builder addUserIcons(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureUserIconsIsMutable();
        userIcons_.add(value);
        
        return this;
      }
      public Builder addAllUserIcons(
          Iterable<? extends String> values) {
        ensureUserIconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, userIcons_);
        
        return this;
      }
      public Builder clearUserIcons() {
        userIcons_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000800);
        
        return this;
      }
      public Builder addUserIconsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureUserIconsIsMutable();
        userIcons_.add(value);
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00001000;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00001000);
        userId_ = 0L;
        
        return this;
      }

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00002000;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00002000);
        weight_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:enterLiveRoomNotice)
    }

    static {
      defaultInstance = new enterLiveRoomNotice(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:enterLiveRoomNotice)
  }

  public interface enterLiveRoomVipNoticeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:enterLiveRoomVipNotice)
      MessageLiteOrBuilder {

    boolean hasVipBackgroundImage();
    String getVipBackgroundImage();
    ByteString
        getVipBackgroundImageBytes();
  }
  /**
   * Protobuf type {@code enterLiveRoomVipNotice}
   */
  public static final class enterLiveRoomVipNotice extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:enterLiveRoomVipNotice)
      enterLiveRoomVipNoticeOrBuilder {
    // Use enterLiveRoomVipNotice.newBuilder() to construct.
    private enterLiveRoomVipNotice(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private enterLiveRoomVipNotice(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final enterLiveRoomVipNotice defaultInstance;
    public static enterLiveRoomVipNotice getDefaultInstance() {
      return defaultInstance;
    }

    public enterLiveRoomVipNotice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private enterLiveRoomVipNotice(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              vipBackgroundImage_ = bs;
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
    public static Parser<enterLiveRoomVipNotice> PARSER =
        new AbstractParser<enterLiveRoomVipNotice>() {
      public enterLiveRoomVipNotice parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new enterLiveRoomVipNotice(input, extensionRegistry);
      }
    };

    @Override
    public Parser<enterLiveRoomVipNotice> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int VIPBACKGROUNDIMAGE_FIELD_NUMBER = 1;
    private Object vipBackgroundImage_;
    public boolean hasVipBackgroundImage() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getVipBackgroundImage() {
      Object ref = vipBackgroundImage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          vipBackgroundImage_ = s;
        }
        return s;
      }
    }
    public ByteString
        getVipBackgroundImageBytes() {
      Object ref = vipBackgroundImage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        vipBackgroundImage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      vipBackgroundImage_ = "";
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
        output.writeBytes(1, getVipBackgroundImageBytes());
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
          .computeBytesSize(1, getVipBackgroundImageBytes());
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

    public static enterLiveRoomVipNotice parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static enterLiveRoomVipNotice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static enterLiveRoomVipNotice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static enterLiveRoomVipNotice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static enterLiveRoomVipNotice parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static enterLiveRoomVipNotice parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static enterLiveRoomVipNotice parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static enterLiveRoomVipNotice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static enterLiveRoomVipNotice parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(enterLiveRoomVipNotice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code enterLiveRoomVipNotice}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          enterLiveRoomVipNotice, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:enterLiveRoomVipNotice)
        enterLiveRoomVipNoticeOrBuilder {
      // Construct using .LZModelsPtlbuf.enterLiveRoomVipNotice.newBuilder()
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
        vipBackgroundImage_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public enterLiveRoomVipNotice getDefaultInstanceForType() {
        return enterLiveRoomVipNotice.getDefaultInstance();
      }

      public enterLiveRoomVipNotice build() {
        enterLiveRoomVipNotice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public enterLiveRoomVipNotice buildPartial() {
        enterLiveRoomVipNotice result = new enterLiveRoomVipNotice(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.vipBackgroundImage_ = vipBackgroundImage_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(enterLiveRoomVipNotice other) {
        if (other == enterLiveRoomVipNotice.getDefaultInstance()) return this;
        if (other.hasVipBackgroundImage()) {
          bitField0_ |= 0x00000001;
          vipBackgroundImage_ = other.vipBackgroundImage_;
          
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
        enterLiveRoomVipNotice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (enterLiveRoomVipNotice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object vipBackgroundImage_ = "";
      public boolean hasVipBackgroundImage() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getVipBackgroundImage() {
        Object ref = vipBackgroundImage_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          vipBackgroundImage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getVipBackgroundImageBytes() {
        Object ref = vipBackgroundImage_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          vipBackgroundImage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setVipBackgroundImage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        vipBackgroundImage_ = value;
        
        return this;
      }
      public Builder clearVipBackgroundImage() {
        bitField0_ = (bitField0_ & ~0x00000001);
        vipBackgroundImage_ = getDefaultInstance().getVipBackgroundImage();
        
        return this;
      }
      public Builder setVipBackgroundImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        vipBackgroundImage_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:enterLiveRoomVipNotice)
    }

    static {
      defaultInstance = new enterLiveRoomVipNotice(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:enterLiveRoomVipNotice)
  }

  public interface headOrBuilder extends
      // @@protoc_insertion_point(interface_extends:head)
      MessageLiteOrBuilder {

    boolean hasAppId();
    int getAppId();

    boolean hasAppKey();
    String getAppKey();
    ByteString
        getAppKeyBytes();

    boolean hasAppVersion();
    String getAppVersion();
    ByteString
        getAppVersionBytes();

    boolean hasChannel();
    String getChannel();
    ByteString
        getChannelBytes();

    boolean hasChannelID();
    String getChannelID();
    ByteString
        getChannelIDBytes();

    boolean hasClientVersion();
    int getClientVersion();

    boolean hasDeviceId();
    String getDeviceId();
    ByteString
        getDeviceIdBytes();

    boolean hasDeviceVersion();
    int getDeviceVersion();

    boolean hasExtra();
    String getExtra();
    ByteString
        getExtraBytes();

    boolean hasExtraInfo();
    String getExtraInfo();
    ByteString
        getExtraInfoBytes();

    boolean hasLang();
    String getLang();
    ByteString
        getLangBytes();

    boolean hasMode();
    int getMode();

    boolean hasNetType();
    int getNetType();

    boolean hasOsVersion();
    int getOsVersion();

    boolean hasPlatformCode();
    int getPlatformCode();

    boolean hasProductId();
    long getProductId();

    boolean hasSession();
    String getSession();
    ByteString
        getSessionBytes();

    boolean hasSessionFlag();
    int getSessionFlag();

    boolean hasSessionKey();
    String getSessionKey();
    ByteString
        getSessionKeyBytes();

    boolean hasSign();
    String getSign();
    ByteString
        getSignBytes();

    boolean hasSource();
    int getSource();

    boolean hasStage();
    int getStage();

    boolean hasStatus();
    int getStatus();

    boolean hasSubAppID();
    int getSubAppID();

    boolean hasToken();
    String getToken();
    ByteString
        getTokenBytes();

    boolean hasUid();
    long getUid();

    boolean hasUniqId();
    long getUniqId();

    boolean hasUniqueId();
    long getUniqueId();
  }
  /**
   * Protobuf type {@code head}
   */
  public static final class head extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:head)
      headOrBuilder {
    // Use head.newBuilder() to construct.
    private head(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private head(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final head defaultInstance;
    public static head getDefaultInstance() {
      return defaultInstance;
    }

    public head getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private head(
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
              appId_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              appKey_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              appVersion_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              channel_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              channelID_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              clientVersion_ = input.readInt32();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              deviceId_ = bs;
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              deviceVersion_ = input.readInt32();
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              extra_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              extraInfo_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              lang_ = bs;
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              mode_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              netType_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              osVersion_ = input.readInt32();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              platformCode_ = input.readInt32();
              break;
            }
            case 128: {
              bitField0_ |= 0x00008000;
              productId_ = input.readInt64();
              break;
            }
            case 138: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00010000;
              session_ = bs;
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              sessionFlag_ = input.readInt32();
              break;
            }
            case 154: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00040000;
              sessionKey_ = bs;
              break;
            }
            case 162: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00080000;
              sign_ = bs;
              break;
            }
            case 168: {
              bitField0_ |= 0x00100000;
              source_ = input.readInt32();
              break;
            }
            case 176: {
              bitField0_ |= 0x00200000;
              stage_ = input.readInt32();
              break;
            }
            case 184: {
              bitField0_ |= 0x00400000;
              status_ = input.readInt32();
              break;
            }
            case 192: {
              bitField0_ |= 0x00800000;
              subAppID_ = input.readInt32();
              break;
            }
            case 202: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x01000000;
              token_ = bs;
              break;
            }
            case 208: {
              bitField0_ |= 0x02000000;
              uid_ = input.readInt64();
              break;
            }
            case 216: {
              bitField0_ |= 0x04000000;
              uniqId_ = input.readInt64();
              break;
            }
            case 224: {
              bitField0_ |= 0x08000000;
              uniqueId_ = input.readInt64();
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
    public static Parser<head> PARSER =
        new AbstractParser<head>() {
      public head parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new head(input, extensionRegistry);
      }
    };

    @Override
    public Parser<head> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int APPID_FIELD_NUMBER = 1;
    private int appId_;
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAppId() {
      return appId_;
    }

    public static final int APPKEY_FIELD_NUMBER = 2;
    private Object appKey_;
    public boolean hasAppKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getAppKey() {
      Object ref = appKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appKey_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAppKeyBytes() {
      Object ref = appKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int APPVERSION_FIELD_NUMBER = 3;
    private Object appVersion_;
    public boolean hasAppVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getAppVersion() {
      Object ref = appVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appVersion_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAppVersionBytes() {
      Object ref = appVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHANNEL_FIELD_NUMBER = 4;
    private Object channel_;
    public boolean hasChannel() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    public static final int CHANNELID_FIELD_NUMBER = 5;
    private Object channelID_;
    public boolean hasChannelID() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getChannelID() {
      Object ref = channelID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          channelID_ = s;
        }
        return s;
      }
    }
    public ByteString
        getChannelIDBytes() {
      Object ref = channelID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        channelID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CLIENTVERSION_FIELD_NUMBER = 6;
    private int clientVersion_;
    public boolean hasClientVersion() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getClientVersion() {
      return clientVersion_;
    }

    public static final int DEVICEID_FIELD_NUMBER = 7;
    private Object deviceId_;
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getDeviceId() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDeviceIdBytes() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICEVERSION_FIELD_NUMBER = 8;
    private int deviceVersion_;
    public boolean hasDeviceVersion() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getDeviceVersion() {
      return deviceVersion_;
    }

    public static final int EXTRA_FIELD_NUMBER = 9;
    private Object extra_;
    public boolean hasExtra() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getExtra() {
      Object ref = extra_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extra_ = s;
        }
        return s;
      }
    }
    public ByteString
        getExtraBytes() {
      Object ref = extra_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        extra_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int EXTRAINFO_FIELD_NUMBER = 10;
    private Object extraInfo_;
    public boolean hasExtraInfo() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getExtraInfo() {
      Object ref = extraInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extraInfo_ = s;
        }
        return s;
      }
    }
    public ByteString
        getExtraInfoBytes() {
      Object ref = extraInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        extraInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LANG_FIELD_NUMBER = 11;
    private Object lang_;
    public boolean hasLang() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getLang() {
      Object ref = lang_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          lang_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLangBytes() {
      Object ref = lang_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        lang_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MODE_FIELD_NUMBER = 12;
    private int mode_;
    public boolean hasMode() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getMode() {
      return mode_;
    }

    public static final int NETTYPE_FIELD_NUMBER = 13;
    private int netType_;
    public boolean hasNetType() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getNetType() {
      return netType_;
    }

    public static final int OSVERSION_FIELD_NUMBER = 14;
    private int osVersion_;
    public boolean hasOsVersion() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getOsVersion() {
      return osVersion_;
    }

    public static final int PLATFORMCODE_FIELD_NUMBER = 15;
    private int platformCode_;
    public boolean hasPlatformCode() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public int getPlatformCode() {
      return platformCode_;
    }

    public static final int PRODUCTID_FIELD_NUMBER = 16;
    private long productId_;
    public boolean hasProductId() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public long getProductId() {
      return productId_;
    }

    public static final int SESSION_FIELD_NUMBER = 17;
    private Object session_;
    public boolean hasSession() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public String getSession() {
      Object ref = session_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          session_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSessionBytes() {
      Object ref = session_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        session_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SESSIONFLAG_FIELD_NUMBER = 18;
    private int sessionFlag_;
    public boolean hasSessionFlag() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public int getSessionFlag() {
      return sessionFlag_;
    }

    public static final int SESSIONKEY_FIELD_NUMBER = 19;
    private Object sessionKey_;
    public boolean hasSessionKey() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public String getSessionKey() {
      Object ref = sessionKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sessionKey_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSessionKeyBytes() {
      Object ref = sessionKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sessionKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SIGN_FIELD_NUMBER = 20;
    private Object sign_;
    public boolean hasSign() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public String getSign() {
      Object ref = sign_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sign_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSignBytes() {
      Object ref = sign_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sign_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SOURCE_FIELD_NUMBER = 21;
    private int source_;
    public boolean hasSource() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public int getSource() {
      return source_;
    }

    public static final int STAGE_FIELD_NUMBER = 22;
    private int stage_;
    public boolean hasStage() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    public int getStage() {
      return stage_;
    }

    public static final int STATUS_FIELD_NUMBER = 23;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    public int getStatus() {
      return status_;
    }

    public static final int SUBAPPID_FIELD_NUMBER = 24;
    private int subAppID_;
    public boolean hasSubAppID() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    public int getSubAppID() {
      return subAppID_;
    }

    public static final int TOKEN_FIELD_NUMBER = 25;
    private Object token_;
    public boolean hasToken() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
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

    public static final int UID_FIELD_NUMBER = 26;
    private long uid_;
    public boolean hasUid() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    public long getUid() {
      return uid_;
    }

    public static final int UNIQID_FIELD_NUMBER = 27;
    private long uniqId_;
    public boolean hasUniqId() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    public long getUniqId() {
      return uniqId_;
    }

    public static final int UNIQUEID_FIELD_NUMBER = 28;
    private long uniqueId_;
    public boolean hasUniqueId() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    public long getUniqueId() {
      return uniqueId_;
    }

    private void initFields() {
      appId_ = 0;
      appKey_ = "";
      appVersion_ = "";
      channel_ = "";
      channelID_ = "";
      clientVersion_ = 0;
      deviceId_ = "";
      deviceVersion_ = 0;
      extra_ = "";
      extraInfo_ = "";
      lang_ = "";
      mode_ = 0;
      netType_ = 0;
      osVersion_ = 0;
      platformCode_ = 0;
      productId_ = 0L;
      session_ = "";
      sessionFlag_ = 0;
      sessionKey_ = "";
      sign_ = "";
      source_ = 0;
      stage_ = 0;
      status_ = 0;
      subAppID_ = 0;
      token_ = "";
      uid_ = 0L;
      uniqId_ = 0L;
      uniqueId_ = 0L;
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
        output.writeInt32(1, appId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAppKeyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAppVersionBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getChannelIDBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, clientVersion_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, deviceVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getExtraBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getExtraInfoBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getLangBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, mode_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, netType_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, osVersion_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, platformCode_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt64(16, productId_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(17, getSessionBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, sessionFlag_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(19, getSessionKeyBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeBytes(20, getSignBytes());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeInt32(21, source_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeInt32(22, stage_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeInt32(23, status_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeInt32(24, subAppID_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeBytes(25, getTokenBytes());
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeInt64(26, uid_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeInt64(27, uniqId_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        output.writeInt64(28, uniqueId_);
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
          .computeInt32Size(1, appId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getAppKeyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getAppVersionBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getChannelIDBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, clientVersion_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, deviceVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getExtraBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getExtraInfoBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getLangBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(12, mode_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt32Size(13, netType_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(14, osVersion_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt32Size(15, platformCode_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeInt64Size(16, productId_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getSessionBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeInt32Size(18, sessionFlag_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeBytesSize(19, getSessionKeyBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += CodedOutputStream
          .computeBytesSize(20, getSignBytes());
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += CodedOutputStream
          .computeInt32Size(21, source_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += CodedOutputStream
          .computeInt32Size(22, stage_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += CodedOutputStream
          .computeInt32Size(23, status_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += CodedOutputStream
          .computeInt32Size(24, subAppID_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += CodedOutputStream
          .computeBytesSize(25, getTokenBytes());
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += CodedOutputStream
          .computeInt64Size(26, uid_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += CodedOutputStream
          .computeInt64Size(27, uniqId_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += CodedOutputStream
          .computeInt64Size(28, uniqueId_);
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

    public static head parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static head parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static head parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static head parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static head parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static head parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static head parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static head parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static head parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(head prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code head}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          head, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:head)
        headOrBuilder {
      // Construct using .LZModelsPtlbuf.head.newBuilder()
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
        appId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        appKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        appVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        channelID_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        clientVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        deviceVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        extra_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        extraInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        lang_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        mode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        netType_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        osVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        platformCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        productId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00008000);
        session_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        sessionFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        sessionKey_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        sign_ = "";
        bitField0_ = (bitField0_ & ~0x00080000);
        source_ = 0;
        bitField0_ = (bitField0_ & ~0x00100000);
        stage_ = 0;
        bitField0_ = (bitField0_ & ~0x00200000);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00400000);
        subAppID_ = 0;
        bitField0_ = (bitField0_ & ~0x00800000);
        token_ = "";
        bitField0_ = (bitField0_ & ~0x01000000);
        uid_ = 0L;
        bitField0_ = (bitField0_ & ~0x02000000);
        uniqId_ = 0L;
        bitField0_ = (bitField0_ & ~0x04000000);
        uniqueId_ = 0L;
        bitField0_ = (bitField0_ & ~0x08000000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public head getDefaultInstanceForType() {
        return head.getDefaultInstance();
      }

      public head build() {
        head result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public head buildPartial() {
        head result = new head(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.appKey_ = appKey_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.appVersion_ = appVersion_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.channelID_ = channelID_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.clientVersion_ = clientVersion_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.deviceId_ = deviceId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.deviceVersion_ = deviceVersion_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.extra_ = extra_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.extraInfo_ = extraInfo_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.lang_ = lang_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.netType_ = netType_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.osVersion_ = osVersion_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.platformCode_ = platformCode_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.productId_ = productId_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.session_ = session_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.sessionFlag_ = sessionFlag_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.sessionKey_ = sessionKey_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.sign_ = sign_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.source_ = source_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.stage_ = stage_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.subAppID_ = subAppID_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.token_ = token_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.uid_ = uid_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.uniqId_ = uniqId_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.uniqueId_ = uniqueId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(head other) {
        if (other == head.getDefaultInstance()) return this;
        if (other.hasAppId()) {
          setAppId(other.getAppId());
        }
        if (other.hasAppKey()) {
          bitField0_ |= 0x00000002;
          appKey_ = other.appKey_;
          
        }
        if (other.hasAppVersion()) {
          bitField0_ |= 0x00000004;
          appVersion_ = other.appVersion_;
          
        }
        if (other.hasChannel()) {
          bitField0_ |= 0x00000008;
          channel_ = other.channel_;
          
        }
        if (other.hasChannelID()) {
          bitField0_ |= 0x00000010;
          channelID_ = other.channelID_;
          
        }
        if (other.hasClientVersion()) {
          setClientVersion(other.getClientVersion());
        }
        if (other.hasDeviceId()) {
          bitField0_ |= 0x00000040;
          deviceId_ = other.deviceId_;
          
        }
        if (other.hasDeviceVersion()) {
          setDeviceVersion(other.getDeviceVersion());
        }
        if (other.hasExtra()) {
          bitField0_ |= 0x00000100;
          extra_ = other.extra_;
          
        }
        if (other.hasExtraInfo()) {
          bitField0_ |= 0x00000200;
          extraInfo_ = other.extraInfo_;
          
        }
        if (other.hasLang()) {
          bitField0_ |= 0x00000400;
          lang_ = other.lang_;
          
        }
        if (other.hasMode()) {
          setMode(other.getMode());
        }
        if (other.hasNetType()) {
          setNetType(other.getNetType());
        }
        if (other.hasOsVersion()) {
          setOsVersion(other.getOsVersion());
        }
        if (other.hasPlatformCode()) {
          setPlatformCode(other.getPlatformCode());
        }
        if (other.hasProductId()) {
          setProductId(other.getProductId());
        }
        if (other.hasSession()) {
          bitField0_ |= 0x00010000;
          session_ = other.session_;
          
        }
        if (other.hasSessionFlag()) {
          setSessionFlag(other.getSessionFlag());
        }
        if (other.hasSessionKey()) {
          bitField0_ |= 0x00040000;
          sessionKey_ = other.sessionKey_;
          
        }
        if (other.hasSign()) {
          bitField0_ |= 0x00080000;
          sign_ = other.sign_;
          
        }
        if (other.hasSource()) {
          setSource(other.getSource());
        }
        if (other.hasStage()) {
          setStage(other.getStage());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasSubAppID()) {
          setSubAppID(other.getSubAppID());
        }
        if (other.hasToken()) {
          bitField0_ |= 0x01000000;
          token_ = other.token_;
          
        }
        if (other.hasUid()) {
          setUid(other.getUid());
        }
        if (other.hasUniqId()) {
          setUniqId(other.getUniqId());
        }
        if (other.hasUniqueId()) {
          setUniqueId(other.getUniqueId());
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
        head parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (head) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int appId_ = 0;
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAppId() {
        return appId_;
      }
      public Builder setAppId(int value) {
        bitField0_ |= 0x00000001;
        appId_ = value;
        
        return this;
      }
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        appId_ = 0;
        
        return this;
      }

      private Object appKey_ = "";
      public boolean hasAppKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getAppKey() {
        Object ref = appKey_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appKey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppKeyBytes() {
        Object ref = appKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appKey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppKey(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        appKey_ = value;
        
        return this;
      }
      public Builder clearAppKey() {
        bitField0_ = (bitField0_ & ~0x00000002);
        appKey_ = getDefaultInstance().getAppKey();
        
        return this;
      }
      public Builder setAppKeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        appKey_ = value;
        
        return this;
      }

      private Object appVersion_ = "";
      public boolean hasAppVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getAppVersion() {
        Object ref = appVersion_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          appVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppVersionBytes() {
        Object ref = appVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppVersion(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        appVersion_ = value;
        
        return this;
      }
      public Builder clearAppVersion() {
        bitField0_ = (bitField0_ & ~0x00000004);
        appVersion_ = getDefaultInstance().getAppVersion();
        
        return this;
      }
      public Builder setAppVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        appVersion_ = value;
        
        return this;
      }

      private Object channel_ = "";
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
        bitField0_ |= 0x00000008;
        channel_ = value;
        
        return this;
      }
      public Builder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000008);
        channel_ = getDefaultInstance().getChannel();
        
        return this;
      }
      public Builder setChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        channel_ = value;
        
        return this;
      }

      private Object channelID_ = "";
      public boolean hasChannelID() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getChannelID() {
        Object ref = channelID_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          channelID_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getChannelIDBytes() {
        Object ref = channelID_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          channelID_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setChannelID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        channelID_ = value;
        
        return this;
      }
      public Builder clearChannelID() {
        bitField0_ = (bitField0_ & ~0x00000010);
        channelID_ = getDefaultInstance().getChannelID();
        
        return this;
      }
      public Builder setChannelIDBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        channelID_ = value;
        
        return this;
      }

      private int clientVersion_ = 0;
      public boolean hasClientVersion() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getClientVersion() {
        return clientVersion_;
      }
      public Builder setClientVersion(int value) {
        bitField0_ |= 0x00000020;
        clientVersion_ = value;
        
        return this;
      }
      public Builder clearClientVersion() {
        bitField0_ = (bitField0_ & ~0x00000020);
        clientVersion_ = 0;
        
        return this;
      }

      private Object deviceId_ = "";
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getDeviceId() {
        Object ref = deviceId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          deviceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDeviceId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        deviceId_ = value;
        
        return this;
      }
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        deviceId_ = getDefaultInstance().getDeviceId();
        
        return this;
      }
      public Builder setDeviceIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        deviceId_ = value;
        
        return this;
      }

      private int deviceVersion_ = 0;
      public boolean hasDeviceVersion() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getDeviceVersion() {
        return deviceVersion_;
      }
      public Builder setDeviceVersion(int value) {
        bitField0_ |= 0x00000080;
        deviceVersion_ = value;
        
        return this;
      }
      public Builder clearDeviceVersion() {
        bitField0_ = (bitField0_ & ~0x00000080);
        deviceVersion_ = 0;
        
        return this;
      }

      private Object extra_ = "";
      public boolean hasExtra() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getExtra() {
        Object ref = extra_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          extra_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExtraBytes() {
        Object ref = extra_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          extra_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setExtra(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        extra_ = value;
        
        return this;
      }
      public Builder clearExtra() {
        bitField0_ = (bitField0_ & ~0x00000100);
        extra_ = getDefaultInstance().getExtra();
        
        return this;
      }
      public Builder setExtraBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        extra_ = value;
        
        return this;
      }

      private Object extraInfo_ = "";
      public boolean hasExtraInfo() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getExtraInfo() {
        Object ref = extraInfo_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          extraInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExtraInfoBytes() {
        Object ref = extraInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          extraInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setExtraInfo(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        extraInfo_ = value;
        
        return this;
      }
      public Builder clearExtraInfo() {
        bitField0_ = (bitField0_ & ~0x00000200);
        extraInfo_ = getDefaultInstance().getExtraInfo();
        
        return this;
      }
      public Builder setExtraInfoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        extraInfo_ = value;
        
        return this;
      }

      private Object lang_ = "";
      public boolean hasLang() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getLang() {
        Object ref = lang_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          lang_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLangBytes() {
        Object ref = lang_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          lang_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLang(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        lang_ = value;
        
        return this;
      }
      public Builder clearLang() {
        bitField0_ = (bitField0_ & ~0x00000400);
        lang_ = getDefaultInstance().getLang();
        
        return this;
      }
      public Builder setLangBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        lang_ = value;
        
        return this;
      }

      private int mode_ = 0;
      public boolean hasMode() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getMode() {
        return mode_;
      }
      public Builder setMode(int value) {
        bitField0_ |= 0x00000800;
        mode_ = value;
        
        return this;
      }
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000800);
        mode_ = 0;
        
        return this;
      }

      private int netType_ = 0;
      public boolean hasNetType() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getNetType() {
        return netType_;
      }
      public Builder setNetType(int value) {
        bitField0_ |= 0x00001000;
        netType_ = value;
        
        return this;
      }
      public Builder clearNetType() {
        bitField0_ = (bitField0_ & ~0x00001000);
        netType_ = 0;
        
        return this;
      }

      private int osVersion_ = 0;
      public boolean hasOsVersion() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getOsVersion() {
        return osVersion_;
      }
      public Builder setOsVersion(int value) {
        bitField0_ |= 0x00002000;
        osVersion_ = value;
        
        return this;
      }
      public Builder clearOsVersion() {
        bitField0_ = (bitField0_ & ~0x00002000);
        osVersion_ = 0;
        
        return this;
      }

      private int platformCode_ = 0;
      public boolean hasPlatformCode() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getPlatformCode() {
        return platformCode_;
      }
      public Builder setPlatformCode(int value) {
        bitField0_ |= 0x00004000;
        platformCode_ = value;
        
        return this;
      }
      public Builder clearPlatformCode() {
        bitField0_ = (bitField0_ & ~0x00004000);
        platformCode_ = 0;
        
        return this;
      }

      private long productId_ = 0L;
      public boolean hasProductId() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public long getProductId() {
        return productId_;
      }
      public Builder setProductId(long value) {
        bitField0_ |= 0x00008000;
        productId_ = value;
        
        return this;
      }
      public Builder clearProductId() {
        bitField0_ = (bitField0_ & ~0x00008000);
        productId_ = 0L;
        
        return this;
      }

      private Object session_ = "";
      public boolean hasSession() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public String getSession() {
        Object ref = session_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          session_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSessionBytes() {
        Object ref = session_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          session_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSession(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00010000;
        session_ = value;
        
        return this;
      }
      public Builder clearSession() {
        bitField0_ = (bitField0_ & ~0x00010000);
        session_ = getDefaultInstance().getSession();
        
        return this;
      }
      public Builder setSessionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00010000;
        session_ = value;
        
        return this;
      }

      private int sessionFlag_ = 0;
      public boolean hasSessionFlag() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public int getSessionFlag() {
        return sessionFlag_;
      }
      public Builder setSessionFlag(int value) {
        bitField0_ |= 0x00020000;
        sessionFlag_ = value;
        
        return this;
      }
      public Builder clearSessionFlag() {
        bitField0_ = (bitField0_ & ~0x00020000);
        sessionFlag_ = 0;
        
        return this;
      }

      private Object sessionKey_ = "";
      public boolean hasSessionKey() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public String getSessionKey() {
        Object ref = sessionKey_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          sessionKey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSessionKeyBytes() {
        Object ref = sessionKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sessionKey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSessionKey(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00040000;
        sessionKey_ = value;
        
        return this;
      }
      public Builder clearSessionKey() {
        bitField0_ = (bitField0_ & ~0x00040000);
        sessionKey_ = getDefaultInstance().getSessionKey();
        
        return this;
      }
      public Builder setSessionKeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00040000;
        sessionKey_ = value;
        
        return this;
      }

      private Object sign_ = "";
      public boolean hasSign() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public String getSign() {
        Object ref = sign_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          sign_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSignBytes() {
        Object ref = sign_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sign_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSign(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00080000;
        sign_ = value;
        
        return this;
      }
      public Builder clearSign() {
        bitField0_ = (bitField0_ & ~0x00080000);
        sign_ = getDefaultInstance().getSign();
        
        return this;
      }
      public Builder setSignBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00080000;
        sign_ = value;
        
        return this;
      }

      private int source_ = 0;
      public boolean hasSource() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      public int getSource() {
        return source_;
      }
      public Builder setSource(int value) {
        bitField0_ |= 0x00100000;
        source_ = value;
        
        return this;
      }
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00100000);
        source_ = 0;
        
        return this;
      }

      private int stage_ = 0;
      public boolean hasStage() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      public int getStage() {
        return stage_;
      }
      public Builder setStage(int value) {
        bitField0_ |= 0x00200000;
        stage_ = value;
        
        return this;
      }
      public Builder clearStage() {
        bitField0_ = (bitField0_ & ~0x00200000);
        stage_ = 0;
        
        return this;
      }

      private int status_ = 0;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00400000;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00400000);
        status_ = 0;
        
        return this;
      }

      private int subAppID_ = 0;
      public boolean hasSubAppID() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      public int getSubAppID() {
        return subAppID_;
      }
      public Builder setSubAppID(int value) {
        bitField0_ |= 0x00800000;
        subAppID_ = value;
        
        return this;
      }
      public Builder clearSubAppID() {
        bitField0_ = (bitField0_ & ~0x00800000);
        subAppID_ = 0;
        
        return this;
      }

      private Object token_ = "";
      public boolean hasToken() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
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
      public Builder setToken(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x01000000;
        token_ = value;
        
        return this;
      }
      public Builder clearToken() {
        bitField0_ = (bitField0_ & ~0x01000000);
        token_ = getDefaultInstance().getToken();
        
        return this;
      }
      public Builder setTokenBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x01000000;
        token_ = value;
        
        return this;
      }

      private long uid_ = 0L;
      public boolean hasUid() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      public long getUid() {
        return uid_;
      }
      public Builder setUid(long value) {
        bitField0_ |= 0x02000000;
        uid_ = value;
        
        return this;
      }
      public Builder clearUid() {
        bitField0_ = (bitField0_ & ~0x02000000);
        uid_ = 0L;
        
        return this;
      }

      private long uniqId_ = 0L;
      public boolean hasUniqId() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      public long getUniqId() {
        return uniqId_;
      }
      public Builder setUniqId(long value) {
        bitField0_ |= 0x04000000;
        uniqId_ = value;
        
        return this;
      }
      public Builder clearUniqId() {
        bitField0_ = (bitField0_ & ~0x04000000);
        uniqId_ = 0L;
        
        return this;
      }

      private long uniqueId_ = 0L;
      public boolean hasUniqueId() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      public long getUniqueId() {
        return uniqueId_;
      }
      public Builder setUniqueId(long value) {
        bitField0_ |= 0x08000000;
        uniqueId_ = value;
        
        return this;
      }
      public Builder clearUniqueId() {
        bitField0_ = (bitField0_ & ~0x08000000);
        uniqueId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:head)
    }

    static {
      defaultInstance = new head(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:head)
  }

  public interface labelOrBuilder extends
      // @@protoc_insertion_point(interface_extends:label)
      MessageLiteOrBuilder {

    boolean hasIcon();
    photo getIcon();

    boolean hasId();
    long getId();

    boolean hasLabelClassId();
    long getLabelClassId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasRank();
    int getRank();
  }
  /**
   * Protobuf type {@code label}
   */
  public static final class label extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:label)
      labelOrBuilder {
    // Use label.newBuilder() to construct.
    private label(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private label(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final label defaultInstance;
    public static label getDefaultInstance() {
      return defaultInstance;
    }

    public label getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private label(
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
            case 10: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = icon_.toBuilder();
              }
              icon_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(icon_);
                icon_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              id_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              labelClassId_ = input.readInt64();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              name_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              rank_ = input.readInt32();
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
    public static Parser<label> PARSER =
        new AbstractParser<label>() {
      public label parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new label(input, extensionRegistry);
      }
    };

    @Override
    public Parser<label> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ICON_FIELD_NUMBER = 1;
    private photo icon_;
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public photo getIcon() {
      return icon_;
    }

    public static final int ID_FIELD_NUMBER = 2;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getId() {
      return id_;
    }

    public static final int LABELCLASSID_FIELD_NUMBER = 3;
    private long labelClassId_;
    public boolean hasLabelClassId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getLabelClassId() {
      return labelClassId_;
    }

    public static final int NAME_FIELD_NUMBER = 4;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    public static final int RANK_FIELD_NUMBER = 5;
    private int rank_;
    public boolean hasRank() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getRank() {
      return rank_;
    }

    private void initFields() {
      icon_ = photo.getDefaultInstance();
      id_ = 0L;
      labelClassId_ = 0L;
      name_ = "";
      rank_ = 0;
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
        output.writeMessage(1, icon_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, labelClassId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, rank_);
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
          .computeMessageSize(1, icon_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, labelClassId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, rank_);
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

    public static label parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static label parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static label parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static label parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static label parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static label parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static label parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static label parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static label parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(label prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code label}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          label, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:label)
        labelOrBuilder {
      // Construct using .LZModelsPtlbuf.label.newBuilder()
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
        icon_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        labelClassId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        rank_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public label getDefaultInstanceForType() {
        return label.getDefaultInstance();
      }

      public label build() {
        label result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public label buildPartial() {
        label result = new label(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.icon_ = icon_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.labelClassId_ = labelClassId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rank_ = rank_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(label other) {
        if (other == label.getDefaultInstance()) return this;
        if (other.hasIcon()) {
          mergeIcon(other.getIcon());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasLabelClassId()) {
          setLabelClassId(other.getLabelClassId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000008;
          name_ = other.name_;
          
        }
        if (other.hasRank()) {
          setRank(other.getRank());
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
        label parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (label) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private photo icon_ = photo.getDefaultInstance();
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public photo getIcon() {
        return icon_;
      }
      public Builder setIcon(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        icon_ = value;
        
        return this;
      }
      public Builder setIcon(
          photo.Builder builderForValue) {
        icon_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeIcon(photo value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            icon_ != photo.getDefaultInstance()) {
          icon_ =
            photo.newBuilder(icon_).mergeFrom(value).buildPartial();
        } else {
          icon_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000001);
        icon_ = photo.getDefaultInstance();
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000002;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        id_ = 0L;
        
        return this;
      }

      private long labelClassId_ = 0L;
      public boolean hasLabelClassId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getLabelClassId() {
        return labelClassId_;
      }
      public Builder setLabelClassId(long value) {
        bitField0_ |= 0x00000004;
        labelClassId_ = value;
        
        return this;
      }
      public Builder clearLabelClassId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        labelClassId_ = 0L;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
        bitField0_ |= 0x00000008;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        name_ = value;
        
        return this;
      }

      private int rank_ = 0;
      public boolean hasRank() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getRank() {
        return rank_;
      }
      public Builder setRank(int value) {
        bitField0_ |= 0x00000010;
        rank_ = value;
        
        return this;
      }
      public Builder clearRank() {
        bitField0_ = (bitField0_ & ~0x00000010);
        rank_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:label)
    }

    static {
      defaultInstance = new label(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:label)
  }

  public interface liveFollowUserOrBuilder extends
      // @@protoc_insertion_point(interface_extends:liveFollowUser)
      MessageLiteOrBuilder {

    boolean hasAction();
    String getAction();
    ByteString
        getActionBytes();

    boolean hasAge();
    int getAge();

    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();

    boolean hasGender();
    int getGender();

    boolean hasGenderConfig();
    String getGenderConfig();
    ByteString
        getGenderConfigBytes();

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasPortrait();
    String getPortrait();
    ByteString
        getPortraitBytes();

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();

    boolean hasStatus();
    int getStatus();

    boolean hasStatusCode();
    int getStatusCode();

    boolean hasStatusColor();
    int getStatusColor();

    List<badgeImage> getUserIconsList();
    int getUserIconsCount();
    badgeImage getUserIcons(int index);
  }
  /**
   * Protobuf type {@code liveFollowUser}
   */
  public static final class liveFollowUser extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:liveFollowUser)
      liveFollowUserOrBuilder {
    // Use liveFollowUser.newBuilder() to construct.
    private liveFollowUser(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private liveFollowUser(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final liveFollowUser defaultInstance;
    public static liveFollowUser getDefaultInstance() {
      return defaultInstance;
    }

    public liveFollowUser getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private liveFollowUser(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              action_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              age_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              city_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              gender_ = input.readInt32();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              genderConfig_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              id_ = input.readInt64();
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
              portrait_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              signature_ = bs;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              status_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              statusCode_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              statusColor_ = input.readInt32();
              break;
            }
            case 106: {
              if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                userIcons_ = new ArrayList<badgeImage>();
                mutable_bitField0_ |= 0x00001000;
              }
              userIcons_.add(input.readMessage(badgeImage.PARSER, extensionRegistry));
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
        if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
          userIcons_ = Collections.unmodifiableList(userIcons_);
        }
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
    public static Parser<liveFollowUser> PARSER =
        new AbstractParser<liveFollowUser>() {
      public liveFollowUser parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new liveFollowUser(input, extensionRegistry);
      }
    };

    @Override
    public Parser<liveFollowUser> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAction() {
      Object ref = action_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          action_ = s;
        }
        return s;
      }
    }
    public ByteString
        getActionBytes() {
      Object ref = action_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        action_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AGE_FIELD_NUMBER = 2;
    private int age_;
    public boolean hasAge() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getAge() {
      return age_;
    }

    public static final int CITY_FIELD_NUMBER = 3;
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    public static final int GENDER_FIELD_NUMBER = 4;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getGender() {
      return gender_;
    }

    public static final int GENDERCONFIG_FIELD_NUMBER = 5;
    private Object genderConfig_;
    public boolean hasGenderConfig() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getGenderConfig() {
      Object ref = genderConfig_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          genderConfig_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGenderConfigBytes() {
      Object ref = genderConfig_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        genderConfig_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ID_FIELD_NUMBER = 6;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getId() {
      return id_;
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

    public static final int PORTRAIT_FIELD_NUMBER = 8;
    private Object portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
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

    public static final int SIGNATURE_FIELD_NUMBER = 9;
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int STATUS_FIELD_NUMBER = 10;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getStatus() {
      return status_;
    }

    public static final int STATUSCODE_FIELD_NUMBER = 11;
    private int statusCode_;
    public boolean hasStatusCode() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getStatusCode() {
      return statusCode_;
    }

    public static final int STATUSCOLOR_FIELD_NUMBER = 12;
    private int statusColor_;
    public boolean hasStatusColor() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getStatusColor() {
      return statusColor_;
    }

    public static final int USERICONS_FIELD_NUMBER = 13;
    private List<badgeImage> userIcons_;
    public List<badgeImage> getUserIconsList() {
      return userIcons_;
    }
    public int getUserIconsCount() {
      return userIcons_.size();
    }
    public badgeImage getUserIcons(int index) {
      return userIcons_.get(index);
    }
    private void initFields() {
      action_ = "";
      age_ = 0;
      city_ = "";
      gender_ = 0;
      genderConfig_ = "";
      id_ = 0L;
      name_ = "";
      portrait_ = "";
      signature_ = "";
      status_ = 0;
      statusCode_ = 0;
      statusColor_ = 0;
      userIcons_ = Collections.emptyList();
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
        output.writeBytes(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, age_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCityBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, gender_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getGenderConfigBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, id_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, status_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, statusCode_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, statusColor_);
      }
      for (int i = 0; i < userIcons_.size(); i++) {
        output.writeMessage(13, userIcons_.get(i));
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
          .computeBytesSize(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, age_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getCityBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, gender_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getGenderConfigBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, id_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getNameBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(10, status_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(11, statusCode_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(12, statusColor_);
      }
      {
        for (int i = 0; i < userIcons_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(13, userIcons_.get(i));
        }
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

    public static liveFollowUser parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static liveFollowUser parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static liveFollowUser parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static liveFollowUser parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static liveFollowUser parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static liveFollowUser parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static liveFollowUser parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static liveFollowUser parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static liveFollowUser parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(liveFollowUser prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code liveFollowUser}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          liveFollowUser, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:liveFollowUser)
        liveFollowUserOrBuilder {
      // Construct using .LZModelsPtlbuf.liveFollowUser.newBuilder()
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
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        age_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        genderConfig_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        portrait_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        statusCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        statusColor_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        userIcons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public liveFollowUser getDefaultInstanceForType() {
        return liveFollowUser.getDefaultInstance();
      }

      public liveFollowUser build() {
        liveFollowUser result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public liveFollowUser buildPartial() {
        liveFollowUser result = new liveFollowUser(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.age_ = age_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.genderConfig_ = genderConfig_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.id_ = id_;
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
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.statusCode_ = statusCode_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.statusColor_ = statusColor_;
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          userIcons_ = Collections.unmodifiableList(userIcons_);
          bitField0_ = (bitField0_ & ~0x00001000);
        }
        result.userIcons_ = userIcons_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(liveFollowUser other) {
        if (other == liveFollowUser.getDefaultInstance()) return this;
        if (other.hasAction()) {
          bitField0_ |= 0x00000001;
          action_ = other.action_;
          
        }
        if (other.hasAge()) {
          setAge(other.getAge());
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000004;
          city_ = other.city_;
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasGenderConfig()) {
          bitField0_ |= 0x00000010;
          genderConfig_ = other.genderConfig_;
          
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000040;
          name_ = other.name_;
          
        }
        if (other.hasPortrait()) {
          bitField0_ |= 0x00000080;
          portrait_ = other.portrait_;
          
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000100;
          signature_ = other.signature_;
          
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasStatusCode()) {
          setStatusCode(other.getStatusCode());
        }
        if (other.hasStatusColor()) {
          setStatusColor(other.getStatusColor());
        }
        if (!other.userIcons_.isEmpty()) {
          if (userIcons_.isEmpty()) {
            userIcons_ = other.userIcons_;
            bitField0_ = (bitField0_ & ~0x00001000);
          } else {
            ensureUserIconsIsMutable();
            userIcons_.addAll(other.userIcons_);
          }
          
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
        liveFollowUser parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (liveFollowUser) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAction() {
        Object ref = action_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          action_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getActionBytes() {
        Object ref = action_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          action_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAction(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000001);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }

      private int age_ = 0;
      public boolean hasAge() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getAge() {
        return age_;
      }
      public Builder setAge(int value) {
        bitField0_ |= 0x00000002;
        age_ = value;
        
        return this;
      }
      public Builder clearAge() {
        bitField0_ = (bitField0_ & ~0x00000002);
        age_ = 0;
        
        return this;
      }

      private Object city_ = "";
      public boolean hasCity() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        city_ = value;
        
        return this;
      }
      public Builder clearCity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        city_ = getDefaultInstance().getCity();
        
        return this;
      }
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        city_ = value;
        
        return this;
      }

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000008;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000008);
        gender_ = 0;
        
        return this;
      }

      private Object genderConfig_ = "";
      public boolean hasGenderConfig() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getGenderConfig() {
        Object ref = genderConfig_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          genderConfig_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGenderConfigBytes() {
        Object ref = genderConfig_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          genderConfig_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGenderConfig(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        genderConfig_ = value;
        
        return this;
      }
      public Builder clearGenderConfig() {
        bitField0_ = (bitField0_ & ~0x00000010);
        genderConfig_ = getDefaultInstance().getGenderConfig();
        
        return this;
      }
      public Builder setGenderConfigBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        genderConfig_ = value;
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000020;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        id_ = 0L;
        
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

      private Object portrait_ = "";
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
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
      public Builder setPortrait(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        portrait_ = value;
        
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000080);
        portrait_ = getDefaultInstance().getPortrait();
        
        return this;
      }
      public Builder setPortraitBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        portrait_ = value;
        
        return this;
      }

      private Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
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
      public Builder setSignature(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        signature_ = value;
        
        return this;
      }
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000100);
        signature_ = getDefaultInstance().getSignature();
        
        return this;
      }
      public Builder setSignatureBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        signature_ = value;
        
        return this;
      }

      private int status_ = 0;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000200;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000200);
        status_ = 0;
        
        return this;
      }

      private int statusCode_ = 0;
      public boolean hasStatusCode() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getStatusCode() {
        return statusCode_;
      }
      public Builder setStatusCode(int value) {
        bitField0_ |= 0x00000400;
        statusCode_ = value;
        
        return this;
      }
      public Builder clearStatusCode() {
        bitField0_ = (bitField0_ & ~0x00000400);
        statusCode_ = 0;
        
        return this;
      }

      private int statusColor_ = 0;
      public boolean hasStatusColor() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getStatusColor() {
        return statusColor_;
      }
      public Builder setStatusColor(int value) {
        bitField0_ |= 0x00000800;
        statusColor_ = value;
        
        return this;
      }
      public Builder clearStatusColor() {
        bitField0_ = (bitField0_ & ~0x00000800);
        statusColor_ = 0;
        
        return this;
      }

      private List<badgeImage> userIcons_ =
        Collections.emptyList();
      private void ensureUserIconsIsMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          userIcons_ = new ArrayList<badgeImage>(userIcons_);
          bitField0_ |= 0x00001000;
         }
      }
      public List<badgeImage> getUserIconsList() {
        return Collections.unmodifiableList(userIcons_);
      }
      public int getUserIconsCount() {
        return userIcons_.size();
      }
      public badgeImage getUserIcons(int index) {
        return userIcons_.get(index);
      }
      public Builder setUserIcons(
          int index, badgeImage value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureUserIconsIsMutable();
        userIcons_.set(index, value);
        
        return this;
      }
      public Builder setUserIcons(
          int index, badgeImage.Builder builderForValue) {
        ensureUserIconsIsMutable();
        userIcons_.set(index, builderForValue.build());

        return this;
      }
      public Builder addUserIcons(badgeImage value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureUserIconsIsMutable();
        userIcons_.add(value);
        
        return this;
      }
      public Builder addUserIcons(
          int index, badgeImage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserIconsIsMutable();
        userIcons_.add(index, value);

        return this;
      }
      public Builder addUserIcons(
          badgeImage.Builder builderForValue) {
        ensureUserIconsIsMutable();
        userIcons_.add(builderForValue.build());

        return this;
      }
      public Builder addAllUserIcons(
          Iterable<? extends badgeImage> values) {
        ensureUserIconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, userIcons_);
        
        return this;
      }
      public Builder clearUserIcons() {
        userIcons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        
        return this;
      }
      public Builder removeUserIcons(int index) {
        ensureUserIconsIsMutable();
        userIcons_.remove(index);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:liveFollowUser)
    }

    static {
      defaultInstance = new liveFollowUser(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:liveFollowUser)
  }

  public interface myLiveOrBuilder extends
      // @@protoc_insertion_point(interface_extends:myLive)
      MessageLiteOrBuilder {

    boolean hasLive();
    enterLiveRoomNotice getLive();

    boolean hasLiveValue();
    int getLiveValue();

    boolean hasPushStream();
    stream getPushStream();
  }
  /**
   * Protobuf type {@code myLive}
   */
  public static final class myLive extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:myLive)
      myLiveOrBuilder {
    // Use myLive.newBuilder() to construct.
    private myLive(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private myLive(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final myLive defaultInstance;
    public static myLive getDefaultInstance() {
      return defaultInstance;
    }

    public myLive getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private myLive(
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
            case 10: {
              enterLiveRoomNotice.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = live_.toBuilder();
              }
              live_ = input.readMessage(enterLiveRoomNotice.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(live_);
                live_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              liveValue_ = input.readInt32();
              break;
            }
            case 26: {
              stream.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = pushStream_.toBuilder();
              }
              pushStream_ = input.readMessage(stream.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(pushStream_);
                pushStream_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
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
    public static Parser<myLive> PARSER =
        new AbstractParser<myLive>() {
      public myLive parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new myLive(input, extensionRegistry);
      }
    };

    @Override
    public Parser<myLive> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int LIVE_FIELD_NUMBER = 1;
    private enterLiveRoomNotice live_;
    public boolean hasLive() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public enterLiveRoomNotice getLive() {
      return live_;
    }

    public static final int LIVEVALUE_FIELD_NUMBER = 2;
    private int liveValue_;
    public boolean hasLiveValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getLiveValue() {
      return liveValue_;
    }

    public static final int PUSHSTREAM_FIELD_NUMBER = 3;
    private stream pushStream_;
    public boolean hasPushStream() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public stream getPushStream() {
      return pushStream_;
    }

    private void initFields() {
      live_ = enterLiveRoomNotice.getDefaultInstance();
      liveValue_ = 0;
      pushStream_ = stream.getDefaultInstance();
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
        output.writeMessage(1, live_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, liveValue_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, pushStream_);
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
          .computeMessageSize(1, live_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, liveValue_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, pushStream_);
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

    public static myLive parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static myLive parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static myLive parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static myLive parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static myLive parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static myLive parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static myLive parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static myLive parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static myLive parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(myLive prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code myLive}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          myLive, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:myLive)
        myLiveOrBuilder {
      // Construct using .LZModelsPtlbuf.myLive.newBuilder()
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
        live_ = enterLiveRoomNotice.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        liveValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        pushStream_ = stream.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public myLive getDefaultInstanceForType() {
        return myLive.getDefaultInstance();
      }

      public myLive build() {
        myLive result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public myLive buildPartial() {
        myLive result = new myLive(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.live_ = live_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.liveValue_ = liveValue_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.pushStream_ = pushStream_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(myLive other) {
        if (other == myLive.getDefaultInstance()) return this;
        if (other.hasLive()) {
          mergeLive(other.getLive());
        }
        if (other.hasLiveValue()) {
          setLiveValue(other.getLiveValue());
        }
        if (other.hasPushStream()) {
          mergePushStream(other.getPushStream());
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
        myLive parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (myLive) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private enterLiveRoomNotice live_ = enterLiveRoomNotice.getDefaultInstance();
      public boolean hasLive() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public enterLiveRoomNotice getLive() {
        return live_;
      }
      public Builder setLive(enterLiveRoomNotice value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        live_ = value;
        
        return this;
      }
      public Builder setLive(
          enterLiveRoomNotice.Builder builderForValue) {
        live_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeLive(enterLiveRoomNotice value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            live_ != enterLiveRoomNotice.getDefaultInstance()) {
          live_ =
            enterLiveRoomNotice.newBuilder(live_).mergeFrom(value).buildPartial();
        } else {
          live_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearLive() {
        bitField0_ = (bitField0_ & ~0x00000001);
        live_ = enterLiveRoomNotice.getDefaultInstance();
        
        return this;
      }

      private int liveValue_ = 0;
      public boolean hasLiveValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getLiveValue() {
        return liveValue_;
      }
      public Builder setLiveValue(int value) {
        bitField0_ |= 0x00000002;
        liveValue_ = value;
        
        return this;
      }
      public Builder clearLiveValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        liveValue_ = 0;
        
        return this;
      }

      private stream pushStream_ = stream.getDefaultInstance();
      public boolean hasPushStream() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public stream getPushStream() {
        return pushStream_;
      }
      public Builder setPushStream(stream value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        pushStream_ = value;
        
        return this;
      }
      public Builder setPushStream(
          stream.Builder builderForValue) {
        pushStream_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergePushStream(stream value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            pushStream_ != stream.getDefaultInstance()) {
          pushStream_ =
            stream.newBuilder(pushStream_).mergeFrom(value).buildPartial();
        } else {
          pushStream_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearPushStream() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pushStream_ = stream.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:myLive)
    }

    static {
      defaultInstance = new myLive(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:myLive)
  }

  public interface photoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:photo)
      MessageLiteOrBuilder {

    boolean hasOriginal();
    structOriginal getOriginal();

    boolean hasThumb();
    structThumb getThumb();

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();
  }
  /**
   * Protobuf type {@code photo}
   */
  public static final class photo extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:photo)
      photoOrBuilder {
    // Use photo.newBuilder() to construct.
    private photo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private photo(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final photo defaultInstance;
    public static photo getDefaultInstance() {
      return defaultInstance;
    }

    public photo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private photo(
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
            case 10: {
              structOriginal.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = original_.toBuilder();
              }
              original_ = input.readMessage(structOriginal.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(original_);
                original_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              structThumb.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = thumb_.toBuilder();
              }
              thumb_ = input.readMessage(structThumb.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(thumb_);
                thumb_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              url_ = bs;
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
    public static Parser<photo> PARSER =
        new AbstractParser<photo>() {
      public photo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new photo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<photo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ORIGINAL_FIELD_NUMBER = 1;
    private structOriginal original_;
    public boolean hasOriginal() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public structOriginal getOriginal() {
      return original_;
    }

    public static final int THUMB_FIELD_NUMBER = 2;
    private structThumb thumb_;
    public boolean hasThumb() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public structThumb getThumb() {
      return thumb_;
    }

    public static final int URL_FIELD_NUMBER = 3;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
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

    private void initFields() {
      original_ = structOriginal.getDefaultInstance();
      thumb_ = structThumb.getDefaultInstance();
      url_ = "";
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
        output.writeMessage(1, original_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, thumb_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUrlBytes());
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
          .computeMessageSize(1, original_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, thumb_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getUrlBytes());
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

    public static photo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static photo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static photo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static photo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static photo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static photo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static photo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static photo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static photo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(photo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code photo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          photo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:photo)
        photoOrBuilder {
      // Construct using .LZModelsPtlbuf.photo.newBuilder()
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
        original_ = structOriginal.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        thumb_ = structThumb.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public photo getDefaultInstanceForType() {
        return photo.getDefaultInstance();
      }

      public photo build() {
        photo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public photo buildPartial() {
        photo result = new photo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.original_ = original_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.thumb_ = thumb_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.url_ = url_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(photo other) {
        if (other == photo.getDefaultInstance()) return this;
        if (other.hasOriginal()) {
          mergeOriginal(other.getOriginal());
        }
        if (other.hasThumb()) {
          mergeThumb(other.getThumb());
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000004;
          url_ = other.url_;
          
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
        photo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (photo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private structOriginal original_ = structOriginal.getDefaultInstance();
      public boolean hasOriginal() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public structOriginal getOriginal() {
        return original_;
      }
      public Builder setOriginal(structOriginal value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        original_ = value;
        
        return this;
      }
      public Builder setOriginal(
          structOriginal.Builder builderForValue) {
        original_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeOriginal(structOriginal value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            original_ != structOriginal.getDefaultInstance()) {
          original_ =
            structOriginal.newBuilder(original_).mergeFrom(value).buildPartial();
        } else {
          original_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearOriginal() {
        bitField0_ = (bitField0_ & ~0x00000001);
        original_ = structOriginal.getDefaultInstance();
        
        return this;
      }

      private structThumb thumb_ = structThumb.getDefaultInstance();
      public boolean hasThumb() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public structThumb getThumb() {
        return thumb_;
      }
      public Builder setThumb(structThumb value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        thumb_ = value;
        
        return this;
      }
      public Builder setThumb(
          structThumb.Builder builderForValue) {
        thumb_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeThumb(structThumb value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            thumb_ != structThumb.getDefaultInstance()) {
          thumb_ =
            structThumb.newBuilder(thumb_).mergeFrom(value).buildPartial();
        } else {
          thumb_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearThumb() {
        bitField0_ = (bitField0_ & ~0x00000002);
        thumb_ = structThumb.getDefaultInstance();
        
        return this;
      }

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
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
      public Builder setUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        url_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:photo)
    }

    static {
      defaultInstance = new photo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:photo)
  }

  public interface pubLiveOrBuilder extends
      // @@protoc_insertion_point(interface_extends:pubLive)
      MessageLiteOrBuilder {

    boolean hasDiscountedMoney();
    String getDiscountedMoney();
    ByteString
        getDiscountedMoneyBytes();

    boolean hasEndTime();
    long getEndTime();

    boolean hasImage();
    structImage getImage();

    boolean hasJockey();
    String getJockey();
    ByteString
        getJockeyBytes();

    boolean hasMoney();
    long getMoney();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    ProtocolStringList
        getPubTagNamesList();
    int getPubTagNamesCount();
    String getPubTagNames(int index);
    ByteString
        getPubTagNamesBytes(int index);

    boolean hasRadioId();
    long getRadioId();

    boolean hasStartTime();
    long getStartTime();

    boolean hasText();
    String getText();
    ByteString
        getTextBytes();
  }
  /**
   * Protobuf type {@code pubLive}
   */
  public static final class pubLive extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:pubLive)
      pubLiveOrBuilder {
    // Use pubLive.newBuilder() to construct.
    private pubLive(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private pubLive(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final pubLive defaultInstance;
    public static pubLive getDefaultInstance() {
      return defaultInstance;
    }

    public pubLive getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private pubLive(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              discountedMoney_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              endTime_ = input.readInt64();
              break;
            }
            case 26: {
              structImage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = image_.toBuilder();
              }
              image_ = input.readMessage(structImage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(image_);
                image_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              jockey_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              money_ = input.readInt64();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              name_ = bs;
              break;
            }
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                pubTagNames_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000040;
              }
              ByteString bs = input.readBytes();
              pubTagNames_.add(bs);
              break;
            }
            case 64: {
              bitField0_ |= 0x00000040;
              radioId_ = input.readInt64();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000080;
              startTime_ = input.readInt64();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              text_ = bs;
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
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          pubTagNames_ = pubTagNames_.getUnmodifiableView();
        }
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
    public static Parser<pubLive> PARSER =
        new AbstractParser<pubLive>() {
      public pubLive parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new pubLive(input, extensionRegistry);
      }
    };

    @Override
    public Parser<pubLive> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int DISCOUNTEDMONEY_FIELD_NUMBER = 1;
    private Object discountedMoney_;
    public boolean hasDiscountedMoney() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getDiscountedMoney() {
      Object ref = discountedMoney_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          discountedMoney_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDiscountedMoneyBytes() {
      Object ref = discountedMoney_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        discountedMoney_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ENDTIME_FIELD_NUMBER = 2;
    private long endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getEndTime() {
      return endTime_;
    }

    public static final int IMAGE_FIELD_NUMBER = 3;
    private structImage image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public structImage getImage() {
      return image_;
    }

    public static final int JOCKEY_FIELD_NUMBER = 4;
    private Object jockey_;
    public boolean hasJockey() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getJockey() {
      Object ref = jockey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          jockey_ = s;
        }
        return s;
      }
    }
    public ByteString
        getJockeyBytes() {
      Object ref = jockey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        jockey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MONEY_FIELD_NUMBER = 5;
    private long money_;
    public boolean hasMoney() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getMoney() {
      return money_;
    }

    public static final int NAME_FIELD_NUMBER = 6;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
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

    public static final int PUBTAGNAMES_FIELD_NUMBER = 7;
    private LazyStringList pubTagNames_;
    public ProtocolStringList
        getPubTagNamesList() {
      return pubTagNames_;
    }
    public int getPubTagNamesCount() {
      return pubTagNames_.size();
    }
    public String getPubTagNames(int index) {
      return pubTagNames_.get(index);
    }
    public ByteString
        getPubTagNamesBytes(int index) {
      return pubTagNames_.getByteString(index);
    }
    public static final int RADIOID_FIELD_NUMBER = 8;
    private long radioId_;
    public boolean hasRadioId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getRadioId() {
      return radioId_;
    }

    public static final int STARTTIME_FIELD_NUMBER = 9;
    private long startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getStartTime() {
      return startTime_;
    }

    public static final int TEXT_FIELD_NUMBER = 10;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getText() {
      Object ref = text_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          text_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTextBytes() {
      Object ref = text_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        text_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      discountedMoney_ = "";
      endTime_ = 0L;
      image_ = structImage.getDefaultInstance();
      jockey_ = "";
      money_ = 0L;
      name_ = "";
      pubTagNames_ = LazyStringArrayList.EMPTY;
      radioId_ = 0L;
      startTime_ = 0L;
      text_ = "";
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
        output.writeBytes(1, getDiscountedMoneyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, endTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, image_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getJockeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, money_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getNameBytes());
      }
      for (int i = 0; i < pubTagNames_.size(); i++) {
        output.writeBytes(7, pubTagNames_.getByteString(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(8, radioId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(9, startTime_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getTextBytes());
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
          .computeBytesSize(1, getDiscountedMoneyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, endTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, image_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getJockeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, money_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getNameBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < pubTagNames_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(pubTagNames_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPubTagNamesList().size();
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(8, radioId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt64Size(9, startTime_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getTextBytes());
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

    public static pubLive parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static pubLive parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static pubLive parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static pubLive parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static pubLive parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static pubLive parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static pubLive parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static pubLive parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static pubLive parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(pubLive prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code pubLive}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          pubLive, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:pubLive)
        pubLiveOrBuilder {
      // Construct using .LZModelsPtlbuf.pubLive.newBuilder()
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
        discountedMoney_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        image_ = structImage.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        jockey_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        money_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        pubTagNames_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        radioId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public pubLive getDefaultInstanceForType() {
        return pubLive.getDefaultInstance();
      }

      public pubLive build() {
        pubLive result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public pubLive buildPartial() {
        pubLive result = new pubLive(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.discountedMoney_ = discountedMoney_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.jockey_ = jockey_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.money_ = money_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.name_ = name_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          pubTagNames_ = pubTagNames_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.pubTagNames_ = pubTagNames_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.radioId_ = radioId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.text_ = text_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(pubLive other) {
        if (other == pubLive.getDefaultInstance()) return this;
        if (other.hasDiscountedMoney()) {
          bitField0_ |= 0x00000001;
          discountedMoney_ = other.discountedMoney_;
          
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasImage()) {
          mergeImage(other.getImage());
        }
        if (other.hasJockey()) {
          bitField0_ |= 0x00000008;
          jockey_ = other.jockey_;
          
        }
        if (other.hasMoney()) {
          setMoney(other.getMoney());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000020;
          name_ = other.name_;
          
        }
        if (!other.pubTagNames_.isEmpty()) {
          if (pubTagNames_.isEmpty()) {
            pubTagNames_ = other.pubTagNames_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensurePubTagNamesIsMutable();
            pubTagNames_.addAll(other.pubTagNames_);
          }
          
        }
        if (other.hasRadioId()) {
          setRadioId(other.getRadioId());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasText()) {
          bitField0_ |= 0x00000200;
          text_ = other.text_;
          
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
        pubLive parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (pubLive) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object discountedMoney_ = "";
      public boolean hasDiscountedMoney() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getDiscountedMoney() {
        Object ref = discountedMoney_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          discountedMoney_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDiscountedMoneyBytes() {
        Object ref = discountedMoney_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          discountedMoney_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDiscountedMoney(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        discountedMoney_ = value;
        
        return this;
      }
      public Builder clearDiscountedMoney() {
        bitField0_ = (bitField0_ & ~0x00000001);
        discountedMoney_ = getDefaultInstance().getDiscountedMoney();
        
        return this;
      }
      public Builder setDiscountedMoneyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        discountedMoney_ = value;
        
        return this;
      }

      private long endTime_ = 0L;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(long value) {
        bitField0_ |= 0x00000002;
        endTime_ = value;
        
        return this;
      }
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        endTime_ = 0L;
        
        return this;
      }

      private structImage image_ = structImage.getDefaultInstance();
      public boolean hasImage() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public structImage getImage() {
        return image_;
      }
      public Builder setImage(structImage value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        image_ = value;
        
        return this;
      }
      public Builder setImage(
          structImage.Builder builderForValue) {
        image_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeImage(structImage value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            image_ != structImage.getDefaultInstance()) {
          image_ =
            structImage.newBuilder(image_).mergeFrom(value).buildPartial();
        } else {
          image_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000004);
        image_ = structImage.getDefaultInstance();
        
        return this;
      }

      private Object jockey_ = "";
      public boolean hasJockey() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getJockey() {
        Object ref = jockey_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          jockey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getJockeyBytes() {
        Object ref = jockey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          jockey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setJockey(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        jockey_ = value;
        
        return this;
      }
      public Builder clearJockey() {
        bitField0_ = (bitField0_ & ~0x00000008);
        jockey_ = getDefaultInstance().getJockey();
        
        return this;
      }
      public Builder setJockeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        jockey_ = value;
        
        return this;
      }

      private long money_ = 0L;
      public boolean hasMoney() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getMoney() {
        return money_;
      }
      public Builder setMoney(long value) {
        bitField0_ |= 0x00000010;
        money_ = value;
        
        return this;
      }
      public Builder clearMoney() {
        bitField0_ = (bitField0_ & ~0x00000010);
        money_ = 0L;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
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
        bitField0_ |= 0x00000020;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000020);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        name_ = value;
        
        return this;
      }

      private LazyStringList pubTagNames_ = LazyStringArrayList.EMPTY;
      private void ensurePubTagNamesIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          pubTagNames_ = new LazyStringArrayList(pubTagNames_);
          bitField0_ |= 0x00000040;
         }
      }
      public ProtocolStringList
          getPubTagNamesList() {
        return pubTagNames_.getUnmodifiableView();
      }
      public int getPubTagNamesCount() {
        return pubTagNames_.size();
      }
      public String getPubTagNames(int index) {
        return pubTagNames_.get(index);
      }
      public ByteString
          getPubTagNamesBytes(int index) {
        return pubTagNames_.getByteString(index);
      }
      public Builder setPubTagNames(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePubTagNamesIsMutable();
        pubTagNames_.set(index, value);
        
        return this;
      }
      public Builder addPubTagNames(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePubTagNamesIsMutable();
        pubTagNames_.add(value);
        
        return this;
      }
      public Builder addAllPubTagNames(
          Iterable<? extends String> values) {
        ensurePubTagNamesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, pubTagNames_);
        
        return this;
      }
      public Builder clearPubTagNames() {
        pubTagNames_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        
        return this;
      }
      public Builder addPubTagNamesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePubTagNamesIsMutable();
        pubTagNames_.add(value);
        
        return this;
      }

      private long radioId_ = 0L;
      public boolean hasRadioId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getRadioId() {
        return radioId_;
      }
      public Builder setRadioId(long value) {
        bitField0_ |= 0x00000080;
        radioId_ = value;
        
        return this;
      }
      public Builder clearRadioId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        radioId_ = 0L;
        
        return this;
      }

      private long startTime_ = 0L;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(long value) {
        bitField0_ |= 0x00000100;
        startTime_ = value;
        
        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000100);
        startTime_ = 0L;
        
        return this;
      }

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getText() {
        Object ref = text_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          text_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          text_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setText(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        text_ = value;
        
        return this;
      }
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000200);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        text_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:pubLive)
    }

    static {
      defaultInstance = new pubLive(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:pubLive)
  }

  public interface radioOrBuilder extends
      // @@protoc_insertion_point(interface_extends:radio)
      MessageLiteOrBuilder {

    boolean hasAlbums();
    String getAlbums();
    ByteString
        getAlbumsBytes();

    boolean hasComments();
    String getComments();
    ByteString
        getCommentsBytes();

    boolean hasCover();
    photo getCover();

    List<Long> getExJockeysIdList();
    int getExJockeysIdCount();
    long getExJockeysId(int index);

    List<tagInfo> getExTagsList();
    int getExTagsCount();
    tagInfo getExTags(int index);

    boolean hasFlag();
    int getFlag();

    boolean hasId();
    long getId();

    boolean hasIntro();
    String getIntro();
    ByteString
        getIntroBytes();

    ProtocolStringList
        getJockeysList();
    int getJockeysCount();
    String getJockeys(int index);
    ByteString
        getJockeysBytes(int index);

    boolean hasLabel();
    label getLabel();

    boolean hasListeners();
    String getListeners();
    ByteString
        getListenersBytes();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasPlayCount();
    int getPlayCount();

    boolean hasPrograms();
    String getPrograms();
    ByteString
        getProgramsBytes();

    List<radioIdenty> getRadioIdentiesList();
    int getRadioIdentiesCount();
    radioIdenty getRadioIdenties(int index);

    boolean hasRadioStamp();
    long getRadioStamp();

    boolean hasShareUrl();
    String getShareUrl();
    ByteString
        getShareUrlBytes();

    boolean hasUpdatedCount();
    int getUpdatedCount();

    boolean hasWaveband();
    String getWaveband();
    ByteString
        getWavebandBytes();
  }
  /**
   * Protobuf type {@code radio}
   */
  public static final class radio extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:radio)
      radioOrBuilder {
    // Use radio.newBuilder() to construct.
    private radio(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private radio(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final radio defaultInstance;
    public static radio getDefaultInstance() {
      return defaultInstance;
    }

    public radio getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private radio(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              albums_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              comments_ = bs;
              break;
            }
            case 26: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = cover_.toBuilder();
              }
              cover_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(cover_);
                cover_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                exJockeysId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              exJockeysId_.add(input.readInt64());
              break;
            }
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
                exJockeysId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              while (input.getBytesUntilLimit() > 0) {
                exJockeysId_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                exTags_ = new ArrayList<tagInfo>();
                mutable_bitField0_ |= 0x00000010;
              }
              exTags_.add(input.readMessage(tagInfo.PARSER, extensionRegistry));
              break;
            }
            case 48: {
              bitField0_ |= 0x00000008;
              flag_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000010;
              id_ = input.readInt64();
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              intro_ = bs;
              break;
            }
            case 74: {
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                jockeys_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000100;
              }
              ByteString bs = input.readBytes();
              jockeys_.add(bs);
              break;
            }
            case 82: {
              label.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = label_.toBuilder();
              }
              label_ = input.readMessage(label.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(label_);
                label_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              listeners_ = bs;
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              name_ = bs;
              break;
            }
            case 104: {
              bitField0_ |= 0x00000200;
              playCount_ = input.readInt32();
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              programs_ = bs;
              break;
            }
            case 122: {
              if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                radioIdenties_ = new ArrayList<radioIdenty>();
                mutable_bitField0_ |= 0x00004000;
              }
              radioIdenties_.add(input.readMessage(radioIdenty.PARSER, extensionRegistry));
              break;
            }
            case 128: {
              bitField0_ |= 0x00000800;
              radioStamp_ = input.readInt64();
              break;
            }
            case 138: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              shareUrl_ = bs;
              break;
            }
            case 144: {
              bitField0_ |= 0x00002000;
              updatedCount_ = input.readInt32();
              break;
            }
            case 154: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00004000;
              waveband_ = bs;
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
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          exJockeysId_ = Collections.unmodifiableList(exJockeysId_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          exTags_ = Collections.unmodifiableList(exTags_);
        }
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          jockeys_ = jockeys_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
          radioIdenties_ = Collections.unmodifiableList(radioIdenties_);
        }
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
    public static Parser<radio> PARSER =
        new AbstractParser<radio>() {
      public radio parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new radio(input, extensionRegistry);
      }
    };

    @Override
    public Parser<radio> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ALBUMS_FIELD_NUMBER = 1;
    private Object albums_;
    public boolean hasAlbums() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAlbums() {
      Object ref = albums_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          albums_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAlbumsBytes() {
      Object ref = albums_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        albums_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COMMENTS_FIELD_NUMBER = 2;
    private Object comments_;
    public boolean hasComments() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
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

    public static final int COVER_FIELD_NUMBER = 3;
    private photo cover_;
    public boolean hasCover() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public photo getCover() {
      return cover_;
    }

    public static final int EXJOCKEYSID_FIELD_NUMBER = 4;
    private List<Long> exJockeysId_;
    public List<Long> getExJockeysIdList() {
      return exJockeysId_;
    }
    public int getExJockeysIdCount() {
      return exJockeysId_.size();
    }
    public long getExJockeysId(int index) {
      return exJockeysId_.get(index);
    }
    public static final int EXTAGS_FIELD_NUMBER = 5;
    private List<tagInfo> exTags_;
    public List<tagInfo> getExTagsList() {
      return exTags_;
    }
    public int getExTagsCount() {
      return exTags_.size();
    }
    public tagInfo getExTags(int index) {
      return exTags_.get(index);
    }
    public static final int FLAG_FIELD_NUMBER = 6;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int ID_FIELD_NUMBER = 7;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getId() {
      return id_;
    }

    public static final int INTRO_FIELD_NUMBER = 8;
    private Object intro_;
    public boolean hasIntro() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getIntro() {
      Object ref = intro_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          intro_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIntroBytes() {
      Object ref = intro_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        intro_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int JOCKEYS_FIELD_NUMBER = 9;
    private LazyStringList jockeys_;
    public ProtocolStringList
        getJockeysList() {
      return jockeys_;
    }
    public int getJockeysCount() {
      return jockeys_.size();
    }
    public String getJockeys(int index) {
      return jockeys_.get(index);
    }
    public ByteString
        getJockeysBytes(int index) {
      return jockeys_.getByteString(index);
    }
    public static final int LABEL_FIELD_NUMBER = 10;
    private label label_;
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public label getLabel() {
      return label_;
    }

    public static final int LISTENERS_FIELD_NUMBER = 11;
    private Object listeners_;
    public boolean hasListeners() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getListeners() {
      Object ref = listeners_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          listeners_ = s;
        }
        return s;
      }
    }
    public ByteString
        getListenersBytes() {
      Object ref = listeners_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        listeners_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 12;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int PLAYCOUNT_FIELD_NUMBER = 13;
    private int playCount_;
    public boolean hasPlayCount() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getPlayCount() {
      return playCount_;
    }

    public static final int PROGRAMS_FIELD_NUMBER = 14;
    private Object programs_;
    public boolean hasPrograms() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getPrograms() {
      Object ref = programs_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          programs_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProgramsBytes() {
      Object ref = programs_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        programs_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RADIOIDENTIES_FIELD_NUMBER = 15;
    private List<radioIdenty> radioIdenties_;
    public List<radioIdenty> getRadioIdentiesList() {
      return radioIdenties_;
    }
    public int getRadioIdentiesCount() {
      return radioIdenties_.size();
    }
    public radioIdenty getRadioIdenties(int index) {
      return radioIdenties_.get(index);
    }
    public static final int RADIOSTAMP_FIELD_NUMBER = 16;
    private long radioStamp_;
    public boolean hasRadioStamp() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getRadioStamp() {
      return radioStamp_;
    }

    public static final int SHAREURL_FIELD_NUMBER = 17;
    private Object shareUrl_;
    public boolean hasShareUrl() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getShareUrl() {
      Object ref = shareUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shareUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getShareUrlBytes() {
      Object ref = shareUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        shareUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int UPDATEDCOUNT_FIELD_NUMBER = 18;
    private int updatedCount_;
    public boolean hasUpdatedCount() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getUpdatedCount() {
      return updatedCount_;
    }

    public static final int WAVEBAND_FIELD_NUMBER = 19;
    private Object waveband_;
    public boolean hasWaveband() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public String getWaveband() {
      Object ref = waveband_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          waveband_ = s;
        }
        return s;
      }
    }
    public ByteString
        getWavebandBytes() {
      Object ref = waveband_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        waveband_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      albums_ = "";
      comments_ = "";
      cover_ = photo.getDefaultInstance();
      exJockeysId_ = Collections.emptyList();
      exTags_ = Collections.emptyList();
      flag_ = 0;
      id_ = 0L;
      intro_ = "";
      jockeys_ = LazyStringArrayList.EMPTY;
      label_ = label.getDefaultInstance();
      listeners_ = "";
      name_ = "";
      playCount_ = 0;
      programs_ = "";
      radioIdenties_ = Collections.emptyList();
      radioStamp_ = 0L;
      shareUrl_ = "";
      updatedCount_ = 0;
      waveband_ = "";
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
        output.writeBytes(1, getAlbumsBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCommentsBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, cover_);
      }
      for (int i = 0; i < exJockeysId_.size(); i++) {
        output.writeInt64(4, exJockeysId_.get(i));
      }
      for (int i = 0; i < exTags_.size(); i++) {
        output.writeMessage(5, exTags_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(6, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(7, id_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(8, getIntroBytes());
      }
      for (int i = 0; i < jockeys_.size(); i++) {
        output.writeBytes(9, jockeys_.getByteString(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(10, label_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(11, getListenersBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(12, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(13, playCount_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(14, getProgramsBytes());
      }
      for (int i = 0; i < radioIdenties_.size(); i++) {
        output.writeMessage(15, radioIdenties_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(16, radioStamp_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(17, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(18, updatedCount_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(19, getWavebandBytes());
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
          .computeBytesSize(1, getAlbumsBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCommentsBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, cover_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < exJockeysId_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(exJockeysId_.get(i));
        }
        size += dataSize;
        size += 1 * getExJockeysIdList().size();
      }
      {
        for (int i = 0; i < exTags_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(5, exTags_.get(i));
        }
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(6, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(7, id_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(8, getIntroBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < jockeys_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(jockeys_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getJockeysList().size();
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(10, label_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(11, getListenersBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(12, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(13, playCount_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(14, getProgramsBytes());
      }
      {
        for (int i = 0; i < radioIdenties_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(15, radioIdenties_.get(i));
        }
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(16, radioStamp_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(18, updatedCount_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(19, getWavebandBytes());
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

    public static radio parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static radio parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static radio parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static radio parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static radio parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static radio parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static radio parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static radio parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static radio parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(radio prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code radio}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          radio, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:radio)
        radioOrBuilder {
      // Construct using .LZModelsPtlbuf.radio.newBuilder()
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
        albums_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        comments_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        cover_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        exJockeysId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        exTags_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        intro_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        jockeys_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000100);
        label_ = label.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000200);
        listeners_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        playCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        programs_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        radioIdenties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00004000);
        radioStamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00008000);
        shareUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        updatedCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        waveband_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public radio getDefaultInstanceForType() {
        return radio.getDefaultInstance();
      }

      public radio build() {
        radio result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public radio buildPartial() {
        radio result = new radio(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.albums_ = albums_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.comments_ = comments_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.cover_ = cover_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          exJockeysId_ = Collections.unmodifiableList(exJockeysId_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.exJockeysId_ = exJockeysId_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          exTags_ = Collections.unmodifiableList(exTags_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.exTags_ = exTags_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.intro_ = intro_;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          jockeys_ = jockeys_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.jockeys_ = jockeys_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000040;
        }
        result.label_ = label_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000080;
        }
        result.listeners_ = listeners_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000100;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000200;
        }
        result.playCount_ = playCount_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.programs_ = programs_;
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
          radioIdenties_ = Collections.unmodifiableList(radioIdenties_);
          bitField0_ = (bitField0_ & ~0x00004000);
        }
        result.radioIdenties_ = radioIdenties_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.radioStamp_ = radioStamp_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.shareUrl_ = shareUrl_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.updatedCount_ = updatedCount_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.waveband_ = waveband_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(radio other) {
        if (other == radio.getDefaultInstance()) return this;
        if (other.hasAlbums()) {
          bitField0_ |= 0x00000001;
          albums_ = other.albums_;
          
        }
        if (other.hasComments()) {
          bitField0_ |= 0x00000002;
          comments_ = other.comments_;
          
        }
        if (other.hasCover()) {
          mergeCover(other.getCover());
        }
        if (!other.exJockeysId_.isEmpty()) {
          if (exJockeysId_.isEmpty()) {
            exJockeysId_ = other.exJockeysId_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureExJockeysIdIsMutable();
            exJockeysId_.addAll(other.exJockeysId_);
          }
          
        }
        if (!other.exTags_.isEmpty()) {
          if (exTags_.isEmpty()) {
            exTags_ = other.exTags_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureExTagsIsMutable();
            exTags_.addAll(other.exTags_);
          }
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasIntro()) {
          bitField0_ |= 0x00000080;
          intro_ = other.intro_;
          
        }
        if (!other.jockeys_.isEmpty()) {
          if (jockeys_.isEmpty()) {
            jockeys_ = other.jockeys_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureJockeysIsMutable();
            jockeys_.addAll(other.jockeys_);
          }
          
        }
        if (other.hasLabel()) {
          mergeLabel(other.getLabel());
        }
        if (other.hasListeners()) {
          bitField0_ |= 0x00000400;
          listeners_ = other.listeners_;
          
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000800;
          name_ = other.name_;
          
        }
        if (other.hasPlayCount()) {
          setPlayCount(other.getPlayCount());
        }
        if (other.hasPrograms()) {
          bitField0_ |= 0x00002000;
          programs_ = other.programs_;
          
        }
        if (!other.radioIdenties_.isEmpty()) {
          if (radioIdenties_.isEmpty()) {
            radioIdenties_ = other.radioIdenties_;
            bitField0_ = (bitField0_ & ~0x00004000);
          } else {
            ensureRadioIdentiesIsMutable();
            radioIdenties_.addAll(other.radioIdenties_);
          }
          
        }
        if (other.hasRadioStamp()) {
          setRadioStamp(other.getRadioStamp());
        }
        if (other.hasShareUrl()) {
          bitField0_ |= 0x00010000;
          shareUrl_ = other.shareUrl_;
          
        }
        if (other.hasUpdatedCount()) {
          setUpdatedCount(other.getUpdatedCount());
        }
        if (other.hasWaveband()) {
          bitField0_ |= 0x00040000;
          waveband_ = other.waveband_;
          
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
        radio parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (radio) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object albums_ = "";
      public boolean hasAlbums() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAlbums() {
        Object ref = albums_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          albums_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAlbumsBytes() {
        Object ref = albums_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          albums_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAlbums(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        albums_ = value;
        
        return this;
      }
      public Builder clearAlbums() {
        bitField0_ = (bitField0_ & ~0x00000001);
        albums_ = getDefaultInstance().getAlbums();
        
        return this;
      }
      public Builder setAlbumsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        albums_ = value;
        
        return this;
      }

      private Object comments_ = "";
      public boolean hasComments() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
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
      public Builder setComments(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        comments_ = value;
        
        return this;
      }
      public Builder clearComments() {
        bitField0_ = (bitField0_ & ~0x00000002);
        comments_ = getDefaultInstance().getComments();
        
        return this;
      }
      public Builder setCommentsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        comments_ = value;
        
        return this;
      }

      private photo cover_ = photo.getDefaultInstance();
      public boolean hasCover() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public photo getCover() {
        return cover_;
      }
      public Builder setCover(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        cover_ = value;
        
        return this;
      }
      public Builder setCover(
          photo.Builder builderForValue) {
        cover_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeCover(photo value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            cover_ != photo.getDefaultInstance()) {
          cover_ =
            photo.newBuilder(cover_).mergeFrom(value).buildPartial();
        } else {
          cover_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000004);
        cover_ = photo.getDefaultInstance();
        
        return this;
      }

      private List<Long> exJockeysId_ =
        Collections.emptyList();
      private void ensureExJockeysIdIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          exJockeysId_ = new ArrayList<Long>(exJockeysId_);
          bitField0_ |= 0x00000008;
         }
      }
      public List<Long> getExJockeysIdList() {
        return Collections.unmodifiableList(exJockeysId_);
      }
      public int getExJockeysIdCount() {
        return exJockeysId_.size();
      }
      public long getExJockeysId(int index) {
        return exJockeysId_.get(index);
      }
      public Builder setExJockeysId(
          int index, long value) {
        ensureExJockeysIdIsMutable();
        exJockeysId_.set(index, value);
        
        return this;
      }
      public Builder addExJockeysId(long value) {
        ensureExJockeysIdIsMutable();
        exJockeysId_.add(value);
        
        return this;
      }
      public Builder addAllExJockeysId(
          Iterable<? extends Long> values) {
        ensureExJockeysIdIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, exJockeysId_);
        
        return this;
      }
      public Builder clearExJockeysId() {
        exJockeysId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        
        return this;
      }

      private List<tagInfo> exTags_ =
        Collections.emptyList();
      private void ensureExTagsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          exTags_ = new ArrayList<tagInfo>(exTags_);
          bitField0_ |= 0x00000010;
         }
      }
      public List<tagInfo> getExTagsList() {
        return Collections.unmodifiableList(exTags_);
      }
      public int getExTagsCount() {
        return exTags_.size();
      }
      public tagInfo getExTags(int index) {
        return exTags_.get(index);
      }
      public Builder setExTags(
          int index, tagInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureExTagsIsMutable();
        exTags_.set(index, value);
        
        return this;
      }
      public Builder setExTags(
          int index, tagInfo.Builder builderForValue) {
        ensureExTagsIsMutable();
        exTags_.set(index, builderForValue.build());

        return this;
      }
      public Builder addExTags(tagInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureExTagsIsMutable();
        exTags_.add(value);
        
        return this;
      }
      public Builder addExTags(
          int index, tagInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureExTagsIsMutable();
        exTags_.add(index, value);

        return this;
      }
      public Builder addExTags(
          tagInfo.Builder builderForValue) {
        ensureExTagsIsMutable();
        exTags_.add(builderForValue.build());

        return this;
      }
      public Builder addAllExTags(
          Iterable<? extends tagInfo> values) {
        ensureExTagsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, exTags_);
        
        return this;
      }
      public Builder clearExTags() {
        exTags_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      public Builder removeExTags(int index) {
        ensureExTagsIsMutable();
        exTags_.remove(index);

        return this;
      }

      private int flag_ = 0;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000020;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000020);
        flag_ = 0;
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000040;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        id_ = 0L;
        
        return this;
      }

      private Object intro_ = "";
      public boolean hasIntro() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getIntro() {
        Object ref = intro_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          intro_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIntroBytes() {
        Object ref = intro_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          intro_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIntro(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        intro_ = value;
        
        return this;
      }
      public Builder clearIntro() {
        bitField0_ = (bitField0_ & ~0x00000080);
        intro_ = getDefaultInstance().getIntro();
        
        return this;
      }
      public Builder setIntroBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        intro_ = value;
        
        return this;
      }

      private LazyStringList jockeys_ = LazyStringArrayList.EMPTY;
      private void ensureJockeysIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          jockeys_ = new LazyStringArrayList(jockeys_);
          bitField0_ |= 0x00000100;
         }
      }
      public ProtocolStringList
          getJockeysList() {
        return jockeys_.getUnmodifiableView();
      }
      public int getJockeysCount() {
        return jockeys_.size();
      }
      public String getJockeys(int index) {
        return jockeys_.get(index);
      }
      public ByteString
          getJockeysBytes(int index) {
        return jockeys_.getByteString(index);
      }
      public Builder setJockeys(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureJockeysIsMutable();
        jockeys_.set(index, value);
        
        return this;
      }
      public Builder addJockeys(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureJockeysIsMutable();
        jockeys_.add(value);
        
        return this;
      }
      public Builder addAllJockeys(
          Iterable<? extends String> values) {
        ensureJockeysIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, jockeys_);
        
        return this;
      }
      public Builder clearJockeys() {
        jockeys_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000100);
        
        return this;
      }
      public Builder addJockeysBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureJockeysIsMutable();
        jockeys_.add(value);
        
        return this;
      }

      private label label_ = label.getDefaultInstance();
      public boolean hasLabel() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public label getLabel() {
        return label_;
      }
      public Builder setLabel(label value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        label_ = value;
        
        return this;
      }
      public Builder setLabel(
          label.Builder builderForValue) {
        label_ = builderForValue.build();

        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder mergeLabel(label value) {
        if (((bitField0_ & 0x00000200) == 0x00000200) &&
            label_ != label.getDefaultInstance()) {
          label_ =
            label.newBuilder(label_).mergeFrom(value).buildPartial();
        } else {
          label_ = value;
        }

        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000200);
        label_ = label.getDefaultInstance();
        
        return this;
      }

      private Object listeners_ = "";
      public boolean hasListeners() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getListeners() {
        Object ref = listeners_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          listeners_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getListenersBytes() {
        Object ref = listeners_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          listeners_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setListeners(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        listeners_ = value;
        
        return this;
      }
      public Builder clearListeners() {
        bitField0_ = (bitField0_ & ~0x00000400);
        listeners_ = getDefaultInstance().getListeners();
        
        return this;
      }
      public Builder setListenersBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        listeners_ = value;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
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
        bitField0_ |= 0x00000800;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000800);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        name_ = value;
        
        return this;
      }

      private int playCount_ = 0;
      public boolean hasPlayCount() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getPlayCount() {
        return playCount_;
      }
      public Builder setPlayCount(int value) {
        bitField0_ |= 0x00001000;
        playCount_ = value;
        
        return this;
      }
      public Builder clearPlayCount() {
        bitField0_ = (bitField0_ & ~0x00001000);
        playCount_ = 0;
        
        return this;
      }

      private Object programs_ = "";
      public boolean hasPrograms() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getPrograms() {
        Object ref = programs_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          programs_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProgramsBytes() {
        Object ref = programs_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          programs_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPrograms(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        programs_ = value;
        
        return this;
      }
      public Builder clearPrograms() {
        bitField0_ = (bitField0_ & ~0x00002000);
        programs_ = getDefaultInstance().getPrograms();
        
        return this;
      }
      public Builder setProgramsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        programs_ = value;
        
        return this;
      }

      private List<radioIdenty> radioIdenties_ =
        Collections.emptyList();
      private void ensureRadioIdentiesIsMutable() {
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
          radioIdenties_ = new ArrayList<radioIdenty>(radioIdenties_);
          bitField0_ |= 0x00004000;
         }
      }
      public List<radioIdenty> getRadioIdentiesList() {
        return Collections.unmodifiableList(radioIdenties_);
      }
      public int getRadioIdentiesCount() {
        return radioIdenties_.size();
      }
      public radioIdenty getRadioIdenties(int index) {
        return radioIdenties_.get(index);
      }
      public Builder setRadioIdenties(
          int index, radioIdenty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureRadioIdentiesIsMutable();
        radioIdenties_.set(index, value);
        
        return this;
      }
      public Builder setRadioIdenties(
          int index, radioIdenty.Builder builderForValue) {
        ensureRadioIdentiesIsMutable();
        radioIdenties_.set(index, builderForValue.build());

        return this;
      }
      public Builder addRadioIdenties(radioIdenty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureRadioIdentiesIsMutable();
        radioIdenties_.add(value);
        
        return this;
      }
      public Builder addRadioIdenties(
          int index, radioIdenty value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRadioIdentiesIsMutable();
        radioIdenties_.add(index, value);

        return this;
      }
      public Builder addRadioIdenties(
          radioIdenty.Builder builderForValue) {
        ensureRadioIdentiesIsMutable();
        radioIdenties_.add(builderForValue.build());

        return this;
      }
      public Builder addAllRadioIdenties(
          Iterable<? extends radioIdenty> values) {
        ensureRadioIdentiesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, radioIdenties_);
        
        return this;
      }
      public Builder clearRadioIdenties() {
        radioIdenties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00004000);
        
        return this;
      }
      public Builder removeRadioIdenties(int index) {
        ensureRadioIdentiesIsMutable();
        radioIdenties_.remove(index);

        return this;
      }

      private long radioStamp_ = 0L;
      public boolean hasRadioStamp() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public long getRadioStamp() {
        return radioStamp_;
      }
      public Builder setRadioStamp(long value) {
        bitField0_ |= 0x00008000;
        radioStamp_ = value;
        
        return this;
      }
      public Builder clearRadioStamp() {
        bitField0_ = (bitField0_ & ~0x00008000);
        radioStamp_ = 0L;
        
        return this;
      }

      private Object shareUrl_ = "";
      public boolean hasShareUrl() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public String getShareUrl() {
        Object ref = shareUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          shareUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getShareUrlBytes() {
        Object ref = shareUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          shareUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setShareUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00010000;
        shareUrl_ = value;
        
        return this;
      }
      public Builder clearShareUrl() {
        bitField0_ = (bitField0_ & ~0x00010000);
        shareUrl_ = getDefaultInstance().getShareUrl();
        
        return this;
      }
      public Builder setShareUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00010000;
        shareUrl_ = value;
        
        return this;
      }

      private int updatedCount_ = 0;
      public boolean hasUpdatedCount() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public int getUpdatedCount() {
        return updatedCount_;
      }
      public Builder setUpdatedCount(int value) {
        bitField0_ |= 0x00020000;
        updatedCount_ = value;
        
        return this;
      }
      public Builder clearUpdatedCount() {
        bitField0_ = (bitField0_ & ~0x00020000);
        updatedCount_ = 0;
        
        return this;
      }

      private Object waveband_ = "";
      public boolean hasWaveband() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public String getWaveband() {
        Object ref = waveband_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          waveband_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getWavebandBytes() {
        Object ref = waveband_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          waveband_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setWaveband(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00040000;
        waveband_ = value;
        
        return this;
      }
      public Builder clearWaveband() {
        bitField0_ = (bitField0_ & ~0x00040000);
        waveband_ = getDefaultInstance().getWaveband();
        
        return this;
      }
      public Builder setWavebandBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00040000;
        waveband_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:radio)
    }

    static {
      defaultInstance = new radio(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:radio)
  }

  public interface radioIdentyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:radioIdenty)
      MessageLiteOrBuilder {

    boolean hasIcon();
    String getIcon();
    ByteString
        getIconBytes();

    boolean hasIdenty();
    String getIdenty();
    ByteString
        getIdentyBytes();

    boolean hasWeight();
    int getWeight();
  }
  /**
   * Protobuf type {@code radioIdenty}
   */
  public static final class radioIdenty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:radioIdenty)
      radioIdentyOrBuilder {
    // Use radioIdenty.newBuilder() to construct.
    private radioIdenty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private radioIdenty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final radioIdenty defaultInstance;
    public static radioIdenty getDefaultInstance() {
      return defaultInstance;
    }

    public radioIdenty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private radioIdenty(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              icon_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              identy_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              weight_ = input.readInt32();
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
    public static Parser<radioIdenty> PARSER =
        new AbstractParser<radioIdenty>() {
      public radioIdenty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new radioIdenty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<radioIdenty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ICON_FIELD_NUMBER = 1;
    private Object icon_;
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getIcon() {
      Object ref = icon_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          icon_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIconBytes() {
      Object ref = icon_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        icon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IDENTY_FIELD_NUMBER = 2;
    private Object identy_;
    public boolean hasIdenty() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getIdenty() {
      Object ref = identy_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          identy_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIdentyBytes() {
      Object ref = identy_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        identy_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WEIGHT_FIELD_NUMBER = 3;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getWeight() {
      return weight_;
    }

    private void initFields() {
      icon_ = "";
      identy_ = "";
      weight_ = 0;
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
        output.writeBytes(1, getIconBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getIdentyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, weight_);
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
          .computeBytesSize(1, getIconBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getIdentyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, weight_);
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

    public static radioIdenty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static radioIdenty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static radioIdenty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static radioIdenty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static radioIdenty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static radioIdenty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static radioIdenty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static radioIdenty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static radioIdenty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(radioIdenty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code radioIdenty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          radioIdenty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:radioIdenty)
        radioIdentyOrBuilder {
      // Construct using .LZModelsPtlbuf.radioIdenty.newBuilder()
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
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        identy_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public radioIdenty getDefaultInstanceForType() {
        return radioIdenty.getDefaultInstance();
      }

      public radioIdenty build() {
        radioIdenty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public radioIdenty buildPartial() {
        radioIdenty result = new radioIdenty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.icon_ = icon_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.identy_ = identy_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.weight_ = weight_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(radioIdenty other) {
        if (other == radioIdenty.getDefaultInstance()) return this;
        if (other.hasIcon()) {
          bitField0_ |= 0x00000001;
          icon_ = other.icon_;
          
        }
        if (other.hasIdenty()) {
          bitField0_ |= 0x00000002;
          identy_ = other.identy_;
          
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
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
        radioIdenty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (radioIdenty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object icon_ = "";
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getIcon() {
        Object ref = icon_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          icon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIconBytes() {
        Object ref = icon_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          icon_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIcon(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        icon_ = value;
        
        return this;
      }
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000001);
        icon_ = getDefaultInstance().getIcon();
        
        return this;
      }
      public Builder setIconBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        icon_ = value;
        
        return this;
      }

      private Object identy_ = "";
      public boolean hasIdenty() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getIdenty() {
        Object ref = identy_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          identy_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIdentyBytes() {
        Object ref = identy_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          identy_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIdenty(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        identy_ = value;
        
        return this;
      }
      public Builder clearIdenty() {
        bitField0_ = (bitField0_ & ~0x00000002);
        identy_ = getDefaultInstance().getIdenty();
        
        return this;
      }
      public Builder setIdentyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        identy_ = value;
        
        return this;
      }

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000004;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000004);
        weight_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:radioIdenty)
    }

    static {
      defaultInstance = new radioIdenty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:radioIdenty)
  }

  public interface simpleUserOrBuilder extends
      // @@protoc_insertion_point(interface_extends:simpleUser)
      MessageLiteOrBuilder {

    boolean hasGender();
    int getGender();

    boolean hasGenderConfig();
    int getGenderConfig();

    boolean hasId();
    long getId();

    boolean hasImage();
    String getImage();
    ByteString
        getImageBytes();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasNameIconText();
    String getNameIconText();
    ByteString
        getNameIconTextBytes();

    boolean hasNameTextConfig();
    structNameTextConfig getNameTextConfig();

    boolean hasPortrait();
    photo getPortrait();

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();

    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code simpleUser}
   */
  public static final class simpleUser extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:simpleUser)
      simpleUserOrBuilder {
    // Use simpleUser.newBuilder() to construct.
    private simpleUser(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private simpleUser(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final simpleUser defaultInstance;
    public static simpleUser getDefaultInstance() {
      return defaultInstance;
    }

    public simpleUser getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private simpleUser(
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
              gender_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              genderConfig_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              id_ = input.readInt64();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              image_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              name_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              nameIconText_ = bs;
              break;
            }
            case 58: {
              structNameTextConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = nameTextConfig_.toBuilder();
              }
              nameTextConfig_ = input.readMessage(structNameTextConfig.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nameTextConfig_);
                nameTextConfig_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            case 66: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = portrait_.toBuilder();
              }
              portrait_ = input.readMessage(photo.PARSER, extensionRegistry);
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
              signature_ = bs;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              userId_ = input.readInt64();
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
    public static Parser<simpleUser> PARSER =
        new AbstractParser<simpleUser>() {
      public simpleUser parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new simpleUser(input, extensionRegistry);
      }
    };

    @Override
    public Parser<simpleUser> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int GENDER_FIELD_NUMBER = 1;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getGender() {
      return gender_;
    }

    public static final int GENDERCONFIG_FIELD_NUMBER = 2;
    private int genderConfig_;
    public boolean hasGenderConfig() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getGenderConfig() {
      return genderConfig_;
    }

    public static final int ID_FIELD_NUMBER = 3;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getId() {
      return id_;
    }

    public static final int IMAGE_FIELD_NUMBER = 4;
    private Object image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getImage() {
      Object ref = image_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          image_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageBytes() {
      Object ref = image_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        image_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 5;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int NAMEICONTEXT_FIELD_NUMBER = 6;
    private Object nameIconText_;
    public boolean hasNameIconText() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getNameIconText() {
      Object ref = nameIconText_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          nameIconText_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameIconTextBytes() {
      Object ref = nameIconText_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        nameIconText_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAMETEXTCONFIG_FIELD_NUMBER = 7;
    private structNameTextConfig nameTextConfig_;
    public boolean hasNameTextConfig() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public structNameTextConfig getNameTextConfig() {
      return nameTextConfig_;
    }

    public static final int PORTRAIT_FIELD_NUMBER = 8;
    private photo portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public photo getPortrait() {
      return portrait_;
    }

    public static final int SIGNATURE_FIELD_NUMBER = 9;
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int USERID_FIELD_NUMBER = 10;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getUserId() {
      return userId_;
    }

    private void initFields() {
      gender_ = 0;
      genderConfig_ = 0;
      id_ = 0L;
      image_ = "";
      name_ = "";
      nameIconText_ = "";
      nameTextConfig_ = structNameTextConfig.getDefaultInstance();
      portrait_ = photo.getDefaultInstance();
      signature_ = "";
      userId_ = 0L;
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
        output.writeInt32(1, gender_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, genderConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, id_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getImageBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getNameIconTextBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, nameTextConfig_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, portrait_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(10, userId_);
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
          .computeInt32Size(1, gender_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, genderConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, id_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getImageBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getNameBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getNameIconTextBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(7, nameTextConfig_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeMessageSize(8, portrait_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt64Size(10, userId_);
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

    public static simpleUser parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static simpleUser parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static simpleUser parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static simpleUser parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static simpleUser parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static simpleUser parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static simpleUser parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static simpleUser parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static simpleUser parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(simpleUser prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code simpleUser}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          simpleUser, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:simpleUser)
        simpleUserOrBuilder {
      // Construct using .LZModelsPtlbuf.simpleUser.newBuilder()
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
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        genderConfig_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        nameIconText_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        nameTextConfig_ = structNameTextConfig.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000040);
        portrait_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000080);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public simpleUser getDefaultInstanceForType() {
        return simpleUser.getDefaultInstance();
      }

      public simpleUser build() {
        simpleUser result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public simpleUser buildPartial() {
        simpleUser result = new simpleUser(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.genderConfig_ = genderConfig_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.nameIconText_ = nameIconText_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.nameTextConfig_ = nameTextConfig_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(simpleUser other) {
        if (other == simpleUser.getDefaultInstance()) return this;
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasGenderConfig()) {
          setGenderConfig(other.getGenderConfig());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000008;
          image_ = other.image_;
          
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000010;
          name_ = other.name_;
          
        }
        if (other.hasNameIconText()) {
          bitField0_ |= 0x00000020;
          nameIconText_ = other.nameIconText_;
          
        }
        if (other.hasNameTextConfig()) {
          mergeNameTextConfig(other.getNameTextConfig());
        }
        if (other.hasPortrait()) {
          mergePortrait(other.getPortrait());
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000100;
          signature_ = other.signature_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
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
        simpleUser parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (simpleUser) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000001;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000001);
        gender_ = 0;
        
        return this;
      }

      private int genderConfig_ = 0;
      public boolean hasGenderConfig() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getGenderConfig() {
        return genderConfig_;
      }
      public Builder setGenderConfig(int value) {
        bitField0_ |= 0x00000002;
        genderConfig_ = value;
        
        return this;
      }
      public Builder clearGenderConfig() {
        bitField0_ = (bitField0_ & ~0x00000002);
        genderConfig_ = 0;
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000004;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        id_ = 0L;
        
        return this;
      }

      private Object image_ = "";
      public boolean hasImage() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getImage() {
        Object ref = image_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          image_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageBytes() {
        Object ref = image_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          image_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        image_ = value;
        
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000008);
        image_ = getDefaultInstance().getImage();
        
        return this;
      }
      public Builder setImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        image_ = value;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000010);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        name_ = value;
        
        return this;
      }

      private Object nameIconText_ = "";
      public boolean hasNameIconText() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getNameIconText() {
        Object ref = nameIconText_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          nameIconText_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameIconTextBytes() {
        Object ref = nameIconText_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          nameIconText_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setNameIconText(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        nameIconText_ = value;
        
        return this;
      }
      public Builder clearNameIconText() {
        bitField0_ = (bitField0_ & ~0x00000020);
        nameIconText_ = getDefaultInstance().getNameIconText();
        
        return this;
      }
      public Builder setNameIconTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        nameIconText_ = value;
        
        return this;
      }

      private structNameTextConfig nameTextConfig_ = structNameTextConfig.getDefaultInstance();
      public boolean hasNameTextConfig() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public structNameTextConfig getNameTextConfig() {
        return nameTextConfig_;
      }
      public Builder setNameTextConfig(structNameTextConfig value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        nameTextConfig_ = value;
        
        return this;
      }
      public Builder setNameTextConfig(
          structNameTextConfig.Builder builderForValue) {
        nameTextConfig_ = builderForValue.build();

        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder mergeNameTextConfig(structNameTextConfig value) {
        if (((bitField0_ & 0x00000040) == 0x00000040) &&
            nameTextConfig_ != structNameTextConfig.getDefaultInstance()) {
          nameTextConfig_ =
            structNameTextConfig.newBuilder(nameTextConfig_).mergeFrom(value).buildPartial();
        } else {
          nameTextConfig_ = value;
        }

        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder clearNameTextConfig() {
        bitField0_ = (bitField0_ & ~0x00000040);
        nameTextConfig_ = structNameTextConfig.getDefaultInstance();
        
        return this;
      }

      private photo portrait_ = photo.getDefaultInstance();
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public photo getPortrait() {
        return portrait_;
      }
      public Builder setPortrait(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        portrait_ = value;
        
        return this;
      }
      public Builder setPortrait(
          photo.Builder builderForValue) {
        portrait_ = builderForValue.build();

        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder mergePortrait(photo value) {
        if (((bitField0_ & 0x00000080) == 0x00000080) &&
            portrait_ != photo.getDefaultInstance()) {
          portrait_ =
            photo.newBuilder(portrait_).mergeFrom(value).buildPartial();
        } else {
          portrait_ = value;
        }

        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000080);
        portrait_ = photo.getDefaultInstance();
        
        return this;
      }

      private Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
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
      public Builder setSignature(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        signature_ = value;
        
        return this;
      }
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000100);
        signature_ = getDefaultInstance().getSignature();
        
        return this;
      }
      public Builder setSignatureBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        signature_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000200;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        userId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:simpleUser)
    }

    static {
      defaultInstance = new simpleUser(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:simpleUser)
  }

  public interface streamOrBuilder extends
      // @@protoc_insertion_point(interface_extends:stream)
      MessageLiteOrBuilder {

    boolean hasBitRate();
    int getBitRate();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasSampleRate();
    int getSampleRate();

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();
  }
  /**
   * Protobuf type {@code stream}
   */
  public static final class stream extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:stream)
      streamOrBuilder {
    // Use stream.newBuilder() to construct.
    private stream(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private stream(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final stream defaultInstance;
    public static stream getDefaultInstance() {
      return defaultInstance;
    }

    public stream getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private stream(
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
              bitRate_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              name_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              sampleRate_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              url_ = bs;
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
    public static Parser<stream> PARSER =
        new AbstractParser<stream>() {
      public stream parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new stream(input, extensionRegistry);
      }
    };

    @Override
    public Parser<stream> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BITRATE_FIELD_NUMBER = 1;
    private int bitRate_;
    public boolean hasBitRate() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getBitRate() {
      return bitRate_;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int SAMPLERATE_FIELD_NUMBER = 3;
    private int sampleRate_;
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSampleRate() {
      return sampleRate_;
    }

    public static final int URL_FIELD_NUMBER = 4;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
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

    private void initFields() {
      bitRate_ = 0;
      name_ = "";
      sampleRate_ = 0;
      url_ = "";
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
        output.writeInt32(1, bitRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sampleRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getUrlBytes());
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
          .computeInt32Size(1, bitRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, sampleRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getUrlBytes());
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

    public static stream parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static stream parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static stream parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static stream parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static stream parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static stream parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static stream parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static stream parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static stream parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(stream prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code stream}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          stream, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:stream)
        streamOrBuilder {
      // Construct using .LZModelsPtlbuf.stream.newBuilder()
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
        bitRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sampleRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public stream getDefaultInstanceForType() {
        return stream.getDefaultInstance();
      }

      public stream build() {
        stream result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public stream buildPartial() {
        stream result = new stream(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.bitRate_ = bitRate_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sampleRate_ = sampleRate_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.url_ = url_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(stream other) {
        if (other == stream.getDefaultInstance()) return this;
        if (other.hasBitRate()) {
          setBitRate(other.getBitRate());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasSampleRate()) {
          setSampleRate(other.getSampleRate());
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000008;
          url_ = other.url_;
          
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
        stream parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (stream) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int bitRate_ = 0;
      public boolean hasBitRate() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getBitRate() {
        return bitRate_;
      }
      public Builder setBitRate(int value) {
        bitField0_ |= 0x00000001;
        bitRate_ = value;
        
        return this;
      }
      public Builder clearBitRate() {
        bitField0_ = (bitField0_ & ~0x00000001);
        bitRate_ = 0;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        name_ = value;
        
        return this;
      }

      private int sampleRate_ = 0;
      public boolean hasSampleRate() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getSampleRate() {
        return sampleRate_;
      }
      public Builder setSampleRate(int value) {
        bitField0_ |= 0x00000004;
        sampleRate_ = value;
        
        return this;
      }
      public Builder clearSampleRate() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sampleRate_ = 0;
        
        return this;
      }

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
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
      public Builder setUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        url_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:stream)
    }

    static {
      defaultInstance = new stream(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:stream)
  }

  public interface structImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structImage)
      MessageLiteOrBuilder {

    boolean hasToByteArray();
    String getToByteArray();
    ByteString
        getToByteArrayBytes();
  }
  /**
   * Protobuf type {@code structImage}
   */
  public static final class structImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structImage)
      structImageOrBuilder {
    // Use structImage.newBuilder() to construct.
    private structImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structImage defaultInstance;
    public static structImage getDefaultInstance() {
      return defaultInstance;
    }

    public structImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structImage(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              toByteArray_ = bs;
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
    public static Parser<structImage> PARSER =
        new AbstractParser<structImage>() {
      public structImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structImage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int TOBYTEARRAY_FIELD_NUMBER = 1;
    private Object toByteArray_;
    public boolean hasToByteArray() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getToByteArray() {
      Object ref = toByteArray_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          toByteArray_ = s;
        }
        return s;
      }
    }
    public ByteString
        getToByteArrayBytes() {
      Object ref = toByteArray_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        toByteArray_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      toByteArray_ = "";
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
        output.writeBytes(1, getToByteArrayBytes());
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
          .computeBytesSize(1, getToByteArrayBytes());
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

    public static structImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structImage)
        structImageOrBuilder {
      // Construct using .LZModelsPtlbuf.structImage.newBuilder()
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
        toByteArray_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structImage getDefaultInstanceForType() {
        return structImage.getDefaultInstance();
      }

      public structImage build() {
        structImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structImage buildPartial() {
        structImage result = new structImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.toByteArray_ = toByteArray_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structImage other) {
        if (other == structImage.getDefaultInstance()) return this;
        if (other.hasToByteArray()) {
          bitField0_ |= 0x00000001;
          toByteArray_ = other.toByteArray_;
          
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
        structImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structImage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object toByteArray_ = "";
      public boolean hasToByteArray() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getToByteArray() {
        Object ref = toByteArray_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          toByteArray_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getToByteArrayBytes() {
        Object ref = toByteArray_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          toByteArray_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setToByteArray(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        toByteArray_ = value;
        
        return this;
      }
      public Builder clearToByteArray() {
        bitField0_ = (bitField0_ & ~0x00000001);
        toByteArray_ = getDefaultInstance().getToByteArray();
        
        return this;
      }
      public Builder setToByteArrayBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        toByteArray_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structImage)
    }

    static {
      defaultInstance = new structImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structImage)
  }

  public interface structNameTextConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structNameTextConfig)
      MessageLiteOrBuilder {

    boolean hasTextColors();
    String getTextColors();
    ByteString
        getTextColorsBytes();
  }
  /**
   * Protobuf type {@code structNameTextConfig}
   */
  public static final class structNameTextConfig extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structNameTextConfig)
      structNameTextConfigOrBuilder {
    // Use structNameTextConfig.newBuilder() to construct.
    private structNameTextConfig(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structNameTextConfig(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structNameTextConfig defaultInstance;
    public static structNameTextConfig getDefaultInstance() {
      return defaultInstance;
    }

    public structNameTextConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structNameTextConfig(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              textColors_ = bs;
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
    public static Parser<structNameTextConfig> PARSER =
        new AbstractParser<structNameTextConfig>() {
      public structNameTextConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structNameTextConfig(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structNameTextConfig> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int TEXTCOLORS_FIELD_NUMBER = 1;
    private Object textColors_;
    public boolean hasTextColors() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getTextColors() {
      Object ref = textColors_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          textColors_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTextColorsBytes() {
      Object ref = textColors_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        textColors_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      textColors_ = "";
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
        output.writeBytes(1, getTextColorsBytes());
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
          .computeBytesSize(1, getTextColorsBytes());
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

    public static structNameTextConfig parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structNameTextConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structNameTextConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structNameTextConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structNameTextConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structNameTextConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structNameTextConfig parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structNameTextConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structNameTextConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structNameTextConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structNameTextConfig}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structNameTextConfig, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structNameTextConfig)
        structNameTextConfigOrBuilder {
      // Construct using .LZModelsPtlbuf.structNameTextConfig.newBuilder()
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
        textColors_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structNameTextConfig getDefaultInstanceForType() {
        return structNameTextConfig.getDefaultInstance();
      }

      public structNameTextConfig build() {
        structNameTextConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structNameTextConfig buildPartial() {
        structNameTextConfig result = new structNameTextConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.textColors_ = textColors_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structNameTextConfig other) {
        if (other == structNameTextConfig.getDefaultInstance()) return this;
        if (other.hasTextColors()) {
          bitField0_ |= 0x00000001;
          textColors_ = other.textColors_;
          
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
        structNameTextConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structNameTextConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object textColors_ = "";
      public boolean hasTextColors() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getTextColors() {
        Object ref = textColors_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          textColors_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTextColorsBytes() {
        Object ref = textColors_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          textColors_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTextColors(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        textColors_ = value;
        
        return this;
      }
      public Builder clearTextColors() {
        bitField0_ = (bitField0_ & ~0x00000001);
        textColors_ = getDefaultInstance().getTextColors();
        
        return this;
      }
      public Builder setTextColorsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        textColors_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structNameTextConfig)
    }

    static {
      defaultInstance = new structNameTextConfig(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structNameTextConfig)
  }

  public interface structOriginalOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structOriginal)
      MessageLiteOrBuilder {

    boolean hasFile();
    String getFile();
    ByteString
        getFileBytes();

    boolean hasHeight();
    int getHeight();

    boolean hasImageData();
    String getImageData();
    ByteString
        getImageDataBytes();

    boolean hasWidth();
    int getWidth();
  }
  /**
   * Protobuf type {@code structOriginal}
   */
  public static final class structOriginal extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structOriginal)
      structOriginalOrBuilder {
    // Use structOriginal.newBuilder() to construct.
    private structOriginal(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structOriginal(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structOriginal defaultInstance;
    public static structOriginal getDefaultInstance() {
      return defaultInstance;
    }

    public structOriginal getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structOriginal(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              file_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              height_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              imageData_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              width_ = input.readInt32();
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
    public static Parser<structOriginal> PARSER =
        new AbstractParser<structOriginal>() {
      public structOriginal parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structOriginal(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structOriginal> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int FILE_FIELD_NUMBER = 1;
    private Object file_;
    public boolean hasFile() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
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

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getHeight() {
      return height_;
    }

    public static final int IMAGEDATA_FIELD_NUMBER = 3;
    private Object imageData_;
    public boolean hasImageData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getImageData() {
      Object ref = imageData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imageData_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageDataBytes() {
      Object ref = imageData_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        imageData_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 4;
    private int width_;
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getWidth() {
      return width_;
    }

    private void initFields() {
      file_ = "";
      height_ = 0;
      imageData_ = "";
      width_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, height_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getImageDataBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, width_);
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
          .computeBytesSize(1, getFileBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, height_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getImageDataBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, width_);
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

    public static structOriginal parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structOriginal parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structOriginal parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structOriginal parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structOriginal parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structOriginal parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structOriginal parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structOriginal parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structOriginal parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structOriginal prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structOriginal}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structOriginal, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structOriginal)
        structOriginalOrBuilder {
      // Construct using .LZModelsPtlbuf.structOriginal.newBuilder()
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
        height_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        imageData_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        width_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structOriginal getDefaultInstanceForType() {
        return structOriginal.getDefaultInstance();
      }

      public structOriginal build() {
        structOriginal result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structOriginal buildPartial() {
        structOriginal result = new structOriginal(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.file_ = file_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.height_ = height_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imageData_ = imageData_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.width_ = width_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structOriginal other) {
        if (other == structOriginal.getDefaultInstance()) return this;
        if (other.hasFile()) {
          bitField0_ |= 0x00000001;
          file_ = other.file_;
          
        }
        if (other.hasHeight()) {
          setHeight(other.getHeight());
        }
        if (other.hasImageData()) {
          bitField0_ |= 0x00000004;
          imageData_ = other.imageData_;
          
        }
        if (other.hasWidth()) {
          setWidth(other.getWidth());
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
        structOriginal parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structOriginal) e.getUnfinishedMessage();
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

      private int height_ = 0;
      public boolean hasHeight() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getHeight() {
        return height_;
      }
      public Builder setHeight(int value) {
        bitField0_ |= 0x00000002;
        height_ = value;
        
        return this;
      }
      public Builder clearHeight() {
        bitField0_ = (bitField0_ & ~0x00000002);
        height_ = 0;
        
        return this;
      }

      private Object imageData_ = "";
      public boolean hasImageData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getImageData() {
        Object ref = imageData_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          imageData_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageDataBytes() {
        Object ref = imageData_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imageData_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImageData(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        imageData_ = value;
        
        return this;
      }
      public Builder clearImageData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        imageData_ = getDefaultInstance().getImageData();
        
        return this;
      }
      public Builder setImageDataBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        imageData_ = value;
        
        return this;
      }

      private int width_ = 0;
      public boolean hasWidth() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getWidth() {
        return width_;
      }
      public Builder setWidth(int value) {
        bitField0_ |= 0x00000008;
        width_ = value;
        
        return this;
      }
      public Builder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00000008);
        width_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structOriginal)
    }

    static {
      defaultInstance = new structOriginal(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structOriginal)
  }

  public interface structPPPKInfosOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structPPPKInfos)
      MessageLiteOrBuilder {

    boolean hasBonusRate();
    int getBonusRate();

    boolean hasEndTime();
    long getEndTime();

    boolean hasInviteInfo();
    String getInviteInfo();
    ByteString
        getInviteInfoBytes();

    boolean hasMarkTimeDesc();
    String getMarkTimeDesc();
    ByteString
        getMarkTimeDescBytes();

    boolean hasPkMode();
    int getPkMode();

    boolean hasPkTaskTimeInfos();
    String getPkTaskTimeInfos();
    ByteString
        getPkTaskTimeInfosBytes();

    ProtocolStringList
        getPkTipsList();
    int getPkTipsCount();
    String getPkTips(int index);
    ByteString
        getPkTipsBytes(int index);

    ProtocolStringList
        getPlayersList();
    int getPlayersCount();
    String getPlayers(int index);
    ByteString
        getPlayersBytes(int index);

    boolean hasRankUrl();
    String getRankUrl();
    ByteString
        getRankUrlBytes();

    boolean hasRuleUrl();
    String getRuleUrl();
    ByteString
        getRuleUrlBytes();

    boolean hasStage();
    int getStage();

    boolean hasStartTime();
    long getStartTime();

    boolean hasStatus();
    int getStatus();

    boolean hasUpdateTime();
    long getUpdateTime();
  }
  /**
   * Protobuf type {@code structPPPKInfos}
   */
  public static final class structPPPKInfos extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structPPPKInfos)
      structPPPKInfosOrBuilder {
    // Use structPPPKInfos.newBuilder() to construct.
    private structPPPKInfos(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structPPPKInfos(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structPPPKInfos defaultInstance;
    public static structPPPKInfos getDefaultInstance() {
      return defaultInstance;
    }

    public structPPPKInfos getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structPPPKInfos(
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
              bonusRate_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              endTime_ = input.readInt64();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              inviteInfo_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              markTimeDesc_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              pkMode_ = input.readInt32();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              pkTaskTimeInfos_ = bs;
              break;
            }
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                pkTips_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000040;
              }
              ByteString bs = input.readBytes();
              pkTips_.add(bs);
              break;
            }
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                players_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000080;
              }
              ByteString bs = input.readBytes();
              players_.add(bs);
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              rankUrl_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              ruleUrl_ = bs;
              break;
            }
            case 88: {
              bitField0_ |= 0x00000100;
              stage_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000200;
              startTime_ = input.readInt64();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000400;
              status_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00000800;
              updateTime_ = input.readInt64();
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
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          pkTips_ = pkTips_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          players_ = players_.getUnmodifiableView();
        }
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
    public static Parser<structPPPKInfos> PARSER =
        new AbstractParser<structPPPKInfos>() {
      public structPPPKInfos parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structPPPKInfos(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structPPPKInfos> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BONUSRATE_FIELD_NUMBER = 1;
    private int bonusRate_;
    public boolean hasBonusRate() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getBonusRate() {
      return bonusRate_;
    }

    public static final int ENDTIME_FIELD_NUMBER = 2;
    private long endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getEndTime() {
      return endTime_;
    }

    public static final int INVITEINFO_FIELD_NUMBER = 3;
    private Object inviteInfo_;
    public boolean hasInviteInfo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getInviteInfo() {
      Object ref = inviteInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          inviteInfo_ = s;
        }
        return s;
      }
    }
    public ByteString
        getInviteInfoBytes() {
      Object ref = inviteInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        inviteInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MARKTIMEDESC_FIELD_NUMBER = 4;
    private Object markTimeDesc_;
    public boolean hasMarkTimeDesc() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getMarkTimeDesc() {
      Object ref = markTimeDesc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          markTimeDesc_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMarkTimeDescBytes() {
      Object ref = markTimeDesc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        markTimeDesc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PKMODE_FIELD_NUMBER = 5;
    private int pkMode_;
    public boolean hasPkMode() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getPkMode() {
      return pkMode_;
    }

    public static final int PKTASKTIMEINFOS_FIELD_NUMBER = 6;
    private Object pkTaskTimeInfos_;
    public boolean hasPkTaskTimeInfos() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getPkTaskTimeInfos() {
      Object ref = pkTaskTimeInfos_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pkTaskTimeInfos_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPkTaskTimeInfosBytes() {
      Object ref = pkTaskTimeInfos_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pkTaskTimeInfos_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PKTIPS_FIELD_NUMBER = 7;
    private LazyStringList pkTips_;
    public ProtocolStringList
        getPkTipsList() {
      return pkTips_;
    }
    public int getPkTipsCount() {
      return pkTips_.size();
    }
    public String getPkTips(int index) {
      return pkTips_.get(index);
    }
    public ByteString
        getPkTipsBytes(int index) {
      return pkTips_.getByteString(index);
    }
    public static final int PLAYERS_FIELD_NUMBER = 8;
    private LazyStringList players_;
    public ProtocolStringList
        getPlayersList() {
      return players_;
    }
    public int getPlayersCount() {
      return players_.size();
    }
    public String getPlayers(int index) {
      return players_.get(index);
    }
    public ByteString
        getPlayersBytes(int index) {
      return players_.getByteString(index);
    }
    public static final int RANKURL_FIELD_NUMBER = 9;
    private Object rankUrl_;
    public boolean hasRankUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getRankUrl() {
      Object ref = rankUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          rankUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getRankUrlBytes() {
      Object ref = rankUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        rankUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RULEURL_FIELD_NUMBER = 10;
    private Object ruleUrl_;
    public boolean hasRuleUrl() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getRuleUrl() {
      Object ref = ruleUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ruleUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getRuleUrlBytes() {
      Object ref = ruleUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        ruleUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STAGE_FIELD_NUMBER = 11;
    private int stage_;
    public boolean hasStage() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getStage() {
      return stage_;
    }

    public static final int STARTTIME_FIELD_NUMBER = 12;
    private long startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getStartTime() {
      return startTime_;
    }

    public static final int STATUS_FIELD_NUMBER = 13;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getStatus() {
      return status_;
    }

    public static final int UPDATETIME_FIELD_NUMBER = 14;
    private long updateTime_;
    public boolean hasUpdateTime() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getUpdateTime() {
      return updateTime_;
    }

    private void initFields() {
      bonusRate_ = 0;
      endTime_ = 0L;
      inviteInfo_ = "";
      markTimeDesc_ = "";
      pkMode_ = 0;
      pkTaskTimeInfos_ = "";
      pkTips_ = LazyStringArrayList.EMPTY;
      players_ = LazyStringArrayList.EMPTY;
      rankUrl_ = "";
      ruleUrl_ = "";
      stage_ = 0;
      startTime_ = 0L;
      status_ = 0;
      updateTime_ = 0L;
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
        output.writeInt32(1, bonusRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, endTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getInviteInfoBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getMarkTimeDescBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, pkMode_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getPkTaskTimeInfosBytes());
      }
      for (int i = 0; i < pkTips_.size(); i++) {
        output.writeBytes(7, pkTips_.getByteString(i));
      }
      for (int i = 0; i < players_.size(); i++) {
        output.writeBytes(8, players_.getByteString(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(9, getRankUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getRuleUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(11, stage_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(12, startTime_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(13, status_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(14, updateTime_);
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
          .computeInt32Size(1, bonusRate_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, endTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getInviteInfoBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getMarkTimeDescBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, pkMode_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getPkTaskTimeInfosBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < pkTips_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(pkTips_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPkTipsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < players_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(players_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPlayersList().size();
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(9, getRankUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(10, getRuleUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(11, stage_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt64Size(12, startTime_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(13, status_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(14, updateTime_);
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

    public static structPPPKInfos parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPPKInfos parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPPKInfos parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPPKInfos parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPPKInfos parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPPKInfos parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPPKInfos parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPPKInfos parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPPKInfos parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structPPPKInfos prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structPPPKInfos}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structPPPKInfos, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structPPPKInfos)
        structPPPKInfosOrBuilder {
      // Construct using .LZModelsPtlbuf.structPPPKInfos.newBuilder()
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
        bonusRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        inviteInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        markTimeDesc_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        pkMode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        pkTaskTimeInfos_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        pkTips_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        players_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        rankUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        ruleUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        stage_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        updateTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structPPPKInfos getDefaultInstanceForType() {
        return structPPPKInfos.getDefaultInstance();
      }

      public structPPPKInfos build() {
        structPPPKInfos result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structPPPKInfos buildPartial() {
        structPPPKInfos result = new structPPPKInfos(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.bonusRate_ = bonusRate_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.inviteInfo_ = inviteInfo_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.markTimeDesc_ = markTimeDesc_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.pkMode_ = pkMode_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.pkTaskTimeInfos_ = pkTaskTimeInfos_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          pkTips_ = pkTips_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.pkTips_ = pkTips_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          players_ = players_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.players_ = players_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.rankUrl_ = rankUrl_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.ruleUrl_ = ruleUrl_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.stage_ = stage_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.updateTime_ = updateTime_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPPKInfos other) {
        if (other == structPPPKInfos.getDefaultInstance()) return this;
        if (other.hasBonusRate()) {
          setBonusRate(other.getBonusRate());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasInviteInfo()) {
          bitField0_ |= 0x00000004;
          inviteInfo_ = other.inviteInfo_;
          
        }
        if (other.hasMarkTimeDesc()) {
          bitField0_ |= 0x00000008;
          markTimeDesc_ = other.markTimeDesc_;
          
        }
        if (other.hasPkMode()) {
          setPkMode(other.getPkMode());
        }
        if (other.hasPkTaskTimeInfos()) {
          bitField0_ |= 0x00000020;
          pkTaskTimeInfos_ = other.pkTaskTimeInfos_;
          
        }
        if (!other.pkTips_.isEmpty()) {
          if (pkTips_.isEmpty()) {
            pkTips_ = other.pkTips_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensurePkTipsIsMutable();
            pkTips_.addAll(other.pkTips_);
          }
          
        }
        if (!other.players_.isEmpty()) {
          if (players_.isEmpty()) {
            players_ = other.players_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensurePlayersIsMutable();
            players_.addAll(other.players_);
          }
          
        }
        if (other.hasRankUrl()) {
          bitField0_ |= 0x00000100;
          rankUrl_ = other.rankUrl_;
          
        }
        if (other.hasRuleUrl()) {
          bitField0_ |= 0x00000200;
          ruleUrl_ = other.ruleUrl_;
          
        }
        if (other.hasStage()) {
          setStage(other.getStage());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasUpdateTime()) {
          setUpdateTime(other.getUpdateTime());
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
        structPPPKInfos parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structPPPKInfos) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int bonusRate_ = 0;
      public boolean hasBonusRate() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getBonusRate() {
        return bonusRate_;
      }
      public Builder setBonusRate(int value) {
        bitField0_ |= 0x00000001;
        bonusRate_ = value;
        
        return this;
      }
      public Builder clearBonusRate() {
        bitField0_ = (bitField0_ & ~0x00000001);
        bonusRate_ = 0;
        
        return this;
      }

      private long endTime_ = 0L;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(long value) {
        bitField0_ |= 0x00000002;
        endTime_ = value;
        
        return this;
      }
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        endTime_ = 0L;
        
        return this;
      }

      private Object inviteInfo_ = "";
      public boolean hasInviteInfo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getInviteInfo() {
        Object ref = inviteInfo_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          inviteInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getInviteInfoBytes() {
        Object ref = inviteInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          inviteInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setInviteInfo(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        inviteInfo_ = value;
        
        return this;
      }
      public Builder clearInviteInfo() {
        bitField0_ = (bitField0_ & ~0x00000004);
        inviteInfo_ = getDefaultInstance().getInviteInfo();
        
        return this;
      }
      public Builder setInviteInfoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        inviteInfo_ = value;
        
        return this;
      }

      private Object markTimeDesc_ = "";
      public boolean hasMarkTimeDesc() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getMarkTimeDesc() {
        Object ref = markTimeDesc_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          markTimeDesc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMarkTimeDescBytes() {
        Object ref = markTimeDesc_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          markTimeDesc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMarkTimeDesc(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        markTimeDesc_ = value;
        
        return this;
      }
      public Builder clearMarkTimeDesc() {
        bitField0_ = (bitField0_ & ~0x00000008);
        markTimeDesc_ = getDefaultInstance().getMarkTimeDesc();
        
        return this;
      }
      public Builder setMarkTimeDescBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        markTimeDesc_ = value;
        
        return this;
      }

      private int pkMode_ = 0;
      public boolean hasPkMode() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getPkMode() {
        return pkMode_;
      }
      public Builder setPkMode(int value) {
        bitField0_ |= 0x00000010;
        pkMode_ = value;
        
        return this;
      }
      public Builder clearPkMode() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pkMode_ = 0;
        
        return this;
      }

      private Object pkTaskTimeInfos_ = "";
      public boolean hasPkTaskTimeInfos() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getPkTaskTimeInfos() {
        Object ref = pkTaskTimeInfos_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pkTaskTimeInfos_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPkTaskTimeInfosBytes() {
        Object ref = pkTaskTimeInfos_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pkTaskTimeInfos_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPkTaskTimeInfos(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        pkTaskTimeInfos_ = value;
        
        return this;
      }
      public Builder clearPkTaskTimeInfos() {
        bitField0_ = (bitField0_ & ~0x00000020);
        pkTaskTimeInfos_ = getDefaultInstance().getPkTaskTimeInfos();
        
        return this;
      }
      public Builder setPkTaskTimeInfosBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        pkTaskTimeInfos_ = value;
        
        return this;
      }

      private LazyStringList pkTips_ = LazyStringArrayList.EMPTY;
      private void ensurePkTipsIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          pkTips_ = new LazyStringArrayList(pkTips_);
          bitField0_ |= 0x00000040;
         }
      }
      public ProtocolStringList
          getPkTipsList() {
        return pkTips_.getUnmodifiableView();
      }
      public int getPkTipsCount() {
        return pkTips_.size();
      }
      public String getPkTips(int index) {
        return pkTips_.get(index);
      }
      public ByteString
          getPkTipsBytes(int index) {
        return pkTips_.getByteString(index);
      }
      public Builder setPkTips(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePkTipsIsMutable();
        pkTips_.set(index, value);
        
        return this;
      }
      public Builder addPkTips(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePkTipsIsMutable();
        pkTips_.add(value);
        
        return this;
      }
      public Builder addAllPkTips(
          Iterable<? extends String> values) {
        ensurePkTipsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, pkTips_);
        
        return this;
      }
      public Builder clearPkTips() {
        pkTips_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        
        return this;
      }
      public Builder addPkTipsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePkTipsIsMutable();
        pkTips_.add(value);
        
        return this;
      }

      private LazyStringList players_ = LazyStringArrayList.EMPTY;
      private void ensurePlayersIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          players_ = new LazyStringArrayList(players_);
          bitField0_ |= 0x00000080;
         }
      }
      public ProtocolStringList
          getPlayersList() {
        return players_.getUnmodifiableView();
      }
      public int getPlayersCount() {
        return players_.size();
      }
      public String getPlayers(int index) {
        return players_.get(index);
      }
      public ByteString
          getPlayersBytes(int index) {
        return players_.getByteString(index);
      }
      public Builder setPlayers(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayersIsMutable();
        players_.set(index, value);
        
        return this;
      }
      public Builder addPlayers(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayersIsMutable();
        players_.add(value);
        
        return this;
      }
      public Builder addAllPlayers(
          Iterable<? extends String> values) {
        ensurePlayersIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, players_);
        
        return this;
      }
      public Builder clearPlayers() {
        players_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        
        return this;
      }
      public Builder addPlayersBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayersIsMutable();
        players_.add(value);
        
        return this;
      }

      private Object rankUrl_ = "";
      public boolean hasRankUrl() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getRankUrl() {
        Object ref = rankUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          rankUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getRankUrlBytes() {
        Object ref = rankUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          rankUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setRankUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        rankUrl_ = value;
        
        return this;
      }
      public Builder clearRankUrl() {
        bitField0_ = (bitField0_ & ~0x00000100);
        rankUrl_ = getDefaultInstance().getRankUrl();
        
        return this;
      }
      public Builder setRankUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        rankUrl_ = value;
        
        return this;
      }

      private Object ruleUrl_ = "";
      public boolean hasRuleUrl() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getRuleUrl() {
        Object ref = ruleUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          ruleUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getRuleUrlBytes() {
        Object ref = ruleUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ruleUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setRuleUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        ruleUrl_ = value;
        
        return this;
      }
      public Builder clearRuleUrl() {
        bitField0_ = (bitField0_ & ~0x00000200);
        ruleUrl_ = getDefaultInstance().getRuleUrl();
        
        return this;
      }
      public Builder setRuleUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        ruleUrl_ = value;
        
        return this;
      }

      private int stage_ = 0;
      public boolean hasStage() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getStage() {
        return stage_;
      }
      public Builder setStage(int value) {
        bitField0_ |= 0x00000400;
        stage_ = value;
        
        return this;
      }
      public Builder clearStage() {
        bitField0_ = (bitField0_ & ~0x00000400);
        stage_ = 0;
        
        return this;
      }

      private long startTime_ = 0L;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public long getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(long value) {
        bitField0_ |= 0x00000800;
        startTime_ = value;
        
        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000800);
        startTime_ = 0L;
        
        return this;
      }

      private int status_ = 0;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00001000;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00001000);
        status_ = 0;
        
        return this;
      }

      private long updateTime_ = 0L;
      public boolean hasUpdateTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public long getUpdateTime() {
        return updateTime_;
      }
      public Builder setUpdateTime(long value) {
        bitField0_ |= 0x00002000;
        updateTime_ = value;
        
        return this;
      }
      public Builder clearUpdateTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        updateTime_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structPPPKInfos)
    }

    static {
      defaultInstance = new structPPPKInfos(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structPPPKInfos)
  }

  public interface structPPSmallGameInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structPPSmallGameInfo)
      MessageLiteOrBuilder {

    boolean hasChannel();
    String getChannel();
    ByteString
        getChannelBytes();

    boolean hasGameConfig();
    String getGameConfig();
    ByteString
        getGameConfigBytes();

    boolean hasGameId();
    long getGameId();

    boolean hasGameName();
    String getGameName();
    ByteString
        getGameNameBytes();

    boolean hasGameRoomId();
    long getGameRoomId();

    boolean hasGameStatus();
    int getGameStatus();

    boolean hasLiveId();
    long getLiveId();

    boolean hasMaxPlayCount();
    int getMaxPlayCount();

    boolean hasPlayerInfo();
    structPPSmallGamePlayerList getPlayerInfo();

    boolean hasRecordId();
    long getRecordId();

    boolean hasRoomGameInviteEnabled();
    boolean getRoomGameInviteEnabled();

    boolean hasShopAction();
    String getShopAction();
    ByteString
        getShopActionBytes();

    boolean hasShopIcon();
    String getShopIcon();
    ByteString
        getShopIconBytes();

    boolean hasShopName();
    String getShopName();
    ByteString
        getShopNameBytes();
  }
  /**
   * Protobuf type {@code structPPSmallGameInfo}
   */
  public static final class structPPSmallGameInfo extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structPPSmallGameInfo)
      structPPSmallGameInfoOrBuilder {
    // Use structPPSmallGameInfo.newBuilder() to construct.
    private structPPSmallGameInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structPPSmallGameInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structPPSmallGameInfo defaultInstance;
    public static structPPSmallGameInfo getDefaultInstance() {
      return defaultInstance;
    }

    public structPPSmallGameInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structPPSmallGameInfo(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              channel_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              gameConfig_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              gameId_ = input.readInt64();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              gameName_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              gameRoomId_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              gameStatus_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              liveId_ = input.readInt64();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              maxPlayCount_ = input.readInt32();
              break;
            }
            case 74: {
              structPPSmallGamePlayerList.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = playerInfo_.toBuilder();
              }
              playerInfo_ = input.readMessage(structPPSmallGamePlayerList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(playerInfo_);
                playerInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              recordId_ = input.readInt64();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              roomGameInviteEnabled_ = input.readBool();
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              shopAction_ = bs;
              break;
            }
            case 106: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              shopIcon_ = bs;
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              shopName_ = bs;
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
    public static Parser<structPPSmallGameInfo> PARSER =
        new AbstractParser<structPPSmallGameInfo>() {
      public structPPSmallGameInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structPPSmallGameInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structPPSmallGameInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private Object channel_;
    public boolean hasChannel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int GAMECONFIG_FIELD_NUMBER = 2;
    private Object gameConfig_;
    public boolean hasGameConfig() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getGameConfig() {
      Object ref = gameConfig_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gameConfig_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGameConfigBytes() {
      Object ref = gameConfig_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gameConfig_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GAMEID_FIELD_NUMBER = 3;
    private long gameId_;
    public boolean hasGameId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getGameId() {
      return gameId_;
    }

    public static final int GAMENAME_FIELD_NUMBER = 4;
    private Object gameName_;
    public boolean hasGameName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getGameName() {
      Object ref = gameName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gameName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGameNameBytes() {
      Object ref = gameName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gameName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GAMEROOMID_FIELD_NUMBER = 5;
    private long gameRoomId_;
    public boolean hasGameRoomId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getGameRoomId() {
      return gameRoomId_;
    }

    public static final int GAMESTATUS_FIELD_NUMBER = 6;
    private int gameStatus_;
    public boolean hasGameStatus() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getGameStatus() {
      return gameStatus_;
    }

    public static final int LIVEID_FIELD_NUMBER = 7;
    private long liveId_;
    public boolean hasLiveId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getLiveId() {
      return liveId_;
    }

    public static final int MAXPLAYCOUNT_FIELD_NUMBER = 8;
    private int maxPlayCount_;
    public boolean hasMaxPlayCount() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getMaxPlayCount() {
      return maxPlayCount_;
    }

    public static final int PLAYERINFO_FIELD_NUMBER = 9;
    private structPPSmallGamePlayerList playerInfo_;
    public boolean hasPlayerInfo() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public structPPSmallGamePlayerList getPlayerInfo() {
      return playerInfo_;
    }

    public static final int RECORDID_FIELD_NUMBER = 10;
    private long recordId_;
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getRecordId() {
      return recordId_;
    }

    public static final int ROOMGAMEINVITEENABLED_FIELD_NUMBER = 11;
    private boolean roomGameInviteEnabled_;
    public boolean hasRoomGameInviteEnabled() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public boolean getRoomGameInviteEnabled() {
      return roomGameInviteEnabled_;
    }

    public static final int SHOPACTION_FIELD_NUMBER = 12;
    private Object shopAction_;
    public boolean hasShopAction() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public String getShopAction() {
      Object ref = shopAction_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shopAction_ = s;
        }
        return s;
      }
    }
    public ByteString
        getShopActionBytes() {
      Object ref = shopAction_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        shopAction_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHOPICON_FIELD_NUMBER = 13;
    private Object shopIcon_;
    public boolean hasShopIcon() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public String getShopIcon() {
      Object ref = shopIcon_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shopIcon_ = s;
        }
        return s;
      }
    }
    public ByteString
        getShopIconBytes() {
      Object ref = shopIcon_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        shopIcon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHOPNAME_FIELD_NUMBER = 14;
    private Object shopName_;
    public boolean hasShopName() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public String getShopName() {
      Object ref = shopName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shopName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getShopNameBytes() {
      Object ref = shopName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        shopName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      channel_ = "";
      gameConfig_ = "";
      gameId_ = 0L;
      gameName_ = "";
      gameRoomId_ = 0L;
      gameStatus_ = 0;
      liveId_ = 0L;
      maxPlayCount_ = 0;
      playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
      recordId_ = 0L;
      roomGameInviteEnabled_ = false;
      shopAction_ = "";
      shopIcon_ = "";
      shopName_ = "";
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
        output.writeBytes(1, getChannelBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getGameConfigBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, gameId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getGameNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, gameRoomId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, gameStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, liveId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, maxPlayCount_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(9, playerInfo_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(10, recordId_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBool(11, roomGameInviteEnabled_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getShopActionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getShopIconBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getShopNameBytes());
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
          .computeBytesSize(1, getChannelBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getGameConfigBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, gameId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getGameNameBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, gameRoomId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, gameStatus_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, liveId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, maxPlayCount_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeMessageSize(9, playerInfo_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt64Size(10, recordId_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBoolSize(11, roomGameInviteEnabled_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(12, getShopActionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(13, getShopIconBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(14, getShopNameBytes());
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

    public static structPPSmallGameInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSmallGameInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSmallGameInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSmallGameInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSmallGameInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSmallGameInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSmallGameInfo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSmallGameInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSmallGameInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structPPSmallGameInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structPPSmallGameInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structPPSmallGameInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structPPSmallGameInfo)
        structPPSmallGameInfoOrBuilder {
      // Construct using .LZModelsPtlbuf.structPPSmallGameInfo.newBuilder()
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
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        gameConfig_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        gameId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        gameName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        gameRoomId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        gameStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        liveId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        maxPlayCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000100);
        recordId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        roomGameInviteEnabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        shopAction_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        shopIcon_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        shopName_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structPPSmallGameInfo getDefaultInstanceForType() {
        return structPPSmallGameInfo.getDefaultInstance();
      }

      public structPPSmallGameInfo build() {
        structPPSmallGameInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structPPSmallGameInfo buildPartial() {
        structPPSmallGameInfo result = new structPPSmallGameInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.gameConfig_ = gameConfig_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gameId_ = gameId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.gameName_ = gameName_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gameRoomId_ = gameRoomId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.gameStatus_ = gameStatus_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.liveId_ = liveId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.maxPlayCount_ = maxPlayCount_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.playerInfo_ = playerInfo_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.recordId_ = recordId_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.roomGameInviteEnabled_ = roomGameInviteEnabled_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.shopAction_ = shopAction_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.shopIcon_ = shopIcon_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.shopName_ = shopName_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSmallGameInfo other) {
        if (other == structPPSmallGameInfo.getDefaultInstance()) return this;
        if (other.hasChannel()) {
          bitField0_ |= 0x00000001;
          channel_ = other.channel_;
          
        }
        if (other.hasGameConfig()) {
          bitField0_ |= 0x00000002;
          gameConfig_ = other.gameConfig_;
          
        }
        if (other.hasGameId()) {
          setGameId(other.getGameId());
        }
        if (other.hasGameName()) {
          bitField0_ |= 0x00000008;
          gameName_ = other.gameName_;
          
        }
        if (other.hasGameRoomId()) {
          setGameRoomId(other.getGameRoomId());
        }
        if (other.hasGameStatus()) {
          setGameStatus(other.getGameStatus());
        }
        if (other.hasLiveId()) {
          setLiveId(other.getLiveId());
        }
        if (other.hasMaxPlayCount()) {
          setMaxPlayCount(other.getMaxPlayCount());
        }
        if (other.hasPlayerInfo()) {
          mergePlayerInfo(other.getPlayerInfo());
        }
        if (other.hasRecordId()) {
          setRecordId(other.getRecordId());
        }
        if (other.hasRoomGameInviteEnabled()) {
          setRoomGameInviteEnabled(other.getRoomGameInviteEnabled());
        }
        if (other.hasShopAction()) {
          bitField0_ |= 0x00000800;
          shopAction_ = other.shopAction_;
          
        }
        if (other.hasShopIcon()) {
          bitField0_ |= 0x00001000;
          shopIcon_ = other.shopIcon_;
          
        }
        if (other.hasShopName()) {
          bitField0_ |= 0x00002000;
          shopName_ = other.shopName_;
          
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
        structPPSmallGameInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structPPSmallGameInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object channel_ = "";
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        channel_ = value;
        
        return this;
      }
      public Builder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000001);
        channel_ = getDefaultInstance().getChannel();
        
        return this;
      }
      public Builder setChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        channel_ = value;
        
        return this;
      }

      private Object gameConfig_ = "";
      public boolean hasGameConfig() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getGameConfig() {
        Object ref = gameConfig_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          gameConfig_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGameConfigBytes() {
        Object ref = gameConfig_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gameConfig_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGameConfig(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        gameConfig_ = value;
        
        return this;
      }
      public Builder clearGameConfig() {
        bitField0_ = (bitField0_ & ~0x00000002);
        gameConfig_ = getDefaultInstance().getGameConfig();
        
        return this;
      }
      public Builder setGameConfigBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        gameConfig_ = value;
        
        return this;
      }

      private long gameId_ = 0L;
      public boolean hasGameId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getGameId() {
        return gameId_;
      }
      public Builder setGameId(long value) {
        bitField0_ |= 0x00000004;
        gameId_ = value;
        
        return this;
      }
      public Builder clearGameId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        gameId_ = 0L;
        
        return this;
      }

      private Object gameName_ = "";
      public boolean hasGameName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getGameName() {
        Object ref = gameName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          gameName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGameNameBytes() {
        Object ref = gameName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gameName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGameName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        gameName_ = value;
        
        return this;
      }
      public Builder clearGameName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        gameName_ = getDefaultInstance().getGameName();
        
        return this;
      }
      public Builder setGameNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        gameName_ = value;
        
        return this;
      }

      private long gameRoomId_ = 0L;
      public boolean hasGameRoomId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getGameRoomId() {
        return gameRoomId_;
      }
      public Builder setGameRoomId(long value) {
        bitField0_ |= 0x00000010;
        gameRoomId_ = value;
        
        return this;
      }
      public Builder clearGameRoomId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        gameRoomId_ = 0L;
        
        return this;
      }

      private int gameStatus_ = 0;
      public boolean hasGameStatus() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getGameStatus() {
        return gameStatus_;
      }
      public Builder setGameStatus(int value) {
        bitField0_ |= 0x00000020;
        gameStatus_ = value;
        
        return this;
      }
      public Builder clearGameStatus() {
        bitField0_ = (bitField0_ & ~0x00000020);
        gameStatus_ = 0;
        
        return this;
      }

      private long liveId_ = 0L;
      public boolean hasLiveId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getLiveId() {
        return liveId_;
      }
      public Builder setLiveId(long value) {
        bitField0_ |= 0x00000040;
        liveId_ = value;
        
        return this;
      }
      public Builder clearLiveId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        liveId_ = 0L;
        
        return this;
      }

      private int maxPlayCount_ = 0;
      public boolean hasMaxPlayCount() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getMaxPlayCount() {
        return maxPlayCount_;
      }
      public Builder setMaxPlayCount(int value) {
        bitField0_ |= 0x00000080;
        maxPlayCount_ = value;
        
        return this;
      }
      public Builder clearMaxPlayCount() {
        bitField0_ = (bitField0_ & ~0x00000080);
        maxPlayCount_ = 0;
        
        return this;
      }

      private structPPSmallGamePlayerList playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
      public boolean hasPlayerInfo() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public structPPSmallGamePlayerList getPlayerInfo() {
        return playerInfo_;
      }
      public Builder setPlayerInfo(structPPSmallGamePlayerList value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        playerInfo_ = value;
        
        return this;
      }
      public Builder setPlayerInfo(
          structPPSmallGamePlayerList.Builder builderForValue) {
        playerInfo_ = builderForValue.build();

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder mergePlayerInfo(structPPSmallGamePlayerList value) {
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            playerInfo_ != structPPSmallGamePlayerList.getDefaultInstance()) {
          playerInfo_ =
            structPPSmallGamePlayerList.newBuilder(playerInfo_).mergeFrom(value).buildPartial();
        } else {
          playerInfo_ = value;
        }

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearPlayerInfo() {
        bitField0_ = (bitField0_ & ~0x00000100);
        playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
        
        return this;
      }

      private long recordId_ = 0L;
      public boolean hasRecordId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getRecordId() {
        return recordId_;
      }
      public Builder setRecordId(long value) {
        bitField0_ |= 0x00000200;
        recordId_ = value;
        
        return this;
      }
      public Builder clearRecordId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        recordId_ = 0L;
        
        return this;
      }

      private boolean roomGameInviteEnabled_ = false;
      public boolean hasRoomGameInviteEnabled() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public boolean getRoomGameInviteEnabled() {
        return roomGameInviteEnabled_;
      }
      public Builder setRoomGameInviteEnabled(boolean value) {
        bitField0_ |= 0x00000400;
        roomGameInviteEnabled_ = value;
        
        return this;
      }
      public Builder clearRoomGameInviteEnabled() {
        bitField0_ = (bitField0_ & ~0x00000400);
        roomGameInviteEnabled_ = false;
        
        return this;
      }

      private Object shopAction_ = "";
      public boolean hasShopAction() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getShopAction() {
        Object ref = shopAction_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          shopAction_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getShopActionBytes() {
        Object ref = shopAction_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          shopAction_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setShopAction(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        shopAction_ = value;
        
        return this;
      }
      public Builder clearShopAction() {
        bitField0_ = (bitField0_ & ~0x00000800);
        shopAction_ = getDefaultInstance().getShopAction();
        
        return this;
      }
      public Builder setShopActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        shopAction_ = value;
        
        return this;
      }

      private Object shopIcon_ = "";
      public boolean hasShopIcon() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public String getShopIcon() {
        Object ref = shopIcon_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          shopIcon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getShopIconBytes() {
        Object ref = shopIcon_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          shopIcon_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setShopIcon(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00001000;
        shopIcon_ = value;
        
        return this;
      }
      public Builder clearShopIcon() {
        bitField0_ = (bitField0_ & ~0x00001000);
        shopIcon_ = getDefaultInstance().getShopIcon();
        
        return this;
      }
      public Builder setShopIconBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00001000;
        shopIcon_ = value;
        
        return this;
      }

      private Object shopName_ = "";
      public boolean hasShopName() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getShopName() {
        Object ref = shopName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          shopName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getShopNameBytes() {
        Object ref = shopName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          shopName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setShopName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        shopName_ = value;
        
        return this;
      }
      public Builder clearShopName() {
        bitField0_ = (bitField0_ & ~0x00002000);
        shopName_ = getDefaultInstance().getShopName();
        
        return this;
      }
      public Builder setShopNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        shopName_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structPPSmallGameInfo)
    }

    static {
      defaultInstance = new structPPSmallGameInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structPPSmallGameInfo)
  }

  public interface structPPSmallGamePlayerListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structPPSmallGamePlayerList)
      MessageLiteOrBuilder {

    boolean hasModifyTime();
    long getModifyTime();

    ProtocolStringList
        getPlayerListList();
    int getPlayerListCount();
    String getPlayerList(int index);
    ByteString
        getPlayerListBytes(int index);
  }
  /**
   * Protobuf type {@code structPPSmallGamePlayerList}
   */
  public static final class structPPSmallGamePlayerList extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structPPSmallGamePlayerList)
      structPPSmallGamePlayerListOrBuilder {
    // Use structPPSmallGamePlayerList.newBuilder() to construct.
    private structPPSmallGamePlayerList(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structPPSmallGamePlayerList(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structPPSmallGamePlayerList defaultInstance;
    public static structPPSmallGamePlayerList getDefaultInstance() {
      return defaultInstance;
    }

    public structPPSmallGamePlayerList getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structPPSmallGamePlayerList(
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
              modifyTime_ = input.readInt64();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                playerList_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              ByteString bs = input.readBytes();
              playerList_.add(bs);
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
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          playerList_ = playerList_.getUnmodifiableView();
        }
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
    public static Parser<structPPSmallGamePlayerList> PARSER =
        new AbstractParser<structPPSmallGamePlayerList>() {
      public structPPSmallGamePlayerList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structPPSmallGamePlayerList(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structPPSmallGamePlayerList> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int MODIFYTIME_FIELD_NUMBER = 1;
    private long modifyTime_;
    public boolean hasModifyTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getModifyTime() {
      return modifyTime_;
    }

    public static final int PLAYERLIST_FIELD_NUMBER = 2;
    private LazyStringList playerList_;
    public ProtocolStringList
        getPlayerListList() {
      return playerList_;
    }
    public int getPlayerListCount() {
      return playerList_.size();
    }
    public String getPlayerList(int index) {
      return playerList_.get(index);
    }
    public ByteString
        getPlayerListBytes(int index) {
      return playerList_.getByteString(index);
    }
    private void initFields() {
      modifyTime_ = 0L;
      playerList_ = LazyStringArrayList.EMPTY;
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
        output.writeInt64(1, modifyTime_);
      }
      for (int i = 0; i < playerList_.size(); i++) {
        output.writeBytes(2, playerList_.getByteString(i));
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
          .computeInt64Size(1, modifyTime_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < playerList_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(playerList_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPlayerListList().size();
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

    public static structPPSmallGamePlayerList parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSmallGamePlayerList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSmallGamePlayerList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSmallGamePlayerList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSmallGamePlayerList parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSmallGamePlayerList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSmallGamePlayerList parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSmallGamePlayerList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSmallGamePlayerList parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structPPSmallGamePlayerList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structPPSmallGamePlayerList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structPPSmallGamePlayerList, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structPPSmallGamePlayerList)
        structPPSmallGamePlayerListOrBuilder {
      // Construct using .LZModelsPtlbuf.structPPSmallGamePlayerList.newBuilder()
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
        modifyTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        playerList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structPPSmallGamePlayerList getDefaultInstanceForType() {
        return structPPSmallGamePlayerList.getDefaultInstance();
      }

      public structPPSmallGamePlayerList build() {
        structPPSmallGamePlayerList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structPPSmallGamePlayerList buildPartial() {
        structPPSmallGamePlayerList result = new structPPSmallGamePlayerList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.modifyTime_ = modifyTime_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          playerList_ = playerList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.playerList_ = playerList_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSmallGamePlayerList other) {
        if (other == structPPSmallGamePlayerList.getDefaultInstance()) return this;
        if (other.hasModifyTime()) {
          setModifyTime(other.getModifyTime());
        }
        if (!other.playerList_.isEmpty()) {
          if (playerList_.isEmpty()) {
            playerList_ = other.playerList_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensurePlayerListIsMutable();
            playerList_.addAll(other.playerList_);
          }
          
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
        structPPSmallGamePlayerList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structPPSmallGamePlayerList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long modifyTime_ = 0L;
      public boolean hasModifyTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getModifyTime() {
        return modifyTime_;
      }
      public Builder setModifyTime(long value) {
        bitField0_ |= 0x00000001;
        modifyTime_ = value;
        
        return this;
      }
      public Builder clearModifyTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        modifyTime_ = 0L;
        
        return this;
      }

      private LazyStringList playerList_ = LazyStringArrayList.EMPTY;
      private void ensurePlayerListIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          playerList_ = new LazyStringArrayList(playerList_);
          bitField0_ |= 0x00000002;
         }
      }
      public ProtocolStringList
          getPlayerListList() {
        return playerList_.getUnmodifiableView();
      }
      public int getPlayerListCount() {
        return playerList_.size();
      }
      public String getPlayerList(int index) {
        return playerList_.get(index);
      }
      public ByteString
          getPlayerListBytes(int index) {
        return playerList_.getByteString(index);
      }
      public Builder setPlayerList(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayerListIsMutable();
        playerList_.set(index, value);
        
        return this;
      }
      public Builder addPlayerList(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayerListIsMutable();
        playerList_.add(value);
        
        return this;
      }
      public Builder addAllPlayerList(
          Iterable<? extends String> values) {
        ensurePlayerListIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, playerList_);
        
        return this;
      }
      public Builder clearPlayerList() {
        playerList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder addPlayerListBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePlayerListIsMutable();
        playerList_.add(value);
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structPPSmallGamePlayerList)
    }

    static {
      defaultInstance = new structPPSmallGamePlayerList(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structPPSmallGamePlayerList)
  }

  public interface structPPSvgaEffectOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structPPSvgaEffect)
      MessageLiteOrBuilder {

    boolean hasEffectType();
    int getEffectType();

    boolean hasEffectUrl();
    String getEffectUrl();
    ByteString
        getEffectUrlBytes();

    ProtocolStringList
        getPaddingList();
    int getPaddingCount();
    String getPadding(int index);
    ByteString
        getPaddingBytes(int index);

    ProtocolStringList
        getPaddingListList();
    int getPaddingListCount();
    String getPaddingList(int index);
    ByteString
        getPaddingListBytes(int index);

    boolean hasSvgaUrl();
    String getSvgaUrl();
    ByteString
        getSvgaUrlBytes();
  }
  /**
   * Protobuf type {@code structPPSvgaEffect}
   */
  public static final class structPPSvgaEffect extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structPPSvgaEffect)
      structPPSvgaEffectOrBuilder {
    // Use structPPSvgaEffect.newBuilder() to construct.
    private structPPSvgaEffect(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structPPSvgaEffect(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structPPSvgaEffect defaultInstance;
    public static structPPSvgaEffect getDefaultInstance() {
      return defaultInstance;
    }

    public structPPSvgaEffect getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structPPSvgaEffect(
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
              effectType_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              effectUrl_ = bs;
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                padding_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              ByteString bs = input.readBytes();
              padding_.add(bs);
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                paddingList_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000008;
              }
              ByteString bs = input.readBytes();
              paddingList_.add(bs);
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              svgaUrl_ = bs;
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
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          padding_ = padding_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          paddingList_ = paddingList_.getUnmodifiableView();
        }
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
    public static Parser<structPPSvgaEffect> PARSER =
        new AbstractParser<structPPSvgaEffect>() {
      public structPPSvgaEffect parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structPPSvgaEffect(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structPPSvgaEffect> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int EFFECTTYPE_FIELD_NUMBER = 1;
    private int effectType_;
    public boolean hasEffectType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getEffectType() {
      return effectType_;
    }

    public static final int EFFECTURL_FIELD_NUMBER = 2;
    private Object effectUrl_;
    public boolean hasEffectUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getEffectUrl() {
      Object ref = effectUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          effectUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getEffectUrlBytes() {
      Object ref = effectUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        effectUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PADDING_FIELD_NUMBER = 3;
    private LazyStringList padding_;
    public ProtocolStringList
        getPaddingList() {
      return padding_;
    }
    public int getPaddingCount() {
      return padding_.size();
    }
    public String getPadding(int index) {
      return padding_.get(index);
    }
    public ByteString
        getPaddingBytes(int index) {
      return padding_.getByteString(index);
    }
    public static final int PADDINGLIST_FIELD_NUMBER = 4;
    private LazyStringList paddingList_;
    public ProtocolStringList
        getPaddingListList() {
      return paddingList_;
    }
    public int getPaddingListCount() {
      return paddingList_.size();
    }
    public String getPaddingList(int index) {
      return paddingList_.get(index);
    }
    public ByteString
        getPaddingListBytes(int index) {
      return paddingList_.getByteString(index);
    }
    public static final int SVGAURL_FIELD_NUMBER = 5;
    private Object svgaUrl_;
    public boolean hasSvgaUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getSvgaUrl() {
      Object ref = svgaUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          svgaUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getSvgaUrlBytes() {
      Object ref = svgaUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        svgaUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      effectType_ = 0;
      effectUrl_ = "";
      padding_ = LazyStringArrayList.EMPTY;
      paddingList_ = LazyStringArrayList.EMPTY;
      svgaUrl_ = "";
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
        output.writeInt32(1, effectType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getEffectUrlBytes());
      }
      for (int i = 0; i < padding_.size(); i++) {
        output.writeBytes(3, padding_.getByteString(i));
      }
      for (int i = 0; i < paddingList_.size(); i++) {
        output.writeBytes(4, paddingList_.getByteString(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(5, getSvgaUrlBytes());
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
          .computeInt32Size(1, effectType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getEffectUrlBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < padding_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(padding_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPaddingList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < paddingList_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(paddingList_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPaddingListList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(5, getSvgaUrlBytes());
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

    public static structPPSvgaEffect parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSvgaEffect parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSvgaEffect parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structPPSvgaEffect parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structPPSvgaEffect parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSvgaEffect parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSvgaEffect parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structPPSvgaEffect parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structPPSvgaEffect parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structPPSvgaEffect prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structPPSvgaEffect}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structPPSvgaEffect, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structPPSvgaEffect)
        structPPSvgaEffectOrBuilder {
      // Construct using .LZModelsPtlbuf.structPPSvgaEffect.newBuilder()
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
        effectType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        effectUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        padding_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        paddingList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        svgaUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structPPSvgaEffect getDefaultInstanceForType() {
        return structPPSvgaEffect.getDefaultInstance();
      }

      public structPPSvgaEffect build() {
        structPPSvgaEffect result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structPPSvgaEffect buildPartial() {
        structPPSvgaEffect result = new structPPSvgaEffect(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.effectType_ = effectType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.effectUrl_ = effectUrl_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          padding_ = padding_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.padding_ = padding_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          paddingList_ = paddingList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.paddingList_ = paddingList_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.svgaUrl_ = svgaUrl_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSvgaEffect other) {
        if (other == structPPSvgaEffect.getDefaultInstance()) return this;
        if (other.hasEffectType()) {
          setEffectType(other.getEffectType());
        }
        if (other.hasEffectUrl()) {
          bitField0_ |= 0x00000002;
          effectUrl_ = other.effectUrl_;
          
        }
        if (!other.padding_.isEmpty()) {
          if (padding_.isEmpty()) {
            padding_ = other.padding_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensurePaddingIsMutable();
            padding_.addAll(other.padding_);
          }
          
        }
        if (!other.paddingList_.isEmpty()) {
          if (paddingList_.isEmpty()) {
            paddingList_ = other.paddingList_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePaddingListIsMutable();
            paddingList_.addAll(other.paddingList_);
          }
          
        }
        if (other.hasSvgaUrl()) {
          bitField0_ |= 0x00000010;
          svgaUrl_ = other.svgaUrl_;
          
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
        structPPSvgaEffect parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structPPSvgaEffect) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int effectType_ = 0;
      public boolean hasEffectType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getEffectType() {
        return effectType_;
      }
      public Builder setEffectType(int value) {
        bitField0_ |= 0x00000001;
        effectType_ = value;
        
        return this;
      }
      public Builder clearEffectType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        effectType_ = 0;
        
        return this;
      }

      private Object effectUrl_ = "";
      public boolean hasEffectUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getEffectUrl() {
        Object ref = effectUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          effectUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getEffectUrlBytes() {
        Object ref = effectUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          effectUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEffectUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        effectUrl_ = value;
        
        return this;
      }
      public Builder clearEffectUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        effectUrl_ = getDefaultInstance().getEffectUrl();
        
        return this;
      }
      public Builder setEffectUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        effectUrl_ = value;
        
        return this;
      }

      private LazyStringList padding_ = LazyStringArrayList.EMPTY;
      private void ensurePaddingIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          padding_ = new LazyStringArrayList(padding_);
          bitField0_ |= 0x00000004;
         }
      }
      public ProtocolStringList
          getPaddingList() {
        return padding_.getUnmodifiableView();
      }
      public int getPaddingCount() {
        return padding_.size();
      }
      public String getPadding(int index) {
        return padding_.get(index);
      }
      public ByteString
          getPaddingBytes(int index) {
        return padding_.getByteString(index);
      }
      public Builder setPadding(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingIsMutable();
        padding_.set(index, value);
        
        return this;
      }
      public Builder addPadding(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingIsMutable();
        padding_.add(value);
        
        return this;
      }
      public Builder addAllPadding(
          Iterable<? extends String> values) {
        ensurePaddingIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, padding_);
        
        return this;
      }
      public Builder clearPadding() {
        padding_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      public Builder addPaddingBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingIsMutable();
        padding_.add(value);
        
        return this;
      }

      private LazyStringList paddingList_ = LazyStringArrayList.EMPTY;
      private void ensurePaddingListIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          paddingList_ = new LazyStringArrayList(paddingList_);
          bitField0_ |= 0x00000008;
         }
      }
      public ProtocolStringList
          getPaddingListList() {
        return paddingList_.getUnmodifiableView();
      }
      public int getPaddingListCount() {
        return paddingList_.size();
      }
      public String getPaddingList(int index) {
        return paddingList_.get(index);
      }
      public ByteString
          getPaddingListBytes(int index) {
        return paddingList_.getByteString(index);
      }
      public Builder setPaddingList(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingListIsMutable();
        paddingList_.set(index, value);
        
        return this;
      }
      public Builder addPaddingList(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingListIsMutable();
        paddingList_.add(value);
        
        return this;
      }
      public Builder addAllPaddingList(
          Iterable<? extends String> values) {
        ensurePaddingListIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, paddingList_);
        
        return this;
      }
      public Builder clearPaddingList() {
        paddingList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        
        return this;
      }
      public Builder addPaddingListBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePaddingListIsMutable();
        paddingList_.add(value);
        
        return this;
      }

      private Object svgaUrl_ = "";
      public boolean hasSvgaUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getSvgaUrl() {
        Object ref = svgaUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          svgaUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSvgaUrlBytes() {
        Object ref = svgaUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          svgaUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSvgaUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        svgaUrl_ = value;
        
        return this;
      }
      public Builder clearSvgaUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        svgaUrl_ = getDefaultInstance().getSvgaUrl();
        
        return this;
      }
      public Builder setSvgaUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        svgaUrl_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structPPSvgaEffect)
    }

    static {
      defaultInstance = new structPPSvgaEffect(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structPPSvgaEffect)
  }

  public interface structThumbOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structThumb)
      MessageLiteOrBuilder {

    boolean hasFile();
    String getFile();
    ByteString
        getFileBytes();

    boolean hasHeight();
    int getHeight();

    boolean hasImageData();
    String getImageData();
    ByteString
        getImageDataBytes();

    boolean hasWidth();
    int getWidth();
  }
  /**
   * Protobuf type {@code structThumb}
   */
  public static final class structThumb extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:structThumb)
      structThumbOrBuilder {
    // Use structThumb.newBuilder() to construct.
    private structThumb(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structThumb(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final structThumb defaultInstance;
    public static structThumb getDefaultInstance() {
      return defaultInstance;
    }

    public structThumb getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structThumb(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              file_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              height_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              imageData_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              width_ = input.readInt32();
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
    public static Parser<structThumb> PARSER =
        new AbstractParser<structThumb>() {
      public structThumb parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structThumb(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structThumb> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int FILE_FIELD_NUMBER = 1;
    private Object file_;
    public boolean hasFile() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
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

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    public boolean hasHeight() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getHeight() {
      return height_;
    }

    public static final int IMAGEDATA_FIELD_NUMBER = 3;
    private Object imageData_;
    public boolean hasImageData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getImageData() {
      Object ref = imageData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imageData_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageDataBytes() {
      Object ref = imageData_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        imageData_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 4;
    private int width_;
    public boolean hasWidth() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getWidth() {
      return width_;
    }

    private void initFields() {
      file_ = "";
      height_ = 0;
      imageData_ = "";
      width_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, height_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getImageDataBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, width_);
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
          .computeBytesSize(1, getFileBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, height_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getImageDataBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, width_);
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

    public static structThumb parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structThumb parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structThumb parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static structThumb parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static structThumb parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structThumb parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structThumb parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static structThumb parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static structThumb parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structThumb prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structThumb}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structThumb, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:structThumb)
        structThumbOrBuilder {
      // Construct using .LZModelsPtlbuf.structThumb.newBuilder()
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
        height_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        imageData_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        width_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public structThumb getDefaultInstanceForType() {
        return structThumb.getDefaultInstance();
      }

      public structThumb build() {
        structThumb result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public structThumb buildPartial() {
        structThumb result = new structThumb(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.file_ = file_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.height_ = height_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.imageData_ = imageData_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.width_ = width_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structThumb other) {
        if (other == structThumb.getDefaultInstance()) return this;
        if (other.hasFile()) {
          bitField0_ |= 0x00000001;
          file_ = other.file_;
          
        }
        if (other.hasHeight()) {
          setHeight(other.getHeight());
        }
        if (other.hasImageData()) {
          bitField0_ |= 0x00000004;
          imageData_ = other.imageData_;
          
        }
        if (other.hasWidth()) {
          setWidth(other.getWidth());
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
        structThumb parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structThumb) e.getUnfinishedMessage();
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

      private int height_ = 0;
      public boolean hasHeight() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getHeight() {
        return height_;
      }
      public Builder setHeight(int value) {
        bitField0_ |= 0x00000002;
        height_ = value;
        
        return this;
      }
      public Builder clearHeight() {
        bitField0_ = (bitField0_ & ~0x00000002);
        height_ = 0;
        
        return this;
      }

      private Object imageData_ = "";
      public boolean hasImageData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getImageData() {
        Object ref = imageData_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          imageData_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageDataBytes() {
        Object ref = imageData_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imageData_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImageData(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        imageData_ = value;
        
        return this;
      }
      public Builder clearImageData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        imageData_ = getDefaultInstance().getImageData();
        
        return this;
      }
      public Builder setImageDataBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        imageData_ = value;
        
        return this;
      }

      private int width_ = 0;
      public boolean hasWidth() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getWidth() {
        return width_;
      }
      public Builder setWidth(int value) {
        bitField0_ |= 0x00000008;
        width_ = value;
        
        return this;
      }
      public Builder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00000008);
        width_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:structThumb)
    }

    static {
      defaultInstance = new structThumb(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:structThumb)
  }

  public interface tagInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:tagInfo)
      MessageLiteOrBuilder {

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasRank();
    int getRank();

    boolean hasTagClassId();
    long getTagClassId();
  }
  /**
   * Protobuf type {@code tagInfo}
   */
  public static final class tagInfo extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:tagInfo)
      tagInfoOrBuilder {
    // Use tagInfo.newBuilder() to construct.
    private tagInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private tagInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final tagInfo defaultInstance;
    public static tagInfo getDefaultInstance() {
      return defaultInstance;
    }

    public tagInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private tagInfo(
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
              id_ = input.readInt64();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              name_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              rank_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              tagClassId_ = input.readInt64();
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
    public static Parser<tagInfo> PARSER =
        new AbstractParser<tagInfo>() {
      public tagInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new tagInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<tagInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int RANK_FIELD_NUMBER = 3;
    private int rank_;
    public boolean hasRank() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getRank() {
      return rank_;
    }

    public static final int TAGCLASSID_FIELD_NUMBER = 4;
    private long tagClassId_;
    public boolean hasTagClassId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTagClassId() {
      return tagClassId_;
    }

    private void initFields() {
      id_ = 0L;
      name_ = "";
      rank_ = 0;
      tagClassId_ = 0L;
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
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, rank_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, tagClassId_);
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
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, rank_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, tagClassId_);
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

    public static tagInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static tagInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static tagInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static tagInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static tagInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static tagInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static tagInfo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static tagInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static tagInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(tagInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code tagInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          tagInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:tagInfo)
        tagInfoOrBuilder {
      // Construct using .LZModelsPtlbuf.tagInfo.newBuilder()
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
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        rank_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        tagClassId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public tagInfo getDefaultInstanceForType() {
        return tagInfo.getDefaultInstance();
      }

      public tagInfo build() {
        tagInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public tagInfo buildPartial() {
        tagInfo result = new tagInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.rank_ = rank_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.tagClassId_ = tagClassId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(tagInfo other) {
        if (other == tagInfo.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasRank()) {
          setRank(other.getRank());
        }
        if (other.hasTagClassId()) {
          setTagClassId(other.getTagClassId());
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
        tagInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (tagInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        name_ = value;
        
        return this;
      }

      private int rank_ = 0;
      public boolean hasRank() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getRank() {
        return rank_;
      }
      public Builder setRank(int value) {
        bitField0_ |= 0x00000004;
        rank_ = value;
        
        return this;
      }
      public Builder clearRank() {
        bitField0_ = (bitField0_ & ~0x00000004);
        rank_ = 0;
        
        return this;
      }

      private long tagClassId_ = 0L;
      public boolean hasTagClassId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getTagClassId() {
        return tagClassId_;
      }
      public Builder setTagClassId(long value) {
        bitField0_ |= 0x00000008;
        tagClassId_ = value;
        
        return this;
      }
      public Builder clearTagClassId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        tagClassId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:tagInfo)
    }

    static {
      defaultInstance = new tagInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:tagInfo)
  }

  public interface userOrBuilder extends
      // @@protoc_insertion_point(interface_extends:user)
      MessageLiteOrBuilder {

    boolean hasAge();
    int getAge();

    boolean hasAvatar();
    String getAvatar();
    ByteString
        getAvatarBytes();

    boolean hasBirthday();
    long getBirthday();

    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();

    boolean hasConstellation();
    String getConstellation();
    ByteString
        getConstellationBytes();

    boolean hasCountry();
    String getCountry();
    ByteString
        getCountryBytes();

    List<Long> getExRadiosIdList();
    int getExRadiosIdCount();
    long getExRadiosId(int index);

    boolean hasGender();
    int getGender();

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasPortrait();
    photo getPortrait();

    boolean hasProvince();
    String getProvince();
    ByteString
        getProvinceBytes();

    List<radio> getRadiosList();
    int getRadiosCount();
    radio getRadios(int index);

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();

    boolean hasUserId();
    long getUserId();

    boolean hasUserStamp();
    int getUserStamp();
  }
  /**
   * Protobuf type {@code user}
   */
  public static final class user extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:user)
      userOrBuilder {
    // Use user.newBuilder() to construct.
    private user(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private user(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final user defaultInstance;
    public static user getDefaultInstance() {
      return defaultInstance;
    }

    public user getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private user(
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
              age_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              avatar_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              birthday_ = input.readInt64();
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
              constellation_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              country_ = bs;
              break;
            }
            case 56: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                exRadiosId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000040;
              }
              exRadiosId_.add(input.readInt64());
              break;
            }
            case 58: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040) && input.getBytesUntilLimit() > 0) {
                exRadiosId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000040;
              }
              while (input.getBytesUntilLimit() > 0) {
                exRadiosId_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 64: {
              bitField0_ |= 0x00000040;
              gender_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000080;
              id_ = input.readInt64();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              name_ = bs;
              break;
            }
            case 90: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = portrait_.toBuilder();
              }
              portrait_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(portrait_);
                portrait_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              province_ = bs;
              break;
            }
            case 106: {
              if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                radios_ = new ArrayList<radio>();
                mutable_bitField0_ |= 0x00001000;
              }
              radios_.add(input.readMessage(radio.PARSER, extensionRegistry));
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              signature_ = bs;
              break;
            }
            case 120: {
              bitField0_ |= 0x00001000;
              userId_ = input.readInt64();
              break;
            }
            case 128: {
              bitField0_ |= 0x00002000;
              userStamp_ = input.readInt32();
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
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          exRadiosId_ = Collections.unmodifiableList(exRadiosId_);
        }
        if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
          radios_ = Collections.unmodifiableList(radios_);
        }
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
    public static Parser<user> PARSER =
        new AbstractParser<user>() {
      public user parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new user(input, extensionRegistry);
      }
    };

    @Override
    public Parser<user> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int AGE_FIELD_NUMBER = 1;
    private int age_;
    public boolean hasAge() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAge() {
      return age_;
    }

    public static final int AVATAR_FIELD_NUMBER = 2;
    private Object avatar_;
    public boolean hasAvatar() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getAvatar() {
      Object ref = avatar_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          avatar_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BIRTHDAY_FIELD_NUMBER = 3;
    private long birthday_;
    public boolean hasBirthday() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getBirthday() {
      return birthday_;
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

    public static final int CONSTELLATION_FIELD_NUMBER = 5;
    private Object constellation_;
    public boolean hasConstellation() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getConstellation() {
      Object ref = constellation_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          constellation_ = s;
        }
        return s;
      }
    }
    public ByteString
        getConstellationBytes() {
      Object ref = constellation_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        constellation_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COUNTRY_FIELD_NUMBER = 6;
    private Object country_;
    public boolean hasCountry() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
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

    public static final int EXRADIOSID_FIELD_NUMBER = 7;
    private List<Long> exRadiosId_;
    public List<Long> getExRadiosIdList() {
      return exRadiosId_;
    }
    public int getExRadiosIdCount() {
      return exRadiosId_.size();
    }
    public long getExRadiosId(int index) {
      return exRadiosId_.get(index);
    }
    public static final int GENDER_FIELD_NUMBER = 8;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getGender() {
      return gender_;
    }

    public static final int ID_FIELD_NUMBER = 9;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getId() {
      return id_;
    }

    public static final int NAME_FIELD_NUMBER = 10;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int PORTRAIT_FIELD_NUMBER = 11;
    private photo portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public photo getPortrait() {
      return portrait_;
    }

    public static final int PROVINCE_FIELD_NUMBER = 12;
    private Object province_;
    public boolean hasProvince() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getProvince() {
      Object ref = province_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          province_ = s;
        }
        return s;
      }
    }
    public ByteString
        getProvinceBytes() {
      Object ref = province_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        province_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RADIOS_FIELD_NUMBER = 13;
    private List<radio> radios_;
    public List<radio> getRadiosList() {
      return radios_;
    }
    public int getRadiosCount() {
      return radios_.size();
    }
    public radio getRadios(int index) {
      return radios_.get(index);
    }
    public static final int SIGNATURE_FIELD_NUMBER = 14;
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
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

    public static final int USERID_FIELD_NUMBER = 15;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int USERSTAMP_FIELD_NUMBER = 16;
    private int userStamp_;
    public boolean hasUserStamp() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getUserStamp() {
      return userStamp_;
    }

    private void initFields() {
      age_ = 0;
      avatar_ = "";
      birthday_ = 0L;
      city_ = "";
      constellation_ = "";
      country_ = "";
      exRadiosId_ = Collections.emptyList();
      gender_ = 0;
      id_ = 0L;
      name_ = "";
      portrait_ = photo.getDefaultInstance();
      province_ = "";
      radios_ = Collections.emptyList();
      signature_ = "";
      userId_ = 0L;
      userStamp_ = 0;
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
        output.writeInt32(1, age_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, birthday_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getCityBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getConstellationBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getCountryBytes());
      }
      for (int i = 0; i < exRadiosId_.size(); i++) {
        output.writeInt64(7, exRadiosId_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(8, gender_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(9, id_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(11, portrait_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(12, getProvinceBytes());
      }
      for (int i = 0; i < radios_.size(); i++) {
        output.writeMessage(13, radios_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(14, getSignatureBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(15, userId_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(16, userStamp_);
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
          .computeInt32Size(1, age_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, birthday_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getCityBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getConstellationBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getCountryBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < exRadiosId_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(exRadiosId_.get(i));
        }
        size += dataSize;
        size += 1 * getExRadiosIdList().size();
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(8, gender_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt64Size(9, id_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeMessageSize(11, portrait_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(12, getProvinceBytes());
      }
      {
        for (int i = 0; i < radios_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(13, radios_.get(i));
        }
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(14, getSignatureBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt64Size(15, userId_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(16, userStamp_);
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

    public static user parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static user parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static user parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static user parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static user parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static user parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static user parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static user parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static user parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(user prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code user}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          user, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:user)
        userOrBuilder {
      // Construct using .LZModelsPtlbuf.user.newBuilder()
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
        age_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        avatar_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        birthday_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        constellation_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        country_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        exRadiosId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        portrait_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000400);
        province_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        radios_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        userStamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public user getDefaultInstanceForType() {
        return user.getDefaultInstance();
      }

      public user build() {
        user result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public user buildPartial() {
        user result = new user(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.age_ = age_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.avatar_ = avatar_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.birthday_ = birthday_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.constellation_ = constellation_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.country_ = country_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          exRadiosId_ = Collections.unmodifiableList(exRadiosId_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.exRadiosId_ = exRadiosId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.province_ = province_;
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          radios_ = Collections.unmodifiableList(radios_);
          bitField0_ = (bitField0_ & ~0x00001000);
        }
        result.radios_ = radios_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.userStamp_ = userStamp_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(user other) {
        if (other == user.getDefaultInstance()) return this;
        if (other.hasAge()) {
          setAge(other.getAge());
        }
        if (other.hasAvatar()) {
          bitField0_ |= 0x00000002;
          avatar_ = other.avatar_;
          
        }
        if (other.hasBirthday()) {
          setBirthday(other.getBirthday());
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000008;
          city_ = other.city_;
          
        }
        if (other.hasConstellation()) {
          bitField0_ |= 0x00000010;
          constellation_ = other.constellation_;
          
        }
        if (other.hasCountry()) {
          bitField0_ |= 0x00000020;
          country_ = other.country_;
          
        }
        if (!other.exRadiosId_.isEmpty()) {
          if (exRadiosId_.isEmpty()) {
            exRadiosId_ = other.exRadiosId_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureExRadiosIdIsMutable();
            exRadiosId_.addAll(other.exRadiosId_);
          }
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000200;
          name_ = other.name_;
          
        }
        if (other.hasPortrait()) {
          mergePortrait(other.getPortrait());
        }
        if (other.hasProvince()) {
          bitField0_ |= 0x00000800;
          province_ = other.province_;
          
        }
        if (!other.radios_.isEmpty()) {
          if (radios_.isEmpty()) {
            radios_ = other.radios_;
            bitField0_ = (bitField0_ & ~0x00001000);
          } else {
            ensureRadiosIsMutable();
            radios_.addAll(other.radios_);
          }
          
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00002000;
          signature_ = other.signature_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasUserStamp()) {
          setUserStamp(other.getUserStamp());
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
        user parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (user) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int age_ = 0;
      public boolean hasAge() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAge() {
        return age_;
      }
      public Builder setAge(int value) {
        bitField0_ |= 0x00000001;
        age_ = value;
        
        return this;
      }
      public Builder clearAge() {
        bitField0_ = (bitField0_ & ~0x00000001);
        age_ = 0;
        
        return this;
      }

      private Object avatar_ = "";
      public boolean hasAvatar() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getAvatar() {
        Object ref = avatar_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          avatar_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAvatarBytes() {
        Object ref = avatar_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          avatar_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAvatar(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        avatar_ = value;
        
        return this;
      }
      public Builder clearAvatar() {
        bitField0_ = (bitField0_ & ~0x00000002);
        avatar_ = getDefaultInstance().getAvatar();
        
        return this;
      }
      public Builder setAvatarBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        avatar_ = value;
        
        return this;
      }

      private long birthday_ = 0L;
      public boolean hasBirthday() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getBirthday() {
        return birthday_;
      }
      public Builder setBirthday(long value) {
        bitField0_ |= 0x00000004;
        birthday_ = value;
        
        return this;
      }
      public Builder clearBirthday() {
        bitField0_ = (bitField0_ & ~0x00000004);
        birthday_ = 0L;
        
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

      private Object constellation_ = "";
      public boolean hasConstellation() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getConstellation() {
        Object ref = constellation_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          constellation_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getConstellationBytes() {
        Object ref = constellation_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          constellation_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setConstellation(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        constellation_ = value;
        
        return this;
      }
      public Builder clearConstellation() {
        bitField0_ = (bitField0_ & ~0x00000010);
        constellation_ = getDefaultInstance().getConstellation();
        
        return this;
      }
      public Builder setConstellationBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        constellation_ = value;
        
        return this;
      }

      private Object country_ = "";
      public boolean hasCountry() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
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
        bitField0_ |= 0x00000020;
        country_ = value;
        
        return this;
      }
      public Builder clearCountry() {
        bitField0_ = (bitField0_ & ~0x00000020);
        country_ = getDefaultInstance().getCountry();
        
        return this;
      }
      public Builder setCountryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        country_ = value;
        
        return this;
      }

      private List<Long> exRadiosId_ =
        Collections.emptyList();
      private void ensureExRadiosIdIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          exRadiosId_ = new ArrayList<Long>(exRadiosId_);
          bitField0_ |= 0x00000040;
         }
      }
      public List<Long> getExRadiosIdList() {
        return Collections.unmodifiableList(exRadiosId_);
      }
      public int getExRadiosIdCount() {
        return exRadiosId_.size();
      }
      public long getExRadiosId(int index) {
        return exRadiosId_.get(index);
      }
      public Builder setExRadiosId(
          int index, long value) {
        ensureExRadiosIdIsMutable();
        exRadiosId_.set(index, value);
        
        return this;
      }
      public Builder addExRadiosId(long value) {
        ensureExRadiosIdIsMutable();
        exRadiosId_.add(value);
        
        return this;
      }
      public Builder addAllExRadiosId(
          Iterable<? extends Long> values) {
        ensureExRadiosIdIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, exRadiosId_);
        
        return this;
      }
      public Builder clearExRadiosId() {
        exRadiosId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        
        return this;
      }

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000080;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000080);
        gender_ = 0;
        
        return this;
      }

      private long id_ = 0L;
      public boolean hasId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000100;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        id_ = 0L;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000200);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        name_ = value;
        
        return this;
      }

      private photo portrait_ = photo.getDefaultInstance();
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public photo getPortrait() {
        return portrait_;
      }
      public Builder setPortrait(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        portrait_ = value;
        
        return this;
      }
      public Builder setPortrait(
          photo.Builder builderForValue) {
        portrait_ = builderForValue.build();

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder mergePortrait(photo value) {
        if (((bitField0_ & 0x00000400) == 0x00000400) &&
            portrait_ != photo.getDefaultInstance()) {
          portrait_ =
            photo.newBuilder(portrait_).mergeFrom(value).buildPartial();
        } else {
          portrait_ = value;
        }

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000400);
        portrait_ = photo.getDefaultInstance();
        
        return this;
      }

      private Object province_ = "";
      public boolean hasProvince() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getProvince() {
        Object ref = province_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          province_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getProvinceBytes() {
        Object ref = province_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          province_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setProvince(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        province_ = value;
        
        return this;
      }
      public Builder clearProvince() {
        bitField0_ = (bitField0_ & ~0x00000800);
        province_ = getDefaultInstance().getProvince();
        
        return this;
      }
      public Builder setProvinceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        province_ = value;
        
        return this;
      }

      private List<radio> radios_ =
        Collections.emptyList();
      private void ensureRadiosIsMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          radios_ = new ArrayList<radio>(radios_);
          bitField0_ |= 0x00001000;
         }
      }
      public List<radio> getRadiosList() {
        return Collections.unmodifiableList(radios_);
      }
      public int getRadiosCount() {
        return radios_.size();
      }
      public radio getRadios(int index) {
        return radios_.get(index);
      }
      public Builder setRadios(
          int index, radio value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureRadiosIsMutable();
        radios_.set(index, value);
        
        return this;
      }
      public Builder setRadios(
          int index, radio.Builder builderForValue) {
        ensureRadiosIsMutable();
        radios_.set(index, builderForValue.build());

        return this;
      }
      public Builder addRadios(radio value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureRadiosIsMutable();
        radios_.add(value);
        
        return this;
      }
      public Builder addRadios(
          int index, radio value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRadiosIsMutable();
        radios_.add(index, value);

        return this;
      }
      public Builder addRadios(
          radio.Builder builderForValue) {
        ensureRadiosIsMutable();
        radios_.add(builderForValue.build());

        return this;
      }
      public Builder addAllRadios(
          Iterable<? extends radio> values) {
        ensureRadiosIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, radios_);
        
        return this;
      }
      public Builder clearRadios() {
        radios_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        
        return this;
      }
      public Builder removeRadios(int index) {
        ensureRadiosIsMutable();
        radios_.remove(index);

        return this;
      }

      private Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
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
      public Builder setSignature(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        signature_ = value;
        
        return this;
      }
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00002000);
        signature_ = getDefaultInstance().getSignature();
        
        return this;
      }
      public Builder setSignatureBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00002000;
        signature_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00004000;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00004000);
        userId_ = 0L;
        
        return this;
      }

      private int userStamp_ = 0;
      public boolean hasUserStamp() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public int getUserStamp() {
        return userStamp_;
      }
      public Builder setUserStamp(int value) {
        bitField0_ |= 0x00008000;
        userStamp_ = value;
        
        return this;
      }
      public Builder clearUserStamp() {
        bitField0_ = (bitField0_ & ~0x00008000);
        userStamp_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:user)
    }

    static {
      defaultInstance = new user(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:user)
  }

  public interface userLevelOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userLevel)
      MessageLiteOrBuilder {

    boolean hasAction();
    String getAction();
    ByteString
        getActionBytes();

    boolean hasAmount();
    long getAmount();

    boolean hasAspect();
    float getAspect();

    boolean hasCover();
    String getCover();
    ByteString
        getCoverBytes();

    boolean hasDescribe();
    String getDescribe();
    ByteString
        getDescribeBytes();

    boolean hasLevel();
    boolean getLevel();

    boolean hasProgress();
    int getProgress();

    boolean hasType();
    int getType();

    boolean hasWeight();
    int getWeight();
  }
  /**
   * Protobuf type {@code userLevel}
   */
  public static final class userLevel extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userLevel)
      userLevelOrBuilder {
    // Use userLevel.newBuilder() to construct.
    private userLevel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userLevel(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userLevel defaultInstance;
    public static userLevel getDefaultInstance() {
      return defaultInstance;
    }

    public userLevel getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userLevel(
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              action_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              amount_ = input.readInt64();
              break;
            }
            case 29: {
              bitField0_ |= 0x00000004;
              aspect_ = input.readFloat();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              cover_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              describe_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              level_ = input.readBool();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              progress_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              type_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              weight_ = input.readInt32();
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
    public static Parser<userLevel> PARSER =
        new AbstractParser<userLevel>() {
      public userLevel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userLevel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userLevel> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAction() {
      Object ref = action_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          action_ = s;
        }
        return s;
      }
    }
    public ByteString
        getActionBytes() {
      Object ref = action_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        action_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AMOUNT_FIELD_NUMBER = 2;
    private long amount_;
    public boolean hasAmount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getAmount() {
      return amount_;
    }

    public static final int ASPECT_FIELD_NUMBER = 3;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int COVER_FIELD_NUMBER = 4;
    private Object cover_;
    public boolean hasCover() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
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

    public static final int DESCRIBE_FIELD_NUMBER = 5;
    private Object describe_;
    public boolean hasDescribe() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getDescribe() {
      Object ref = describe_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          describe_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDescribeBytes() {
      Object ref = describe_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        describe_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LEVEL_FIELD_NUMBER = 6;
    private boolean level_;
    public boolean hasLevel() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public boolean getLevel() {
      return level_;
    }

    public static final int PROGRESS_FIELD_NUMBER = 7;
    private int progress_;
    public boolean hasProgress() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getProgress() {
      return progress_;
    }

    public static final int TYPE_FIELD_NUMBER = 8;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getType() {
      return type_;
    }

    public static final int WEIGHT_FIELD_NUMBER = 9;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getWeight() {
      return weight_;
    }

    private void initFields() {
      action_ = "";
      amount_ = 0L;
      aspect_ = 0F;
      cover_ = "";
      describe_ = "";
      level_ = false;
      progress_ = 0;
      type_ = 0;
      weight_ = 0;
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
        output.writeBytes(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, amount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFloat(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getCoverBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(6, level_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, progress_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, type_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, weight_);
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
          .computeBytesSize(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, amount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeFloatSize(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getCoverBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBoolSize(6, level_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, progress_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, type_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, weight_);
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

    public static userLevel parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userLevel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userLevel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userLevel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userLevel parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userLevel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userLevel parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userLevel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userLevel parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userLevel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userLevel}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userLevel, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userLevel)
        userLevelOrBuilder {
      // Construct using .LZModelsPtlbuf.userLevel.newBuilder()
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
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        amount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        cover_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        describe_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        level_ = false;
        bitField0_ = (bitField0_ & ~0x00000020);
        progress_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userLevel getDefaultInstanceForType() {
        return userLevel.getDefaultInstance();
      }

      public userLevel build() {
        userLevel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userLevel buildPartial() {
        userLevel result = new userLevel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.amount_ = amount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.cover_ = cover_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.describe_ = describe_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.level_ = level_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.progress_ = progress_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.weight_ = weight_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(userLevel other) {
        if (other == userLevel.getDefaultInstance()) return this;
        if (other.hasAction()) {
          bitField0_ |= 0x00000001;
          action_ = other.action_;
          
        }
        if (other.hasAmount()) {
          setAmount(other.getAmount());
        }
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasCover()) {
          bitField0_ |= 0x00000008;
          cover_ = other.cover_;
          
        }
        if (other.hasDescribe()) {
          bitField0_ |= 0x00000010;
          describe_ = other.describe_;
          
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        if (other.hasProgress()) {
          setProgress(other.getProgress());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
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
        userLevel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userLevel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAction() {
        Object ref = action_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          action_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getActionBytes() {
        Object ref = action_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          action_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAction(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000001);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }

      private long amount_ = 0L;
      public boolean hasAmount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getAmount() {
        return amount_;
      }
      public Builder setAmount(long value) {
        bitField0_ |= 0x00000002;
        amount_ = value;
        
        return this;
      }
      public Builder clearAmount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        amount_ = 0L;
        
        return this;
      }

      private float aspect_ = 0F;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public float getAspect() {
        return aspect_;
      }
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000004;
        aspect_ = value;
        
        return this;
      }
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000004);
        aspect_ = 0F;
        
        return this;
      }

      private Object cover_ = "";
      public boolean hasCover() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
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
      public Builder setCover(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        cover_ = value;
        
        return this;
      }
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cover_ = getDefaultInstance().getCover();
        
        return this;
      }
      public Builder setCoverBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        cover_ = value;
        
        return this;
      }

      private Object describe_ = "";
      public boolean hasDescribe() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getDescribe() {
        Object ref = describe_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          describe_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDescribeBytes() {
        Object ref = describe_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          describe_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDescribe(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        describe_ = value;
        
        return this;
      }
      public Builder clearDescribe() {
        bitField0_ = (bitField0_ & ~0x00000010);
        describe_ = getDefaultInstance().getDescribe();
        
        return this;
      }
      public Builder setDescribeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        describe_ = value;
        
        return this;
      }

      private boolean level_ = false;
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public boolean getLevel() {
        return level_;
      }
      public Builder setLevel(boolean value) {
        bitField0_ |= 0x00000020;
        level_ = value;
        
        return this;
      }
      public Builder clearLevel() {
        bitField0_ = (bitField0_ & ~0x00000020);
        level_ = false;
        
        return this;
      }

      private int progress_ = 0;
      public boolean hasProgress() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getProgress() {
        return progress_;
      }
      public Builder setProgress(int value) {
        bitField0_ |= 0x00000040;
        progress_ = value;
        
        return this;
      }
      public Builder clearProgress() {
        bitField0_ = (bitField0_ & ~0x00000040);
        progress_ = 0;
        
        return this;
      }

      private int type_ = 0;
      public boolean hasType() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000080;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000080);
        type_ = 0;
        
        return this;
      }

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000100;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000100);
        weight_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:userLevel)
    }

    static {
      defaultInstance = new userLevel(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userLevel)
  }

  public interface userLevelsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userLevels)
      MessageLiteOrBuilder {

    List<userLevel> getLevelsList();
    int getLevelsCount();
    userLevel getLevels(int index);
  }
  /**
   * Protobuf type {@code userLevels}
   */
  public static final class userLevels extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userLevels)
      userLevelsOrBuilder {
    // Use userLevels.newBuilder() to construct.
    private userLevels(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userLevels(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userLevels defaultInstance;
    public static userLevels getDefaultInstance() {
      return defaultInstance;
    }

    public userLevels getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userLevels(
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                levels_ = new ArrayList<userLevel>();
                mutable_bitField0_ |= 0x00000001;
              }
              levels_.add(input.readMessage(userLevel.PARSER, extensionRegistry));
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
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          levels_ = Collections.unmodifiableList(levels_);
        }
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
    public static Parser<userLevels> PARSER =
        new AbstractParser<userLevels>() {
      public userLevels parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userLevels(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userLevels> getParserForType() {
      return PARSER;
    }

    public static final int LEVELS_FIELD_NUMBER = 1;
    private List<userLevel> levels_;
    public List<userLevel> getLevelsList() {
      return levels_;
    }
    public int getLevelsCount() {
      return levels_.size();
    }
    public userLevel getLevels(int index) {
      return levels_.get(index);
    }
    private void initFields() {
      levels_ = Collections.emptyList();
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
      for (int i = 0; i < levels_.size(); i++) {
        output.writeMessage(1, levels_.get(i));
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        for (int i = 0; i < levels_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(1, levels_.get(i));
        }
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

    public static userLevels parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userLevels parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userLevels parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userLevels parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userLevels parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userLevels parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userLevels parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userLevels parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userLevels parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userLevels prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userLevels}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userLevels, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userLevels)
        userLevelsOrBuilder {
      // Construct using .LZModelsPtlbuf.userLevels.newBuilder()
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
        levels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userLevels getDefaultInstanceForType() {
        return userLevels.getDefaultInstance();
      }

      public userLevels build() {
        userLevels result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userLevels buildPartial() {
        userLevels result = new userLevels(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          levels_ = Collections.unmodifiableList(levels_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.levels_ = levels_;
        return result;
      }

      public Builder mergeFrom(userLevels other) {
        if (other == userLevels.getDefaultInstance()) return this;
        if (!other.levels_.isEmpty()) {
          if (levels_.isEmpty()) {
            levels_ = other.levels_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureLevelsIsMutable();
            levels_.addAll(other.levels_);
          }
          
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
        userLevels parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userLevels) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<userLevel> levels_ =
        Collections.emptyList();
      private void ensureLevelsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          levels_ = new ArrayList<userLevel>(levels_);
          bitField0_ |= 0x00000001;
         }
      }
      public List<userLevel> getLevelsList() {
        return Collections.unmodifiableList(levels_);
      }
      public int getLevelsCount() {
        return levels_.size();
      }
      public userLevel getLevels(int index) {
        return levels_.get(index);
      }
      public Builder setLevels(
          int index, userLevel value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureLevelsIsMutable();
        levels_.set(index, value);
        
        return this;
      }
      public Builder setLevels(
          int index, userLevel.Builder builderForValue) {
        ensureLevelsIsMutable();
        levels_.set(index, builderForValue.build());

        return this;
      }
      public Builder addLevels(userLevel value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureLevelsIsMutable();
        levels_.add(value);
        
        return this;
      }
      public Builder addLevels(
          int index, userLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLevelsIsMutable();
        levels_.add(index, value);

        return this;
      }
      public Builder addLevels(
          userLevel.Builder builderForValue) {
        ensureLevelsIsMutable();
        levels_.add(builderForValue.build());

        return this;
      }
      public Builder addAllLevels(
          Iterable<? extends userLevel> values) {
        ensureLevelsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, levels_);
        
        return this;
      }
      public Builder clearLevels() {
        levels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        
        return this;
      }
      public Builder removeLevels(int index) {
        ensureLevelsIsMutable();
        levels_.remove(index);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:userLevels)
    }

    static {
      defaultInstance = new userLevels(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userLevels)
  }

  public interface userPlusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userPlus)
      MessageLiteOrBuilder {

    boolean hasBand();
    band getBand();

    boolean hasDetailProperty();
    userPlusDetailProperty getDetailProperty();

    boolean hasExProperty();
    userPlusExProperty getExProperty();

    boolean hasRadioId();
    long getRadioId();

    boolean hasUser();
    user getUser();

    boolean hasWaveband();
    String getWaveband();
    ByteString
        getWavebandBytes();
  }
  /**
   * Protobuf type {@code userPlus}
   */
  public static final class userPlus extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userPlus)
      userPlusOrBuilder {
    // Use userPlus.newBuilder() to construct.
    private userPlus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userPlus(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userPlus defaultInstance;
    public static userPlus getDefaultInstance() {
      return defaultInstance;
    }

    public userPlus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userPlus(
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
            case 10: {
              band.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = band_.toBuilder();
              }
              band_ = input.readMessage(band.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(band_);
                band_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              userPlusDetailProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = detailProperty_.toBuilder();
              }
              detailProperty_ = input.readMessage(userPlusDetailProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(detailProperty_);
                detailProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              userPlusExProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = exProperty_.toBuilder();
              }
              exProperty_ = input.readMessage(userPlusExProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(exProperty_);
                exProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              radioId_ = input.readInt64();
              break;
            }
            case 42: {
              user.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(user.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              waveband_ = bs;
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
    public static Parser<userPlus> PARSER =
        new AbstractParser<userPlus>() {
      public userPlus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userPlus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userPlus> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BAND_FIELD_NUMBER = 1;
    private band band_;
    public boolean hasBand() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public band getBand() {
      return band_;
    }

    public static final int DETAILPROPERTY_FIELD_NUMBER = 2;
    private userPlusDetailProperty detailProperty_;
    public boolean hasDetailProperty() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public userPlusDetailProperty getDetailProperty() {
      return detailProperty_;
    }

    public static final int EXPROPERTY_FIELD_NUMBER = 3;
    private userPlusExProperty exProperty_;
    public boolean hasExProperty() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public userPlusExProperty getExProperty() {
      return exProperty_;
    }

    public static final int RADIOID_FIELD_NUMBER = 4;
    private long radioId_;
    public boolean hasRadioId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getRadioId() {
      return radioId_;
    }

    public static final int USER_FIELD_NUMBER = 5;
    private user user_;
    public boolean hasUser() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public user getUser() {
      return user_;
    }

    public static final int WAVEBAND_FIELD_NUMBER = 6;
    private Object waveband_;
    public boolean hasWaveband() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public String getWaveband() {
      Object ref = waveband_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          waveband_ = s;
        }
        return s;
      }
    }
    public ByteString
        getWavebandBytes() {
      Object ref = waveband_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        waveband_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      band_ = band.getDefaultInstance();
      detailProperty_ = userPlusDetailProperty.getDefaultInstance();
      exProperty_ = userPlusExProperty.getDefaultInstance();
      radioId_ = 0L;
      user_ = user.getDefaultInstance();
      waveband_ = "";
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
        output.writeMessage(1, band_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, detailProperty_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, exProperty_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, radioId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, user_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getWavebandBytes());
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
          .computeMessageSize(1, band_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, detailProperty_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, exProperty_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, radioId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, user_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getWavebandBytes());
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

    public static userPlus parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlus parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlus parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlus parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userPlus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userPlus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userPlus, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userPlus)
        userPlusOrBuilder {
      // Construct using .LZModelsPtlbuf.userPlus.newBuilder()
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
        band_ = band.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        detailProperty_ = userPlusDetailProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        exProperty_ = userPlusExProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        radioId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        user_ = user.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        waveband_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userPlus getDefaultInstanceForType() {
        return userPlus.getDefaultInstance();
      }

      public userPlus build() {
        userPlus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userPlus buildPartial() {
        userPlus result = new userPlus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.band_ = band_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.detailProperty_ = detailProperty_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.exProperty_ = exProperty_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.radioId_ = radioId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.user_ = user_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.waveband_ = waveband_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(userPlus other) {
        if (other == userPlus.getDefaultInstance()) return this;
        if (other.hasBand()) {
          mergeBand(other.getBand());
        }
        if (other.hasDetailProperty()) {
          mergeDetailProperty(other.getDetailProperty());
        }
        if (other.hasExProperty()) {
          mergeExProperty(other.getExProperty());
        }
        if (other.hasRadioId()) {
          setRadioId(other.getRadioId());
        }
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        if (other.hasWaveband()) {
          bitField0_ |= 0x00000020;
          waveband_ = other.waveband_;
          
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
        userPlus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userPlus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private band band_ = band.getDefaultInstance();
      public boolean hasBand() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public band getBand() {
        return band_;
      }
      public Builder setBand(band value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        band_ = value;
        
        return this;
      }
      public Builder setBand(
          band.Builder builderForValue) {
        band_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeBand(band value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            band_ != band.getDefaultInstance()) {
          band_ =
            band.newBuilder(band_).mergeFrom(value).buildPartial();
        } else {
          band_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearBand() {
        bitField0_ = (bitField0_ & ~0x00000001);
        band_ = band.getDefaultInstance();
        
        return this;
      }

      private userPlusDetailProperty detailProperty_ = userPlusDetailProperty.getDefaultInstance();
      public boolean hasDetailProperty() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public userPlusDetailProperty getDetailProperty() {
        return detailProperty_;
      }
      public Builder setDetailProperty(userPlusDetailProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        detailProperty_ = value;
        
        return this;
      }
      public Builder setDetailProperty(
          userPlusDetailProperty.Builder builderForValue) {
        detailProperty_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeDetailProperty(userPlusDetailProperty value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            detailProperty_ != userPlusDetailProperty.getDefaultInstance()) {
          detailProperty_ =
            userPlusDetailProperty.newBuilder(detailProperty_).mergeFrom(value).buildPartial();
        } else {
          detailProperty_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearDetailProperty() {
        bitField0_ = (bitField0_ & ~0x00000002);
        detailProperty_ = userPlusDetailProperty.getDefaultInstance();
        
        return this;
      }

      private userPlusExProperty exProperty_ = userPlusExProperty.getDefaultInstance();
      public boolean hasExProperty() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public userPlusExProperty getExProperty() {
        return exProperty_;
      }
      public Builder setExProperty(userPlusExProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        exProperty_ = value;
        
        return this;
      }
      public Builder setExProperty(
          userPlusExProperty.Builder builderForValue) {
        exProperty_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeExProperty(userPlusExProperty value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            exProperty_ != userPlusExProperty.getDefaultInstance()) {
          exProperty_ =
            userPlusExProperty.newBuilder(exProperty_).mergeFrom(value).buildPartial();
        } else {
          exProperty_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearExProperty() {
        bitField0_ = (bitField0_ & ~0x00000004);
        exProperty_ = userPlusExProperty.getDefaultInstance();
        
        return this;
      }

      private long radioId_ = 0L;
      public boolean hasRadioId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getRadioId() {
        return radioId_;
      }
      public Builder setRadioId(long value) {
        bitField0_ |= 0x00000008;
        radioId_ = value;
        
        return this;
      }
      public Builder clearRadioId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        radioId_ = 0L;
        
        return this;
      }

      private user user_ = user.getDefaultInstance();
      public boolean hasUser() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public user getUser() {
        return user_;
      }
      public Builder setUser(user value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        user_ = value;
        
        return this;
      }
      public Builder setUser(
          user.Builder builderForValue) {
        user_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergeUser(user value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            user_ != user.getDefaultInstance()) {
          user_ =
            user.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearUser() {
        bitField0_ = (bitField0_ & ~0x00000010);
        user_ = user.getDefaultInstance();
        
        return this;
      }

      private Object waveband_ = "";
      public boolean hasWaveband() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getWaveband() {
        Object ref = waveband_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          waveband_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getWavebandBytes() {
        Object ref = waveband_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          waveband_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setWaveband(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        waveband_ = value;
        
        return this;
      }
      public Builder clearWaveband() {
        bitField0_ = (bitField0_ & ~0x00000020);
        waveband_ = getDefaultInstance().getWaveband();
        
        return this;
      }
      public Builder setWavebandBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        waveband_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:userPlus)
    }

    static {
      defaultInstance = new userPlus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userPlus)
  }

  public interface userPlusDetailPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userPlusDetailProperty)
      MessageLiteOrBuilder {

    ProtocolStringList
        getIdentitiesList();
    int getIdentitiesCount();
    String getIdentities(int index);
    ByteString
        getIdentitiesBytes(int index);
  }
  /**
   * Protobuf type {@code userPlusDetailProperty}
   */
  public static final class userPlusDetailProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userPlusDetailProperty)
      userPlusDetailPropertyOrBuilder {
    // Use userPlusDetailProperty.newBuilder() to construct.
    private userPlusDetailProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userPlusDetailProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userPlusDetailProperty defaultInstance;
    public static userPlusDetailProperty getDefaultInstance() {
      return defaultInstance;
    }

    public userPlusDetailProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userPlusDetailProperty(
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                identities_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              ByteString bs = input.readBytes();
              identities_.add(bs);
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
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          identities_ = identities_.getUnmodifiableView();
        }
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
    public static Parser<userPlusDetailProperty> PARSER =
        new AbstractParser<userPlusDetailProperty>() {
      public userPlusDetailProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userPlusDetailProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userPlusDetailProperty> getParserForType() {
      return PARSER;
    }

    public static final int IDENTITIES_FIELD_NUMBER = 1;
    private LazyStringList identities_;
    public ProtocolStringList
        getIdentitiesList() {
      return identities_;
    }
    public int getIdentitiesCount() {
      return identities_.size();
    }
    public String getIdentities(int index) {
      return identities_.get(index);
    }
    public ByteString
        getIdentitiesBytes(int index) {
      return identities_.getByteString(index);
    }
    private void initFields() {
      identities_ = LazyStringArrayList.EMPTY;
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
      for (int i = 0; i < identities_.size(); i++) {
        output.writeBytes(1, identities_.getByteString(i));
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < identities_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(identities_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getIdentitiesList().size();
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

    public static userPlusDetailProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlusDetailProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlusDetailProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlusDetailProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlusDetailProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlusDetailProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlusDetailProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlusDetailProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlusDetailProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userPlusDetailProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userPlusDetailProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userPlusDetailProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userPlusDetailProperty)
        userPlusDetailPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.userPlusDetailProperty.newBuilder()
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
        identities_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userPlusDetailProperty getDefaultInstanceForType() {
        return userPlusDetailProperty.getDefaultInstance();
      }

      public userPlusDetailProperty build() {
        userPlusDetailProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userPlusDetailProperty buildPartial() {
        userPlusDetailProperty result = new userPlusDetailProperty(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          identities_ = identities_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.identities_ = identities_;
        return result;
      }

      public Builder mergeFrom(userPlusDetailProperty other) {
        if (other == userPlusDetailProperty.getDefaultInstance()) return this;
        if (!other.identities_.isEmpty()) {
          if (identities_.isEmpty()) {
            identities_ = other.identities_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureIdentitiesIsMutable();
            identities_.addAll(other.identities_);
          }
          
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
        userPlusDetailProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userPlusDetailProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private LazyStringList identities_ = LazyStringArrayList.EMPTY;
      private void ensureIdentitiesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          identities_ = new LazyStringArrayList(identities_);
          bitField0_ |= 0x00000001;
         }
      }
      public ProtocolStringList
          getIdentitiesList() {
        return identities_.getUnmodifiableView();
      }
      public int getIdentitiesCount() {
        return identities_.size();
      }
      public String getIdentities(int index) {
        return identities_.get(index);
      }
      public ByteString
          getIdentitiesBytes(int index) {
        return identities_.getByteString(index);
      }
      public Builder setIdentities(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureIdentitiesIsMutable();
        identities_.set(index, value);
        
        return this;
      }
      public Builder addIdentities(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureIdentitiesIsMutable();
        identities_.add(value);
        
        return this;
      }
      public Builder addAllIdentities(
          Iterable<? extends String> values) {
        ensureIdentitiesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, identities_);
        
        return this;
      }
      public Builder clearIdentities() {
        identities_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        
        return this;
      }
      public Builder addIdentitiesBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureIdentitiesIsMutable();
        identities_.add(value);
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:userPlusDetailProperty)
    }

    static {
      defaultInstance = new userPlusDetailProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userPlusDetailProperty)
  }

  public interface userPlusExPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userPlusExProperty)
      MessageLiteOrBuilder {

    boolean hasCheckFlag();
    int getCheckFlag();

    boolean hasFansCount();
    int getFansCount();

    boolean hasFlag();
    int getFlag();

    boolean hasFollowCount();
    int getFollowCount();

    boolean hasTotalPlayCount();
    int getTotalPlayCount();

    boolean hasTrendCount();
    int getTrendCount();

    boolean hasUserId();
    long getUserId();

    boolean hasVoiceCount();
    int getVoiceCount();
  }
  /**
   * Protobuf type {@code userPlusExProperty}
   */
  public static final class userPlusExProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userPlusExProperty)
      userPlusExPropertyOrBuilder {
    // Use userPlusExProperty.newBuilder() to construct.
    private userPlusExProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userPlusExProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userPlusExProperty defaultInstance;
    public static userPlusExProperty getDefaultInstance() {
      return defaultInstance;
    }

    public userPlusExProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userPlusExProperty(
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
              checkFlag_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              fansCount_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              flag_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              followCount_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              totalPlayCount_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              trendCount_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              userId_ = input.readInt64();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              voiceCount_ = input.readInt32();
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
    public static Parser<userPlusExProperty> PARSER =
        new AbstractParser<userPlusExProperty>() {
      public userPlusExProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userPlusExProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userPlusExProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int CHECKFLAG_FIELD_NUMBER = 1;
    private int checkFlag_;
    public boolean hasCheckFlag() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCheckFlag() {
      return checkFlag_;
    }

    public static final int FANSCOUNT_FIELD_NUMBER = 2;
    private int fansCount_;
    public boolean hasFansCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getFansCount() {
      return fansCount_;
    }

    public static final int FLAG_FIELD_NUMBER = 3;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int FOLLOWCOUNT_FIELD_NUMBER = 4;
    private int followCount_;
    public boolean hasFollowCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getFollowCount() {
      return followCount_;
    }

    public static final int TOTALPLAYCOUNT_FIELD_NUMBER = 5;
    private int totalPlayCount_;
    public boolean hasTotalPlayCount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getTotalPlayCount() {
      return totalPlayCount_;
    }

    public static final int TRENDCOUNT_FIELD_NUMBER = 6;
    private int trendCount_;
    public boolean hasTrendCount() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getTrendCount() {
      return trendCount_;
    }

    public static final int USERID_FIELD_NUMBER = 7;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int VOICECOUNT_FIELD_NUMBER = 8;
    private int voiceCount_;
    public boolean hasVoiceCount() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getVoiceCount() {
      return voiceCount_;
    }

    private void initFields() {
      checkFlag_ = 0;
      fansCount_ = 0;
      flag_ = 0;
      followCount_ = 0;
      totalPlayCount_ = 0;
      trendCount_ = 0;
      userId_ = 0L;
      voiceCount_ = 0;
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
        output.writeInt32(1, checkFlag_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, fansCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, followCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, totalPlayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, trendCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, userId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, voiceCount_);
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
          .computeInt32Size(1, checkFlag_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, fansCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, followCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, totalPlayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, trendCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, userId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, voiceCount_);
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

    public static userPlusExProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlusExProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlusExProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userPlusExProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userPlusExProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlusExProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlusExProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userPlusExProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userPlusExProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userPlusExProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userPlusExProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userPlusExProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userPlusExProperty)
        userPlusExPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.userPlusExProperty.newBuilder()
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
        checkFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        fansCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        followCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        totalPlayCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        trendCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        voiceCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userPlusExProperty getDefaultInstanceForType() {
        return userPlusExProperty.getDefaultInstance();
      }

      public userPlusExProperty build() {
        userPlusExProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userPlusExProperty buildPartial() {
        userPlusExProperty result = new userPlusExProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.checkFlag_ = checkFlag_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.fansCount_ = fansCount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.followCount_ = followCount_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.totalPlayCount_ = totalPlayCount_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.trendCount_ = trendCount_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.voiceCount_ = voiceCount_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(userPlusExProperty other) {
        if (other == userPlusExProperty.getDefaultInstance()) return this;
        if (other.hasCheckFlag()) {
          setCheckFlag(other.getCheckFlag());
        }
        if (other.hasFansCount()) {
          setFansCount(other.getFansCount());
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasFollowCount()) {
          setFollowCount(other.getFollowCount());
        }
        if (other.hasTotalPlayCount()) {
          setTotalPlayCount(other.getTotalPlayCount());
        }
        if (other.hasTrendCount()) {
          setTrendCount(other.getTrendCount());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasVoiceCount()) {
          setVoiceCount(other.getVoiceCount());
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
        userPlusExProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userPlusExProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int checkFlag_ = 0;
      public boolean hasCheckFlag() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCheckFlag() {
        return checkFlag_;
      }
      public Builder setCheckFlag(int value) {
        bitField0_ |= 0x00000001;
        checkFlag_ = value;
        
        return this;
      }
      public Builder clearCheckFlag() {
        bitField0_ = (bitField0_ & ~0x00000001);
        checkFlag_ = 0;
        
        return this;
      }

      private int fansCount_ = 0;
      public boolean hasFansCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getFansCount() {
        return fansCount_;
      }
      public Builder setFansCount(int value) {
        bitField0_ |= 0x00000002;
        fansCount_ = value;
        
        return this;
      }
      public Builder clearFansCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        fansCount_ = 0;
        
        return this;
      }

      private int flag_ = 0;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000004;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = 0;
        
        return this;
      }

      private int followCount_ = 0;
      public boolean hasFollowCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getFollowCount() {
        return followCount_;
      }
      public Builder setFollowCount(int value) {
        bitField0_ |= 0x00000008;
        followCount_ = value;
        
        return this;
      }
      public Builder clearFollowCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        followCount_ = 0;
        
        return this;
      }

      private int totalPlayCount_ = 0;
      public boolean hasTotalPlayCount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getTotalPlayCount() {
        return totalPlayCount_;
      }
      public Builder setTotalPlayCount(int value) {
        bitField0_ |= 0x00000010;
        totalPlayCount_ = value;
        
        return this;
      }
      public Builder clearTotalPlayCount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        totalPlayCount_ = 0;
        
        return this;
      }

      private int trendCount_ = 0;
      public boolean hasTrendCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getTrendCount() {
        return trendCount_;
      }
      public Builder setTrendCount(int value) {
        bitField0_ |= 0x00000020;
        trendCount_ = value;
        
        return this;
      }
      public Builder clearTrendCount() {
        bitField0_ = (bitField0_ & ~0x00000020);
        trendCount_ = 0;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000040;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        userId_ = 0L;
        
        return this;
      }

      private int voiceCount_ = 0;
      public boolean hasVoiceCount() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getVoiceCount() {
        return voiceCount_;
      }
      public Builder setVoiceCount(int value) {
        bitField0_ |= 0x00000080;
        voiceCount_ = value;
        
        return this;
      }
      public Builder clearVoiceCount() {
        bitField0_ = (bitField0_ & ~0x00000080);
        voiceCount_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:userPlusExProperty)
    }

    static {
      defaultInstance = new userPlusExProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userPlusExProperty)
  }

  public interface userStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:userStatus)
      MessageLiteOrBuilder {

    List<Integer> getStatusList();
    int getStatusCount();
    int getStatus(int index);

    boolean hasTargetId();
    long getTargetId();

    boolean hasTargetType();
    int getTargetType();
  }
  /**
   * Protobuf type {@code userStatus}
   */
  public static final class userStatus extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:userStatus)
      userStatusOrBuilder {
    // Use userStatus.newBuilder() to construct.
    private userStatus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userStatus(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final userStatus defaultInstance;
    public static userStatus getDefaultInstance() {
      return defaultInstance;
    }

    public userStatus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userStatus(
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
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                status_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              status_.add(input.readInt32());
              break;
            }
            case 10: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                status_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (input.getBytesUntilLimit() > 0) {
                status_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              targetId_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000002;
              targetType_ = input.readInt32();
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
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          status_ = Collections.unmodifiableList(status_);
        }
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
    public static Parser<userStatus> PARSER =
        new AbstractParser<userStatus>() {
      public userStatus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userStatus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userStatus> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int STATUS_FIELD_NUMBER = 1;
    private List<Integer> status_;
    public List<Integer> getStatusList() {
      return status_;
    }
    public int getStatusCount() {
      return status_.size();
    }
    public int getStatus(int index) {
      return status_.get(index);
    }
    public static final int TARGETID_FIELD_NUMBER = 2;
    private long targetId_;
    public boolean hasTargetId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getTargetId() {
      return targetId_;
    }

    public static final int TARGETTYPE_FIELD_NUMBER = 3;
    private int targetType_;
    public boolean hasTargetType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTargetType() {
      return targetType_;
    }

    private void initFields() {
      status_ = Collections.emptyList();
      targetId_ = 0L;
      targetType_ = 0;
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
      for (int i = 0; i < status_.size(); i++) {
        output.writeInt32(1, status_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(2, targetId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(3, targetType_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < status_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt32SizeNoTag(status_.get(i));
        }
        size += dataSize;
        size += 1 * getStatusList().size();
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(2, targetId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(3, targetType_);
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

    public static userStatus parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userStatus parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userStatus parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userStatus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userStatus, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:userStatus)
        userStatusOrBuilder {
      // Construct using .LZModelsPtlbuf.userStatus.newBuilder()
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
        status_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        targetId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        targetType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public userStatus getDefaultInstanceForType() {
        return userStatus.getDefaultInstance();
      }

      public userStatus build() {
        userStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public userStatus buildPartial() {
        userStatus result = new userStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          status_ = Collections.unmodifiableList(status_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.targetId_ = targetId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.targetType_ = targetType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(userStatus other) {
        if (other == userStatus.getDefaultInstance()) return this;
        if (!other.status_.isEmpty()) {
          if (status_.isEmpty()) {
            status_ = other.status_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureStatusIsMutable();
            status_.addAll(other.status_);
          }
          
        }
        if (other.hasTargetId()) {
          setTargetId(other.getTargetId());
        }
        if (other.hasTargetType()) {
          setTargetType(other.getTargetType());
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
        userStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<Integer> status_ =
        Collections.emptyList();
      private void ensureStatusIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          status_ = new ArrayList<Integer>(status_);
          bitField0_ |= 0x00000001;
         }
      }
      public List<Integer> getStatusList() {
        return Collections.unmodifiableList(status_);
      }
      public int getStatusCount() {
        return status_.size();
      }
      public int getStatus(int index) {
        return status_.get(index);
      }
      public Builder setStatus(
          int index, int value) {
        ensureStatusIsMutable();
        status_.set(index, value);
        
        return this;
      }
      public Builder addStatus(int value) {
        ensureStatusIsMutable();
        status_.add(value);
        
        return this;
      }
      public Builder addAllStatus(
          Iterable<? extends Integer> values) {
        ensureStatusIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, status_);
        
        return this;
      }
      public Builder clearStatus() {
        status_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        
        return this;
      }

      private long targetId_ = 0L;
      public boolean hasTargetId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getTargetId() {
        return targetId_;
      }
      public Builder setTargetId(long value) {
        bitField0_ |= 0x00000002;
        targetId_ = value;
        
        return this;
      }
      public Builder clearTargetId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        targetId_ = 0L;
        
        return this;
      }

      private int targetType_ = 0;
      public boolean hasTargetType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getTargetType() {
        return targetType_;
      }
      public Builder setTargetType(int value) {
        bitField0_ |= 0x00000004;
        targetType_ = value;
        
        return this;
      }
      public Builder clearTargetType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        targetType_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:userStatus)
    }

    static {
      defaultInstance = new userStatus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:userStatus)
  }

  public interface walletOrBuilder extends
      // @@protoc_insertion_point(interface_extends:wallet)
      MessageLiteOrBuilder {

    boolean hasCoin();
    long getCoin();
  }
  /**
   * Protobuf type {@code wallet}
   */
  public static final class wallet extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:wallet)
      walletOrBuilder {
    // Use wallet.newBuilder() to construct.
    private wallet(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private wallet(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final wallet defaultInstance;
    public static wallet getDefaultInstance() {
      return defaultInstance;
    }

    public wallet getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private wallet(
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
              coin_ = input.readInt64();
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
    public static Parser<wallet> PARSER =
        new AbstractParser<wallet>() {
      public wallet parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new wallet(input, extensionRegistry);
      }
    };

    @Override
    public Parser<wallet> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int COIN_FIELD_NUMBER = 1;
    private long coin_;
    public boolean hasCoin() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getCoin() {
      return coin_;
    }

    private void initFields() {
      coin_ = 0L;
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
        output.writeInt64(1, coin_);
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
          .computeInt64Size(1, coin_);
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

    public static wallet parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static wallet parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static wallet parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static wallet parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static wallet parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static wallet parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static wallet parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static wallet parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static wallet parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(wallet prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code wallet}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          wallet, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:wallet)
        walletOrBuilder {
      // Construct using .LZModelsPtlbuf.wallet.newBuilder()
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
        coin_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public wallet getDefaultInstanceForType() {
        return wallet.getDefaultInstance();
      }

      public wallet build() {
        wallet result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public wallet buildPartial() {
        wallet result = new wallet(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.coin_ = coin_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(wallet other) {
        if (other == wallet.getDefaultInstance()) return this;
        if (other.hasCoin()) {
          setCoin(other.getCoin());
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
        wallet parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (wallet) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long coin_ = 0L;
      public boolean hasCoin() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getCoin() {
        return coin_;
      }
      public Builder setCoin(long value) {
        bitField0_ |= 0x00000001;
        coin_ = value;
        
        return this;
      }
      public Builder clearCoin() {
        bitField0_ = (bitField0_ & ~0x00000001);
        coin_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:wallet)
    }

    static {
      defaultInstance = new wallet(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:wallet)
  }
  // (end)
}
