/*
 * Immutable value that pairs a name with a property map and compares, hashes and prints itself by
 * those two fields. withName gives a descriptor with an empty map, while fromName hands the name
 * to a FieldDescriptorBuilder for callers that add properties first. equals and hashCode read the
 * same two fields, so equal descriptors hash alike and can key a hash map; a null name makes both
 * throw.
 */
package app.descriptor;

import app.builder.FieldDescriptorBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptorBuilder fromName(String str) {
        return new FieldDescriptorBuilder(13, str);
    }

    public static FieldDescriptor withName(String str) {
        Map emptyProperties = Collections.emptyMap();
        return new FieldDescriptor(str, emptyProperties);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FieldDescriptor)) {
            return false;
        } else {
            boolean result;
            // The labelled block sets result to true and breaks out only when both name and map
            // match; any mismatch falls through to false.
            compare: {
                FieldDescriptor that = (FieldDescriptor) other;
                String thatname = that.name;
                if(this.name.equals(thatname)) {
                    Map thisproperties = this.properties;
                    Map thatproperties = that.properties;
                    if(thisproperties.equals(thatproperties)) {
                        result = true;
                        break compare;
                    }
                }

                result = false;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination of the two hashes; it must keep using exactly the
        // fields that equals compares.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("FieldDescriptor{name=").append(this.name).append(", properties=");
        // Only the map's values are printed, not its keys, so descriptors whose maps differ only
        // in keys print alike.
        Collection properties = this.properties.values();
        return builder.append(properties).append("}").toString();
    }
}
