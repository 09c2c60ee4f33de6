/*
 * Checks that FieldDescriptor behaves as a value: it is equal, with equal hashes, only when name
 * and property map both match; withName gives an empty property map; and fromName seeds the name.
 */
package app.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FieldDescriptorTest {

    @Test
    public void equalityAndHashFollowNameAndProperties() {
        FieldDescriptor tagged = new FieldDescriptor("id", Collections.singletonMap("tag", 1));
        FieldDescriptor same = new FieldDescriptor("id", Collections.singletonMap("tag", 1));
        assertEquals(tagged, same);
        assertEquals(tagged.hashCode(), same.hashCode());
        // Changing only the property value, or only the name, breaks equality.
        assertNotEquals(tagged, new FieldDescriptor("id", Collections.singletonMap("tag", 2)));
        assertNotEquals(tagged, new FieldDescriptor("key", Collections.singletonMap("tag", 1)));
        assertNotEquals(tagged, FieldDescriptor.withName("id"));
        assertEquals(FieldDescriptor.withName("id"), new FieldDescriptor("id", Collections.emptyMap()));
        // The text lists the property values, here 1, but not their keys.
        assertEquals("FieldDescriptor{name=id, properties=[1]}", tagged.toString());
    }

    @Test
    public void fromNameSeedsTheBuilder() {
        assertEquals("id", FieldDescriptor.fromName("id").name);
    }
}
