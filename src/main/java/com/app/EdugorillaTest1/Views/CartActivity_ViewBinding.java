/*
 * Fills CartActivity's bound views from activity_cart by id, searching the window's decor view when
 * only the activity is given, and sets them back to null on unbind. Every lookup is required, so a
 * missing id or a view of another class fails at once, naming the field.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Holds the activity between bind and unbind; each field bound in the constructor has a matching
 * line in unbind.
 */
public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  public CartActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must be set before this
   * runs, or every lookup fails.
   */
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any given root view, so the ids must lie under that view; a lookup that throws
   * stops the constructor, leaving the earlier fields set and the later ones unset.
   */
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // Each field's id matches its name except in four places: mk_loader_apply binds
    // mkLoader_apply, progress_bar binds progressBar, ts_preview_layout_view binds ts_layout_view,
    // and ts_pi_preview_layout_view binds pi_layout_View.
    target.mkLoader_apply = Utils.findRequiredViewAsType(source, R.id.mk_loader_apply, "field 'mkLoader_apply'", MKLoader.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", LinearLayout.class);
    // The payment buttons must be castable to Button; a Button subclass in the layout passes, but
    // a plain View with that id throws.
    target.btn_cod = Utils.findRequiredViewAsType(source, R.id.btn_cod, "field 'btn_cod'", Button.class);
    target.btn_payU = Utils.findRequiredViewAsType(source, R.id.btn_payU, "field 'btn_payU'", Button.class);
    // ll_google_in_app is bound as a LinearLayout, not a Button, unlike the other payment entries
    // around it.
    target.ll_google_in_app = Utils.findRequiredViewAsType(source, R.id.ll_google_in_app, "field 'll_google_in_app'", LinearLayout.class);
    target.btn_payTm = Utils.findRequiredViewAsType(source, R.id.btn_payTm, "field 'btn_payTm'", Button.class);
    target.btn_paypal = Utils.findRequiredViewAsType(source, R.id.btn_paypal, "field 'btn_paypal'", Button.class);
    target.btn_razorPay = Utils.findRequiredViewAsType(source, R.id.btn_razorPay, "field 'btn_razorPay'", Button.class);
    // The three message views must be TextViews; an EditText also passes the cast, since it
    // extends TextView.
    target.tv_saving_msg = Utils.findRequiredViewAsType(source, R.id.tv_saving_msg, "field 'tv_saving_msg'", TextView.class);
    target.coupon_status = Utils.findRequiredViewAsType(source, R.id.coupon_status, "field 'coupon_status'", TextView.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    // The video lecture views are three TextViews and one ImageView; changing the preview to
    // another view class in activity_cart means changing the class here too.
    target.video_lecture_title = Utils.findRequiredViewAsType(source, R.id.video_lecture_title, "field 'video_lecture_title'", TextView.class);
    target.video_lecture_final_price = Utils.findRequiredViewAsType(source, R.id.video_lecture_final_price, "field 'video_lecture_final_price'", TextView.class);
    target.video_lecture_original_price = Utils.findRequiredViewAsType(source, R.id.video_lecture_original_price, "field 'video_lecture_original_price'", TextView.class);
    target.video_lectures_preview = Utils.findRequiredViewAsType(source, R.id.video_lectures_preview, "field 'video_lectures_preview'", ImageView.class);
    // The ebook course views mix TextViews and an ImageView; the order of binding has no effect on
    // the result as long as every id exists.
    target.ebooks_course_title = Utils.findRequiredViewAsType(source, R.id.ebooks_course_title, "field 'ebooks_course_title'", TextView.class);
    target.total_ebooks = Utils.findRequiredViewAsType(source, R.id.total_ebooks, "field 'total_ebooks'", TextView.class);
    target.ebook_course_preview = Utils.findRequiredViewAsType(source, R.id.ebook_course_preview, "field 'ebook_course_preview'", ImageView.class);
    target.ebook_course_final_price = Utils.findRequiredViewAsType(source, R.id.ebook_course_final_price, "field 'ebook_course_final_price'", TextView.class);
    target.ebook_course_original_price = Utils.findRequiredViewAsType(source, R.id.ebook_course_original_price, "field 'ebook_course_original_price'", TextView.class);
    // thumbnail_book is an ImageView bound next to the live class views; its id and name match.
    target.thumbnail_book = Utils.findRequiredViewAsType(source, R.id.thumbnail_book, "field 'thumbnail_book'", ImageView.class);
    target.live_class_course_preview = Utils.findRequiredViewAsType(source, R.id.live_class_course_preview, "field 'live_class_course_preview'", ImageView.class);
    target.live_class_course_title = Utils.findRequiredViewAsType(source, R.id.live_class_course_title, "field 'live_class_course_title'", TextView.class);
    target.live_class_course_final_price = Utils.findRequiredViewAsType(source, R.id.live_class_course_final_price, "field 'live_class_course_final_price'", TextView.class);
    target.live_class_course_original_price = Utils.findRequiredViewAsType(source, R.id.live_class_course_original_price, "field 'live_class_course_original_price'", TextView.class);
    // The book price views come in final and strike pairs, as do the pi pair and the plain price
    // pair below.
    target.book_title = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'book_title'", TextView.class);
    target.book_price_final = Utils.findRequiredViewAsType(source, R.id.book_price_final, "field 'book_price_final'", TextView.class);
    target.book_price_strike = Utils.findRequiredViewAsType(source, R.id.book_price_strike, "field 'book_price_strike'", TextView.class);
    target.pi_price_strike = Utils.findRequiredViewAsType(source, R.id.pi_price_strike, "field 'pi_price_strike'", TextView.class);
    target.pi_price_final = Utils.findRequiredViewAsType(source, R.id.pi_price_final, "field 'pi_price_final'", TextView.class);
    // price_final, price_strike and tv_title are bound by ids with no section prefix, so they must
    // be unique in the whole layout tree searched.
    target.price_final = Utils.findRequiredViewAsType(source, R.id.price_final, "field 'price_final'", TextView.class);
    target.price_strike = Utils.findRequiredViewAsType(source, R.id.price_strike, "field 'price_strike'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The amount summary views are all TextViews, and each one throws if missing even when the
    // activity never shows that row.
    target.tv_coupon_discount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tv_coupon_discount'", TextView.class);
    target.tv_validity_day = Utils.findRequiredViewAsType(source, R.id.tv_validity_day, "field 'tv_validity_day'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
    target.tv_offer_discount = Utils.findRequiredViewAsType(source, R.id.tv_offer_discount, "field 'tv_offer_discount'", TextView.class);
    target.tv_total_amount_payable = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_payable, "field 'tv_total_amount_payable'", TextView.class);
    // page_title and total_lectures follow the same id-equals-name rule as most fields.
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    target.total_lectures = Utils.findRequiredViewAsType(source, R.id.total_lectures, "field 'total_lectures'", TextView.class);
    // The section containers must be LinearLayouts; switching one of them to another layout class
    // in activity_cart breaks this cast at bind time.
    target.live_class_courses_layout_view = Utils.findRequiredViewAsType(source, R.id.live_class_courses_layout_view, "field 'live_class_courses_layout_view'", LinearLayout.class);
    target.ts_layout_view = Utils.findRequiredViewAsType(source, R.id.ts_preview_layout_view, "field 'ts_layout_view'", LinearLayout.class);
    // pi_layout_View keeps its capital V, so code in CartActivity refers to it by that exact name.
    target.pi_layout_View = Utils.findRequiredViewAsType(source, R.id.ts_pi_preview_layout_view, "field 'pi_layout_View'", LinearLayout.class);
    target.thumbnail_test_series = Utils.findRequiredViewAsType(source, R.id.thumbnail_test_series, "field 'thumbnail_test_series'", ImageView.class);
    target.book_layout_view = Utils.findRequiredViewAsType(source, R.id.book_layout_view, "field 'book_layout_view'", LinearLayout.class);
    target.ebooks_layout_view = Utils.findRequiredViewAsType(source, R.id.ebooks_layout_view, "field 'ebooks_layout_view'", LinearLayout.class);
    target.videos_layout_view = Utils.findRequiredViewAsType(source, R.id.videos_layout_view, "field 'videos_layout_view'", LinearLayout.class);
    // close is bound as an ImageView, so it must stay an ImageView or a subclass of it in the
    // layout.
    target.tv_actual_price_title = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_title, "field 'tv_actual_price_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tv_have_coupon_code = Utils.findRequiredViewAsType(source, R.id.tv_have_coupon_code, "field 'tv_have_coupon_code'", TextView.class);
    target.ll_promo_code = Utils.findRequiredViewAsType(source, R.id.ll_promo_code, "field 'll_promo_code'", LinearLayout.class);
    // The payment rows are LinearLayouts separate from the buttons bound above, so a row and its
    // button are two fields that must both exist.
    target.ll_cod = Utils.findRequiredViewAsType(source, R.id.ll_cod, "field 'll_cod'", LinearLayout.class);
    target.ll_paytm = Utils.findRequiredViewAsType(source, R.id.ll_paytm, "field 'll_paytm'", LinearLayout.class);
    target.ll_razor_pay = Utils.findRequiredViewAsType(source, R.id.ll_razor_pay, "field 'll_razor_pay'", LinearLayout.class);
    target.ll_paypal = Utils.findRequiredViewAsType(source, R.id.ll_paypal, "field 'll_paypal'", LinearLayout.class);
    target.ll_payU = Utils.findRequiredViewAsType(source, R.id.ll_payU, "field 'll_payU'", LinearLayout.class);
    // The visibility containers are bound like any other field; a missing one fails binding, not
    // only when its visibility is changed.
    target.ll_for_promo_visibility = Utils.findRequiredViewAsType(source, R.id.ll_for_promo_visibility, "field 'll_for_promo_visibility'", LinearLayout.class);
    target.ll_offer_discount = Utils.findRequiredViewAsType(source, R.id.ll_offer_discount, "field 'll_offer_discount'", LinearLayout.class);
    target.ll_other_payment_visibility = Utils.findRequiredViewAsType(source, R.id.ll_other_payment_visibility, "field 'll_other_payment_visibility'", LinearLayout.class);
    target.ll_coupon_discount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_discount, "field 'll_coupon_discount'", LinearLayout.class);
    // et_promocode must be castable to EditText; a plain TextView with that id throws.
    target.et_promocode = Utils.findRequiredViewAsType(source, R.id.et_promocode, "field 'et_promocode'", EditText.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    // The last lookup; a new binding added here needs a matching null line at the end of unbind.
    target.ll_unlock_package = Utils.findRequiredViewAsType(source, R.id.ll_unlock_package, "field 'll_unlock_package'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    CartActivity target = this.target;
    // A second unbind finds target already null and throws, e.g. unbind(); unbind(); fails on the
    // second call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so even if a line below failed, a repeat call would
    // still be refused.
    this.target = null;

    // Releases views in the same order they were bound, so after unbind the activity no longer
    // holds any bound view and any use of them meets null.
    target.mkLoader_apply = null;
    target.progressBar = null;
    target.main_container = null;
    target.btn_cod = null;
    target.btn_payU = null;
    target.ll_google_in_app = null;
    target.btn_payTm = null;
    target.btn_paypal = null;
    target.btn_razorPay = null;
    target.tv_saving_msg = null;
    target.coupon_status = null;
    target.tv_session = null;
    target.video_lecture_title = null;
    target.video_lecture_final_price = null;
    target.video_lecture_original_price = null;
    target.video_lectures_preview = null;
    target.ebooks_course_title = null;
    target.total_ebooks = null;
    target.ebook_course_preview = null;
    target.ebook_course_final_price = null;
    target.ebook_course_original_price = null;
    target.thumbnail_book = null;
    target.live_class_course_preview = null;
    target.live_class_course_title = null;
    target.live_class_course_final_price = null;
    target.live_class_course_original_price = null;
    target.book_title = null;
    target.book_price_final = null;
    // The pi, price and title fields are released like the rest; a field bound above but missing
    // here would keep its view after unbind.
    target.book_price_strike = null;
    target.pi_price_strike = null;
    target.pi_price_final = null;
    target.price_final = null;
    target.price_strike = null;
    target.tv_title = null;
    target.tv_coupon_discount = null;
    target.tv_validity_day = null;
    target.tv_actual_price = null;
    target.tv_offer_discount = null;
    target.tv_total_amount_payable = null;
    target.page_title = null;
    target.total_lectures = null;
    target.live_class_courses_layout_view = null;
    target.ts_layout_view = null;
    target.pi_layout_View = null;
    target.thumbnail_test_series = null;
    target.book_layout_view = null;
    target.ebooks_layout_view = null;
    target.videos_layout_view = null;
    target.tv_actual_price_title = null;
    target.close = null;
    target.tv_have_coupon_code = null;
    target.ll_promo_code = null;
    target.ll_cod = null;
    target.ll_paytm = null;
    target.ll_razor_pay = null;
    target.ll_paypal = null;
    target.ll_payU = null;
    target.ll_for_promo_visibility = null;
    target.ll_offer_discount = null;
    target.ll_other_payment_visibility = null;
    target.ll_coupon_discount = null;
    target.et_promocode = null;
    target.btn_apply = null;
    // The final release matches the final binding, ll_unlock_package, so the two lists stay the
    // same length.
    target.ll_unlock_package = null;
  }
}
