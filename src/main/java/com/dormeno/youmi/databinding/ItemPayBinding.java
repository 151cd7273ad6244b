/*
 * Holds typed references to the views of the item_pay layout: a root LinearLayout, a background
 * LinearLayout and three TextViews. inflate builds the layout and passes its root to bind. bind
 * looks up each child in a fixed order and either builds the binding or throws for the first child
 * it cannot find.
 */
package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView factPrice;

  @NonNull
  public final TextView levelDesc;

  @NonNull
  public final TextView sellPrice;

  private ItemPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull TextView factPrice, @NonNull TextView levelDesc, @NonNull TextView sellPrice) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.factPrice = factPrice;
    this.levelDesc = levelDesc;
    this.sellPrice = sellPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg_layout, fact_price, level_desc, sell_price, and id is reassigned
    // before each one. After a break, id therefore names the first missing view. For example, if
    // level_desc is absent, the error reports that ID and sell_price is never searched.
    missingId: {
      id = R.id.bg_layout;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.fact_price;
      TextView factPrice = ViewBindings.findChildViewById(rootView, id);
      if (factPrice == null) {
        break missingId;
      }

      id = R.id.level_desc;
      TextView levelDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelDesc == null) {
        break missingId;
      }

      id = R.id.sell_price;
      TextView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemPayBinding((LinearLayout) rootView, bgLayout, factPrice, levelDesc,
          sellPrice);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
