/*
 * Holds an int kind and a name, both fixed by the constructor; nothing else is built here.
 */
package app.builder;

/**
 * Builder of a FieldDescriptor, seeded with the field name.
 */
public final class FieldDescriptorBuilder {
    public final int kind;
    public final String name;

    public FieldDescriptorBuilder(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
