/*
 * Each write method emits a tag varint and then its payload straight to out, in call order.
 * writeMessage alone goes through a second CodedOutputStream over a byte buffer and hands the
 * Schema a GenericDispatcher around it. This way the nested message's length is known before its
 * bytes are copied out. Nothing here flushes or closes out.
 */
package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.dispatch.GenericDispatcher;

/**
 * The protocol buffer wire format written to an OutputStream: tags and varints, little-endian
 * fixed widths, length-delimited bytes and nested messages. wrapper is the field writer that
 * nested messages are written through.
 */
public class CodedOutputStream {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_FIXED32 = 5;

    private final OutputStream out;
    public GenericDispatcher wrapper;

    public CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // The tag packs the field number above three wire-type bits; field 2 as length-delimited
        // gives (2 << 3) | 2 = 18, the single byte 0x12.
        writeVarint(((fieldNumber << 3) | wireType) & 0xFFFFFFFFL);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // A bool is the single byte 1 or 0, which is already a complete one-byte varint.
        out.write(value ? 1 : 0);
    }

    /** A negative int32 is sign-extended to ten bytes, as int64. */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // Example: -1 widens to a long with all 64 bits set, so the varint loop emits nine
        // continuation bytes and a final 0x01.
        writeVarint(value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // Masking to 32 unsigned bits keeps -1 at 0xFFFFFFFF, five varint bytes instead of ten.
        writeVarint(value & 0xFFFFFFFFL);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED32);
        writeLittleEndian(value, 4);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        writeLittleEndian(value, 8);
    }

    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeVarint(value.bytes.length);
        out.write(value.bytes);
    }

    /** The message is written through its schema into a buffer first, to know its length. */
    public void writeMessage(int fieldNumber, MessageLite message, Schema schema) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream nested = new CodedOutputStream(buffer);
        schema.writeTo(message, new GenericDispatcher(nested));
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeVarint(buffer.size());
        buffer.writeTo(out);
    }

    private void writeVarint(long value) throws IOException {
        // Seven bits go out per byte, low group first, with the high bit set while more bits
        // remain; 300 is written as 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            // The unsigned shift lets a negative value run out of bits after at most ten bytes.
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeLittleEndian(long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            // Low byte first: 0x01020304 over 4 bytes is written 04 03 02 01, and the mask keeps
            // each written value in 0..255.
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }
}
