/*
 * Immutable bytes: copyFrom clones the caller's array, so later writes to that array never reach
 * the stored copy.
 */
package androidx.datastore.preferences.protobuf;

/** An immutable sequence of bytes. */
public final class ByteString {
    final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }
}
