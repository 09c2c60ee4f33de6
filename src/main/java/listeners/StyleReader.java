/*
 * getCount returns the weight, and isDefault the italic flag, of the entry it is given.
 */
package listeners;

/**
 * Reads the weight and the italic flag of a font entry, for the closest-font choice.
 */
public interface StyleReader {
    int getCount(Object font);

    boolean isDefault(Object font);
}
