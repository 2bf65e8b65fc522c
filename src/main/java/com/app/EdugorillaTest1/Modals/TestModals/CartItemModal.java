/*
 * The cart as CartActivity reads it from the server's cart reply: title, description, prices and
 * validity of the test series, and the prices and titles of the book, personal-interview, video,
 * e-book and live-class items, with the gateways the server offers. An item the cart lacks keeps
 * zero prices, so the totals add it as nothing.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * Every value is filled through its setter. Any value never set keeps its default: 0 for prices
 * and counts, null for titles and the url, and false for gateways.
 */
public class CartItemModal {
    private String title;
    private String url;
    /**
     * Each item has a pair of whole-number prices, current and original. The ts fields belong to
     * the test series, and totals made from these ints have no fractional part.
     */
    private int tsCurrentPrice;
    private int tsOriginalPrice;
    /**
     * The test series' validity, in days.
     */
    private int days;
    private int id;
    /**
     * Book fields are left at null and 0 when the cart has no book. A test series at 499 with no
     * book then totals 499 + 0 = 499.
     */
    private String bookTitle;
    private int currentBookPrice;
    private int originalBookPrice;
    /**
     * The personal-interview prices, with totalSessions next to them.
     */
    private int currentPiPrice;
    private int originalPiPrice;
    private int totalSessions;
    /**
     * The video item: its prices, title and totalVideoLectures count.
     */
    private int currentVideoLecturePrice;
    private int originalVideoLecturePrice;
    private String videoLectureTitle;
    private int totalVideoLectures;
    /**
     * The e-book item: its prices, title and totalEbooks count.
     */
    private int currentEbookCoursePrice;
    private int originalEbookCoursePrice;
    private String ebookCourseTitle;
    private int totalEbooks;
    /**
     * The live-class item: its prices and title, with no count.
     */
    private int currentLiveClassCoursePrice;
    private int originalLiveClassCoursePrice;
    private String liveClassCourseTitle;
    /**
     * One flag per payment gateway, true when the cart reply offers it. A gateway the reply does
     * not set stays false.
     */
    private boolean razorpay;
    private boolean paypal;
    private boolean paytm;
    private boolean payu;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The test series' price that is charged, with the original price beside it.
     */
    public int getTsCurrentPrice() {
        return tsCurrentPrice;
    }

    public void setTsCurrentPrice(int tsCurrentPrice) {
        this.tsCurrentPrice = tsCurrentPrice;
    }

    public int getTsOriginalPrice() {
        return tsOriginalPrice;
    }

    public void setTsOriginalPrice(int tsOriginalPrice) {
        this.tsOriginalPrice = tsOriginalPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null when the cart has no book. Check it before showing a title.
     */
    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public int getCurrentBookPrice() {
        return currentBookPrice;
    }

    public void setCurrentBookPrice(int currentBookPrice) {
        this.currentBookPrice = currentBookPrice;
    }

    public int getOriginalBookPrice() {
        return originalBookPrice;
    }

    public void setOriginalBookPrice(int originalBookPrice) {
        this.originalBookPrice = originalBookPrice;
    }

    public int getCurrentPiPrice() {
        return currentPiPrice;
    }

    public void setCurrentPiPrice(int currentPiPrice) {
        this.currentPiPrice = currentPiPrice;
    }

    public int getOriginalPiPrice() {
        return originalPiPrice;
    }

    public void setOriginalPiPrice(int originalPiPrice) {
        this.originalPiPrice = originalPiPrice;
    }

    /**
     * Zero when the cart has no personal-interview item.
     */
    public int getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(int totalSessions) {
        this.totalSessions = totalSessions;
    }

    public int getCurrentVideoLecturePrice() {
        return currentVideoLecturePrice;
    }

    public void setCurrentVideoLecturePrice(int currentVideoLecturePrice) {
        this.currentVideoLecturePrice = currentVideoLecturePrice;
    }

    public int getOriginalVideoLecturePrice() {
        return originalVideoLecturePrice;
    }

    public void setOriginalVideoLecturePrice(int originalVideoLecturePrice) {
        this.originalVideoLecturePrice = originalVideoLecturePrice;
    }

    public String getVideoLectureTitle() {
        return videoLectureTitle;
    }

    public void setVideoLectureTitle(String videoLectureTitle) {
        this.videoLectureTitle = videoLectureTitle;
    }

    public int getTotalVideoLectures() {
        return totalVideoLectures;
    }

    public void setTotalVideoLectures(int totalVideoLectures) {
        this.totalVideoLectures = totalVideoLectures;
    }

    public int getCurrentEbookCoursePrice() {
        return currentEbookCoursePrice;
    }

    public void setCurrentEbookCoursePrice(int currentEbookCoursePrice) {
        this.currentEbookCoursePrice = currentEbookCoursePrice;
    }

    public int getOriginalEbookCoursePrice() {
        return originalEbookCoursePrice;
    }

    public void setOriginalEbookCoursePrice(int originalEbookCoursePrice) {
        this.originalEbookCoursePrice = originalEbookCoursePrice;
    }

    public String getEbookCourseTitle() {
        return ebookCourseTitle;
    }

    public void setEbookCourseTitle(String ebookCourseTitle) {
        this.ebookCourseTitle = ebookCourseTitle;
    }

    public int getTotalEbooks() {
        return totalEbooks;
    }

    public void setTotalEbooks(int totalEbooks) {
        this.totalEbooks = totalEbooks;
    }

    public int getCurrentLiveClassCoursePrice() {
        return currentLiveClassCoursePrice;
    }

    public void setCurrentLiveClassCoursePrice(int currentLiveClassCoursePrice) {
        this.currentLiveClassCoursePrice = currentLiveClassCoursePrice;
    }

    public int getOriginalLiveClassCoursePrice() {
        return originalLiveClassCoursePrice;
    }

    public void setOriginalLiveClassCoursePrice(int originalLiveClassCoursePrice) {
        this.originalLiveClassCoursePrice = originalLiveClassCoursePrice;
    }

    /**
     * The getter's name differs from the setter's. Callers read this title only through
     * getLiveCassCourseTitle.
     */
    public String getLiveCassCourseTitle() {
        return liveClassCourseTitle;
    }

    /**
     * Pairs with getLiveCassCourseTitle above.
     */
    public void setLiveClassCourseTitle(String liveClassCourseTitle) {
        this.liveClassCourseTitle = liveClassCourseTitle;
    }

    /**
     * The gateway getters return false for any gateway never set, so that gateway is not on offer.
     */
    public boolean isRazorpay() {
        return razorpay;
    }

    public void setRazorpay(boolean razorpay) {
        this.razorpay = razorpay;
    }

    public boolean isPaypal() {
        return paypal;
    }

    public void setPaypal(boolean paypal) {
        this.paypal = paypal;
    }

    public boolean isPaytm() {
        return paytm;
    }

    public void setPaytm(boolean paytm) {
        this.paytm = paytm;
    }

    public boolean isPayu() {
        return payu;
    }

    public void setPayu(boolean payu) {
        // Leaving this unset keeps the gateway off.
        this.payu = payu;
    }
}
