package app.delegate;

import android.content.res.Configuration;
import android.os.LocaleList;

import locale.LocaleSet;
import locale.PlatformLocales;

/**
 * Helpers that move locale lists between Configuration and LocaleSet by round-tripping language
 * tags.
 */
public abstract class ConfigurationLocales {

    /**
     * Copies the second configuration's locales into the third only when they differ from the
     * first's. The single legacy locale field is copied along, so the two stay consistent.
     */
    public static void updateLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        if (!locales.equals(locales2)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleSet getLocaleList(Configuration configuration) {
        return LocaleSet.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    /**
     * locales.impl must be a PlatformLocales, or this throws ClassCastException.
     */
    public static void setDefaultLocales(LocaleSet locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(((PlatformLocales) locales.impl).localeList.toLanguageTags()));
    }

    public static void applyLocales(Configuration configuration, LocaleSet locales) {
        configuration.setLocales(LocaleList.forLanguageTags(((PlatformLocales) locales.impl).localeList.toLanguageTags()));
    }
}
