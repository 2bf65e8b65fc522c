/*
 * Binds MainDashboard's @BindView fields to their views in activity_main_dashboard, searching the
 * window's decor view when only the activity is given, and nulls them in unbind (the form
 * ButterKnife's generated bindings have).
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.CustomViews.NonSwipeableViewPager;
import com.app.EdugorillaTest1.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds twenty-four MainDashboard fields, many under ids named differently from the field, so the
 * id, not the field name, decides which view is bound.
 */
public class MainDashboard_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are gone.
   */
  public MainDashboard target;

  public MainDashboard_ViewBinding(MainDashboard target) {
    // Searches the whole window, which must already hold activity_main_dashboard.
    this(target, target.getWindow().getDecorView());
  }

  public MainDashboard_ViewBinding(MainDashboard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type, so the layout
    // must supply every one of the twenty-four ids.
    target.drawer_icon = Utils.findRequiredViewAsType(source, R.id.drawer_icon, "field 'drawer_icon'", ImageView.class);
    // header_background is bound from the id header_bg.
    target.header_background = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'header_background'", ImageView.class);
    // drawer and nav_view come from main_drawer_layout and main_drawer; the drawer must be a
    // DrawerLayout and the menu a material NavigationView.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'nav_view'", NavigationView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    // user_name and logout come from profile_user_name and profile_logout_tv.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.profile_user_name, "field 'user_name'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.profile_logout_tv, "field 'logout'", TextView.class);
    // tv_my_package is filled from profile_my_purchases and tv_my_downloads from my_courses.
    target.tv_my_package = Utils.findRequiredViewAsType(source, R.id.profile_my_purchases, "field 'tv_my_package'", TextView.class);
    target.tv_promo_code = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'tv_promo_code'", TextView.class);
    target.tv_my_downloads = Utils.findRequiredViewAsType(source, R.id.my_courses, "field 'tv_my_downloads'", TextView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'tv_settings'", TextView.class);
    target.rate_us = Utils.findRequiredViewAsType(source, R.id.rate_us, "field 'rate_us'", TextView.class);
    target.tv_my_profile = Utils.findRequiredViewAsType(source, R.id.profile_my_profile, "field 'tv_my_profile'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.profile_share, "field 'tv_share'", TextView.class);
    target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.profile_contact_us, "field 'tv_contact_us'", TextView.class);
    // tv_enquiry comes from profile_lead_form.
    target.tv_enquiry = Utils.findRequiredViewAsType(source, R.id.profile_lead_form, "field 'tv_enquiry'", TextView.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    // tv_count is bound to no_of_test_count.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.no_of_test_count, "field 'tv_count'", TextView.class);
    target.iv_custom_notification = Utils.findRequiredViewAsType(source, R.id.iv_custom_notification, "field 'iv_custom_notification'", ImageView.class);
    target.tv_attemted_test = Utils.findRequiredViewAsType(source, R.id.profile_attempted_test, "field 'tv_attemted_test'", TextView.class);
    // unread_notification is bound to the id unread_count.
    target.unread_notification = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unread_notification'", TextView.class);
    // The view at vp_dashbord must be the app's NonSwipeableViewPager or a subclass.
    target.vp_dashbord = Utils.findRequiredViewAsType(source, R.id.vp_dashbord, "field 'vp_dashbord'", NonSwipeableViewPager.class);
    // tl_bottom_nav must be a material TabLayout.
    target.tl_bottom_nav = Utils.findRequiredViewAsType(source, R.id.tl_bottom_nav, "field 'tl_bottom_nav'", TabLayout.class);
    // ll_internet_main_dashboard is filled from ll_main_dashboard and must be a ConstraintLayout.
    target.ll_internet_main_dashboard = Utils.findRequiredViewAsType(source, R.id.ll_main_dashboard, "field 'll_internet_main_dashboard'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDashboard target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind sees null and throws.
    this.target = null;

    // Nulls all twenty-four fields, so none of them may be used after unbind.
    target.drawer_icon = null;
    target.header_background = null;
    target.drawer = null;
    target.nav_view = null;
    target.profile_image = null;
    target.user_name = null;
    target.logout = null;
    target.tv_my_package = null;
    target.tv_promo_code = null;
    target.tv_my_downloads = null;
    target.tv_settings = null;
    target.rate_us = null;
    target.tv_my_profile = null;
    target.tv_share = null;
    target.tv_contact_us = null;
    target.tv_enquiry = null;
    target.rl_notification = null;
    target.tv_count = null;
    target.iv_custom_notification = null;
    target.tv_attemted_test = null;
    target.unread_notification = null;
    target.vp_dashbord = null;
    target.tl_bottom_nav = null;
    // The last field nulled; each new binding needs a matching line here.
    target.ll_internet_main_dashboard = null;
  }
}
