/*
 * Describes one menu entry: title, label, link, image, target and two integer fields. The setters
 * let code build or adjust entries after parsing. Sorting a list of these orders it by ascending
 * id.
 */
package com.solraren.models;

/**
 * A dashboard or submenu entry. The natural order is by id.
 */
public class ItemObject implements Comparable<ItemObject> {
    private int id;
    private String menu_title;
    private String menu_label;
    private String menu_link;
    private String menu_image_url;
    private String target;
    private int menu_submenu;
    private int menu_active_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_label() {
        return menu_label;
    }

    public String getMenu_link() {
        return menu_link;
    }

    public void setMenu_image_url(String menu_image_url) {
        this.menu_image_url = menu_image_url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getMenu_submenu() {
        return menu_submenu;
    }

    public void setMenu_submenu(int menu_submenu) {
        this.menu_submenu = menu_submenu;
    }

    public int getMenu_active_status() {
        return menu_active_status;
    }

    @Override
    public int compareTo(ItemObject other) {
        // Integer.compare avoids the overflow that id - other.id would hit; for example,
        // Integer.MIN_VALUE minus 1 wraps to a positive number and would sort the wrong way. Equal
        // ids compare as 0 even when the other fields differ, so a sorted set keeps only one of
        // them.
        return Integer.compare(id, other.id);
    }
}
