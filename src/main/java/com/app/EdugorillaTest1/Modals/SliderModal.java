/*
 * One home slider banner (Gson): its image, the offer type (1 opens target_url in a web page, any
 * other type opens the cart), the coupon, and the package, book and pi ids (0 when absent).
 */
package com.app.EdugorillaTest1.Modals;

public class SliderModal {
    private int offer_type;
    private String target_url;
    private String image_url;
    private String coupan_code;
    private int package_id;
    private int book_id;
    private int pi_id;

    public int getOffer_type() {
        return offer_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCoupan_code() {
        return coupan_code;
    }

    public int getPackageId() {
        return package_id;
    }

    public int getBookId() {
        return book_id;
    }

    public int getPiId() {
        return pi_id;
    }
}
