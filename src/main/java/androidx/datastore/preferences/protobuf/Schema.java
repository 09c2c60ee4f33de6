/*
 * CodedOutputStream.writeMessage calls writeTo with a writer over a temporary buffer, then
 * length-prefixes whatever it wrote.
 */
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

import app.dispatch.GenericDispatcher;

/** Writes the fields of one message type through a field writer. */
public interface Schema {
    void writeTo(MessageLite message, GenericDispatcher writer) throws IOException;
}
