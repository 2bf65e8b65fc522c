/*
 * Fills the eight view fields of a PlansViewHolder by finding each required view by id under the
 * source view, and sets them back to null on unbind. It assumes the source is an inflated
 * plans_list_item, since every lookup is required. Unbinding may happen only once per instance.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class PlansAdapter$PlansViewHolder_ViewBinding implements Unbinder {
  public PlansAdapter.PlansViewHolder target;

  public PlansAdapter$PlansViewHolder_ViewBinding(PlansAdapter.PlansViewHolder target, View source) {
    this.target = target;

    // The required lookup fails at once if an id is missing or has the wrong type. The quoted
    // field name appears in that error.
    target.save_text = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'save_text'", TextView.class);
    target.tv_popular = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tv_popular'", TextView.class);
    target.num_of_days = Utils.findRequiredViewAsType(source, R.id.num_of_days, "field 'num_of_days'", TextView.class);
    target.price_normal = Utils.findRequiredViewAsType(source, R.id.price_normal, "field 'price_normal'", TextView.class);
    target.price_strike = Utils.findRequiredViewAsType(source, R.id.price_strike, "field 'price_strike'", TextView.class);
    target.price_strike_per_month_text = Utils.findRequiredViewAsType(source, R.id.price_strike_per_month_text, "field 'price_strike_per_month_text'", TextView.class);
    target.monthly_cost = Utils.findRequiredViewAsType(source, R.id.monthly_cost, "field 'monthly_cost'", TextView.class);
    target.rl_shape = Utils.findRequiredViewAsType(source, R.id.shape, "field 'rl_shape'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlansAdapter.PlansViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call always reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_text = null;
    target.tv_popular = null;
    target.num_of_days = null;
    target.price_normal = null;
    target.price_strike = null;
    target.price_strike_per_month_text = null;
    target.monthly_cost = null;
    target.rl_shape = null;
  }
}
