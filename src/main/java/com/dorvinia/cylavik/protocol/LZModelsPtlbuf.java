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
 * generated LZ*Ptlbuf files. Only what the files in the build use is declared: each message keeps
 * the fields it reads as unknown fields, so it decodes and encodes its bytes unchanged.
 */
public final class LZModelsPtlbuf {
  private LZModelsPtlbuf() {}

  public interface headOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code head}
   */
  public static final class head extends
      GeneratedMessageLite implements headOrBuilder {
    // Use head.newBuilder() to construct.
    private head(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private head(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final head defaultInstance;
    public static head getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public head getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private head(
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
    public static Parser<head> PARSER =
        new AbstractParser<head>() {
      @Override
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
    public static Builder newBuilder(head prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code head}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          head, Builder>
        implements headOrBuilder {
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
      public head getDefaultInstanceForType() {
        return head.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(head other) {
        if (other == head.getDefaultInstance()) return this;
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

      @Override
      public head build() {
        head result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public head buildPartial() {
        return new head(this);
      }
    }

    static {
      defaultInstance = new head(true);
    }
  }

  public interface PromptOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code Prompt}
   */
  public static final class Prompt extends
      GeneratedMessageLite implements PromptOrBuilder {
    // Use Prompt.newBuilder() to construct.
    private Prompt(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Prompt(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final Prompt defaultInstance;
    public static Prompt getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Prompt getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private Prompt(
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
    public static Parser<Prompt> PARSER =
        new AbstractParser<Prompt>() {
      @Override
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
    public static Builder newBuilder(Prompt prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code Prompt}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Prompt, Builder>
        implements PromptOrBuilder {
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
      public Prompt getDefaultInstanceForType() {
        return Prompt.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(Prompt other) {
        if (other == Prompt.getDefaultInstance()) return this;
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

      @Override
      public Prompt build() {
        Prompt result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Prompt buildPartial() {
        return new Prompt(this);
      }
    }

    static {
      defaultInstance = new Prompt(true);
    }
  }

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

  public interface userPlusOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code userPlus}
   */
  public static final class userPlus extends
      GeneratedMessageLite implements userPlusOrBuilder {
    // Use userPlus.newBuilder() to construct.
    private userPlus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userPlus(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userPlus defaultInstance;
    public static userPlus getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userPlus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userPlus(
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
    public static Parser<userPlus> PARSER =
        new AbstractParser<userPlus>() {
      @Override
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
    public static Builder newBuilder(userPlus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userPlus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userPlus, Builder>
        implements userPlusOrBuilder {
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
      public userPlus getDefaultInstanceForType() {
        return userPlus.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(userPlus other) {
        if (other == userPlus.getDefaultInstance()) return this;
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

      @Override
      public userPlus build() {
        userPlus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public userPlus buildPartial() {
        return new userPlus(this);
      }
    }

    static {
      defaultInstance = new userPlus(true);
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

  public interface badgeImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:badgeImage)
      MessageLiteOrBuilder {

    boolean hasBadgeUrl();
    String getBadgeUrl();
    ByteString
        getBadgeUrlBytes();

    boolean hasBadgeAspect();
    float getBadgeAspect();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              badgeUrl_ = bs;
              break;
            }
            case 21: {
              bitField0_ |= 0x00000002;
              badgeAspect_ = input.readFloat();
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
    public static final int BADGEURL_FIELD_NUMBER = 1;
    private Object badgeUrl_;
    public boolean hasBadgeUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int BADGEASPECT_FIELD_NUMBER = 2;
    private float badgeAspect_;
    public boolean hasBadgeAspect() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public float getBadgeAspect() {
      return badgeAspect_;
    }

    private void initFields() {
      badgeUrl_ = "";
      badgeAspect_ = 0F;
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
        output.writeBytes(1, getBadgeUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, badgeAspect_);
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
          .computeBytesSize(1, getBadgeUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeFloatSize(2, badgeAspect_);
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
        badgeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeAspect_ = 0F;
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
        result.badgeUrl_ = badgeUrl_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.badgeAspect_ = badgeAspect_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(badgeImage other) {
        if (other == badgeImage.getDefaultInstance()) return this;
        if (other.hasBadgeUrl()) {
          bitField0_ |= 0x00000001;
          badgeUrl_ = other.badgeUrl_;
          
        }
        if (other.hasBadgeAspect()) {
          setBadgeAspect(other.getBadgeAspect());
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

      private Object badgeUrl_ = "";
      public boolean hasBadgeUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        badgeUrl_ = value;
        
        return this;
      }
      public Builder clearBadgeUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeUrl_ = getDefaultInstance().getBadgeUrl();
        
        return this;
      }
      public Builder setBadgeUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        badgeUrl_ = value;
        
        return this;
      }

      private float badgeAspect_ = 0F;
      public boolean hasBadgeAspect() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public float getBadgeAspect() {
        return badgeAspect_;
      }
      public Builder setBadgeAspect(float value) {
        bitField0_ |= 0x00000002;
        badgeAspect_ = value;
        
        return this;
      }
      public Builder clearBadgeAspect() {
        bitField0_ = (bitField0_ & ~0x00000002);
        badgeAspect_ = 0F;
        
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

    boolean hasFile();
    String getFile();
    ByteString
        getFileBytes();

    boolean hasFormat();
    String getFormat();
    ByteString
        getFormatBytes();

    boolean hasSampleRate();
    int getSampleRate();

    boolean hasBitRate();
    int getBitRate();

    boolean hasStereo();
    String getStereo();
    ByteString
        getStereoBytes();

    boolean hasSize();
    int getSize();

    boolean hasDownload();
    String getDownload();
    ByteString
        getDownloadBytes();

    boolean hasPlayFile();
    String getPlayFile();
    ByteString
        getPlayFileBytes();

    boolean hasDownloadFile();
    String getDownloadFile();
    ByteString
        getDownloadFileBytes();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              file_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              format_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              sampleRate_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              bitRate_ = input.readInt32();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              stereo_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              size_ = input.readInt32();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              download_ = bs;
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              playFile_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              downloadFile_ = bs;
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

    public static final int FORMAT_FIELD_NUMBER = 2;
    private Object format_;
    public boolean hasFormat() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int SAMPLERATE_FIELD_NUMBER = 3;
    private int sampleRate_;
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSampleRate() {
      return sampleRate_;
    }

    public static final int BITRATE_FIELD_NUMBER = 4;
    private int bitRate_;
    public boolean hasBitRate() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getBitRate() {
      return bitRate_;
    }

    public static final int STEREO_FIELD_NUMBER = 5;
    private Object stereo_;
    public boolean hasStereo() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int SIZE_FIELD_NUMBER = 6;
    private int size_;
    public boolean hasSize() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getSize() {
      return size_;
    }

    public static final int DOWNLOAD_FIELD_NUMBER = 7;
    private Object download_;
    public boolean hasDownload() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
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

    public static final int PLAYFILE_FIELD_NUMBER = 8;
    private Object playFile_;
    public boolean hasPlayFile() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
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

    public static final int DOWNLOADFILE_FIELD_NUMBER = 9;
    private Object downloadFile_;
    public boolean hasDownloadFile() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    private void initFields() {
      file_ = "";
      format_ = "";
      sampleRate_ = 0;
      bitRate_ = 0;
      stereo_ = "";
      size_ = 0;
      download_ = "";
      playFile_ = "";
      downloadFile_ = "";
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
        output.writeBytes(2, getFormatBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sampleRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, bitRate_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getStereoBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, size_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getDownloadBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getPlayFileBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getDownloadFileBytes());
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
          .computeBytesSize(2, getFormatBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, sampleRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, bitRate_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getStereoBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, size_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getDownloadBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getPlayFileBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getDownloadFileBytes());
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
        file_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        format_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sampleRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        bitRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        stereo_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        size_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        download_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        playFile_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        downloadFile_ = "";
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
        result.file_ = file_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.format_ = format_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sampleRate_ = sampleRate_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.bitRate_ = bitRate_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.stereo_ = stereo_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.size_ = size_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.download_ = download_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.playFile_ = playFile_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.downloadFile_ = downloadFile_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(band other) {
        if (other == band.getDefaultInstance()) return this;
        if (other.hasFile()) {
          bitField0_ |= 0x00000001;
          file_ = other.file_;
          
        }
        if (other.hasFormat()) {
          bitField0_ |= 0x00000002;
          format_ = other.format_;
          
        }
        if (other.hasSampleRate()) {
          setSampleRate(other.getSampleRate());
        }
        if (other.hasBitRate()) {
          setBitRate(other.getBitRate());
        }
        if (other.hasStereo()) {
          bitField0_ |= 0x00000010;
          stereo_ = other.stereo_;
          
        }
        if (other.hasSize()) {
          setSize(other.getSize());
        }
        if (other.hasDownload()) {
          bitField0_ |= 0x00000040;
          download_ = other.download_;
          
        }
        if (other.hasPlayFile()) {
          bitField0_ |= 0x00000080;
          playFile_ = other.playFile_;
          
        }
        if (other.hasDownloadFile()) {
          bitField0_ |= 0x00000100;
          downloadFile_ = other.downloadFile_;
          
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

      private Object format_ = "";
      public boolean hasFormat() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        format_ = value;
        
        return this;
      }
      public Builder clearFormat() {
        bitField0_ = (bitField0_ & ~0x00000002);
        format_ = getDefaultInstance().getFormat();
        
        return this;
      }
      public Builder setFormatBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        format_ = value;
        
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

      private int bitRate_ = 0;
      public boolean hasBitRate() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getBitRate() {
        return bitRate_;
      }
      public Builder setBitRate(int value) {
        bitField0_ |= 0x00000008;
        bitRate_ = value;
        
        return this;
      }
      public Builder clearBitRate() {
        bitField0_ = (bitField0_ & ~0x00000008);
        bitRate_ = 0;
        
        return this;
      }

      private Object stereo_ = "";
      public boolean hasStereo() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        stereo_ = value;
        
        return this;
      }
      public Builder clearStereo() {
        bitField0_ = (bitField0_ & ~0x00000010);
        stereo_ = getDefaultInstance().getStereo();
        
        return this;
      }
      public Builder setStereoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        stereo_ = value;
        
        return this;
      }

      private int size_ = 0;
      public boolean hasSize() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getSize() {
        return size_;
      }
      public Builder setSize(int value) {
        bitField0_ |= 0x00000020;
        size_ = value;
        
        return this;
      }
      public Builder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000020);
        size_ = 0;
        
        return this;
      }

      private Object download_ = "";
      public boolean hasDownload() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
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
        bitField0_ |= 0x00000040;
        download_ = value;
        
        return this;
      }
      public Builder clearDownload() {
        bitField0_ = (bitField0_ & ~0x00000040);
        download_ = getDefaultInstance().getDownload();
        
        return this;
      }
      public Builder setDownloadBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        download_ = value;
        
        return this;
      }

      private Object playFile_ = "";
      public boolean hasPlayFile() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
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
        bitField0_ |= 0x00000080;
        playFile_ = value;
        
        return this;
      }
      public Builder clearPlayFile() {
        bitField0_ = (bitField0_ & ~0x00000080);
        playFile_ = getDefaultInstance().getPlayFile();
        
        return this;
      }
      public Builder setPlayFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        playFile_ = value;
        
        return this;
      }

      private Object downloadFile_ = "";
      public boolean hasDownloadFile() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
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
        bitField0_ |= 0x00000100;
        downloadFile_ = value;
        
        return this;
      }
      public Builder clearDownloadFile() {
        bitField0_ = (bitField0_ & ~0x00000100);
        downloadFile_ = getDefaultInstance().getDownloadFile();
        
        return this;
      }
      public Builder setDownloadFileBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        downloadFile_ = value;
        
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

    boolean hasFromUser();
    String getFromUser();
    ByteString
        getFromUserBytes();

    boolean hasCreateTime();
    long getCreateTime();

    boolean hasContent();
    String getContent();
    ByteString
        getContentBytes();

    boolean hasFlag();
    int getFlag();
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
              fromUser_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              createTime_ = input.readInt64();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              content_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              flag_ = input.readInt32();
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

    public static final int FROMUSER_FIELD_NUMBER = 2;
    private Object fromUser_;
    public boolean hasFromUser() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int CREATETIME_FIELD_NUMBER = 3;
    private long createTime_;
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getCreateTime() {
      return createTime_;
    }

    public static final int CONTENT_FIELD_NUMBER = 4;
    private Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    public static final int FLAG_FIELD_NUMBER = 5;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getFlag() {
      return flag_;
    }

    private void initFields() {
      commentId_ = 0L;
      fromUser_ = "";
      createTime_ = 0L;
      content_ = "";
      flag_ = 0;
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
        output.writeBytes(2, getFromUserBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getContentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, flag_);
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
          .computeBytesSize(2, getFromUserBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getContentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, flag_);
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
        fromUser_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        flag_ = 0;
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
        result.fromUser_ = fromUser_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.flag_ = flag_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(comment other) {
        if (other == comment.getDefaultInstance()) return this;
        if (other.hasCommentId()) {
          setCommentId(other.getCommentId());
        }
        if (other.hasFromUser()) {
          bitField0_ |= 0x00000002;
          fromUser_ = other.fromUser_;
          
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000008;
          content_ = other.content_;
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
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

      private Object fromUser_ = "";
      public boolean hasFromUser() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        fromUser_ = value;
        
        return this;
      }
      public Builder clearFromUser() {
        bitField0_ = (bitField0_ & ~0x00000002);
        fromUser_ = getDefaultInstance().getFromUser();
        
        return this;
      }
      public Builder setFromUserBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        fromUser_ = value;
        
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

      private Object content_ = "";
      public boolean hasContent() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
        bitField0_ |= 0x00000008;
        content_ = value;
        
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000008);
        content_ = getDefaultInstance().getContent();
        
        return this;
      }
      public Builder setContentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        content_ = value;
        
        return this;
      }

      private int flag_ = 0;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000010;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000010);
        flag_ = 0;
        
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

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();

    boolean hasImage();
    String getImage();
    ByteString
        getImageBytes();

    boolean hasAspect();
    float getAspect();

    boolean hasOriginSize();
    int getOriginSize();

    boolean hasImageId();
    long getImageId();

    boolean hasState();
    int getState();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              url_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              image_ = bs;
              break;
            }
            case 29: {
              bitField0_ |= 0x00000004;
              aspect_ = input.readFloat();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              originSize_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              imageId_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              state_ = input.readInt32();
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
    public static final int URL_FIELD_NUMBER = 1;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int ASPECT_FIELD_NUMBER = 3;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int ORIGINSIZE_FIELD_NUMBER = 4;
    private int originSize_;
    public boolean hasOriginSize() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getOriginSize() {
      return originSize_;
    }

    public static final int IMAGEID_FIELD_NUMBER = 5;
    private long imageId_;
    public boolean hasImageId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getImageId() {
      return imageId_;
    }

    public static final int STATE_FIELD_NUMBER = 6;
    private int state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getState() {
      return state_;
    }

    private void initFields() {
      url_ = "";
      image_ = "";
      aspect_ = 0F;
      originSize_ = 0;
      imageId_ = 0L;
      state_ = 0;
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
        output.writeBytes(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getImageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFloat(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, originSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, imageId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, state_);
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
          .computeBytesSize(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getImageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeFloatSize(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, originSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, imageId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, state_);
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
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        originSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        imageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        state_ = 0;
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
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.originSize_ = originSize_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.imageId_ = imageId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.state_ = state_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(detailImage other) {
        if (other == detailImage.getDefaultInstance()) return this;
        if (other.hasUrl()) {
          bitField0_ |= 0x00000001;
          url_ = other.url_;
          
        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000002;
          image_ = other.image_;
          
        }
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasOriginSize()) {
          setOriginSize(other.getOriginSize());
        }
        if (other.hasImageId()) {
          setImageId(other.getImageId());
        }
        if (other.hasState()) {
          setState(other.getState());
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

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        url_ = value;
        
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

      private long imageId_ = 0L;
      public boolean hasImageId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getImageId() {
        return imageId_;
      }
      public Builder setImageId(long value) {
        bitField0_ |= 0x00000010;
        imageId_ = value;
        
        return this;
      }
      public Builder clearImageId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        imageId_ = 0L;
        
        return this;
      }

      private int state_ = 0;
      public boolean hasState() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getState() {
        return state_;
      }
      public Builder setState(int value) {
        bitField0_ |= 0x00000020;
        state_ = value;
        
        return this;
      }
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000020);
        state_ = 0;
        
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

    boolean hasCount();
    int getCount();

    boolean hasRelationEffect();
    String getRelationEffect();
    ByteString
        getRelationEffectBytes();

    boolean hasMount();
    String getMount();
    ByteString
        getMountBytes();

    boolean hasUserId();
    long getUserId();

    boolean hasContent();
    String getContent();
    ByteString
        getContentBytes();

    boolean hasWeight();
    int getWeight();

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

    boolean hasEnterLiveRoomVipNotice();
    enterLiveRoomVipNotice getEnterLiveRoomVipNotice();

    boolean hasNoticeId();
    long getNoticeId();

    boolean hasGreetButton();
    String getGreetButton();
    ByteString
        getGreetButtonBytes();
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
            case 8: {
              bitField0_ |= 0x00000001;
              count_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              relationEffect_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              mount_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              userId_ = input.readInt64();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              content_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              weight_ = input.readInt32();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              userCover_ = bs;
              break;
            }
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                userIcons_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000080;
              }
              ByteString bs = input.readBytes();
              userIcons_.add(bs);
              break;
            }
            case 74: {
              enterLiveRoomVipNotice.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = enterLiveRoomVipNotice_.toBuilder();
              }
              enterLiveRoomVipNotice_ = input.readMessage(enterLiveRoomVipNotice.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(enterLiveRoomVipNotice_);
                enterLiveRoomVipNotice_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000100;
              noticeId_ = input.readInt64();
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              greetButton_ = bs;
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
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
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
    public static final int COUNT_FIELD_NUMBER = 1;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCount() {
      return count_;
    }

    public static final int RELATIONEFFECT_FIELD_NUMBER = 2;
    private Object relationEffect_;
    public boolean hasRelationEffect() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int MOUNT_FIELD_NUMBER = 3;
    private Object mount_;
    public boolean hasMount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    public static final int USERID_FIELD_NUMBER = 4;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    private Object content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int WEIGHT_FIELD_NUMBER = 6;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getWeight() {
      return weight_;
    }

    public static final int USERCOVER_FIELD_NUMBER = 7;
    private Object userCover_;
    public boolean hasUserCover() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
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

    public static final int USERICONS_FIELD_NUMBER = 8;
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
    public static final int ENTERLIVEROOMVIPNOTICE_FIELD_NUMBER = 9;
    private enterLiveRoomVipNotice enterLiveRoomVipNotice_;
    public boolean hasEnterLiveRoomVipNotice() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public enterLiveRoomVipNotice getEnterLiveRoomVipNotice() {
      return enterLiveRoomVipNotice_;
    }

    public static final int NOTICEID_FIELD_NUMBER = 10;
    private long noticeId_;
    public boolean hasNoticeId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public long getNoticeId() {
      return noticeId_;
    }

    public static final int GREETBUTTON_FIELD_NUMBER = 11;
    private Object greetButton_;
    public boolean hasGreetButton() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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

    private void initFields() {
      count_ = 0;
      relationEffect_ = "";
      mount_ = "";
      userId_ = 0L;
      content_ = "";
      weight_ = 0;
      userCover_ = "";
      userIcons_ = LazyStringArrayList.EMPTY;
      enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
      noticeId_ = 0L;
      greetButton_ = "";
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
        output.writeInt32(1, count_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getRelationEffectBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getMountBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, userId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, weight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getUserCoverBytes());
      }
      for (int i = 0; i < userIcons_.size(); i++) {
        output.writeBytes(8, userIcons_.getByteString(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(9, enterLiveRoomVipNotice_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(10, noticeId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getGreetButtonBytes());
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
          .computeInt32Size(1, count_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getRelationEffectBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getMountBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, userId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, weight_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getUserCoverBytes());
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
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeMessageSize(9, enterLiveRoomVipNotice_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt64Size(10, noticeId_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(11, getGreetButtonBytes());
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
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        relationEffect_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        mount_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        userCover_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        userIcons_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000100);
        noticeId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        greetButton_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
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
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.relationEffect_ = relationEffect_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.mount_ = mount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.weight_ = weight_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.userCover_ = userCover_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          userIcons_ = userIcons_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.userIcons_ = userIcons_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.enterLiveRoomVipNotice_ = enterLiveRoomVipNotice_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.noticeId_ = noticeId_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.greetButton_ = greetButton_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(enterLiveRoomNotice other) {
        if (other == enterLiveRoomNotice.getDefaultInstance()) return this;
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasRelationEffect()) {
          bitField0_ |= 0x00000002;
          relationEffect_ = other.relationEffect_;
          
        }
        if (other.hasMount()) {
          bitField0_ |= 0x00000004;
          mount_ = other.mount_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000010;
          content_ = other.content_;
          
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        if (other.hasUserCover()) {
          bitField0_ |= 0x00000040;
          userCover_ = other.userCover_;
          
        }
        if (!other.userIcons_.isEmpty()) {
          if (userIcons_.isEmpty()) {
            userIcons_ = other.userIcons_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureUserIconsIsMutable();
            userIcons_.addAll(other.userIcons_);
          }
          
        }
        if (other.hasEnterLiveRoomVipNotice()) {
          mergeEnterLiveRoomVipNotice(other.getEnterLiveRoomVipNotice());
        }
        if (other.hasNoticeId()) {
          setNoticeId(other.getNoticeId());
        }
        if (other.hasGreetButton()) {
          bitField0_ |= 0x00000400;
          greetButton_ = other.greetButton_;
          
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

      private int count_ = 0;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCount() {
        return count_;
      }
      public Builder setCount(int value) {
        bitField0_ |= 0x00000001;
        count_ = value;
        
        return this;
      }
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        
        return this;
      }

      private Object relationEffect_ = "";
      public boolean hasRelationEffect() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        relationEffect_ = value;
        
        return this;
      }
      public Builder clearRelationEffect() {
        bitField0_ = (bitField0_ & ~0x00000002);
        relationEffect_ = getDefaultInstance().getRelationEffect();
        
        return this;
      }
      public Builder setRelationEffectBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        relationEffect_ = value;
        
        return this;
      }

      private Object mount_ = "";
      public boolean hasMount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        mount_ = value;
        
        return this;
      }
      public Builder clearMount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        mount_ = getDefaultInstance().getMount();
        
        return this;
      }
      public Builder setMountBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        mount_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000008;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        userId_ = 0L;
        
        return this;
      }

      private Object content_ = "";
      public boolean hasContent() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        content_ = value;
        
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000010);
        content_ = getDefaultInstance().getContent();
        
        return this;
      }
      public Builder setContentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        content_ = value;
        
        return this;
      }

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000020;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000020);
        weight_ = 0;
        
        return this;
      }

      private Object userCover_ = "";
      public boolean hasUserCover() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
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
        bitField0_ |= 0x00000040;
        userCover_ = value;
        
        return this;
      }
      public Builder clearUserCover() {
        bitField0_ = (bitField0_ & ~0x00000040);
        userCover_ = getDefaultInstance().getUserCover();
        
        return this;
      }
      public Builder setUserCoverBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        userCover_ = value;
        
        return this;
      }

      private LazyStringList userIcons_ = LazyStringArrayList.EMPTY;
      private void ensureUserIconsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          userIcons_ = new LazyStringArrayList(userIcons_);
          bitField0_ |= 0x00000080;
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
        bitField0_ = (bitField0_ & ~0x00000080);
        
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

      private enterLiveRoomVipNotice enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
      public boolean hasEnterLiveRoomVipNotice() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public enterLiveRoomVipNotice getEnterLiveRoomVipNotice() {
        return enterLiveRoomVipNotice_;
      }
      public Builder setEnterLiveRoomVipNotice(enterLiveRoomVipNotice value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        enterLiveRoomVipNotice_ = value;
        
        return this;
      }
      public Builder setEnterLiveRoomVipNotice(
          enterLiveRoomVipNotice.Builder builderForValue) {
        enterLiveRoomVipNotice_ = builderForValue.build();

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder mergeEnterLiveRoomVipNotice(enterLiveRoomVipNotice value) {
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            enterLiveRoomVipNotice_ != enterLiveRoomVipNotice.getDefaultInstance()) {
          enterLiveRoomVipNotice_ =
            enterLiveRoomVipNotice.newBuilder(enterLiveRoomVipNotice_).mergeFrom(value).buildPartial();
        } else {
          enterLiveRoomVipNotice_ = value;
        }

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearEnterLiveRoomVipNotice() {
        bitField0_ = (bitField0_ & ~0x00000100);
        enterLiveRoomVipNotice_ = enterLiveRoomVipNotice.getDefaultInstance();
        
        return this;
      }

      private long noticeId_ = 0L;
      public boolean hasNoticeId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getNoticeId() {
        return noticeId_;
      }
      public Builder setNoticeId(long value) {
        bitField0_ |= 0x00000200;
        noticeId_ = value;
        
        return this;
      }
      public Builder clearNoticeId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        noticeId_ = 0L;
        
        return this;
      }

      private Object greetButton_ = "";
      public boolean hasGreetButton() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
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
        bitField0_ |= 0x00000400;
        greetButton_ = value;
        
        return this;
      }
      public Builder clearGreetButton() {
        bitField0_ = (bitField0_ & ~0x00000400);
        greetButton_ = getDefaultInstance().getGreetButton();
        
        return this;
      }
      public Builder setGreetButtonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        greetButton_ = value;
        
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

  public interface labelOrBuilder extends
      // @@protoc_insertion_point(interface_extends:label)
      MessageLiteOrBuilder {

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasLabelClassId();
    long getLabelClassId();

    boolean hasIcon();
    photo getIcon();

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
              labelClassId_ = input.readInt64();
              break;
            }
            case 34: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = icon_.toBuilder();
              }
              icon_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(icon_);
                icon_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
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

    public static final int LABELCLASSID_FIELD_NUMBER = 3;
    private long labelClassId_;
    public boolean hasLabelClassId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getLabelClassId() {
      return labelClassId_;
    }

    public static final int ICON_FIELD_NUMBER = 4;
    private photo icon_;
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public photo getIcon() {
      return icon_;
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
      id_ = 0L;
      name_ = "";
      labelClassId_ = 0L;
      icon_ = photo.getDefaultInstance();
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
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, labelClassId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, icon_);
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
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, labelClassId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, icon_);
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
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        labelClassId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        icon_ = photo.getDefaultInstance();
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
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.labelClassId_ = labelClassId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.icon_ = icon_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rank_ = rank_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(label other) {
        if (other == label.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasLabelClassId()) {
          setLabelClassId(other.getLabelClassId());
        }
        if (other.hasIcon()) {
          mergeIcon(other.getIcon());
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

      private photo icon_ = photo.getDefaultInstance();
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public photo getIcon() {
        return icon_;
      }
      public Builder setIcon(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        icon_ = value;
        
        return this;
      }
      public Builder setIcon(
          photo.Builder builderForValue) {
        icon_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergeIcon(photo value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            icon_ != photo.getDefaultInstance()) {
          icon_ =
            photo.newBuilder(icon_).mergeFrom(value).buildPartial();
        } else {
          icon_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000008);
        icon_ = photo.getDefaultInstance();
        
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

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasGender();
    int getGender();

    boolean hasGenderConfig();
    String getGenderConfig();
    ByteString
        getGenderConfigBytes();

    boolean hasPortrait();
    String getPortrait();
    ByteString
        getPortraitBytes();

    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();

    boolean hasAge();
    int getAge();

    boolean hasStatus();
    int getStatus();

    boolean hasStatusColor();
    int getStatusColor();

    boolean hasAction();
    String getAction();
    ByteString
        getActionBytes();

    List<badgeImage> getUserIconsList();
    int getUserIconsCount();
    badgeImage getUserIcons(int index);

    boolean hasStatusCode();
    int getStatusCode();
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
              gender_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              genderConfig_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              portrait_ = bs;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              city_ = bs;
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              signature_ = bs;
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              age_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              status_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              statusColor_ = input.readInt32();
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              action_ = bs;
              break;
            }
            case 98: {
              if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                userIcons_ = new ArrayList<badgeImage>();
                mutable_bitField0_ |= 0x00000800;
              }
              userIcons_.add(input.readMessage(badgeImage.PARSER, extensionRegistry));
              break;
            }
            case 104: {
              bitField0_ |= 0x00000800;
              statusCode_ = input.readInt32();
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

    public static final int GENDER_FIELD_NUMBER = 3;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getGender() {
      return gender_;
    }

    public static final int GENDERCONFIG_FIELD_NUMBER = 4;
    private Object genderConfig_;
    public boolean hasGenderConfig() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    public static final int PORTRAIT_FIELD_NUMBER = 5;
    private Object portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int CITY_FIELD_NUMBER = 6;
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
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

    public static final int SIGNATURE_FIELD_NUMBER = 7;
    private Object signature_;
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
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

    public static final int AGE_FIELD_NUMBER = 8;
    private int age_;
    public boolean hasAge() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getAge() {
      return age_;
    }

    public static final int STATUS_FIELD_NUMBER = 9;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getStatus() {
      return status_;
    }

    public static final int STATUSCOLOR_FIELD_NUMBER = 10;
    private int statusColor_;
    public boolean hasStatusColor() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getStatusColor() {
      return statusColor_;
    }

    public static final int ACTION_FIELD_NUMBER = 11;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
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

    public static final int USERICONS_FIELD_NUMBER = 12;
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
    public static final int STATUSCODE_FIELD_NUMBER = 13;
    private int statusCode_;
    public boolean hasStatusCode() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getStatusCode() {
      return statusCode_;
    }

    private void initFields() {
      id_ = 0L;
      name_ = "";
      gender_ = 0;
      genderConfig_ = "";
      portrait_ = "";
      city_ = "";
      signature_ = "";
      age_ = 0;
      status_ = 0;
      statusColor_ = 0;
      action_ = "";
      userIcons_ = Collections.emptyList();
      statusCode_ = 0;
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
        output.writeInt32(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getGenderConfigBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getCityBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, age_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, status_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, statusColor_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getActionBytes());
      }
      for (int i = 0; i < userIcons_.size(); i++) {
        output.writeMessage(12, userIcons_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(13, statusCode_);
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
          .computeInt32Size(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getGenderConfigBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getPortraitBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getCityBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, age_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, status_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(10, statusColor_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getActionBytes());
      }
      {
        for (int i = 0; i < userIcons_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(12, userIcons_.get(i));
        }
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(13, statusCode_);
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
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        genderConfig_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        portrait_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        age_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        statusColor_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        userIcons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000800);
        statusCode_ = 0;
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
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.genderConfig_ = genderConfig_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.age_ = age_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.statusColor_ = statusColor_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.action_ = action_;
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
          userIcons_ = Collections.unmodifiableList(userIcons_);
          bitField0_ = (bitField0_ & ~0x00000800);
        }
        result.userIcons_ = userIcons_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.statusCode_ = statusCode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(liveFollowUser other) {
        if (other == liveFollowUser.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasGenderConfig()) {
          bitField0_ |= 0x00000008;
          genderConfig_ = other.genderConfig_;
          
        }
        if (other.hasPortrait()) {
          bitField0_ |= 0x00000010;
          portrait_ = other.portrait_;
          
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000020;
          city_ = other.city_;
          
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000040;
          signature_ = other.signature_;
          
        }
        if (other.hasAge()) {
          setAge(other.getAge());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasStatusColor()) {
          setStatusColor(other.getStatusColor());
        }
        if (other.hasAction()) {
          bitField0_ |= 0x00000400;
          action_ = other.action_;
          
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
        if (other.hasStatusCode()) {
          setStatusCode(other.getStatusCode());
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

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000004;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000004);
        gender_ = 0;
        
        return this;
      }

      private Object genderConfig_ = "";
      public boolean hasGenderConfig() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
        bitField0_ |= 0x00000008;
        genderConfig_ = value;
        
        return this;
      }
      public Builder clearGenderConfig() {
        bitField0_ = (bitField0_ & ~0x00000008);
        genderConfig_ = getDefaultInstance().getGenderConfig();
        
        return this;
      }
      public Builder setGenderConfigBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        genderConfig_ = value;
        
        return this;
      }

      private Object portrait_ = "";
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        portrait_ = value;
        
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000010);
        portrait_ = getDefaultInstance().getPortrait();
        
        return this;
      }
      public Builder setPortraitBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        portrait_ = value;
        
        return this;
      }

      private Object city_ = "";
      public boolean hasCity() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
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
        bitField0_ |= 0x00000020;
        city_ = value;
        
        return this;
      }
      public Builder clearCity() {
        bitField0_ = (bitField0_ & ~0x00000020);
        city_ = getDefaultInstance().getCity();
        
        return this;
      }
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        city_ = value;
        
        return this;
      }

      private Object signature_ = "";
      public boolean hasSignature() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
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
        bitField0_ |= 0x00000040;
        signature_ = value;
        
        return this;
      }
      public Builder clearSignature() {
        bitField0_ = (bitField0_ & ~0x00000040);
        signature_ = getDefaultInstance().getSignature();
        
        return this;
      }
      public Builder setSignatureBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        signature_ = value;
        
        return this;
      }

      private int age_ = 0;
      public boolean hasAge() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getAge() {
        return age_;
      }
      public Builder setAge(int value) {
        bitField0_ |= 0x00000080;
        age_ = value;
        
        return this;
      }
      public Builder clearAge() {
        bitField0_ = (bitField0_ & ~0x00000080);
        age_ = 0;
        
        return this;
      }

      private int status_ = 0;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000100;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000100);
        status_ = 0;
        
        return this;
      }

      private int statusColor_ = 0;
      public boolean hasStatusColor() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getStatusColor() {
        return statusColor_;
      }
      public Builder setStatusColor(int value) {
        bitField0_ |= 0x00000200;
        statusColor_ = value;
        
        return this;
      }
      public Builder clearStatusColor() {
        bitField0_ = (bitField0_ & ~0x00000200);
        statusColor_ = 0;
        
        return this;
      }

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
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
        bitField0_ |= 0x00000400;
        action_ = value;
        
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000400);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        action_ = value;
        
        return this;
      }

      private List<badgeImage> userIcons_ =
        Collections.emptyList();
      private void ensureUserIconsIsMutable() {
        if (!((bitField0_ & 0x00000800) == 0x00000800)) {
          userIcons_ = new ArrayList<badgeImage>(userIcons_);
          bitField0_ |= 0x00000800;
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
        bitField0_ = (bitField0_ & ~0x00000800);
        
        return this;
      }
      public Builder removeUserIcons(int index) {
        ensureUserIconsIsMutable();
        userIcons_.remove(index);

        return this;
      }

      private int statusCode_ = 0;
      public boolean hasStatusCode() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getStatusCode() {
        return statusCode_;
      }
      public Builder setStatusCode(int value) {
        bitField0_ |= 0x00001000;
        statusCode_ = value;
        
        return this;
      }
      public Builder clearStatusCode() {
        bitField0_ = (bitField0_ & ~0x00001000);
        statusCode_ = 0;
        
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

  public interface liveManagerInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:liveManagerInfo)
      MessageLiteOrBuilder {

    boolean hasUserId();
    long getUserId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasPortrait();
    String getPortrait();
    ByteString
        getPortraitBytes();
  }
  /**
   * Protobuf type {@code liveManagerInfo}
   */
  public static final class liveManagerInfo extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:liveManagerInfo)
      liveManagerInfoOrBuilder {
    // Use liveManagerInfo.newBuilder() to construct.
    private liveManagerInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private liveManagerInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final liveManagerInfo defaultInstance;
    public static liveManagerInfo getDefaultInstance() {
      return defaultInstance;
    }

    public liveManagerInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private liveManagerInfo(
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
              userId_ = input.readInt64();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              name_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              portrait_ = bs;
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
    public static Parser<liveManagerInfo> PARSER =
        new AbstractParser<liveManagerInfo>() {
      public liveManagerInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new liveManagerInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<liveManagerInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int USERID_FIELD_NUMBER = 1;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getUserId() {
      return userId_;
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

    public static final int PORTRAIT_FIELD_NUMBER = 3;
    private Object portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    private void initFields() {
      userId_ = 0L;
      name_ = "";
      portrait_ = "";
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
        output.writeInt64(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPortraitBytes());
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
          .computeInt64Size(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPortraitBytes());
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

    public static liveManagerInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static liveManagerInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static liveManagerInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static liveManagerInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static liveManagerInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static liveManagerInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static liveManagerInfo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static liveManagerInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static liveManagerInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(liveManagerInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code liveManagerInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          liveManagerInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:liveManagerInfo)
        liveManagerInfoOrBuilder {
      // Construct using .LZModelsPtlbuf.liveManagerInfo.newBuilder()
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
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        portrait_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public liveManagerInfo getDefaultInstanceForType() {
        return liveManagerInfo.getDefaultInstance();
      }

      public liveManagerInfo build() {
        liveManagerInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public liveManagerInfo buildPartial() {
        liveManagerInfo result = new liveManagerInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.portrait_ = portrait_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(liveManagerInfo other) {
        if (other == liveManagerInfo.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasPortrait()) {
          bitField0_ |= 0x00000004;
          portrait_ = other.portrait_;
          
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
        liveManagerInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (liveManagerInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000001;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = 0L;
        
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

      private Object portrait_ = "";
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        portrait_ = value;
        
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000004);
        portrait_ = getDefaultInstance().getPortrait();
        
        return this;
      }
      public Builder setPortraitBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        portrait_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:liveManagerInfo)
    }

    static {
      defaultInstance = new liveManagerInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:liveManagerInfo)
  }

  public interface myLiveOrBuilder extends
      // @@protoc_insertion_point(interface_extends:myLive)
      MessageLiteOrBuilder {

    boolean hasLive();
    enterLiveRoomNotice getLive();

    boolean hasPushStream();
    stream getPushStream();

    boolean hasLiveValue();
    int getLiveValue();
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
            case 18: {
              stream.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = pushStream_.toBuilder();
              }
              pushStream_ = input.readMessage(stream.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(pushStream_);
                pushStream_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              liveValue_ = input.readInt32();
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

    public static final int PUSHSTREAM_FIELD_NUMBER = 2;
    private stream pushStream_;
    public boolean hasPushStream() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public stream getPushStream() {
      return pushStream_;
    }

    public static final int LIVEVALUE_FIELD_NUMBER = 3;
    private int liveValue_;
    public boolean hasLiveValue() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getLiveValue() {
      return liveValue_;
    }

    private void initFields() {
      live_ = enterLiveRoomNotice.getDefaultInstance();
      pushStream_ = stream.getDefaultInstance();
      liveValue_ = 0;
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
        output.writeMessage(2, pushStream_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, liveValue_);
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
          .computeMessageSize(2, pushStream_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, liveValue_);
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
        pushStream_ = stream.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        liveValue_ = 0;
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
        result.pushStream_ = pushStream_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.liveValue_ = liveValue_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(myLive other) {
        if (other == myLive.getDefaultInstance()) return this;
        if (other.hasLive()) {
          mergeLive(other.getLive());
        }
        if (other.hasPushStream()) {
          mergePushStream(other.getPushStream());
        }
        if (other.hasLiveValue()) {
          setLiveValue(other.getLiveValue());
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

      private stream pushStream_ = stream.getDefaultInstance();
      public boolean hasPushStream() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public stream getPushStream() {
        return pushStream_;
      }
      public Builder setPushStream(stream value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        pushStream_ = value;
        
        return this;
      }
      public Builder setPushStream(
          stream.Builder builderForValue) {
        pushStream_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergePushStream(stream value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            pushStream_ != stream.getDefaultInstance()) {
          pushStream_ =
            stream.newBuilder(pushStream_).mergeFrom(value).buildPartial();
        } else {
          pushStream_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearPushStream() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pushStream_ = stream.getDefaultInstance();
        
        return this;
      }

      private int liveValue_ = 0;
      public boolean hasLiveValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getLiveValue() {
        return liveValue_;
      }
      public Builder setLiveValue(int value) {
        bitField0_ |= 0x00000004;
        liveValue_ = value;
        
        return this;
      }
      public Builder clearLiveValue() {
        bitField0_ = (bitField0_ & ~0x00000004);
        liveValue_ = 0;
        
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

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();

    boolean hasThumb();
    structThumb getThumb();

    boolean hasOriginal();
    structOriginal getOriginal();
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              url_ = bs;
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
              structOriginal.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = original_.toBuilder();
              }
              original_ = input.readMessage(structOriginal.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(original_);
                original_ = subBuilder.buildPartial();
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
    public static final int URL_FIELD_NUMBER = 1;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int THUMB_FIELD_NUMBER = 2;
    private structThumb thumb_;
    public boolean hasThumb() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public structThumb getThumb() {
      return thumb_;
    }

    public static final int ORIGINAL_FIELD_NUMBER = 3;
    private structOriginal original_;
    public boolean hasOriginal() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public structOriginal getOriginal() {
      return original_;
    }

    private void initFields() {
      url_ = "";
      thumb_ = structThumb.getDefaultInstance();
      original_ = structOriginal.getDefaultInstance();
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
        output.writeBytes(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, thumb_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, original_);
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
          .computeBytesSize(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, thumb_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, original_);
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
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        thumb_ = structThumb.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        original_ = structOriginal.getDefaultInstance();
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
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.thumb_ = thumb_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.original_ = original_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(photo other) {
        if (other == photo.getDefaultInstance()) return this;
        if (other.hasUrl()) {
          bitField0_ |= 0x00000001;
          url_ = other.url_;
          
        }
        if (other.hasThumb()) {
          mergeThumb(other.getThumb());
        }
        if (other.hasOriginal()) {
          mergeOriginal(other.getOriginal());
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

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        url_ = value;
        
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

      private structOriginal original_ = structOriginal.getDefaultInstance();
      public boolean hasOriginal() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public structOriginal getOriginal() {
        return original_;
      }
      public Builder setOriginal(structOriginal value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        original_ = value;
        
        return this;
      }
      public Builder setOriginal(
          structOriginal.Builder builderForValue) {
        original_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeOriginal(structOriginal value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            original_ != structOriginal.getDefaultInstance()) {
          original_ =
            structOriginal.newBuilder(original_).mergeFrom(value).buildPartial();
        } else {
          original_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearOriginal() {
        bitField0_ = (bitField0_ & ~0x00000004);
        original_ = structOriginal.getDefaultInstance();
        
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

    boolean hasImage();
    structImage getImage();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasText();
    String getText();
    ByteString
        getTextBytes();

    ProtocolStringList
        getPubTagNamesList();
    int getPubTagNamesCount();
    String getPubTagNames(int index);
    ByteString
        getPubTagNamesBytes(int index);

    boolean hasJockey();
    String getJockey();
    ByteString
        getJockeyBytes();

    boolean hasRadioId();
    long getRadioId();

    boolean hasStartTime();
    long getStartTime();

    boolean hasEndTime();
    long getEndTime();

    boolean hasMoney();
    long getMoney();

    boolean hasDiscountedMoney();
    String getDiscountedMoney();
    ByteString
        getDiscountedMoneyBytes();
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
              structImage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = image_.toBuilder();
              }
              image_ = input.readMessage(structImage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(image_);
                image_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              name_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              text_ = bs;
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                pubTagNames_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000008;
              }
              ByteString bs = input.readBytes();
              pubTagNames_.add(bs);
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              jockey_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              radioId_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              startTime_ = input.readInt64();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000040;
              endTime_ = input.readInt64();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000080;
              money_ = input.readInt64();
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              discountedMoney_ = bs;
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
    public static final int IMAGE_FIELD_NUMBER = 1;
    private structImage image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public structImage getImage() {
      return image_;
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

    public static final int TEXT_FIELD_NUMBER = 3;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    public static final int PUBTAGNAMES_FIELD_NUMBER = 4;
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
    public static final int JOCKEY_FIELD_NUMBER = 5;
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

    public static final int RADIOID_FIELD_NUMBER = 6;
    private long radioId_;
    public boolean hasRadioId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getRadioId() {
      return radioId_;
    }

    public static final int STARTTIME_FIELD_NUMBER = 7;
    private long startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getStartTime() {
      return startTime_;
    }

    public static final int ENDTIME_FIELD_NUMBER = 8;
    private long endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getEndTime() {
      return endTime_;
    }

    public static final int MONEY_FIELD_NUMBER = 9;
    private long money_;
    public boolean hasMoney() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getMoney() {
      return money_;
    }

    public static final int DISCOUNTEDMONEY_FIELD_NUMBER = 10;
    private Object discountedMoney_;
    public boolean hasDiscountedMoney() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    private void initFields() {
      image_ = structImage.getDefaultInstance();
      name_ = "";
      text_ = "";
      pubTagNames_ = LazyStringArrayList.EMPTY;
      jockey_ = "";
      radioId_ = 0L;
      startTime_ = 0L;
      endTime_ = 0L;
      money_ = 0L;
      discountedMoney_ = "";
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
        output.writeMessage(1, image_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getTextBytes());
      }
      for (int i = 0; i < pubTagNames_.size(); i++) {
        output.writeBytes(4, pubTagNames_.getByteString(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getJockeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(6, radioId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(7, startTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(8, endTime_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(9, money_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getDiscountedMoneyBytes());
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
          .computeMessageSize(1, image_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getTextBytes());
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
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getJockeyBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(6, radioId_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(7, startTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(8, endTime_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt64Size(9, money_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getDiscountedMoneyBytes());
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
        image_ = structImage.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        pubTagNames_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        jockey_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        radioId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        endTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        money_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        discountedMoney_ = "";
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
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.text_ = text_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          pubTagNames_ = pubTagNames_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.pubTagNames_ = pubTagNames_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.jockey_ = jockey_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.radioId_ = radioId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.money_ = money_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.discountedMoney_ = discountedMoney_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(pubLive other) {
        if (other == pubLive.getDefaultInstance()) return this;
        if (other.hasImage()) {
          mergeImage(other.getImage());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasText()) {
          bitField0_ |= 0x00000004;
          text_ = other.text_;
          
        }
        if (!other.pubTagNames_.isEmpty()) {
          if (pubTagNames_.isEmpty()) {
            pubTagNames_ = other.pubTagNames_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePubTagNamesIsMutable();
            pubTagNames_.addAll(other.pubTagNames_);
          }
          
        }
        if (other.hasJockey()) {
          bitField0_ |= 0x00000010;
          jockey_ = other.jockey_;
          
        }
        if (other.hasRadioId()) {
          setRadioId(other.getRadioId());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasMoney()) {
          setMoney(other.getMoney());
        }
        if (other.hasDiscountedMoney()) {
          bitField0_ |= 0x00000200;
          discountedMoney_ = other.discountedMoney_;
          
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

      private structImage image_ = structImage.getDefaultInstance();
      public boolean hasImage() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public structImage getImage() {
        return image_;
      }
      public Builder setImage(structImage value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        image_ = value;
        
        return this;
      }
      public Builder setImage(
          structImage.Builder builderForValue) {
        image_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeImage(structImage value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            image_ != structImage.getDefaultInstance()) {
          image_ =
            structImage.newBuilder(image_).mergeFrom(value).buildPartial();
        } else {
          image_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000001);
        image_ = structImage.getDefaultInstance();
        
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

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        text_ = value;
        
        return this;
      }
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000004);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        text_ = value;
        
        return this;
      }

      private LazyStringList pubTagNames_ = LazyStringArrayList.EMPTY;
      private void ensurePubTagNamesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          pubTagNames_ = new LazyStringArrayList(pubTagNames_);
          bitField0_ |= 0x00000008;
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
        bitField0_ = (bitField0_ & ~0x00000008);
        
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

      private Object jockey_ = "";
      public boolean hasJockey() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        jockey_ = value;
        
        return this;
      }
      public Builder clearJockey() {
        bitField0_ = (bitField0_ & ~0x00000010);
        jockey_ = getDefaultInstance().getJockey();
        
        return this;
      }
      public Builder setJockeyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        jockey_ = value;
        
        return this;
      }

      private long radioId_ = 0L;
      public boolean hasRadioId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getRadioId() {
        return radioId_;
      }
      public Builder setRadioId(long value) {
        bitField0_ |= 0x00000020;
        radioId_ = value;
        
        return this;
      }
      public Builder clearRadioId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        radioId_ = 0L;
        
        return this;
      }

      private long startTime_ = 0L;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(long value) {
        bitField0_ |= 0x00000040;
        startTime_ = value;
        
        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        startTime_ = 0L;
        
        return this;
      }

      private long endTime_ = 0L;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(long value) {
        bitField0_ |= 0x00000080;
        endTime_ = value;
        
        return this;
      }
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00000080);
        endTime_ = 0L;
        
        return this;
      }

      private long money_ = 0L;
      public boolean hasMoney() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getMoney() {
        return money_;
      }
      public Builder setMoney(long value) {
        bitField0_ |= 0x00000100;
        money_ = value;
        
        return this;
      }
      public Builder clearMoney() {
        bitField0_ = (bitField0_ & ~0x00000100);
        money_ = 0L;
        
        return this;
      }

      private Object discountedMoney_ = "";
      public boolean hasDiscountedMoney() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        discountedMoney_ = value;
        
        return this;
      }
      public Builder clearDiscountedMoney() {
        bitField0_ = (bitField0_ & ~0x00000200);
        discountedMoney_ = getDefaultInstance().getDiscountedMoney();
        
        return this;
      }
      public Builder setDiscountedMoneyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        discountedMoney_ = value;
        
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

    boolean hasRadioStamp();
    long getRadioStamp();

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasIntro();
    String getIntro();
    ByteString
        getIntroBytes();

    boolean hasWaveband();
    String getWaveband();
    ByteString
        getWavebandBytes();

    boolean hasCover();
    photo getCover();

    ProtocolStringList
        getJockeysList();
    int getJockeysCount();
    String getJockeys(int index);
    ByteString
        getJockeysBytes(int index);

    List<Long> getExJockeysIdList();
    int getExJockeysIdCount();
    long getExJockeysId(int index);

    boolean hasListeners();
    String getListeners();
    ByteString
        getListenersBytes();

    boolean hasPrograms();
    String getPrograms();
    ByteString
        getProgramsBytes();

    boolean hasPlayCount();
    int getPlayCount();

    boolean hasAlbums();
    String getAlbums();
    ByteString
        getAlbumsBytes();

    boolean hasUpdatedCount();
    int getUpdatedCount();

    List<tagInfo> getExTagsList();
    int getExTagsCount();
    tagInfo getExTags(int index);

    boolean hasFlag();
    int getFlag();

    boolean hasShareUrl();
    String getShareUrl();
    ByteString
        getShareUrlBytes();

    List<radioIdenty> getRadioIdentiesList();
    int getRadioIdentiesCount();
    radioIdenty getRadioIdenties(int index);

    boolean hasComments();
    String getComments();
    ByteString
        getCommentsBytes();

    boolean hasLabel();
    label getLabel();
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
            case 8: {
              bitField0_ |= 0x00000001;
              radioStamp_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              id_ = input.readInt64();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              name_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              intro_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              waveband_ = bs;
              break;
            }
            case 50: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = cover_.toBuilder();
              }
              cover_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(cover_);
                cover_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                jockeys_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000040;
              }
              ByteString bs = input.readBytes();
              jockeys_.add(bs);
              break;
            }
            case 64: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                exJockeysId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000080;
              }
              exJockeysId_.add(input.readInt64());
              break;
            }
            case 66: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080) && input.getBytesUntilLimit() > 0) {
                exJockeysId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000080;
              }
              while (input.getBytesUntilLimit() > 0) {
                exJockeysId_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              listeners_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              programs_ = bs;
              break;
            }
            case 88: {
              bitField0_ |= 0x00000100;
              playCount_ = input.readInt32();
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              albums_ = bs;
              break;
            }
            case 104: {
              bitField0_ |= 0x00000400;
              updatedCount_ = input.readInt32();
              break;
            }
            case 114: {
              if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                exTags_ = new ArrayList<tagInfo>();
                mutable_bitField0_ |= 0x00002000;
              }
              exTags_.add(input.readMessage(tagInfo.PARSER, extensionRegistry));
              break;
            }
            case 120: {
              bitField0_ |= 0x00000800;
              flag_ = input.readInt32();
              break;
            }
            case 130: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              shareUrl_ = bs;
              break;
            }
            case 138: {
              if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                radioIdenties_ = new ArrayList<radioIdenty>();
                mutable_bitField0_ |= 0x00010000;
              }
              radioIdenties_.add(input.readMessage(radioIdenty.PARSER, extensionRegistry));
              break;
            }
            case 146: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              comments_ = bs;
              break;
            }
            case 154: {
              label.Builder subBuilder = null;
              if (((bitField0_ & 0x00004000) == 0x00004000)) {
                subBuilder = label_.toBuilder();
              }
              label_ = input.readMessage(label.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(label_);
                label_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00004000;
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
          jockeys_ = jockeys_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          exJockeysId_ = Collections.unmodifiableList(exJockeysId_);
        }
        if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
          exTags_ = Collections.unmodifiableList(exTags_);
        }
        if (((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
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
    public static final int RADIOSTAMP_FIELD_NUMBER = 1;
    private long radioStamp_;
    public boolean hasRadioStamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getRadioStamp() {
      return radioStamp_;
    }

    public static final int ID_FIELD_NUMBER = 2;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getId() {
      return id_;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    public static final int INTRO_FIELD_NUMBER = 4;
    private Object intro_;
    public boolean hasIntro() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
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

    public static final int WAVEBAND_FIELD_NUMBER = 5;
    private Object waveband_;
    public boolean hasWaveband() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int COVER_FIELD_NUMBER = 6;
    private photo cover_;
    public boolean hasCover() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public photo getCover() {
      return cover_;
    }

    public static final int JOCKEYS_FIELD_NUMBER = 7;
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
    public static final int EXJOCKEYSID_FIELD_NUMBER = 8;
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
    public static final int LISTENERS_FIELD_NUMBER = 9;
    private Object listeners_;
    public boolean hasListeners() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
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

    public static final int PROGRAMS_FIELD_NUMBER = 10;
    private Object programs_;
    public boolean hasPrograms() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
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

    public static final int PLAYCOUNT_FIELD_NUMBER = 11;
    private int playCount_;
    public boolean hasPlayCount() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getPlayCount() {
      return playCount_;
    }

    public static final int ALBUMS_FIELD_NUMBER = 12;
    private Object albums_;
    public boolean hasAlbums() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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

    public static final int UPDATEDCOUNT_FIELD_NUMBER = 13;
    private int updatedCount_;
    public boolean hasUpdatedCount() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getUpdatedCount() {
      return updatedCount_;
    }

    public static final int EXTAGS_FIELD_NUMBER = 14;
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
    public static final int FLAG_FIELD_NUMBER = 15;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int SHAREURL_FIELD_NUMBER = 16;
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

    public static final int RADIOIDENTIES_FIELD_NUMBER = 17;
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
    public static final int COMMENTS_FIELD_NUMBER = 18;
    private Object comments_;
    public boolean hasComments() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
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

    public static final int LABEL_FIELD_NUMBER = 19;
    private label label_;
    public boolean hasLabel() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public label getLabel() {
      return label_;
    }

    private void initFields() {
      radioStamp_ = 0L;
      id_ = 0L;
      name_ = "";
      intro_ = "";
      waveband_ = "";
      cover_ = photo.getDefaultInstance();
      jockeys_ = LazyStringArrayList.EMPTY;
      exJockeysId_ = Collections.emptyList();
      listeners_ = "";
      programs_ = "";
      playCount_ = 0;
      albums_ = "";
      updatedCount_ = 0;
      exTags_ = Collections.emptyList();
      flag_ = 0;
      shareUrl_ = "";
      radioIdenties_ = Collections.emptyList();
      comments_ = "";
      label_ = label.getDefaultInstance();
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
        output.writeInt64(1, radioStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getIntroBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getWavebandBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, cover_);
      }
      for (int i = 0; i < jockeys_.size(); i++) {
        output.writeBytes(7, jockeys_.getByteString(i));
      }
      for (int i = 0; i < exJockeysId_.size(); i++) {
        output.writeInt64(8, exJockeysId_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(9, getListenersBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getProgramsBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(11, playCount_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getAlbumsBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(13, updatedCount_);
      }
      for (int i = 0; i < exTags_.size(); i++) {
        output.writeMessage(14, exTags_.get(i));
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(15, flag_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(16, getShareUrlBytes());
      }
      for (int i = 0; i < radioIdenties_.size(); i++) {
        output.writeMessage(17, radioIdenties_.get(i));
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(18, getCommentsBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeMessage(19, label_);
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
          .computeInt64Size(1, radioStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, id_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getIntroBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getWavebandBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeMessageSize(6, cover_);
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
      {
        int dataSize = 0;
        for (int i = 0; i < exJockeysId_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(exJockeysId_.get(i));
        }
        size += dataSize;
        size += 1 * getExJockeysIdList().size();
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(9, getListenersBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(10, getProgramsBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(11, playCount_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(12, getAlbumsBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(13, updatedCount_);
      }
      {
        for (int i = 0; i < exTags_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(14, exTags_.get(i));
        }
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(15, flag_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(16, getShareUrlBytes());
      }
      {
        for (int i = 0; i < radioIdenties_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(17, radioIdenties_.get(i));
        }
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(18, getCommentsBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeMessageSize(19, label_);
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
        radioStamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        intro_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        waveband_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        cover_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        jockeys_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        exJockeysId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        listeners_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        programs_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        playCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        albums_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        updatedCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        exTags_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00002000);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        shareUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        radioIdenties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00010000);
        comments_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        label_ = label.getDefaultInstance();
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
        result.radioStamp_ = radioStamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.intro_ = intro_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.waveband_ = waveband_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.cover_ = cover_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          jockeys_ = jockeys_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.jockeys_ = jockeys_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          exJockeysId_ = Collections.unmodifiableList(exJockeysId_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.exJockeysId_ = exJockeysId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.listeners_ = listeners_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.programs_ = programs_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.playCount_ = playCount_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.albums_ = albums_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.updatedCount_ = updatedCount_;
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
          exTags_ = Collections.unmodifiableList(exTags_);
          bitField0_ = (bitField0_ & ~0x00002000);
        }
        result.exTags_ = exTags_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.shareUrl_ = shareUrl_;
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
          radioIdenties_ = Collections.unmodifiableList(radioIdenties_);
          bitField0_ = (bitField0_ & ~0x00010000);
        }
        result.radioIdenties_ = radioIdenties_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.comments_ = comments_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.label_ = label_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(radio other) {
        if (other == radio.getDefaultInstance()) return this;
        if (other.hasRadioStamp()) {
          setRadioStamp(other.getRadioStamp());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000004;
          name_ = other.name_;
          
        }
        if (other.hasIntro()) {
          bitField0_ |= 0x00000008;
          intro_ = other.intro_;
          
        }
        if (other.hasWaveband()) {
          bitField0_ |= 0x00000010;
          waveband_ = other.waveband_;
          
        }
        if (other.hasCover()) {
          mergeCover(other.getCover());
        }
        if (!other.jockeys_.isEmpty()) {
          if (jockeys_.isEmpty()) {
            jockeys_ = other.jockeys_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureJockeysIsMutable();
            jockeys_.addAll(other.jockeys_);
          }
          
        }
        if (!other.exJockeysId_.isEmpty()) {
          if (exJockeysId_.isEmpty()) {
            exJockeysId_ = other.exJockeysId_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureExJockeysIdIsMutable();
            exJockeysId_.addAll(other.exJockeysId_);
          }
          
        }
        if (other.hasListeners()) {
          bitField0_ |= 0x00000100;
          listeners_ = other.listeners_;
          
        }
        if (other.hasPrograms()) {
          bitField0_ |= 0x00000200;
          programs_ = other.programs_;
          
        }
        if (other.hasPlayCount()) {
          setPlayCount(other.getPlayCount());
        }
        if (other.hasAlbums()) {
          bitField0_ |= 0x00000800;
          albums_ = other.albums_;
          
        }
        if (other.hasUpdatedCount()) {
          setUpdatedCount(other.getUpdatedCount());
        }
        if (!other.exTags_.isEmpty()) {
          if (exTags_.isEmpty()) {
            exTags_ = other.exTags_;
            bitField0_ = (bitField0_ & ~0x00002000);
          } else {
            ensureExTagsIsMutable();
            exTags_.addAll(other.exTags_);
          }
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasShareUrl()) {
          bitField0_ |= 0x00008000;
          shareUrl_ = other.shareUrl_;
          
        }
        if (!other.radioIdenties_.isEmpty()) {
          if (radioIdenties_.isEmpty()) {
            radioIdenties_ = other.radioIdenties_;
            bitField0_ = (bitField0_ & ~0x00010000);
          } else {
            ensureRadioIdentiesIsMutable();
            radioIdenties_.addAll(other.radioIdenties_);
          }
          
        }
        if (other.hasComments()) {
          bitField0_ |= 0x00020000;
          comments_ = other.comments_;
          
        }
        if (other.hasLabel()) {
          mergeLabel(other.getLabel());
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

      private long radioStamp_ = 0L;
      public boolean hasRadioStamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getRadioStamp() {
        return radioStamp_;
      }
      public Builder setRadioStamp(long value) {
        bitField0_ |= 0x00000001;
        radioStamp_ = value;
        
        return this;
      }
      public Builder clearRadioStamp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        radioStamp_ = 0L;
        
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

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }

      private Object intro_ = "";
      public boolean hasIntro() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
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
        bitField0_ |= 0x00000008;
        intro_ = value;
        
        return this;
      }
      public Builder clearIntro() {
        bitField0_ = (bitField0_ & ~0x00000008);
        intro_ = getDefaultInstance().getIntro();
        
        return this;
      }
      public Builder setIntroBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        intro_ = value;
        
        return this;
      }

      private Object waveband_ = "";
      public boolean hasWaveband() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        waveband_ = value;
        
        return this;
      }
      public Builder clearWaveband() {
        bitField0_ = (bitField0_ & ~0x00000010);
        waveband_ = getDefaultInstance().getWaveband();
        
        return this;
      }
      public Builder setWavebandBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        waveband_ = value;
        
        return this;
      }

      private photo cover_ = photo.getDefaultInstance();
      public boolean hasCover() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public photo getCover() {
        return cover_;
      }
      public Builder setCover(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        cover_ = value;
        
        return this;
      }
      public Builder setCover(
          photo.Builder builderForValue) {
        cover_ = builderForValue.build();

        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder mergeCover(photo value) {
        if (((bitField0_ & 0x00000020) == 0x00000020) &&
            cover_ != photo.getDefaultInstance()) {
          cover_ =
            photo.newBuilder(cover_).mergeFrom(value).buildPartial();
        } else {
          cover_ = value;
        }

        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000020);
        cover_ = photo.getDefaultInstance();
        
        return this;
      }

      private LazyStringList jockeys_ = LazyStringArrayList.EMPTY;
      private void ensureJockeysIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          jockeys_ = new LazyStringArrayList(jockeys_);
          bitField0_ |= 0x00000040;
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
        bitField0_ = (bitField0_ & ~0x00000040);
        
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

      private List<Long> exJockeysId_ =
        Collections.emptyList();
      private void ensureExJockeysIdIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          exJockeysId_ = new ArrayList<Long>(exJockeysId_);
          bitField0_ |= 0x00000080;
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
        bitField0_ = (bitField0_ & ~0x00000080);
        
        return this;
      }

      private Object listeners_ = "";
      public boolean hasListeners() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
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
        bitField0_ |= 0x00000100;
        listeners_ = value;
        
        return this;
      }
      public Builder clearListeners() {
        bitField0_ = (bitField0_ & ~0x00000100);
        listeners_ = getDefaultInstance().getListeners();
        
        return this;
      }
      public Builder setListenersBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        listeners_ = value;
        
        return this;
      }

      private Object programs_ = "";
      public boolean hasPrograms() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        programs_ = value;
        
        return this;
      }
      public Builder clearPrograms() {
        bitField0_ = (bitField0_ & ~0x00000200);
        programs_ = getDefaultInstance().getPrograms();
        
        return this;
      }
      public Builder setProgramsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        programs_ = value;
        
        return this;
      }

      private int playCount_ = 0;
      public boolean hasPlayCount() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getPlayCount() {
        return playCount_;
      }
      public Builder setPlayCount(int value) {
        bitField0_ |= 0x00000400;
        playCount_ = value;
        
        return this;
      }
      public Builder clearPlayCount() {
        bitField0_ = (bitField0_ & ~0x00000400);
        playCount_ = 0;
        
        return this;
      }

      private Object albums_ = "";
      public boolean hasAlbums() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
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
        bitField0_ |= 0x00000800;
        albums_ = value;
        
        return this;
      }
      public Builder clearAlbums() {
        bitField0_ = (bitField0_ & ~0x00000800);
        albums_ = getDefaultInstance().getAlbums();
        
        return this;
      }
      public Builder setAlbumsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000800;
        albums_ = value;
        
        return this;
      }

      private int updatedCount_ = 0;
      public boolean hasUpdatedCount() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getUpdatedCount() {
        return updatedCount_;
      }
      public Builder setUpdatedCount(int value) {
        bitField0_ |= 0x00001000;
        updatedCount_ = value;
        
        return this;
      }
      public Builder clearUpdatedCount() {
        bitField0_ = (bitField0_ & ~0x00001000);
        updatedCount_ = 0;
        
        return this;
      }

      private List<tagInfo> exTags_ =
        Collections.emptyList();
      private void ensureExTagsIsMutable() {
        if (!((bitField0_ & 0x00002000) == 0x00002000)) {
          exTags_ = new ArrayList<tagInfo>(exTags_);
          bitField0_ |= 0x00002000;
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
        bitField0_ = (bitField0_ & ~0x00002000);
        
        return this;
      }
      public Builder removeExTags(int index) {
        ensureExTagsIsMutable();
        exTags_.remove(index);

        return this;
      }

      private int flag_ = 0;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00004000;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00004000);
        flag_ = 0;
        
        return this;
      }

      private Object shareUrl_ = "";
      public boolean hasShareUrl() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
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
        bitField0_ |= 0x00008000;
        shareUrl_ = value;
        
        return this;
      }
      public Builder clearShareUrl() {
        bitField0_ = (bitField0_ & ~0x00008000);
        shareUrl_ = getDefaultInstance().getShareUrl();
        
        return this;
      }
      public Builder setShareUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00008000;
        shareUrl_ = value;
        
        return this;
      }

      private List<radioIdenty> radioIdenties_ =
        Collections.emptyList();
      private void ensureRadioIdentiesIsMutable() {
        if (!((bitField0_ & 0x00010000) == 0x00010000)) {
          radioIdenties_ = new ArrayList<radioIdenty>(radioIdenties_);
          bitField0_ |= 0x00010000;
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
        bitField0_ = (bitField0_ & ~0x00010000);
        
        return this;
      }
      public Builder removeRadioIdenties(int index) {
        ensureRadioIdentiesIsMutable();
        radioIdenties_.remove(index);

        return this;
      }

      private Object comments_ = "";
      public boolean hasComments() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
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
        bitField0_ |= 0x00020000;
        comments_ = value;
        
        return this;
      }
      public Builder clearComments() {
        bitField0_ = (bitField0_ & ~0x00020000);
        comments_ = getDefaultInstance().getComments();
        
        return this;
      }
      public Builder setCommentsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00020000;
        comments_ = value;
        
        return this;
      }

      private label label_ = label.getDefaultInstance();
      public boolean hasLabel() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public label getLabel() {
        return label_;
      }
      public Builder setLabel(label value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00040000;
        label_ = value;
        
        return this;
      }
      public Builder setLabel(
          label.Builder builderForValue) {
        label_ = builderForValue.build();

        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder mergeLabel(label value) {
        if (((bitField0_ & 0x00040000) == 0x00040000) &&
            label_ != label.getDefaultInstance()) {
          label_ =
            label.newBuilder(label_).mergeFrom(value).buildPartial();
        } else {
          label_ = value;
        }

        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00040000);
        label_ = label.getDefaultInstance();
        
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

    boolean hasWeight();
    int getWeight();

    boolean hasIdenty();
    String getIdenty();
    ByteString
        getIdentyBytes();

    boolean hasIcon();
    String getIcon();
    ByteString
        getIconBytes();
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
            case 8: {
              bitField0_ |= 0x00000001;
              weight_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              identy_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              icon_ = bs;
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
    public static final int WEIGHT_FIELD_NUMBER = 1;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getWeight() {
      return weight_;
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

    public static final int ICON_FIELD_NUMBER = 3;
    private Object icon_;
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    private void initFields() {
      weight_ = 0;
      identy_ = "";
      icon_ = "";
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
        output.writeInt32(1, weight_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getIdentyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getIconBytes());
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
          .computeInt32Size(1, weight_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getIdentyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getIconBytes());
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
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        identy_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        icon_ = "";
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
        result.weight_ = weight_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.identy_ = identy_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.icon_ = icon_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(radioIdenty other) {
        if (other == radioIdenty.getDefaultInstance()) return this;
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        if (other.hasIdenty()) {
          bitField0_ |= 0x00000002;
          identy_ = other.identy_;
          
        }
        if (other.hasIcon()) {
          bitField0_ |= 0x00000004;
          icon_ = other.icon_;
          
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

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000001;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000001);
        weight_ = 0;
        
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

      private Object icon_ = "";
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        icon_ = value;
        
        return this;
      }
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000004);
        icon_ = getDefaultInstance().getIcon();
        
        return this;
      }
      public Builder setIconBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        icon_ = value;
        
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

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasGenderConfig();
    int getGenderConfig();

    boolean hasGender();
    int getGender();

    boolean hasUserId();
    long getUserId();

    boolean hasPortrait();
    photo getPortrait();

    boolean hasImage();
    String getImage();
    ByteString
        getImageBytes();

    boolean hasId();
    long getId();

    boolean hasNameTextConfig();
    structNameTextConfig getNameTextConfig();

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();

    boolean hasNameIconText();
    String getNameIconText();
    ByteString
        getNameIconTextBytes();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              name_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              genderConfig_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              gender_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              userId_ = input.readInt64();
              break;
            }
            case 42: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = portrait_.toBuilder();
              }
              portrait_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(portrait_);
                portrait_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              image_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              id_ = input.readInt64();
              break;
            }
            case 66: {
              structNameTextConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = nameTextConfig_.toBuilder();
              }
              nameTextConfig_ = input.readMessage(structNameTextConfig.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nameTextConfig_);
                nameTextConfig_ = subBuilder.buildPartial();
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
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              nameIconText_ = bs;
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

    public static final int GENDERCONFIG_FIELD_NUMBER = 2;
    private int genderConfig_;
    public boolean hasGenderConfig() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getGenderConfig() {
      return genderConfig_;
    }

    public static final int GENDER_FIELD_NUMBER = 3;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getGender() {
      return gender_;
    }

    public static final int USERID_FIELD_NUMBER = 4;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int PORTRAIT_FIELD_NUMBER = 5;
    private photo portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public photo getPortrait() {
      return portrait_;
    }

    public static final int IMAGE_FIELD_NUMBER = 6;
    private Object image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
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

    public static final int ID_FIELD_NUMBER = 7;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getId() {
      return id_;
    }

    public static final int NAMETEXTCONFIG_FIELD_NUMBER = 8;
    private structNameTextConfig nameTextConfig_;
    public boolean hasNameTextConfig() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public structNameTextConfig getNameTextConfig() {
      return nameTextConfig_;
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

    public static final int NAMEICONTEXT_FIELD_NUMBER = 10;
    private Object nameIconText_;
    public boolean hasNameIconText() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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

    private void initFields() {
      name_ = "";
      genderConfig_ = 0;
      gender_ = 0;
      userId_ = 0L;
      portrait_ = photo.getDefaultInstance();
      image_ = "";
      id_ = 0L;
      nameTextConfig_ = structNameTextConfig.getDefaultInstance();
      signature_ = "";
      nameIconText_ = "";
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
        output.writeInt32(2, genderConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, userId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, portrait_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getImageBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, id_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, nameTextConfig_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getNameIconTextBytes());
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
          .computeInt32Size(2, genderConfig_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, userId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, portrait_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getImageBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, id_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeMessageSize(8, nameTextConfig_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getSignatureBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getNameIconTextBytes());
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
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        genderConfig_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        portrait_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        nameTextConfig_ = structNameTextConfig.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000080);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        nameIconText_ = "";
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
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.genderConfig_ = genderConfig_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.portrait_ = portrait_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.nameTextConfig_ = nameTextConfig_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.signature_ = signature_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.nameIconText_ = nameIconText_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(simpleUser other) {
        if (other == simpleUser.getDefaultInstance()) return this;
        if (other.hasName()) {
          bitField0_ |= 0x00000001;
          name_ = other.name_;
          
        }
        if (other.hasGenderConfig()) {
          setGenderConfig(other.getGenderConfig());
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasPortrait()) {
          mergePortrait(other.getPortrait());
        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000020;
          image_ = other.image_;
          
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasNameTextConfig()) {
          mergeNameTextConfig(other.getNameTextConfig());
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00000100;
          signature_ = other.signature_;
          
        }
        if (other.hasNameIconText()) {
          bitField0_ |= 0x00000200;
          nameIconText_ = other.nameIconText_;
          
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

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000004;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000004);
        gender_ = 0;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000008;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        userId_ = 0L;
        
        return this;
      }

      private photo portrait_ = photo.getDefaultInstance();
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public photo getPortrait() {
        return portrait_;
      }
      public Builder setPortrait(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        portrait_ = value;
        
        return this;
      }
      public Builder setPortrait(
          photo.Builder builderForValue) {
        portrait_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergePortrait(photo value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            portrait_ != photo.getDefaultInstance()) {
          portrait_ =
            photo.newBuilder(portrait_).mergeFrom(value).buildPartial();
        } else {
          portrait_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000010);
        portrait_ = photo.getDefaultInstance();
        
        return this;
      }

      private Object image_ = "";
      public boolean hasImage() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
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
        bitField0_ |= 0x00000020;
        image_ = value;
        
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000020);
        image_ = getDefaultInstance().getImage();
        
        return this;
      }
      public Builder setImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        image_ = value;
        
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

      private structNameTextConfig nameTextConfig_ = structNameTextConfig.getDefaultInstance();
      public boolean hasNameTextConfig() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public structNameTextConfig getNameTextConfig() {
        return nameTextConfig_;
      }
      public Builder setNameTextConfig(structNameTextConfig value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        nameTextConfig_ = value;
        
        return this;
      }
      public Builder setNameTextConfig(
          structNameTextConfig.Builder builderForValue) {
        nameTextConfig_ = builderForValue.build();

        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder mergeNameTextConfig(structNameTextConfig value) {
        if (((bitField0_ & 0x00000080) == 0x00000080) &&
            nameTextConfig_ != structNameTextConfig.getDefaultInstance()) {
          nameTextConfig_ =
            structNameTextConfig.newBuilder(nameTextConfig_).mergeFrom(value).buildPartial();
        } else {
          nameTextConfig_ = value;
        }

        bitField0_ |= 0x00000080;
        return this;
      }
      public Builder clearNameTextConfig() {
        bitField0_ = (bitField0_ & ~0x00000080);
        nameTextConfig_ = structNameTextConfig.getDefaultInstance();
        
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

      private Object nameIconText_ = "";
      public boolean hasNameIconText() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        nameIconText_ = value;
        
        return this;
      }
      public Builder clearNameIconText() {
        bitField0_ = (bitField0_ & ~0x00000200);
        nameIconText_ = getDefaultInstance().getNameIconText();
        
        return this;
      }
      public Builder setNameIconTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        nameIconText_ = value;
        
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

    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();

    boolean hasSampleRate();
    int getSampleRate();

    boolean hasBitRate();
    int getBitRate();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              url_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              sampleRate_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              bitRate_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              name_ = bs;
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
    public static final int URL_FIELD_NUMBER = 1;
    private Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int SAMPLERATE_FIELD_NUMBER = 2;
    private int sampleRate_;
    public boolean hasSampleRate() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getSampleRate() {
      return sampleRate_;
    }

    public static final int BITRATE_FIELD_NUMBER = 3;
    private int bitRate_;
    public boolean hasBitRate() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getBitRate() {
      return bitRate_;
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

    private void initFields() {
      url_ = "";
      sampleRate_ = 0;
      bitRate_ = 0;
      name_ = "";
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
        output.writeBytes(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, sampleRate_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, bitRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getNameBytes());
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
          .computeBytesSize(1, getUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, sampleRate_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, bitRate_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getNameBytes());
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
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sampleRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        bitRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = "";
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
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sampleRate_ = sampleRate_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.bitRate_ = bitRate_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.name_ = name_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(stream other) {
        if (other == stream.getDefaultInstance()) return this;
        if (other.hasUrl()) {
          bitField0_ |= 0x00000001;
          url_ = other.url_;
          
        }
        if (other.hasSampleRate()) {
          setSampleRate(other.getSampleRate());
        }
        if (other.hasBitRate()) {
          setBitRate(other.getBitRate());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000008;
          name_ = other.name_;
          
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

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        url_ = value;
        
        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = getDefaultInstance().getUrl();
        
        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        url_ = value;
        
        return this;
      }

      private int sampleRate_ = 0;
      public boolean hasSampleRate() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getSampleRate() {
        return sampleRate_;
      }
      public Builder setSampleRate(int value) {
        bitField0_ |= 0x00000002;
        sampleRate_ = value;
        
        return this;
      }
      public Builder clearSampleRate() {
        bitField0_ = (bitField0_ & ~0x00000002);
        sampleRate_ = 0;
        
        return this;
      }

      private int bitRate_ = 0;
      public boolean hasBitRate() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getBitRate() {
        return bitRate_;
      }
      public Builder setBitRate(int value) {
        bitField0_ |= 0x00000004;
        bitRate_ = value;
        
        return this;
      }
      public Builder clearBitRate() {
        bitField0_ = (bitField0_ & ~0x00000004);
        bitRate_ = 0;
        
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

  public interface structPPSmallGameInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:structPPSmallGameInfo)
      MessageLiteOrBuilder {

    boolean hasGameRoomId();
    long getGameRoomId();

    boolean hasLiveId();
    long getLiveId();

    boolean hasGameId();
    long getGameId();

    boolean hasChannel();
    String getChannel();
    ByteString
        getChannelBytes();

    boolean hasGameConfig();
    String getGameConfig();
    ByteString
        getGameConfigBytes();

    boolean hasMaxPlayCount();
    int getMaxPlayCount();

    boolean hasRecordId();
    long getRecordId();

    boolean hasShopIcon();
    String getShopIcon();
    ByteString
        getShopIconBytes();

    boolean hasShopName();
    String getShopName();
    ByteString
        getShopNameBytes();

    boolean hasShopAction();
    String getShopAction();
    ByteString
        getShopActionBytes();

    boolean hasGameName();
    String getGameName();
    ByteString
        getGameNameBytes();

    boolean hasRoomGameInviteEnabled();
    boolean getRoomGameInviteEnabled();

    boolean hasPlayerInfo();
    structPPSmallGamePlayerList getPlayerInfo();

    boolean hasGameStatus();
    int getGameStatus();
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
            case 8: {
              bitField0_ |= 0x00000001;
              gameRoomId_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              liveId_ = input.readInt64();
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
              channel_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              gameConfig_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              maxPlayCount_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              recordId_ = input.readInt64();
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              shopIcon_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              shopName_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              shopAction_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              gameName_ = bs;
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              roomGameInviteEnabled_ = input.readBool();
              break;
            }
            case 106: {
              structPPSmallGamePlayerList.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = playerInfo_.toBuilder();
              }
              playerInfo_ = input.readMessage(structPPSmallGamePlayerList.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(playerInfo_);
                playerInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              gameStatus_ = input.readInt32();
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
    public static final int GAMEROOMID_FIELD_NUMBER = 1;
    private long gameRoomId_;
    public boolean hasGameRoomId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getGameRoomId() {
      return gameRoomId_;
    }

    public static final int LIVEID_FIELD_NUMBER = 2;
    private long liveId_;
    public boolean hasLiveId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getLiveId() {
      return liveId_;
    }

    public static final int GAMEID_FIELD_NUMBER = 3;
    private long gameId_;
    public boolean hasGameId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getGameId() {
      return gameId_;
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

    public static final int GAMECONFIG_FIELD_NUMBER = 5;
    private Object gameConfig_;
    public boolean hasGameConfig() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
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

    public static final int MAXPLAYCOUNT_FIELD_NUMBER = 6;
    private int maxPlayCount_;
    public boolean hasMaxPlayCount() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getMaxPlayCount() {
      return maxPlayCount_;
    }

    public static final int RECORDID_FIELD_NUMBER = 7;
    private long recordId_;
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getRecordId() {
      return recordId_;
    }

    public static final int SHOPICON_FIELD_NUMBER = 8;
    private Object shopIcon_;
    public boolean hasShopIcon() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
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

    public static final int SHOPNAME_FIELD_NUMBER = 9;
    private Object shopName_;
    public boolean hasShopName() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int SHOPACTION_FIELD_NUMBER = 10;
    private Object shopAction_;
    public boolean hasShopAction() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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

    public static final int GAMENAME_FIELD_NUMBER = 11;
    private Object gameName_;
    public boolean hasGameName() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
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

    public static final int ROOMGAMEINVITEENABLED_FIELD_NUMBER = 12;
    private boolean roomGameInviteEnabled_;
    public boolean hasRoomGameInviteEnabled() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public boolean getRoomGameInviteEnabled() {
      return roomGameInviteEnabled_;
    }

    public static final int PLAYERINFO_FIELD_NUMBER = 13;
    private structPPSmallGamePlayerList playerInfo_;
    public boolean hasPlayerInfo() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public structPPSmallGamePlayerList getPlayerInfo() {
      return playerInfo_;
    }

    public static final int GAMESTATUS_FIELD_NUMBER = 14;
    private int gameStatus_;
    public boolean hasGameStatus() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getGameStatus() {
      return gameStatus_;
    }

    private void initFields() {
      gameRoomId_ = 0L;
      liveId_ = 0L;
      gameId_ = 0L;
      channel_ = "";
      gameConfig_ = "";
      maxPlayCount_ = 0;
      recordId_ = 0L;
      shopIcon_ = "";
      shopName_ = "";
      shopAction_ = "";
      gameName_ = "";
      roomGameInviteEnabled_ = false;
      playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
      gameStatus_ = 0;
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
        output.writeInt64(1, gameRoomId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, liveId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, gameId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getGameConfigBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, maxPlayCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, recordId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getShopIconBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getShopNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getShopActionBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getGameNameBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBool(12, roomGameInviteEnabled_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeMessage(13, playerInfo_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, gameStatus_);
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
          .computeInt64Size(1, gameRoomId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, liveId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, gameId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getGameConfigBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, maxPlayCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, recordId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getShopIconBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getShopNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getShopActionBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getGameNameBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBoolSize(12, roomGameInviteEnabled_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeMessageSize(13, playerInfo_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt32Size(14, gameStatus_);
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
        gameRoomId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        liveId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        gameId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        gameConfig_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        maxPlayCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        recordId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        shopIcon_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        shopName_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        shopAction_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        gameName_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        roomGameInviteEnabled_ = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00001000);
        gameStatus_ = 0;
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
        result.gameRoomId_ = gameRoomId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.liveId_ = liveId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gameId_ = gameId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gameConfig_ = gameConfig_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.maxPlayCount_ = maxPlayCount_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.recordId_ = recordId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.shopIcon_ = shopIcon_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.shopName_ = shopName_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.shopAction_ = shopAction_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.gameName_ = gameName_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.roomGameInviteEnabled_ = roomGameInviteEnabled_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.playerInfo_ = playerInfo_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.gameStatus_ = gameStatus_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSmallGameInfo other) {
        if (other == structPPSmallGameInfo.getDefaultInstance()) return this;
        if (other.hasGameRoomId()) {
          setGameRoomId(other.getGameRoomId());
        }
        if (other.hasLiveId()) {
          setLiveId(other.getLiveId());
        }
        if (other.hasGameId()) {
          setGameId(other.getGameId());
        }
        if (other.hasChannel()) {
          bitField0_ |= 0x00000008;
          channel_ = other.channel_;
          
        }
        if (other.hasGameConfig()) {
          bitField0_ |= 0x00000010;
          gameConfig_ = other.gameConfig_;
          
        }
        if (other.hasMaxPlayCount()) {
          setMaxPlayCount(other.getMaxPlayCount());
        }
        if (other.hasRecordId()) {
          setRecordId(other.getRecordId());
        }
        if (other.hasShopIcon()) {
          bitField0_ |= 0x00000080;
          shopIcon_ = other.shopIcon_;
          
        }
        if (other.hasShopName()) {
          bitField0_ |= 0x00000100;
          shopName_ = other.shopName_;
          
        }
        if (other.hasShopAction()) {
          bitField0_ |= 0x00000200;
          shopAction_ = other.shopAction_;
          
        }
        if (other.hasGameName()) {
          bitField0_ |= 0x00000400;
          gameName_ = other.gameName_;
          
        }
        if (other.hasRoomGameInviteEnabled()) {
          setRoomGameInviteEnabled(other.getRoomGameInviteEnabled());
        }
        if (other.hasPlayerInfo()) {
          mergePlayerInfo(other.getPlayerInfo());
        }
        if (other.hasGameStatus()) {
          setGameStatus(other.getGameStatus());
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

      private long gameRoomId_ = 0L;
      public boolean hasGameRoomId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getGameRoomId() {
        return gameRoomId_;
      }
      public Builder setGameRoomId(long value) {
        bitField0_ |= 0x00000001;
        gameRoomId_ = value;
        
        return this;
      }
      public Builder clearGameRoomId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        gameRoomId_ = 0L;
        
        return this;
      }

      private long liveId_ = 0L;
      public boolean hasLiveId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getLiveId() {
        return liveId_;
      }
      public Builder setLiveId(long value) {
        bitField0_ |= 0x00000002;
        liveId_ = value;
        
        return this;
      }
      public Builder clearLiveId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        liveId_ = 0L;
        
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

      private Object gameConfig_ = "";
      public boolean hasGameConfig() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        gameConfig_ = value;
        
        return this;
      }
      public Builder clearGameConfig() {
        bitField0_ = (bitField0_ & ~0x00000010);
        gameConfig_ = getDefaultInstance().getGameConfig();
        
        return this;
      }
      public Builder setGameConfigBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        gameConfig_ = value;
        
        return this;
      }

      private int maxPlayCount_ = 0;
      public boolean hasMaxPlayCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getMaxPlayCount() {
        return maxPlayCount_;
      }
      public Builder setMaxPlayCount(int value) {
        bitField0_ |= 0x00000020;
        maxPlayCount_ = value;
        
        return this;
      }
      public Builder clearMaxPlayCount() {
        bitField0_ = (bitField0_ & ~0x00000020);
        maxPlayCount_ = 0;
        
        return this;
      }

      private long recordId_ = 0L;
      public boolean hasRecordId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getRecordId() {
        return recordId_;
      }
      public Builder setRecordId(long value) {
        bitField0_ |= 0x00000040;
        recordId_ = value;
        
        return this;
      }
      public Builder clearRecordId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        recordId_ = 0L;
        
        return this;
      }

      private Object shopIcon_ = "";
      public boolean hasShopIcon() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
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
        bitField0_ |= 0x00000080;
        shopIcon_ = value;
        
        return this;
      }
      public Builder clearShopIcon() {
        bitField0_ = (bitField0_ & ~0x00000080);
        shopIcon_ = getDefaultInstance().getShopIcon();
        
        return this;
      }
      public Builder setShopIconBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        shopIcon_ = value;
        
        return this;
      }

      private Object shopName_ = "";
      public boolean hasShopName() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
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
        bitField0_ |= 0x00000100;
        shopName_ = value;
        
        return this;
      }
      public Builder clearShopName() {
        bitField0_ = (bitField0_ & ~0x00000100);
        shopName_ = getDefaultInstance().getShopName();
        
        return this;
      }
      public Builder setShopNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        shopName_ = value;
        
        return this;
      }

      private Object shopAction_ = "";
      public boolean hasShopAction() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        shopAction_ = value;
        
        return this;
      }
      public Builder clearShopAction() {
        bitField0_ = (bitField0_ & ~0x00000200);
        shopAction_ = getDefaultInstance().getShopAction();
        
        return this;
      }
      public Builder setShopActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        shopAction_ = value;
        
        return this;
      }

      private Object gameName_ = "";
      public boolean hasGameName() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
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
        bitField0_ |= 0x00000400;
        gameName_ = value;
        
        return this;
      }
      public Builder clearGameName() {
        bitField0_ = (bitField0_ & ~0x00000400);
        gameName_ = getDefaultInstance().getGameName();
        
        return this;
      }
      public Builder setGameNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        gameName_ = value;
        
        return this;
      }

      private boolean roomGameInviteEnabled_ = false;
      public boolean hasRoomGameInviteEnabled() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public boolean getRoomGameInviteEnabled() {
        return roomGameInviteEnabled_;
      }
      public Builder setRoomGameInviteEnabled(boolean value) {
        bitField0_ |= 0x00000800;
        roomGameInviteEnabled_ = value;
        
        return this;
      }
      public Builder clearRoomGameInviteEnabled() {
        bitField0_ = (bitField0_ & ~0x00000800);
        roomGameInviteEnabled_ = false;
        
        return this;
      }

      private structPPSmallGamePlayerList playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
      public boolean hasPlayerInfo() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public structPPSmallGamePlayerList getPlayerInfo() {
        return playerInfo_;
      }
      public Builder setPlayerInfo(structPPSmallGamePlayerList value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00001000;
        playerInfo_ = value;
        
        return this;
      }
      public Builder setPlayerInfo(
          structPPSmallGamePlayerList.Builder builderForValue) {
        playerInfo_ = builderForValue.build();

        bitField0_ |= 0x00001000;
        return this;
      }
      public Builder mergePlayerInfo(structPPSmallGamePlayerList value) {
        if (((bitField0_ & 0x00001000) == 0x00001000) &&
            playerInfo_ != structPPSmallGamePlayerList.getDefaultInstance()) {
          playerInfo_ =
            structPPSmallGamePlayerList.newBuilder(playerInfo_).mergeFrom(value).buildPartial();
        } else {
          playerInfo_ = value;
        }

        bitField0_ |= 0x00001000;
        return this;
      }
      public Builder clearPlayerInfo() {
        bitField0_ = (bitField0_ & ~0x00001000);
        playerInfo_ = structPPSmallGamePlayerList.getDefaultInstance();
        
        return this;
      }

      private int gameStatus_ = 0;
      public boolean hasGameStatus() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getGameStatus() {
        return gameStatus_;
      }
      public Builder setGameStatus(int value) {
        bitField0_ |= 0x00002000;
        gameStatus_ = value;
        
        return this;
      }
      public Builder clearGameStatus() {
        bitField0_ = (bitField0_ & ~0x00002000);
        gameStatus_ = 0;
        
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

    ProtocolStringList
        getPlayerListList();
    int getPlayerListCount();
    String getPlayerList(int index);
    ByteString
        getPlayerListBytes(int index);

    boolean hasModifyTime();
    long getModifyTime();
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                playerList_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              ByteString bs = input.readBytes();
              playerList_.add(bs);
              break;
            }
            case 16: {
              bitField0_ |= 0x00000001;
              modifyTime_ = input.readInt64();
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
    public static final int PLAYERLIST_FIELD_NUMBER = 1;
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
    public static final int MODIFYTIME_FIELD_NUMBER = 2;
    private long modifyTime_;
    public boolean hasModifyTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getModifyTime() {
      return modifyTime_;
    }

    private void initFields() {
      playerList_ = LazyStringArrayList.EMPTY;
      modifyTime_ = 0L;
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
      for (int i = 0; i < playerList_.size(); i++) {
        output.writeBytes(1, playerList_.getByteString(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(2, modifyTime_);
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
        for (int i = 0; i < playerList_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(playerList_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getPlayerListList().size();
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(2, modifyTime_);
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
        playerList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        modifyTime_ = 0L;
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
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          playerList_ = playerList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.playerList_ = playerList_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.modifyTime_ = modifyTime_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSmallGamePlayerList other) {
        if (other == structPPSmallGamePlayerList.getDefaultInstance()) return this;
        if (!other.playerList_.isEmpty()) {
          if (playerList_.isEmpty()) {
            playerList_ = other.playerList_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensurePlayerListIsMutable();
            playerList_.addAll(other.playerList_);
          }
          
        }
        if (other.hasModifyTime()) {
          setModifyTime(other.getModifyTime());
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

      private LazyStringList playerList_ = LazyStringArrayList.EMPTY;
      private void ensurePlayerListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          playerList_ = new LazyStringArrayList(playerList_);
          bitField0_ |= 0x00000001;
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
        bitField0_ = (bitField0_ & ~0x00000001);
        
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

      private long modifyTime_ = 0L;
      public boolean hasModifyTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getModifyTime() {
        return modifyTime_;
      }
      public Builder setModifyTime(long value) {
        bitField0_ |= 0x00000002;
        modifyTime_ = value;
        
        return this;
      }
      public Builder clearModifyTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        modifyTime_ = 0L;
        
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

    boolean hasSvgaUrl();
    String getSvgaUrl();
    ByteString
        getSvgaUrlBytes();

    ProtocolStringList
        getPaddingListList();
    int getPaddingListCount();
    String getPaddingList(int index);
    ByteString
        getPaddingListBytes(int index);

    boolean hasEffectType();
    int getEffectType();

    ProtocolStringList
        getPaddingList();
    int getPaddingCount();
    String getPadding(int index);
    ByteString
        getPaddingBytes(int index);

    boolean hasEffectUrl();
    String getEffectUrl();
    ByteString
        getEffectUrlBytes();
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
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              svgaUrl_ = bs;
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                paddingList_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              ByteString bs = input.readBytes();
              paddingList_.add(bs);
              break;
            }
            case 24: {
              bitField0_ |= 0x00000002;
              effectType_ = input.readInt32();
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                padding_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000008;
              }
              ByteString bs = input.readBytes();
              padding_.add(bs);
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              effectUrl_ = bs;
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
          paddingList_ = paddingList_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          padding_ = padding_.getUnmodifiableView();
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
    public static final int SVGAURL_FIELD_NUMBER = 1;
    private Object svgaUrl_;
    public boolean hasSvgaUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int PADDINGLIST_FIELD_NUMBER = 2;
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
    public static final int EFFECTTYPE_FIELD_NUMBER = 3;
    private int effectType_;
    public boolean hasEffectType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getEffectType() {
      return effectType_;
    }

    public static final int PADDING_FIELD_NUMBER = 4;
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
    public static final int EFFECTURL_FIELD_NUMBER = 5;
    private Object effectUrl_;
    public boolean hasEffectUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    private void initFields() {
      svgaUrl_ = "";
      paddingList_ = LazyStringArrayList.EMPTY;
      effectType_ = 0;
      padding_ = LazyStringArrayList.EMPTY;
      effectUrl_ = "";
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
        output.writeBytes(1, getSvgaUrlBytes());
      }
      for (int i = 0; i < paddingList_.size(); i++) {
        output.writeBytes(2, paddingList_.getByteString(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(3, effectType_);
      }
      for (int i = 0; i < padding_.size(); i++) {
        output.writeBytes(4, padding_.getByteString(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(5, getEffectUrlBytes());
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
          .computeBytesSize(1, getSvgaUrlBytes());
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(3, effectType_);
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
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(5, getEffectUrlBytes());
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
        svgaUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        paddingList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        effectType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        padding_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        effectUrl_ = "";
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
        result.svgaUrl_ = svgaUrl_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          paddingList_ = paddingList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.paddingList_ = paddingList_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.effectType_ = effectType_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          padding_ = padding_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.padding_ = padding_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.effectUrl_ = effectUrl_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(structPPSvgaEffect other) {
        if (other == structPPSvgaEffect.getDefaultInstance()) return this;
        if (other.hasSvgaUrl()) {
          bitField0_ |= 0x00000001;
          svgaUrl_ = other.svgaUrl_;
          
        }
        if (!other.paddingList_.isEmpty()) {
          if (paddingList_.isEmpty()) {
            paddingList_ = other.paddingList_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensurePaddingListIsMutable();
            paddingList_.addAll(other.paddingList_);
          }
          
        }
        if (other.hasEffectType()) {
          setEffectType(other.getEffectType());
        }
        if (!other.padding_.isEmpty()) {
          if (padding_.isEmpty()) {
            padding_ = other.padding_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePaddingIsMutable();
            padding_.addAll(other.padding_);
          }
          
        }
        if (other.hasEffectUrl()) {
          bitField0_ |= 0x00000010;
          effectUrl_ = other.effectUrl_;
          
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

      private Object svgaUrl_ = "";
      public boolean hasSvgaUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        svgaUrl_ = value;
        
        return this;
      }
      public Builder clearSvgaUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        svgaUrl_ = getDefaultInstance().getSvgaUrl();
        
        return this;
      }
      public Builder setSvgaUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        svgaUrl_ = value;
        
        return this;
      }

      private LazyStringList paddingList_ = LazyStringArrayList.EMPTY;
      private void ensurePaddingListIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          paddingList_ = new LazyStringArrayList(paddingList_);
          bitField0_ |= 0x00000002;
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
        bitField0_ = (bitField0_ & ~0x00000002);
        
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

      private int effectType_ = 0;
      public boolean hasEffectType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getEffectType() {
        return effectType_;
      }
      public Builder setEffectType(int value) {
        bitField0_ |= 0x00000004;
        effectType_ = value;
        
        return this;
      }
      public Builder clearEffectType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        effectType_ = 0;
        
        return this;
      }

      private LazyStringList padding_ = LazyStringArrayList.EMPTY;
      private void ensurePaddingIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          padding_ = new LazyStringArrayList(padding_);
          bitField0_ |= 0x00000008;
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
        bitField0_ = (bitField0_ & ~0x00000008);
        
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

      private Object effectUrl_ = "";
      public boolean hasEffectUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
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
        bitField0_ |= 0x00000010;
        effectUrl_ = value;
        
        return this;
      }
      public Builder clearEffectUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        effectUrl_ = getDefaultInstance().getEffectUrl();
        
        return this;
      }
      public Builder setEffectUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        effectUrl_ = value;
        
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

  public interface trackOrBuilder extends
      // @@protoc_insertion_point(interface_extends:track)
      MessageLiteOrBuilder {

    boolean hasLowBand();
    band getLowBand();

    boolean hasUri();
    String getUri();
    ByteString
        getUriBytes();

    boolean hasHighBand();
    band getHighBand();

    boolean hasSuperBand();
    band getSuperBand();
  }
  /**
   * Protobuf type {@code track}
   */
  public static final class track extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:track)
      trackOrBuilder {
    // Use track.newBuilder() to construct.
    private track(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private track(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final track defaultInstance;
    public static track getDefaultInstance() {
      return defaultInstance;
    }

    public track getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private track(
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
                subBuilder = lowBand_.toBuilder();
              }
              lowBand_ = input.readMessage(band.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(lowBand_);
                lowBand_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              uri_ = bs;
              break;
            }
            case 26: {
              band.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = highBand_.toBuilder();
              }
              highBand_ = input.readMessage(band.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(highBand_);
                highBand_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              band.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = superBand_.toBuilder();
              }
              superBand_ = input.readMessage(band.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(superBand_);
                superBand_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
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
    public static Parser<track> PARSER =
        new AbstractParser<track>() {
      public track parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new track(input, extensionRegistry);
      }
    };

    @Override
    public Parser<track> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int LOWBAND_FIELD_NUMBER = 1;
    private band lowBand_;
    public boolean hasLowBand() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public band getLowBand() {
      return lowBand_;
    }

    public static final int URI_FIELD_NUMBER = 2;
    private Object uri_;
    public boolean hasUri() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getUri() {
      Object ref = uri_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          uri_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUriBytes() {
      Object ref = uri_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        uri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HIGHBAND_FIELD_NUMBER = 3;
    private band highBand_;
    public boolean hasHighBand() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public band getHighBand() {
      return highBand_;
    }

    public static final int SUPERBAND_FIELD_NUMBER = 4;
    private band superBand_;
    public boolean hasSuperBand() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public band getSuperBand() {
      return superBand_;
    }

    private void initFields() {
      lowBand_ = band.getDefaultInstance();
      uri_ = "";
      highBand_ = band.getDefaultInstance();
      superBand_ = band.getDefaultInstance();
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
        output.writeMessage(1, lowBand_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUriBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, highBand_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, superBand_);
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
          .computeMessageSize(1, lowBand_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getUriBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, highBand_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, superBand_);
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

    public static track parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static track parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static track parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static track parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static track parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static track parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static track parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static track parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static track parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(track prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code track}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          track, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:track)
        trackOrBuilder {
      // Construct using .LZModelsPtlbuf.track.newBuilder()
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
        lowBand_ = band.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        uri_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        highBand_ = band.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        superBand_ = band.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public track getDefaultInstanceForType() {
        return track.getDefaultInstance();
      }

      public track build() {
        track result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public track buildPartial() {
        track result = new track(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.lowBand_ = lowBand_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.uri_ = uri_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.highBand_ = highBand_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.superBand_ = superBand_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(track other) {
        if (other == track.getDefaultInstance()) return this;
        if (other.hasLowBand()) {
          mergeLowBand(other.getLowBand());
        }
        if (other.hasUri()) {
          bitField0_ |= 0x00000002;
          uri_ = other.uri_;
          
        }
        if (other.hasHighBand()) {
          mergeHighBand(other.getHighBand());
        }
        if (other.hasSuperBand()) {
          mergeSuperBand(other.getSuperBand());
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
        track parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (track) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private band lowBand_ = band.getDefaultInstance();
      public boolean hasLowBand() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public band getLowBand() {
        return lowBand_;
      }
      public Builder setLowBand(band value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        lowBand_ = value;
        
        return this;
      }
      public Builder setLowBand(
          band.Builder builderForValue) {
        lowBand_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeLowBand(band value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            lowBand_ != band.getDefaultInstance()) {
          lowBand_ =
            band.newBuilder(lowBand_).mergeFrom(value).buildPartial();
        } else {
          lowBand_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearLowBand() {
        bitField0_ = (bitField0_ & ~0x00000001);
        lowBand_ = band.getDefaultInstance();
        
        return this;
      }

      private Object uri_ = "";
      public boolean hasUri() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getUri() {
        Object ref = uri_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          uri_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUriBytes() {
        Object ref = uri_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          uri_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUri(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        uri_ = value;
        
        return this;
      }
      public Builder clearUri() {
        bitField0_ = (bitField0_ & ~0x00000002);
        uri_ = getDefaultInstance().getUri();
        
        return this;
      }
      public Builder setUriBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        uri_ = value;
        
        return this;
      }

      private band highBand_ = band.getDefaultInstance();
      public boolean hasHighBand() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public band getHighBand() {
        return highBand_;
      }
      public Builder setHighBand(band value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        highBand_ = value;
        
        return this;
      }
      public Builder setHighBand(
          band.Builder builderForValue) {
        highBand_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeHighBand(band value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            highBand_ != band.getDefaultInstance()) {
          highBand_ =
            band.newBuilder(highBand_).mergeFrom(value).buildPartial();
        } else {
          highBand_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearHighBand() {
        bitField0_ = (bitField0_ & ~0x00000004);
        highBand_ = band.getDefaultInstance();
        
        return this;
      }

      private band superBand_ = band.getDefaultInstance();
      public boolean hasSuperBand() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public band getSuperBand() {
        return superBand_;
      }
      public Builder setSuperBand(band value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        superBand_ = value;
        
        return this;
      }
      public Builder setSuperBand(
          band.Builder builderForValue) {
        superBand_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergeSuperBand(band value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            superBand_ != band.getDefaultInstance()) {
          superBand_ =
            band.newBuilder(superBand_).mergeFrom(value).buildPartial();
        } else {
          superBand_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearSuperBand() {
        bitField0_ = (bitField0_ & ~0x00000008);
        superBand_ = band.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:track)
    }

    static {
      defaultInstance = new track(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:track)
  }

  public interface userOrBuilder extends
      // @@protoc_insertion_point(interface_extends:user)
      MessageLiteOrBuilder {

    boolean hasId();
    long getId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasGender();
    int getGender();

    boolean hasPortrait();
    photo getPortrait();

    List<radio> getRadiosList();
    int getRadiosCount();
    radio getRadios(int index);

    List<Long> getExRadiosIdList();
    int getExRadiosIdCount();
    long getExRadiosId(int index);

    boolean hasUserStamp();
    long getUserStamp();

    boolean hasAge();
    int getAge();

    boolean hasBirthday();
    String getBirthday();
    ByteString
        getBirthdayBytes();

    boolean hasCity();
    String getCity();
    ByteString
        getCityBytes();

    boolean hasCountry();
    String getCountry();
    ByteString
        getCountryBytes();

    boolean hasProvince();
    String getProvince();
    ByteString
        getProvinceBytes();

    boolean hasConstellation();
    String getConstellation();
    ByteString
        getConstellationBytes();

    boolean hasSignature();
    String getSignature();
    ByteString
        getSignatureBytes();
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
              gender_ = input.readInt32();
              break;
            }
            case 34: {
              photo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = portrait_.toBuilder();
              }
              portrait_ = input.readMessage(photo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(portrait_);
                portrait_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                radios_ = new ArrayList<radio>();
                mutable_bitField0_ |= 0x00000010;
              }
              radios_.add(input.readMessage(radio.PARSER, extensionRegistry));
              break;
            }
            case 48: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                exRadiosId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000020;
              }
              exRadiosId_.add(input.readInt64());
              break;
            }
            case 50: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020) && input.getBytesUntilLimit() > 0) {
                exRadiosId_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000020;
              }
              while (input.getBytesUntilLimit() > 0) {
                exRadiosId_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            case 56: {
              bitField0_ |= 0x00000010;
              userStamp_ = input.readInt64();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000020;
              age_ = input.readInt32();
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              birthday_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              city_ = bs;
              break;
            }
            case 90: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              country_ = bs;
              break;
            }
            case 98: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              province_ = bs;
              break;
            }
            case 106: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000400;
              constellation_ = bs;
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              signature_ = bs;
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
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          radios_ = Collections.unmodifiableList(radios_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          exRadiosId_ = Collections.unmodifiableList(exRadiosId_);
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

    public static final int GENDER_FIELD_NUMBER = 3;
    private int gender_;
    public boolean hasGender() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getGender() {
      return gender_;
    }

    public static final int PORTRAIT_FIELD_NUMBER = 4;
    private photo portrait_;
    public boolean hasPortrait() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public photo getPortrait() {
      return portrait_;
    }

    public static final int RADIOS_FIELD_NUMBER = 5;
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
    public static final int EXRADIOSID_FIELD_NUMBER = 6;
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
    public static final int USERSTAMP_FIELD_NUMBER = 7;
    private long userStamp_;
    public boolean hasUserStamp() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getUserStamp() {
      return userStamp_;
    }

    public static final int AGE_FIELD_NUMBER = 8;
    private int age_;
    public boolean hasAge() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getAge() {
      return age_;
    }

    public static final int BIRTHDAY_FIELD_NUMBER = 9;
    private Object birthday_;
    public boolean hasBirthday() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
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

    public static final int CITY_FIELD_NUMBER = 10;
    private Object city_;
    public boolean hasCity() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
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

    public static final int COUNTRY_FIELD_NUMBER = 11;
    private Object country_;
    public boolean hasCountry() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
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

    public static final int PROVINCE_FIELD_NUMBER = 12;
    private Object province_;
    public boolean hasProvince() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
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

    public static final int CONSTELLATION_FIELD_NUMBER = 13;
    private Object constellation_;
    public boolean hasConstellation() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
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

    private void initFields() {
      id_ = 0L;
      name_ = "";
      gender_ = 0;
      portrait_ = photo.getDefaultInstance();
      radios_ = Collections.emptyList();
      exRadiosId_ = Collections.emptyList();
      userStamp_ = 0L;
      age_ = 0;
      birthday_ = "";
      city_ = "";
      country_ = "";
      province_ = "";
      constellation_ = "";
      signature_ = "";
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
        output.writeInt32(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, portrait_);
      }
      for (int i = 0; i < radios_.size(); i++) {
        output.writeMessage(5, radios_.get(i));
      }
      for (int i = 0; i < exRadiosId_.size(); i++) {
        output.writeInt64(6, exRadiosId_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(7, userStamp_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(8, age_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(9, getBirthdayBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getCityBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(11, getCountryBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getProvinceBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(13, getConstellationBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(14, getSignatureBytes());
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
          .computeInt32Size(3, gender_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, portrait_);
      }
      {
        for (int i = 0; i < radios_.size(); i++) {
          size += CodedOutputStream
            .computeMessageSize(5, radios_.get(i));
        }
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
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(7, userStamp_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(8, age_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(9, getBirthdayBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(10, getCityBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(11, getCountryBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(12, getProvinceBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(13, getConstellationBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeBytesSize(14, getSignatureBytes());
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
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        gender_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        portrait_ = photo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        radios_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        exRadiosId_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        userStamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        age_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        birthday_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        country_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        province_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        constellation_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        signature_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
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
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.gender_ = gender_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.portrait_ = portrait_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          radios_ = Collections.unmodifiableList(radios_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.radios_ = radios_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          exRadiosId_ = Collections.unmodifiableList(exRadiosId_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.exRadiosId_ = exRadiosId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.userStamp_ = userStamp_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.age_ = age_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.birthday_ = birthday_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.city_ = city_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.country_ = country_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.province_ = province_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.constellation_ = constellation_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.signature_ = signature_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(user other) {
        if (other == user.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasPortrait()) {
          mergePortrait(other.getPortrait());
        }
        if (!other.radios_.isEmpty()) {
          if (radios_.isEmpty()) {
            radios_ = other.radios_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureRadiosIsMutable();
            radios_.addAll(other.radios_);
          }
          
        }
        if (!other.exRadiosId_.isEmpty()) {
          if (exRadiosId_.isEmpty()) {
            exRadiosId_ = other.exRadiosId_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureExRadiosIdIsMutable();
            exRadiosId_.addAll(other.exRadiosId_);
          }
          
        }
        if (other.hasUserStamp()) {
          setUserStamp(other.getUserStamp());
        }
        if (other.hasAge()) {
          setAge(other.getAge());
        }
        if (other.hasBirthday()) {
          bitField0_ |= 0x00000100;
          birthday_ = other.birthday_;
          
        }
        if (other.hasCity()) {
          bitField0_ |= 0x00000200;
          city_ = other.city_;
          
        }
        if (other.hasCountry()) {
          bitField0_ |= 0x00000400;
          country_ = other.country_;
          
        }
        if (other.hasProvince()) {
          bitField0_ |= 0x00000800;
          province_ = other.province_;
          
        }
        if (other.hasConstellation()) {
          bitField0_ |= 0x00001000;
          constellation_ = other.constellation_;
          
        }
        if (other.hasSignature()) {
          bitField0_ |= 0x00002000;
          signature_ = other.signature_;
          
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

      private int gender_ = 0;
      public boolean hasGender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getGender() {
        return gender_;
      }
      public Builder setGender(int value) {
        bitField0_ |= 0x00000004;
        gender_ = value;
        
        return this;
      }
      public Builder clearGender() {
        bitField0_ = (bitField0_ & ~0x00000004);
        gender_ = 0;
        
        return this;
      }

      private photo portrait_ = photo.getDefaultInstance();
      public boolean hasPortrait() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public photo getPortrait() {
        return portrait_;
      }
      public Builder setPortrait(photo value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        portrait_ = value;
        
        return this;
      }
      public Builder setPortrait(
          photo.Builder builderForValue) {
        portrait_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergePortrait(photo value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            portrait_ != photo.getDefaultInstance()) {
          portrait_ =
            photo.newBuilder(portrait_).mergeFrom(value).buildPartial();
        } else {
          portrait_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearPortrait() {
        bitField0_ = (bitField0_ & ~0x00000008);
        portrait_ = photo.getDefaultInstance();
        
        return this;
      }

      private List<radio> radios_ =
        Collections.emptyList();
      private void ensureRadiosIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          radios_ = new ArrayList<radio>(radios_);
          bitField0_ |= 0x00000010;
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
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      public Builder removeRadios(int index) {
        ensureRadiosIsMutable();
        radios_.remove(index);

        return this;
      }

      private List<Long> exRadiosId_ =
        Collections.emptyList();
      private void ensureExRadiosIdIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          exRadiosId_ = new ArrayList<Long>(exRadiosId_);
          bitField0_ |= 0x00000020;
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
        bitField0_ = (bitField0_ & ~0x00000020);
        
        return this;
      }

      private long userStamp_ = 0L;
      public boolean hasUserStamp() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getUserStamp() {
        return userStamp_;
      }
      public Builder setUserStamp(long value) {
        bitField0_ |= 0x00000040;
        userStamp_ = value;
        
        return this;
      }
      public Builder clearUserStamp() {
        bitField0_ = (bitField0_ & ~0x00000040);
        userStamp_ = 0L;
        
        return this;
      }

      private int age_ = 0;
      public boolean hasAge() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getAge() {
        return age_;
      }
      public Builder setAge(int value) {
        bitField0_ |= 0x00000080;
        age_ = value;
        
        return this;
      }
      public Builder clearAge() {
        bitField0_ = (bitField0_ & ~0x00000080);
        age_ = 0;
        
        return this;
      }

      private Object birthday_ = "";
      public boolean hasBirthday() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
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
      public Builder setBirthday(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        birthday_ = value;
        
        return this;
      }
      public Builder clearBirthday() {
        bitField0_ = (bitField0_ & ~0x00000100);
        birthday_ = getDefaultInstance().getBirthday();
        
        return this;
      }
      public Builder setBirthdayBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        birthday_ = value;
        
        return this;
      }

      private Object city_ = "";
      public boolean hasCity() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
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
        bitField0_ |= 0x00000200;
        city_ = value;
        
        return this;
      }
      public Builder clearCity() {
        bitField0_ = (bitField0_ & ~0x00000200);
        city_ = getDefaultInstance().getCity();
        
        return this;
      }
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        city_ = value;
        
        return this;
      }

      private Object country_ = "";
      public boolean hasCountry() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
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
        bitField0_ |= 0x00000400;
        country_ = value;
        
        return this;
      }
      public Builder clearCountry() {
        bitField0_ = (bitField0_ & ~0x00000400);
        country_ = getDefaultInstance().getCountry();
        
        return this;
      }
      public Builder setCountryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        country_ = value;
        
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

      private Object constellation_ = "";
      public boolean hasConstellation() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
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
        bitField0_ |= 0x00001000;
        constellation_ = value;
        
        return this;
      }
      public Builder clearConstellation() {
        bitField0_ = (bitField0_ & ~0x00001000);
        constellation_ = getDefaultInstance().getConstellation();
        
        return this;
      }
      public Builder setConstellationBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00001000;
        constellation_ = value;
        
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

    boolean hasType();
    int getType();

    boolean hasLevel();
    boolean getLevel();

    boolean hasCover();
    String getCover();
    ByteString
        getCoverBytes();

    boolean hasWeight();
    int getWeight();

    boolean hasAspect();
    float getAspect();

    boolean hasAction();
    String getAction();
    ByteString
        getActionBytes();

    boolean hasDescribe();
    String getDescribe();
    ByteString
        getDescribeBytes();

    boolean hasAmount();
    long getAmount();

    boolean hasProgress();
    int getProgress();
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
            case 8: {
              bitField0_ |= 0x00000001;
              type_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              level_ = input.readBool();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              cover_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              weight_ = input.readInt32();
              break;
            }
            case 45: {
              bitField0_ |= 0x00000010;
              aspect_ = input.readFloat();
              break;
            }
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              action_ = bs;
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              describe_ = bs;
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              amount_ = input.readInt64();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              progress_ = input.readInt32();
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
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getType() {
      return type_;
    }

    public static final int LEVEL_FIELD_NUMBER = 2;
    private boolean level_;
    public boolean hasLevel() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getLevel() {
      return level_;
    }

    public static final int COVER_FIELD_NUMBER = 3;
    private Object cover_;
    public boolean hasCover() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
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

    public static final int WEIGHT_FIELD_NUMBER = 4;
    private int weight_;
    public boolean hasWeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getWeight() {
      return weight_;
    }

    public static final int ASPECT_FIELD_NUMBER = 5;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int ACTION_FIELD_NUMBER = 6;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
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

    public static final int DESCRIBE_FIELD_NUMBER = 7;
    private Object describe_;
    public boolean hasDescribe() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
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

    public static final int AMOUNT_FIELD_NUMBER = 8;
    private long amount_;
    public boolean hasAmount() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public long getAmount() {
      return amount_;
    }

    public static final int PROGRESS_FIELD_NUMBER = 9;
    private int progress_;
    public boolean hasProgress() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getProgress() {
      return progress_;
    }

    private void initFields() {
      type_ = 0;
      level_ = false;
      cover_ = "";
      weight_ = 0;
      aspect_ = 0F;
      action_ = "";
      describe_ = "";
      amount_ = 0L;
      progress_ = 0;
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
        output.writeInt32(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, level_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getCoverBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, weight_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeFloat(5, aspect_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getActionBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, amount_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, progress_);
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
          .computeInt32Size(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(2, level_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getCoverBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, weight_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeFloatSize(5, aspect_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getActionBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getDescribeBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt64Size(8, amount_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, progress_);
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
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        level_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        cover_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        weight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        describe_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        amount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        progress_ = 0;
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
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.level_ = level_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.cover_ = cover_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.weight_ = weight_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.describe_ = describe_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.amount_ = amount_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.progress_ = progress_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(userLevel other) {
        if (other == userLevel.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        if (other.hasCover()) {
          bitField0_ |= 0x00000004;
          cover_ = other.cover_;
          
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasAction()) {
          bitField0_ |= 0x00000020;
          action_ = other.action_;
          
        }
        if (other.hasDescribe()) {
          bitField0_ |= 0x00000040;
          describe_ = other.describe_;
          
        }
        if (other.hasAmount()) {
          setAmount(other.getAmount());
        }
        if (other.hasProgress()) {
          setProgress(other.getProgress());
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

      private int type_ = 0;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000001;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        
        return this;
      }

      private boolean level_ = false;
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getLevel() {
        return level_;
      }
      public Builder setLevel(boolean value) {
        bitField0_ |= 0x00000002;
        level_ = value;
        
        return this;
      }
      public Builder clearLevel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        level_ = false;
        
        return this;
      }

      private Object cover_ = "";
      public boolean hasCover() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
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
        bitField0_ |= 0x00000004;
        cover_ = value;
        
        return this;
      }
      public Builder clearCover() {
        bitField0_ = (bitField0_ & ~0x00000004);
        cover_ = getDefaultInstance().getCover();
        
        return this;
      }
      public Builder setCoverBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        cover_ = value;
        
        return this;
      }

      private int weight_ = 0;
      public boolean hasWeight() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getWeight() {
        return weight_;
      }
      public Builder setWeight(int value) {
        bitField0_ |= 0x00000008;
        weight_ = value;
        
        return this;
      }
      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000008);
        weight_ = 0;
        
        return this;
      }

      private float aspect_ = 0F;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public float getAspect() {
        return aspect_;
      }
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000010;
        aspect_ = value;
        
        return this;
      }
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000010);
        aspect_ = 0F;
        
        return this;
      }

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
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
        bitField0_ |= 0x00000020;
        action_ = value;
        
        return this;
      }
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000020);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        action_ = value;
        
        return this;
      }

      private Object describe_ = "";
      public boolean hasDescribe() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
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
        bitField0_ |= 0x00000040;
        describe_ = value;
        
        return this;
      }
      public Builder clearDescribe() {
        bitField0_ = (bitField0_ & ~0x00000040);
        describe_ = getDefaultInstance().getDescribe();
        
        return this;
      }
      public Builder setDescribeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        describe_ = value;
        
        return this;
      }

      private long amount_ = 0L;
      public boolean hasAmount() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getAmount() {
        return amount_;
      }
      public Builder setAmount(long value) {
        bitField0_ |= 0x00000080;
        amount_ = value;
        
        return this;
      }
      public Builder clearAmount() {
        bitField0_ = (bitField0_ & ~0x00000080);
        amount_ = 0L;
        
        return this;
      }

      private int progress_ = 0;
      public boolean hasProgress() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getProgress() {
        return progress_;
      }
      public Builder setProgress(int value) {
        bitField0_ |= 0x00000100;
        progress_ = value;
        
        return this;
      }
      public Builder clearProgress() {
        bitField0_ = (bitField0_ & ~0x00000100);
        progress_ = 0;
        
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

  public interface voiceOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voice)
      MessageLiteOrBuilder {

    boolean hasVoiceId();
    long getVoiceId();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasState();
    int getState();

    boolean hasDuration();
    int getDuration();

    boolean hasCreateTime();
    long getCreateTime();

    boolean hasJockeyId();
    long getJockeyId();

    boolean hasImageUrl();
    String getImageUrl();
    ByteString
        getImageUrlBytes();

    ProtocolStringList
        getTagsList();
    int getTagsCount();
    String getTags(int index);
    ByteString
        getTagsBytes(int index);

    boolean hasPlayProperty();
    voicePlayProperty getPlayProperty();

    boolean hasExProperty();
    voiceExProperty getExProperty();

    boolean hasDetailProperty();
    voiceDetailProperty getDetailProperty();
  }
  /**
   * Protobuf type {@code voice}
   */
  public static final class voice extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voice)
      voiceOrBuilder {
    // Use voice.newBuilder() to construct.
    private voice(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voice(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voice defaultInstance;
    public static voice getDefaultInstance() {
      return defaultInstance;
    }

    public voice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voice(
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
              voiceId_ = input.readInt64();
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
              state_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              duration_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              createTime_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              jockeyId_ = input.readInt64();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              imageUrl_ = bs;
              break;
            }
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                tags_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000080;
              }
              ByteString bs = input.readBytes();
              tags_.add(bs);
              break;
            }
            case 74: {
              voicePlayProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = playProperty_.toBuilder();
              }
              playProperty_ = input.readMessage(voicePlayProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(playProperty_);
                playProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 82: {
              voiceExProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = exProperty_.toBuilder();
              }
              exProperty_ = input.readMessage(voiceExProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(exProperty_);
                exProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 90: {
              voiceDetailProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = detailProperty_.toBuilder();
              }
              detailProperty_ = input.readMessage(voiceDetailProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(detailProperty_);
                detailProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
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
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          tags_ = tags_.getUnmodifiableView();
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
    public static Parser<voice> PARSER =
        new AbstractParser<voice>() {
      public voice parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voice(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voice> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int VOICEID_FIELD_NUMBER = 1;
    private long voiceId_;
    public boolean hasVoiceId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getVoiceId() {
      return voiceId_;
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

    public static final int STATE_FIELD_NUMBER = 3;
    private int state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getState() {
      return state_;
    }

    public static final int DURATION_FIELD_NUMBER = 4;
    private int duration_;
    public boolean hasDuration() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getDuration() {
      return duration_;
    }

    public static final int CREATETIME_FIELD_NUMBER = 5;
    private long createTime_;
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getCreateTime() {
      return createTime_;
    }

    public static final int JOCKEYID_FIELD_NUMBER = 6;
    private long jockeyId_;
    public boolean hasJockeyId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getJockeyId() {
      return jockeyId_;
    }

    public static final int IMAGEURL_FIELD_NUMBER = 7;
    private Object imageUrl_;
    public boolean hasImageUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getImageUrl() {
      Object ref = imageUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imageUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getImageUrlBytes() {
      Object ref = imageUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        imageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TAGS_FIELD_NUMBER = 8;
    private LazyStringList tags_;
    public ProtocolStringList
        getTagsList() {
      return tags_;
    }
    public int getTagsCount() {
      return tags_.size();
    }
    public String getTags(int index) {
      return tags_.get(index);
    }
    public ByteString
        getTagsBytes(int index) {
      return tags_.getByteString(index);
    }
    public static final int PLAYPROPERTY_FIELD_NUMBER = 9;
    private voicePlayProperty playProperty_;
    public boolean hasPlayProperty() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public voicePlayProperty getPlayProperty() {
      return playProperty_;
    }

    public static final int EXPROPERTY_FIELD_NUMBER = 10;
    private voiceExProperty exProperty_;
    public boolean hasExProperty() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public voiceExProperty getExProperty() {
      return exProperty_;
    }

    public static final int DETAILPROPERTY_FIELD_NUMBER = 11;
    private voiceDetailProperty detailProperty_;
    public boolean hasDetailProperty() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public voiceDetailProperty getDetailProperty() {
      return detailProperty_;
    }

    private void initFields() {
      voiceId_ = 0L;
      name_ = "";
      state_ = 0;
      duration_ = 0;
      createTime_ = 0L;
      jockeyId_ = 0L;
      imageUrl_ = "";
      tags_ = LazyStringArrayList.EMPTY;
      playProperty_ = voicePlayProperty.getDefaultInstance();
      exProperty_ = voiceExProperty.getDefaultInstance();
      detailProperty_ = voiceDetailProperty.getDefaultInstance();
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
        output.writeInt64(1, voiceId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, state_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, duration_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, createTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, jockeyId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getImageUrlBytes());
      }
      for (int i = 0; i < tags_.size(); i++) {
        output.writeBytes(8, tags_.getByteString(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(9, playProperty_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(10, exProperty_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(11, detailProperty_);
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
          .computeInt64Size(1, voiceId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, state_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, duration_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, createTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, jockeyId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getImageUrlBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < tags_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(tags_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getTagsList().size();
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeMessageSize(9, playProperty_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeMessageSize(10, exProperty_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeMessageSize(11, detailProperty_);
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

    public static voice parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voice parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voice parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voice parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voice parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voice}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voice, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voice)
        voiceOrBuilder {
      // Construct using .LZModelsPtlbuf.voice.newBuilder()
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
        voiceId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        duration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        jockeyId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        imageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        tags_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        playProperty_ = voicePlayProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000100);
        exProperty_ = voiceExProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000200);
        detailProperty_ = voiceDetailProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voice getDefaultInstanceForType() {
        return voice.getDefaultInstance();
      }

      public voice build() {
        voice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voice buildPartial() {
        voice result = new voice(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.voiceId_ = voiceId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.state_ = state_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.duration_ = duration_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.jockeyId_ = jockeyId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.imageUrl_ = imageUrl_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          tags_ = tags_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.tags_ = tags_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.playProperty_ = playProperty_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.exProperty_ = exProperty_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.detailProperty_ = detailProperty_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voice other) {
        if (other == voice.getDefaultInstance()) return this;
        if (other.hasVoiceId()) {
          setVoiceId(other.getVoiceId());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
          
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasDuration()) {
          setDuration(other.getDuration());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasJockeyId()) {
          setJockeyId(other.getJockeyId());
        }
        if (other.hasImageUrl()) {
          bitField0_ |= 0x00000040;
          imageUrl_ = other.imageUrl_;
          
        }
        if (!other.tags_.isEmpty()) {
          if (tags_.isEmpty()) {
            tags_ = other.tags_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureTagsIsMutable();
            tags_.addAll(other.tags_);
          }
          
        }
        if (other.hasPlayProperty()) {
          mergePlayProperty(other.getPlayProperty());
        }
        if (other.hasExProperty()) {
          mergeExProperty(other.getExProperty());
        }
        if (other.hasDetailProperty()) {
          mergeDetailProperty(other.getDetailProperty());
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
        voice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long voiceId_ = 0L;
      public boolean hasVoiceId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getVoiceId() {
        return voiceId_;
      }
      public Builder setVoiceId(long value) {
        bitField0_ |= 0x00000001;
        voiceId_ = value;
        
        return this;
      }
      public Builder clearVoiceId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        voiceId_ = 0L;
        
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

      private int state_ = 0;
      public boolean hasState() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getState() {
        return state_;
      }
      public Builder setState(int value) {
        bitField0_ |= 0x00000004;
        state_ = value;
        
        return this;
      }
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000004);
        state_ = 0;
        
        return this;
      }

      private int duration_ = 0;
      public boolean hasDuration() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getDuration() {
        return duration_;
      }
      public Builder setDuration(int value) {
        bitField0_ |= 0x00000008;
        duration_ = value;
        
        return this;
      }
      public Builder clearDuration() {
        bitField0_ = (bitField0_ & ~0x00000008);
        duration_ = 0;
        
        return this;
      }

      private long createTime_ = 0L;
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getCreateTime() {
        return createTime_;
      }
      public Builder setCreateTime(long value) {
        bitField0_ |= 0x00000010;
        createTime_ = value;
        
        return this;
      }
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        createTime_ = 0L;
        
        return this;
      }

      private long jockeyId_ = 0L;
      public boolean hasJockeyId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getJockeyId() {
        return jockeyId_;
      }
      public Builder setJockeyId(long value) {
        bitField0_ |= 0x00000020;
        jockeyId_ = value;
        
        return this;
      }
      public Builder clearJockeyId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        jockeyId_ = 0L;
        
        return this;
      }

      private Object imageUrl_ = "";
      public boolean hasImageUrl() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getImageUrl() {
        Object ref = imageUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          imageUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImageUrlBytes() {
        Object ref = imageUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imageUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setImageUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        imageUrl_ = value;
        
        return this;
      }
      public Builder clearImageUrl() {
        bitField0_ = (bitField0_ & ~0x00000040);
        imageUrl_ = getDefaultInstance().getImageUrl();
        
        return this;
      }
      public Builder setImageUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        imageUrl_ = value;
        
        return this;
      }

      private LazyStringList tags_ = LazyStringArrayList.EMPTY;
      private void ensureTagsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          tags_ = new LazyStringArrayList(tags_);
          bitField0_ |= 0x00000080;
         }
      }
      public ProtocolStringList
          getTagsList() {
        return tags_.getUnmodifiableView();
      }
      public int getTagsCount() {
        return tags_.size();
      }
      public String getTags(int index) {
        return tags_.get(index);
      }
      public ByteString
          getTagsBytes(int index) {
        return tags_.getByteString(index);
      }
      public Builder setTags(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureTagsIsMutable();
        tags_.set(index, value);
        
        return this;
      }
      public Builder addTags(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureTagsIsMutable();
        tags_.add(value);
        
        return this;
      }
      public Builder addAllTags(
          Iterable<? extends String> values) {
        ensureTagsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, tags_);
        
        return this;
      }
      public Builder clearTags() {
        tags_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        
        return this;
      }
      public Builder addTagsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureTagsIsMutable();
        tags_.add(value);
        
        return this;
      }

      private voicePlayProperty playProperty_ = voicePlayProperty.getDefaultInstance();
      public boolean hasPlayProperty() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public voicePlayProperty getPlayProperty() {
        return playProperty_;
      }
      public Builder setPlayProperty(voicePlayProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000100;
        playProperty_ = value;
        
        return this;
      }
      public Builder setPlayProperty(
          voicePlayProperty.Builder builderForValue) {
        playProperty_ = builderForValue.build();

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder mergePlayProperty(voicePlayProperty value) {
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            playProperty_ != voicePlayProperty.getDefaultInstance()) {
          playProperty_ =
            voicePlayProperty.newBuilder(playProperty_).mergeFrom(value).buildPartial();
        } else {
          playProperty_ = value;
        }

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearPlayProperty() {
        bitField0_ = (bitField0_ & ~0x00000100);
        playProperty_ = voicePlayProperty.getDefaultInstance();
        
        return this;
      }

      private voiceExProperty exProperty_ = voiceExProperty.getDefaultInstance();
      public boolean hasExProperty() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public voiceExProperty getExProperty() {
        return exProperty_;
      }
      public Builder setExProperty(voiceExProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000200;
        exProperty_ = value;
        
        return this;
      }
      public Builder setExProperty(
          voiceExProperty.Builder builderForValue) {
        exProperty_ = builderForValue.build();

        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder mergeExProperty(voiceExProperty value) {
        if (((bitField0_ & 0x00000200) == 0x00000200) &&
            exProperty_ != voiceExProperty.getDefaultInstance()) {
          exProperty_ =
            voiceExProperty.newBuilder(exProperty_).mergeFrom(value).buildPartial();
        } else {
          exProperty_ = value;
        }

        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder clearExProperty() {
        bitField0_ = (bitField0_ & ~0x00000200);
        exProperty_ = voiceExProperty.getDefaultInstance();
        
        return this;
      }

      private voiceDetailProperty detailProperty_ = voiceDetailProperty.getDefaultInstance();
      public boolean hasDetailProperty() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public voiceDetailProperty getDetailProperty() {
        return detailProperty_;
      }
      public Builder setDetailProperty(voiceDetailProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000400;
        detailProperty_ = value;
        
        return this;
      }
      public Builder setDetailProperty(
          voiceDetailProperty.Builder builderForValue) {
        detailProperty_ = builderForValue.build();

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder mergeDetailProperty(voiceDetailProperty value) {
        if (((bitField0_ & 0x00000400) == 0x00000400) &&
            detailProperty_ != voiceDetailProperty.getDefaultInstance()) {
          detailProperty_ =
            voiceDetailProperty.newBuilder(detailProperty_).mergeFrom(value).buildPartial();
        } else {
          detailProperty_ = value;
        }

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder clearDetailProperty() {
        bitField0_ = (bitField0_ & ~0x00000400);
        detailProperty_ = voiceDetailProperty.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voice)
    }

    static {
      defaultInstance = new voice(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voice)
  }

  public interface voiceAuditionPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voiceAuditionProperty)
      MessageLiteOrBuilder {

    boolean hasAuditDuration();
    int getAuditDuration();
  }
  /**
   * Protobuf type {@code voiceAuditionProperty}
   */
  public static final class voiceAuditionProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voiceAuditionProperty)
      voiceAuditionPropertyOrBuilder {
    // Use voiceAuditionProperty.newBuilder() to construct.
    private voiceAuditionProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceAuditionProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voiceAuditionProperty defaultInstance;
    public static voiceAuditionProperty getDefaultInstance() {
      return defaultInstance;
    }

    public voiceAuditionProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceAuditionProperty(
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
              auditDuration_ = input.readInt32();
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
    public static Parser<voiceAuditionProperty> PARSER =
        new AbstractParser<voiceAuditionProperty>() {
      public voiceAuditionProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceAuditionProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceAuditionProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int AUDITDURATION_FIELD_NUMBER = 1;
    private int auditDuration_;
    public boolean hasAuditDuration() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAuditDuration() {
      return auditDuration_;
    }

    private void initFields() {
      auditDuration_ = 0;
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
        output.writeInt32(1, auditDuration_);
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
          .computeInt32Size(1, auditDuration_);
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

    public static voiceAuditionProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceAuditionProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceAuditionProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceAuditionProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceAuditionProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceAuditionProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceAuditionProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceAuditionProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceAuditionProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceAuditionProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceAuditionProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceAuditionProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voiceAuditionProperty)
        voiceAuditionPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.voiceAuditionProperty.newBuilder()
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
        auditDuration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voiceAuditionProperty getDefaultInstanceForType() {
        return voiceAuditionProperty.getDefaultInstance();
      }

      public voiceAuditionProperty build() {
        voiceAuditionProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voiceAuditionProperty buildPartial() {
        voiceAuditionProperty result = new voiceAuditionProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.auditDuration_ = auditDuration_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voiceAuditionProperty other) {
        if (other == voiceAuditionProperty.getDefaultInstance()) return this;
        if (other.hasAuditDuration()) {
          setAuditDuration(other.getAuditDuration());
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
        voiceAuditionProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceAuditionProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int auditDuration_ = 0;
      public boolean hasAuditDuration() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAuditDuration() {
        return auditDuration_;
      }
      public Builder setAuditDuration(int value) {
        bitField0_ |= 0x00000001;
        auditDuration_ = value;
        
        return this;
      }
      public Builder clearAuditDuration() {
        bitField0_ = (bitField0_ & ~0x00000001);
        auditDuration_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voiceAuditionProperty)
    }

    static {
      defaultInstance = new voiceAuditionProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voiceAuditionProperty)
  }

  public interface voiceDetailPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voiceDetailProperty)
      MessageLiteOrBuilder {

    boolean hasText();
    String getText();
    ByteString
        getTextBytes();

    boolean hasShareUrl();
    String getShareUrl();
    ByteString
        getShareUrlBytes();

    boolean hasLabel();
    label getLabel();

    boolean hasNoteUrl();
    String getNoteUrl();
    ByteString
        getNoteUrlBytes();
  }
  /**
   * Protobuf type {@code voiceDetailProperty}
   */
  public static final class voiceDetailProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voiceDetailProperty)
      voiceDetailPropertyOrBuilder {
    // Use voiceDetailProperty.newBuilder() to construct.
    private voiceDetailProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceDetailProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voiceDetailProperty defaultInstance;
    public static voiceDetailProperty getDefaultInstance() {
      return defaultInstance;
    }

    public voiceDetailProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceDetailProperty(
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
              text_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              shareUrl_ = bs;
              break;
            }
            case 26: {
              label.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = label_.toBuilder();
              }
              label_ = input.readMessage(label.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(label_);
                label_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              noteUrl_ = bs;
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
    public static Parser<voiceDetailProperty> PARSER =
        new AbstractParser<voiceDetailProperty>() {
      public voiceDetailProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceDetailProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceDetailProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int TEXT_FIELD_NUMBER = 1;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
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

    public static final int SHAREURL_FIELD_NUMBER = 2;
    private Object shareUrl_;
    public boolean hasShareUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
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

    public static final int LABEL_FIELD_NUMBER = 3;
    private label label_;
    public boolean hasLabel() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public label getLabel() {
      return label_;
    }

    public static final int NOTEURL_FIELD_NUMBER = 4;
    private Object noteUrl_;
    public boolean hasNoteUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getNoteUrl() {
      Object ref = noteUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          noteUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNoteUrlBytes() {
      Object ref = noteUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        noteUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      text_ = "";
      shareUrl_ = "";
      label_ = label.getDefaultInstance();
      noteUrl_ = "";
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
        output.writeBytes(1, getTextBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, label_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getNoteUrlBytes());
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
          .computeBytesSize(1, getTextBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, label_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getNoteUrlBytes());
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

    public static voiceDetailProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceDetailProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceDetailProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceDetailProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceDetailProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceDetailProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceDetailProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceDetailProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceDetailProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceDetailProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceDetailProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceDetailProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voiceDetailProperty)
        voiceDetailPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.voiceDetailProperty.newBuilder()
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
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        shareUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        label_ = label.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        noteUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voiceDetailProperty getDefaultInstanceForType() {
        return voiceDetailProperty.getDefaultInstance();
      }

      public voiceDetailProperty build() {
        voiceDetailProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voiceDetailProperty buildPartial() {
        voiceDetailProperty result = new voiceDetailProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.text_ = text_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.shareUrl_ = shareUrl_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.label_ = label_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.noteUrl_ = noteUrl_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voiceDetailProperty other) {
        if (other == voiceDetailProperty.getDefaultInstance()) return this;
        if (other.hasText()) {
          bitField0_ |= 0x00000001;
          text_ = other.text_;
          
        }
        if (other.hasShareUrl()) {
          bitField0_ |= 0x00000002;
          shareUrl_ = other.shareUrl_;
          
        }
        if (other.hasLabel()) {
          mergeLabel(other.getLabel());
        }
        if (other.hasNoteUrl()) {
          bitField0_ |= 0x00000008;
          noteUrl_ = other.noteUrl_;
          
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
        voiceDetailProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceDetailProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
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
        bitField0_ |= 0x00000001;
        text_ = value;
        
        return this;
      }
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000001);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        text_ = value;
        
        return this;
      }

      private Object shareUrl_ = "";
      public boolean hasShareUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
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
        bitField0_ |= 0x00000002;
        shareUrl_ = value;
        
        return this;
      }
      public Builder clearShareUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        shareUrl_ = getDefaultInstance().getShareUrl();
        
        return this;
      }
      public Builder setShareUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        shareUrl_ = value;
        
        return this;
      }

      private label label_ = label.getDefaultInstance();
      public boolean hasLabel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public label getLabel() {
        return label_;
      }
      public Builder setLabel(label value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        label_ = value;
        
        return this;
      }
      public Builder setLabel(
          label.Builder builderForValue) {
        label_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeLabel(label value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            label_ != label.getDefaultInstance()) {
          label_ =
            label.newBuilder(label_).mergeFrom(value).buildPartial();
        } else {
          label_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearLabel() {
        bitField0_ = (bitField0_ & ~0x00000004);
        label_ = label.getDefaultInstance();
        
        return this;
      }

      private Object noteUrl_ = "";
      public boolean hasNoteUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getNoteUrl() {
        Object ref = noteUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          noteUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNoteUrlBytes() {
        Object ref = noteUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          noteUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setNoteUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        noteUrl_ = value;
        
        return this;
      }
      public Builder clearNoteUrl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        noteUrl_ = getDefaultInstance().getNoteUrl();
        
        return this;
      }
      public Builder setNoteUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        noteUrl_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voiceDetailProperty)
    }

    static {
      defaultInstance = new voiceDetailProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voiceDetailProperty)
  }

  public interface voiceExPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voiceExProperty)
      MessageLiteOrBuilder {

    boolean hasCommentCount();
    int getCommentCount();

    boolean hasDownloadCount();
    int getDownloadCount();

    boolean hasSharedCount();
    int getSharedCount();

    boolean hasLaudedCount();
    int getLaudedCount();

    boolean hasReplayCount();
    int getReplayCount();

    boolean hasVoiceValue();
    int getVoiceValue();

    boolean hasPlaylistCollectedCount();
    int getPlaylistCollectedCount();

    boolean hasShowFlag();
    int getShowFlag();

    boolean hasCheckFlag();
    int getCheckFlag();
  }
  /**
   * Protobuf type {@code voiceExProperty}
   */
  public static final class voiceExProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voiceExProperty)
      voiceExPropertyOrBuilder {
    // Use voiceExProperty.newBuilder() to construct.
    private voiceExProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceExProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voiceExProperty defaultInstance;
    public static voiceExProperty getDefaultInstance() {
      return defaultInstance;
    }

    public voiceExProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceExProperty(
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
              commentCount_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              downloadCount_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              sharedCount_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              laudedCount_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              replayCount_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              voiceValue_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              playlistCollectedCount_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              showFlag_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              checkFlag_ = input.readInt32();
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
    public static Parser<voiceExProperty> PARSER =
        new AbstractParser<voiceExProperty>() {
      public voiceExProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceExProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceExProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int COMMENTCOUNT_FIELD_NUMBER = 1;
    private int commentCount_;
    public boolean hasCommentCount() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCommentCount() {
      return commentCount_;
    }

    public static final int DOWNLOADCOUNT_FIELD_NUMBER = 2;
    private int downloadCount_;
    public boolean hasDownloadCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getDownloadCount() {
      return downloadCount_;
    }

    public static final int SHAREDCOUNT_FIELD_NUMBER = 3;
    private int sharedCount_;
    public boolean hasSharedCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSharedCount() {
      return sharedCount_;
    }

    public static final int LAUDEDCOUNT_FIELD_NUMBER = 4;
    private int laudedCount_;
    public boolean hasLaudedCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getLaudedCount() {
      return laudedCount_;
    }

    public static final int REPLAYCOUNT_FIELD_NUMBER = 5;
    private int replayCount_;
    public boolean hasReplayCount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getReplayCount() {
      return replayCount_;
    }

    public static final int VOICEVALUE_FIELD_NUMBER = 6;
    private int voiceValue_;
    public boolean hasVoiceValue() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getVoiceValue() {
      return voiceValue_;
    }

    public static final int PLAYLISTCOLLECTEDCOUNT_FIELD_NUMBER = 7;
    private int playlistCollectedCount_;
    public boolean hasPlaylistCollectedCount() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getPlaylistCollectedCount() {
      return playlistCollectedCount_;
    }

    public static final int SHOWFLAG_FIELD_NUMBER = 8;
    private int showFlag_;
    public boolean hasShowFlag() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getShowFlag() {
      return showFlag_;
    }

    public static final int CHECKFLAG_FIELD_NUMBER = 9;
    private int checkFlag_;
    public boolean hasCheckFlag() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getCheckFlag() {
      return checkFlag_;
    }

    private void initFields() {
      commentCount_ = 0;
      downloadCount_ = 0;
      sharedCount_ = 0;
      laudedCount_ = 0;
      replayCount_ = 0;
      voiceValue_ = 0;
      playlistCollectedCount_ = 0;
      showFlag_ = 0;
      checkFlag_ = 0;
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
        output.writeInt32(1, commentCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, downloadCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, sharedCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, laudedCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, replayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, voiceValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, playlistCollectedCount_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, showFlag_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, checkFlag_);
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
          .computeInt32Size(1, commentCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, downloadCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, sharedCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, laudedCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, replayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, voiceValue_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, playlistCollectedCount_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, showFlag_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, checkFlag_);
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

    public static voiceExProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceExProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceExProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceExProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceExProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceExProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceExProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceExProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceExProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceExProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceExProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceExProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voiceExProperty)
        voiceExPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.voiceExProperty.newBuilder()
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
        commentCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        downloadCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        sharedCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        laudedCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        replayCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        voiceValue_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        playlistCollectedCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        showFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        checkFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voiceExProperty getDefaultInstanceForType() {
        return voiceExProperty.getDefaultInstance();
      }

      public voiceExProperty build() {
        voiceExProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voiceExProperty buildPartial() {
        voiceExProperty result = new voiceExProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.commentCount_ = commentCount_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.downloadCount_ = downloadCount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sharedCount_ = sharedCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.laudedCount_ = laudedCount_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.replayCount_ = replayCount_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.voiceValue_ = voiceValue_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.playlistCollectedCount_ = playlistCollectedCount_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.showFlag_ = showFlag_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.checkFlag_ = checkFlag_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voiceExProperty other) {
        if (other == voiceExProperty.getDefaultInstance()) return this;
        if (other.hasCommentCount()) {
          setCommentCount(other.getCommentCount());
        }
        if (other.hasDownloadCount()) {
          setDownloadCount(other.getDownloadCount());
        }
        if (other.hasSharedCount()) {
          setSharedCount(other.getSharedCount());
        }
        if (other.hasLaudedCount()) {
          setLaudedCount(other.getLaudedCount());
        }
        if (other.hasReplayCount()) {
          setReplayCount(other.getReplayCount());
        }
        if (other.hasVoiceValue()) {
          setVoiceValue(other.getVoiceValue());
        }
        if (other.hasPlaylistCollectedCount()) {
          setPlaylistCollectedCount(other.getPlaylistCollectedCount());
        }
        if (other.hasShowFlag()) {
          setShowFlag(other.getShowFlag());
        }
        if (other.hasCheckFlag()) {
          setCheckFlag(other.getCheckFlag());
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
        voiceExProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceExProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int commentCount_ = 0;
      public boolean hasCommentCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCommentCount() {
        return commentCount_;
      }
      public Builder setCommentCount(int value) {
        bitField0_ |= 0x00000001;
        commentCount_ = value;
        
        return this;
      }
      public Builder clearCommentCount() {
        bitField0_ = (bitField0_ & ~0x00000001);
        commentCount_ = 0;
        
        return this;
      }

      private int downloadCount_ = 0;
      public boolean hasDownloadCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getDownloadCount() {
        return downloadCount_;
      }
      public Builder setDownloadCount(int value) {
        bitField0_ |= 0x00000002;
        downloadCount_ = value;
        
        return this;
      }
      public Builder clearDownloadCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        downloadCount_ = 0;
        
        return this;
      }

      private int sharedCount_ = 0;
      public boolean hasSharedCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getSharedCount() {
        return sharedCount_;
      }
      public Builder setSharedCount(int value) {
        bitField0_ |= 0x00000004;
        sharedCount_ = value;
        
        return this;
      }
      public Builder clearSharedCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sharedCount_ = 0;
        
        return this;
      }

      private int laudedCount_ = 0;
      public boolean hasLaudedCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getLaudedCount() {
        return laudedCount_;
      }
      public Builder setLaudedCount(int value) {
        bitField0_ |= 0x00000008;
        laudedCount_ = value;
        
        return this;
      }
      public Builder clearLaudedCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        laudedCount_ = 0;
        
        return this;
      }

      private int replayCount_ = 0;
      public boolean hasReplayCount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getReplayCount() {
        return replayCount_;
      }
      public Builder setReplayCount(int value) {
        bitField0_ |= 0x00000010;
        replayCount_ = value;
        
        return this;
      }
      public Builder clearReplayCount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        replayCount_ = 0;
        
        return this;
      }

      private int voiceValue_ = 0;
      public boolean hasVoiceValue() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getVoiceValue() {
        return voiceValue_;
      }
      public Builder setVoiceValue(int value) {
        bitField0_ |= 0x00000020;
        voiceValue_ = value;
        
        return this;
      }
      public Builder clearVoiceValue() {
        bitField0_ = (bitField0_ & ~0x00000020);
        voiceValue_ = 0;
        
        return this;
      }

      private int playlistCollectedCount_ = 0;
      public boolean hasPlaylistCollectedCount() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getPlaylistCollectedCount() {
        return playlistCollectedCount_;
      }
      public Builder setPlaylistCollectedCount(int value) {
        bitField0_ |= 0x00000040;
        playlistCollectedCount_ = value;
        
        return this;
      }
      public Builder clearPlaylistCollectedCount() {
        bitField0_ = (bitField0_ & ~0x00000040);
        playlistCollectedCount_ = 0;
        
        return this;
      }

      private int showFlag_ = 0;
      public boolean hasShowFlag() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getShowFlag() {
        return showFlag_;
      }
      public Builder setShowFlag(int value) {
        bitField0_ |= 0x00000080;
        showFlag_ = value;
        
        return this;
      }
      public Builder clearShowFlag() {
        bitField0_ = (bitField0_ & ~0x00000080);
        showFlag_ = 0;
        
        return this;
      }

      private int checkFlag_ = 0;
      public boolean hasCheckFlag() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getCheckFlag() {
        return checkFlag_;
      }
      public Builder setCheckFlag(int value) {
        bitField0_ |= 0x00000100;
        checkFlag_ = value;
        
        return this;
      }
      public Builder clearCheckFlag() {
        bitField0_ = (bitField0_ & ~0x00000100);
        checkFlag_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voiceExProperty)
    }

    static {
      defaultInstance = new voiceExProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voiceExProperty)
  }

  public interface voicePlayAccessPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voicePlayAccessProperty)
      MessageLiteOrBuilder {

    boolean hasAccessType();
    int getAccessType();

    boolean hasUnauthorizedPermission();
    String getUnauthorizedPermission();
    ByteString
        getUnauthorizedPermissionBytes();

    boolean hasAuthorizedPermission();
    String getAuthorizedPermission();
    ByteString
        getAuthorizedPermissionBytes();
  }
  /**
   * Protobuf type {@code voicePlayAccessProperty}
   */
  public static final class voicePlayAccessProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voicePlayAccessProperty)
      voicePlayAccessPropertyOrBuilder {
    // Use voicePlayAccessProperty.newBuilder() to construct.
    private voicePlayAccessProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voicePlayAccessProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voicePlayAccessProperty defaultInstance;
    public static voicePlayAccessProperty getDefaultInstance() {
      return defaultInstance;
    }

    public voicePlayAccessProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voicePlayAccessProperty(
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
              accessType_ = input.readInt32();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              unauthorizedPermission_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              authorizedPermission_ = bs;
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
    public static Parser<voicePlayAccessProperty> PARSER =
        new AbstractParser<voicePlayAccessProperty>() {
      public voicePlayAccessProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voicePlayAccessProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voicePlayAccessProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ACCESSTYPE_FIELD_NUMBER = 1;
    private int accessType_;
    public boolean hasAccessType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAccessType() {
      return accessType_;
    }

    public static final int UNAUTHORIZEDPERMISSION_FIELD_NUMBER = 2;
    private Object unauthorizedPermission_;
    public boolean hasUnauthorizedPermission() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getUnauthorizedPermission() {
      Object ref = unauthorizedPermission_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          unauthorizedPermission_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUnauthorizedPermissionBytes() {
      Object ref = unauthorizedPermission_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        unauthorizedPermission_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AUTHORIZEDPERMISSION_FIELD_NUMBER = 3;
    private Object authorizedPermission_;
    public boolean hasAuthorizedPermission() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getAuthorizedPermission() {
      Object ref = authorizedPermission_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          authorizedPermission_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAuthorizedPermissionBytes() {
      Object ref = authorizedPermission_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        authorizedPermission_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      accessType_ = 0;
      unauthorizedPermission_ = "";
      authorizedPermission_ = "";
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
        output.writeInt32(1, accessType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUnauthorizedPermissionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAuthorizedPermissionBytes());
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
          .computeInt32Size(1, accessType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getUnauthorizedPermissionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getAuthorizedPermissionBytes());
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

    public static voicePlayAccessProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voicePlayAccessProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voicePlayAccessProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voicePlayAccessProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voicePlayAccessProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voicePlayAccessProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voicePlayAccessProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voicePlayAccessProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voicePlayAccessProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voicePlayAccessProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voicePlayAccessProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voicePlayAccessProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voicePlayAccessProperty)
        voicePlayAccessPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.voicePlayAccessProperty.newBuilder()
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
        accessType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        unauthorizedPermission_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        authorizedPermission_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voicePlayAccessProperty getDefaultInstanceForType() {
        return voicePlayAccessProperty.getDefaultInstance();
      }

      public voicePlayAccessProperty build() {
        voicePlayAccessProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voicePlayAccessProperty buildPartial() {
        voicePlayAccessProperty result = new voicePlayAccessProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.accessType_ = accessType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.unauthorizedPermission_ = unauthorizedPermission_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.authorizedPermission_ = authorizedPermission_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voicePlayAccessProperty other) {
        if (other == voicePlayAccessProperty.getDefaultInstance()) return this;
        if (other.hasAccessType()) {
          setAccessType(other.getAccessType());
        }
        if (other.hasUnauthorizedPermission()) {
          bitField0_ |= 0x00000002;
          unauthorizedPermission_ = other.unauthorizedPermission_;
          
        }
        if (other.hasAuthorizedPermission()) {
          bitField0_ |= 0x00000004;
          authorizedPermission_ = other.authorizedPermission_;
          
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
        voicePlayAccessProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voicePlayAccessProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int accessType_ = 0;
      public boolean hasAccessType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAccessType() {
        return accessType_;
      }
      public Builder setAccessType(int value) {
        bitField0_ |= 0x00000001;
        accessType_ = value;
        
        return this;
      }
      public Builder clearAccessType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        accessType_ = 0;
        
        return this;
      }

      private Object unauthorizedPermission_ = "";
      public boolean hasUnauthorizedPermission() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getUnauthorizedPermission() {
        Object ref = unauthorizedPermission_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          unauthorizedPermission_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUnauthorizedPermissionBytes() {
        Object ref = unauthorizedPermission_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          unauthorizedPermission_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUnauthorizedPermission(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        unauthorizedPermission_ = value;
        
        return this;
      }
      public Builder clearUnauthorizedPermission() {
        bitField0_ = (bitField0_ & ~0x00000002);
        unauthorizedPermission_ = getDefaultInstance().getUnauthorizedPermission();
        
        return this;
      }
      public Builder setUnauthorizedPermissionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        unauthorizedPermission_ = value;
        
        return this;
      }

      private Object authorizedPermission_ = "";
      public boolean hasAuthorizedPermission() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getAuthorizedPermission() {
        Object ref = authorizedPermission_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          authorizedPermission_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAuthorizedPermissionBytes() {
        Object ref = authorizedPermission_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          authorizedPermission_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAuthorizedPermission(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        authorizedPermission_ = value;
        
        return this;
      }
      public Builder clearAuthorizedPermission() {
        bitField0_ = (bitField0_ & ~0x00000004);
        authorizedPermission_ = getDefaultInstance().getAuthorizedPermission();
        
        return this;
      }
      public Builder setAuthorizedPermissionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        authorizedPermission_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voicePlayAccessProperty)
    }

    static {
      defaultInstance = new voicePlayAccessProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voicePlayAccessProperty)
  }

  public interface voicePlayPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:voicePlayProperty)
      MessageLiteOrBuilder {

    boolean hasTrack();
    track getTrack();

    boolean hasPlayAccessProperty();
    voicePlayAccessProperty getPlayAccessProperty();

    boolean hasAuditionProperty();
    voiceAuditionProperty getAuditionProperty();
  }
  /**
   * Protobuf type {@code voicePlayProperty}
   */
  public static final class voicePlayProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:voicePlayProperty)
      voicePlayPropertyOrBuilder {
    // Use voicePlayProperty.newBuilder() to construct.
    private voicePlayProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voicePlayProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final voicePlayProperty defaultInstance;
    public static voicePlayProperty getDefaultInstance() {
      return defaultInstance;
    }

    public voicePlayProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voicePlayProperty(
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
              track.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = track_.toBuilder();
              }
              track_ = input.readMessage(track.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(track_);
                track_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              voicePlayAccessProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = playAccessProperty_.toBuilder();
              }
              playAccessProperty_ = input.readMessage(voicePlayAccessProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(playAccessProperty_);
                playAccessProperty_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              voiceAuditionProperty.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = auditionProperty_.toBuilder();
              }
              auditionProperty_ = input.readMessage(voiceAuditionProperty.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(auditionProperty_);
                auditionProperty_ = subBuilder.buildPartial();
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
    public static Parser<voicePlayProperty> PARSER =
        new AbstractParser<voicePlayProperty>() {
      public voicePlayProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voicePlayProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voicePlayProperty> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int TRACK_FIELD_NUMBER = 1;
    private track track_;
    public boolean hasTrack() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public track getTrack() {
      return track_;
    }

    public static final int PLAYACCESSPROPERTY_FIELD_NUMBER = 2;
    private voicePlayAccessProperty playAccessProperty_;
    public boolean hasPlayAccessProperty() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public voicePlayAccessProperty getPlayAccessProperty() {
      return playAccessProperty_;
    }

    public static final int AUDITIONPROPERTY_FIELD_NUMBER = 3;
    private voiceAuditionProperty auditionProperty_;
    public boolean hasAuditionProperty() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public voiceAuditionProperty getAuditionProperty() {
      return auditionProperty_;
    }

    private void initFields() {
      track_ = track.getDefaultInstance();
      playAccessProperty_ = voicePlayAccessProperty.getDefaultInstance();
      auditionProperty_ = voiceAuditionProperty.getDefaultInstance();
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
        output.writeMessage(1, track_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, playAccessProperty_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, auditionProperty_);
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
          .computeMessageSize(1, track_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, playAccessProperty_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, auditionProperty_);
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

    public static voicePlayProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voicePlayProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voicePlayProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voicePlayProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voicePlayProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voicePlayProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voicePlayProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voicePlayProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voicePlayProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voicePlayProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voicePlayProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voicePlayProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:voicePlayProperty)
        voicePlayPropertyOrBuilder {
      // Construct using .LZModelsPtlbuf.voicePlayProperty.newBuilder()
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
        track_ = track.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        playAccessProperty_ = voicePlayAccessProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        auditionProperty_ = voiceAuditionProperty.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public voicePlayProperty getDefaultInstanceForType() {
        return voicePlayProperty.getDefaultInstance();
      }

      public voicePlayProperty build() {
        voicePlayProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public voicePlayProperty buildPartial() {
        voicePlayProperty result = new voicePlayProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.track_ = track_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.playAccessProperty_ = playAccessProperty_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.auditionProperty_ = auditionProperty_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(voicePlayProperty other) {
        if (other == voicePlayProperty.getDefaultInstance()) return this;
        if (other.hasTrack()) {
          mergeTrack(other.getTrack());
        }
        if (other.hasPlayAccessProperty()) {
          mergePlayAccessProperty(other.getPlayAccessProperty());
        }
        if (other.hasAuditionProperty()) {
          mergeAuditionProperty(other.getAuditionProperty());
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
        voicePlayProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voicePlayProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private track track_ = track.getDefaultInstance();
      public boolean hasTrack() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public track getTrack() {
        return track_;
      }
      public Builder setTrack(track value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        track_ = value;
        
        return this;
      }
      public Builder setTrack(
          track.Builder builderForValue) {
        track_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeTrack(track value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            track_ != track.getDefaultInstance()) {
          track_ =
            track.newBuilder(track_).mergeFrom(value).buildPartial();
        } else {
          track_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearTrack() {
        bitField0_ = (bitField0_ & ~0x00000001);
        track_ = track.getDefaultInstance();
        
        return this;
      }

      private voicePlayAccessProperty playAccessProperty_ = voicePlayAccessProperty.getDefaultInstance();
      public boolean hasPlayAccessProperty() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public voicePlayAccessProperty getPlayAccessProperty() {
        return playAccessProperty_;
      }
      public Builder setPlayAccessProperty(voicePlayAccessProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        playAccessProperty_ = value;
        
        return this;
      }
      public Builder setPlayAccessProperty(
          voicePlayAccessProperty.Builder builderForValue) {
        playAccessProperty_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergePlayAccessProperty(voicePlayAccessProperty value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            playAccessProperty_ != voicePlayAccessProperty.getDefaultInstance()) {
          playAccessProperty_ =
            voicePlayAccessProperty.newBuilder(playAccessProperty_).mergeFrom(value).buildPartial();
        } else {
          playAccessProperty_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearPlayAccessProperty() {
        bitField0_ = (bitField0_ & ~0x00000002);
        playAccessProperty_ = voicePlayAccessProperty.getDefaultInstance();
        
        return this;
      }

      private voiceAuditionProperty auditionProperty_ = voiceAuditionProperty.getDefaultInstance();
      public boolean hasAuditionProperty() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public voiceAuditionProperty getAuditionProperty() {
        return auditionProperty_;
      }
      public Builder setAuditionProperty(voiceAuditionProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        auditionProperty_ = value;
        
        return this;
      }
      public Builder setAuditionProperty(
          voiceAuditionProperty.Builder builderForValue) {
        auditionProperty_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeAuditionProperty(voiceAuditionProperty value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            auditionProperty_ != voiceAuditionProperty.getDefaultInstance()) {
          auditionProperty_ =
            voiceAuditionProperty.newBuilder(auditionProperty_).mergeFrom(value).buildPartial();
        } else {
          auditionProperty_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearAuditionProperty() {
        bitField0_ = (bitField0_ & ~0x00000004);
        auditionProperty_ = voiceAuditionProperty.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:voicePlayProperty)
    }

    static {
      defaultInstance = new voicePlayProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:voicePlayProperty)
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
