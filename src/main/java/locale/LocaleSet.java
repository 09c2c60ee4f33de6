/*
 * impl is typed Object, so callers cast it to PlatformLocales to reach the LocaleList.
 */
package locale;

import android.os.LocaleList;

/**
 * An ordered list of locales; impl holds the list itself (a PlatformLocales).
 */
public final class LocaleSet {
    public final Object impl;

    public LocaleSet(Object impl) {
        this.impl = impl;
    }

    /** Comma-separated BCP 47 tags, e.g. "hi-IN,en-US". */
    public static LocaleSet forLanguageTags(String tags) {
        // The tags keep their order, so e.g. hi-IN,en-US ranks hi-IN first.
        return new LocaleSet(new PlatformLocales(LocaleList.forLanguageTags(tags)));
    }
}
