package androidx.datastore.preferences.protobuf;

/** A protocol buffer message; its Schema writes its fields. */
public interface MessageLite {
}
