/*
 * Adapts FontFileEntry to StyleReader: getCount yields the weight and isDefault yields the italic
 * flag, so that resource font files can be compared for the closest-font choice.
 */
package listeners;

import fontres.FontFileEntry;

/** Reads weight and slant of a resource font file (kind 5) for the closest-font choice. */
public class ResponseListener implements StyleReader {
    public final int kind;
    public final Object target;

    public ResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getCount(Object object) {
        // Objects other than FontFileEntry throw ClassCastException.
        return ((FontFileEntry) object).weight;
    }

    @Override
    public boolean isDefault(Object object) {
        return ((FontFileEntry) object).italic;
    }
}
