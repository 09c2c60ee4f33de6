/*
 * Extends fonts.FontEntry by setting its inherited weight and italic directly, and adds the file
 * name and resource id.
 */
package fontres;

/** One font file of a resource font family, with the weight and slant it provides. */
public class FontFileEntry extends fonts.FontEntry {
    public final String fileName;
    public final int resourceId;

    public FontFileEntry(String fileName, int weight, boolean italic, int resourceId) {
        // These fields belong to fonts.FontEntry and are assigned here rather than through a super
        // constructor, so FontEntry needs an accessible no-argument constructor.
        this.weight = weight;
        this.italic = italic;
        this.fileName = fileName;
        this.resourceId = resourceId;
    }
}
