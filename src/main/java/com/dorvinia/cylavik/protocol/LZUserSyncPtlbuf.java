/*
 * Decodes three server messages from protobuf wire bytes and encodes one client sync request. Each
 * parseFrom walks the input tag by tag, keeps the fields it knows, skips any other field, and
 * stops at the end of input or when skipField reports an end-group tag. Nested messages are read
 * as length-delimited bytes and handed to the LZModelsPtlbuf parsers. RequestNetSceneSync is
 * filled through its Builder and then written by toByteArray.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the user sync push (cmd 129), read from protobuf wire format. Field numbers, as this
 * build reads them: ResponseNetSceneSync.syncData = 1 (repeated syncWrap), rcode = 2 (after the field the
 * sync push already reads), pushPrompt.prompt = 1, SyncMyChats.msgs = 1 (repeated msg); the sync request
 * RequestNetSceneSync (head = 1, key = 2, selector = 3, syncWrap = 4, repeated) is written. Unknown fields
 * are skipped.
 */
public final class LZUserSyncPtlbuf {
  private LZUserSyncPtlbuf() {}

  /** Batch of synced items; each item carries its own command id and payload. */
  public static final class ResponseNetSceneSync {
    /**
     * Items keep wire order, one per field 1 entry; a missing field leaves the list empty.
     */
    private final List<LZModelsPtlbuf.syncWrap> syncData = new ArrayList<LZModelsPtlbuf.syncWrap>();
    /**
     * Set only when field 2 is read, so a caller can tell an rcode of 0 sent on the wire from one
     * never sent.
     */
    private boolean hasRcode;
    private int rcode;

    public static ResponseNetSceneSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
      ResponseNetSceneSync result = new ResponseNetSceneSync();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
          if (tag == 10) {
            result.syncData.add(LZModelsPtlbuf.syncWrap.parseFrom(input.readBytes()));
          } else if (tag == 16) {
            result.hasRcode = true;
            result.rcode = input.readInt32();
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // InvalidProtocolBufferException is itself an IOException, so it is rethrown as it is
        // before the broader catch can rewrap it.
        throw e;
      } catch (IOException e) {
        // Other read errors become the single checked exception this method declares.
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public int getSyncDataCount() {
      return syncData.size();
    }

    public LZModelsPtlbuf.syncWrap getSyncData(int index) {
      return syncData.get(index);
    }

    public boolean hasRcode() {
      return hasRcode;
    }

    public int getRcode() {
      return rcode;
    }
  }

  /** The client's sync request: its head, the app key digest, the selector and one item per scene. */
  public static final class RequestNetSceneSync {
    private LZModelsPtlbuf.head head;
    private ByteString key;
    private boolean hasSelector;
    private long selector;
    private final List<LZModelsPtlbuf.syncWrap> syncWrap = new ArrayList<LZModelsPtlbuf.syncWrap>();

    public static Builder newBuilder() {
      return new Builder();
    }

    public byte[] toByteArray() {
      try {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        // Absent head, key and selector are left out; fields go out in ascending field-number
        // order.
        if (head != null) {
          output.writeMessage(1, head);
        }
        if (key != null) {
          output.writeBytes(2, key);
        }
        if (hasSelector) {
          output.writeInt64(3, selector);
        }
        for (LZModelsPtlbuf.syncWrap item : syncWrap) {
          // Each item is written by hand as field 4: tag, then its size as a varint, then its
          // bytes, the layout writeMessage would produce.
          output.writeTag(4, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
          output.writeUInt32NoTag(item.getSerializedSize());
          item.writeTo(output);
        }
        // CodedOutputStream buffers its writes; without flush the byte array could miss the tail
        // of the message.
        output.flush();
        return bytes.toByteArray();
      } catch (IOException e) {
        throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
      }
    }

    public static final class Builder {
      /**
       * The builder fills this one instance and build hands back the same object, so setter calls
       * after build change it too.
       */
      private final RequestNetSceneSync result = new RequestNetSceneSync();

      public Builder setHead(LZModelsPtlbuf.head value) {
        result.head = value;
        return this;
      }

      public Builder setKey(ByteString value) {
        result.key = value;
        return this;
      }

      public Builder setSelector(long value) {
        result.hasSelector = true;
        result.selector = value;
        return this;
      }

      public Builder addSyncWrap(LZModelsPtlbuf.syncWrap.Builder value) {
        // Items are built when added and keep the order of the calls.
        result.syncWrap.add(value.build());
        return this;
      }

      public RequestNetSceneSync build() {
        return result;
      }
    }
  }

  /** A prompt the server asks the client to show. */
  public static final class pushPrompt {
    private LZModelsPtlbuf.Prompt prompt;

    public static pushPrompt parseFrom(byte[] data) throws InvalidProtocolBufferException {
      pushPrompt result = new pushPrompt();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          if (tag == 10) {
            // A repeated field 1 replaces the earlier prompt, so the last one wins; hasPrompt
            // stays false when none was sent.
            result.prompt = LZModelsPtlbuf.Prompt.PARSER.parseFrom(input.readBytes());
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public boolean hasPrompt() {
      return prompt != null;
    }

    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt;
    }
  }

  /** Private chat messages synced to this client. */
  public static final class SyncMyChats {
    private final List<LZModelsPtlbuf.msg> msgs = new ArrayList<LZModelsPtlbuf.msg>();

    public static SyncMyChats parseFrom(byte[] data) throws InvalidProtocolBufferException {
      SyncMyChats result = new SyncMyChats();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          if (tag == 10) {
            // Each field 1 entry is one message, parsed with no extensions registered.
            result.msgs.add(LZModelsPtlbuf.msg.PARSER.parseFrom(input.readBytes(), ExtensionRegistryLite.getEmptyRegistry()));
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public List<LZModelsPtlbuf.msg> getMsgsList() {
      // Callers get a read-only view; changing it throws UnsupportedOperationException.
      return Collections.unmodifiableList(msgs);
    }
  }
}
