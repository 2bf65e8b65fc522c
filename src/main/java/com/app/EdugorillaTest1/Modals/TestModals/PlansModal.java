/*
 * One plan of a package as the server's unlock reply lists it (Gson fields named as its keys): the
 * package id, the validity in days, the price paid (price_normal), the struck-through price
 * (price_discount) and whether it carries the "popular" ribbon. selected is the card's state in
 * PlansAdapter.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class PlansModal {
    private int id;
    private int days;
    private int price_normal;
    private int price_discount;
    private boolean show_popular_ribbon;
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public int getPrice_normal() {
        return price_normal;
    }

    public int getPrice_discount() {
        return price_discount;
    }

    public boolean isShow_popular_ribbon() {
        return show_popular_ribbon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
