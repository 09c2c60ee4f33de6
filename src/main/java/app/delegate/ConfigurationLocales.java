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
     * Copies the changed configuration's locales into the delta only when they differ from the
     * base's. The single legacy locale field is copied along, so the two stay consistent.
     */
    public static void updateLocales(Configuration base, Configuration change, Configuration delta) {
        LocaleList baseLocales = base.getLocales();
        LocaleList changeLocales = change.getLocales();
        if (!baseLocales.equals(changeLocales)) {
            delta.setLocales(changeLocales);
            delta.locale = change.locale;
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
