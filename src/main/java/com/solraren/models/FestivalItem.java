/*
 * Holds one festival from the festival answer.
 */
package com.solraren.models;

import java.util.Date;

/**
 * A festival: its name, its date as yyyyMMdd (english_date) and a link; the parsed date is set by
 * the dashboard.
 */
public class FestivalItem {
    private String festival_name;
    private String english_date;
    private String link;
    /**
     * Transient, so it is left out of the serialized form; it stays null until setFestivalDate is
     * called.
     */
    private transient Date festivalDate;

    public String getFestival_name() {
        return festival_name;
    }

    public String getEnglish_date() {
        return english_date;
    }

    public String getLink() {
        return link;
    }

    public Date getFestivalDate() {
        return festivalDate;
    }

    public void setFestivalDate(Date festivalDate) {
        this.festivalDate = festivalDate;
    }
}
