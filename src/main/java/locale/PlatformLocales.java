/*
 * Holds the LocaleList that LocaleSet.forLanguageTags builds; it is reached through
 * LocaleSet.impl.
 */
package locale;

import android.os.LocaleList;

/**
 * A LocaleSet backed by the platform's LocaleList.
 */
public final class PlatformLocales {
    public final LocaleList localeList;

    public PlatformLocales(LocaleList localeList) {
        this.localeList = localeList;
    }
}
