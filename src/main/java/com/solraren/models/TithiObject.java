/*
 * Holds the day's tithi text with an optional festival name and link. Nothing here sets the
 * fields; they come from the parsed answer.
 */
package com.solraren.models;

/**
 * The day's tithi, with the festival of the day and a link when there is one.
 */
public class TithiObject {
    private String tithi;
    private String festival_name;
    private String link;

    public String getTithi() {
        return tithi;
    }

    public String getFestival_name() {
        return festival_name;
    }

    public String getLink() {
        return link;
    }
}
