/*
 * Groups the file entries of one family; the array is stored as given, not copied.
 */
package fontres;

/** A font family declared in resources: the font files it offers. */
public class FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
