/*
 * Mutable weight-and-slant record; FontFileInfo fills both fields in its constructor.
 */
package fonts;

/**
 * A font file's weight (100-900) and slant.
 */
public class FontEntry {
    public int weight;
    public boolean italic;
}
