/*
 * Fills the inherited weight and italic fields from the provider's data and keeps the file's
 * content URI.
 */
package support;

import android.net.Uri;

/** A font file offered by a font provider, read through its content URI. */
public class FontFileInfo extends fonts.FontEntry {
    public final Uri uri;

    public FontFileInfo(Uri uri, int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
        this.uri = uri;
    }
}
