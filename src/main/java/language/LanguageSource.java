/*
 * Callers ask getLanguage for a code; its format is up to the implementation.
 */
package language;

/**
 * Supplies a language code.
 */
public interface LanguageSource {
    String getLanguage();
}
