/*
 * Orders festival items by festival date, earliest first, for Collections.sort; both arguments
 * must be items with a non-null date, or the cast or compareTo throws.
 */
package app.ui;

import com.solraren.models.FestivalItem;

import java.util.Comparator;
import java.util.Date;

public final class FestivalDateComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        FestivalItem firstItem = (FestivalItem)first;
        FestivalItem secondItem = (FestivalItem)second;
        Date firstDate = firstItem.getFestivalDate();
        Date secondDate = secondItem.getFestivalDate();
        int order = firstDate.compareTo(secondDate);
        return order;
    }
}
