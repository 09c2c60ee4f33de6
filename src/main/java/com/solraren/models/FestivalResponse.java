/*
 * Wraps the festival list; nothing here sets it, so it is null unless the parsed answer supplied
 * it.
 */
package com.solraren.models;

import java.util.ArrayList;

/**
 * The answer of the festival request.
 */
public class FestivalResponse {
    private ArrayList<FestivalItem> festivalItems;

    public ArrayList<FestivalItem> getFestivalItems() {
        return festivalItems;
    }
}
