/*
 * Binds the activity_home layout to typed, final fields so callers reach its views without
 * repeated lookups. Callers start from an inflate method or call bind on a view already inflated,
 * and every path ends in bind. Bind finds each required child by id in a fixed order and hands the
 * results, with the root, to the private constructor. A binding only exists when each of those
 * views was found, so no child field is left unset. The root must be a RelativeLayout, because
 * bind casts it to that class.
 */
package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dormeno.youmi.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the root for one id. Field names are the ids in
   * camel case, so R.id.box_main becomes boxMain and R.id.img_menu becomes imgMenu. Renaming an id
   * in the layout changes the field name callers use.
   */
  @NonNull
  public final ArcView arcHeader;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final RelativeLayout boxMain;

  @NonNull
  public final ConstraintLayout clRecordMeow;

  @NonNull
  public final ConstraintLayout clRecordWoof;

  @NonNull
  public final ConstraintLayout clWidthCatDog;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final TextView textDigitalCompass;

  @NonNull
  public final TextView tvHomeCat;

  @NonNull
  public final TextView tvHomeDog;

  @NonNull
  public final View vDividerMeowDog;

  @NonNull
  public final View vGuidelineLeft;

  @NonNull
  public final View vGuidelineRight;

  @NonNull
  public final ViewPager vPagerRecord;

  @NonNull
  public final View vWidthCatDog;

  @NonNull
  public final ArcView vpgrlyt;

  /**
   * Private, so only bind builds an instance, and only after every lookup has succeeded. Arguments
   * arrive in the same order as the fields.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ArcView arcHeader,
      @NonNull RelativeLayout banner, @NonNull RelativeLayout banner1,
      @NonNull RelativeLayout boxMain, @NonNull ConstraintLayout clRecordMeow,
      @NonNull ConstraintLayout clRecordWoof, @NonNull ConstraintLayout clWidthCatDog,
      @NonNull ImageView imgMenu, @NonNull ConstraintLayout llHeader,
      @NonNull TextView textDigitalCompass, @NonNull TextView tvHomeCat, @NonNull TextView tvHomeDog,
      @NonNull View vDividerMeowDog, @NonNull View vGuidelineLeft, @NonNull View vGuidelineRight,
      @NonNull ViewPager vPagerRecord, @NonNull View vWidthCatDog, @NonNull ArcView vpgrlyt) {
    this.rootView = rootView;
    this.arcHeader = arcHeader;
    this.banner = banner;
    this.banner1 = banner1;
    this.boxMain = boxMain;
    this.clRecordMeow = clRecordMeow;
    this.clRecordWoof = clRecordWoof;
    this.clWidthCatDog = clWidthCatDog;
    this.imgMenu = imgMenu;
    this.llHeader = llHeader;
    this.textDigitalCompass = textDigitalCompass;
    this.tvHomeCat = tvHomeCat;
    this.tvHomeDog = tvHomeDog;
    this.vDividerMeowDog = vDividerMeowDog;
    this.vGuidelineLeft = vGuidelineLeft;
    this.vGuidelineRight = vGuidelineRight;
    this.vPagerRecord = vPagerRecord;
    this.vWidthCatDog = vWidthCatDog;
    this.vpgrlyt = vpgrlyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater would return
    // the parent instead of the layout's own root. Adding the root to the parent is done by hand
    // below. The parent is still passed, so its layout params are applied.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. A null parent reaches addView and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one after another and stops at the first one that is missing, so later ids
   * are never looked up. For example, if arcHeader and banner are found but banner1 is not, id
   * holds R.id.banner1 when the block is left, and the exception names banner1. A view of the
   * wrong class fails at its own assignment with ClassCastException, because the generic result is
   * cast to the local's type.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arcHeader;
      // findChildViewById searches the children of rootView, so an id carried only by the root
      // itself does not match.
      ArcView arcHeader = ViewBindings.findChildViewById(rootView, id);
      if (arcHeader == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner1;
      RelativeLayout banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.box_main;
      RelativeLayout boxMain = ViewBindings.findChildViewById(rootView, id);
      if (boxMain == null) {
        break missingId;
      }

      id = R.id.clRecordMeow;
      ConstraintLayout clRecordMeow = ViewBindings.findChildViewById(rootView, id);
      if (clRecordMeow == null) {
        break missingId;
      }

      id = R.id.clRecordWoof;
      ConstraintLayout clRecordWoof = ViewBindings.findChildViewById(rootView, id);
      if (clRecordWoof == null) {
        break missingId;
      }

      id = R.id.clWidthCatDog;
      ConstraintLayout clWidthCatDog = ViewBindings.findChildViewById(rootView, id);
      if (clWidthCatDog == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.llHeader;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.text_digital_compass;
      TextView textDigitalCompass = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalCompass == null) {
        break missingId;
      }

      id = R.id.tvHomeCat;
      TextView tvHomeCat = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCat == null) {
        break missingId;
      }

      id = R.id.tvHomeDog;
      TextView tvHomeDog = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDog == null) {
        break missingId;
      }

      id = R.id.vDividerMeowDog;
      View vDividerMeowDog = ViewBindings.findChildViewById(rootView, id);
      if (vDividerMeowDog == null) {
        break missingId;
      }

      id = R.id.vGuidelineLeft;
      View vGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.vGuidelineRight;
      View vGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (vGuidelineRight == null) {
        break missingId;
      }

      id = R.id.vPagerRecord;
      ViewPager vPagerRecord = ViewBindings.findChildViewById(rootView, id);
      if (vPagerRecord == null) {
        break missingId;
      }

      id = R.id.vWidthCatDog;
      View vWidthCatDog = ViewBindings.findChildViewById(rootView, id);
      if (vWidthCatDog == null) {
        break missingId;
      }

      id = R.id.vpgrlyt;
      ArcView vpgrlyt = ViewBindings.findChildViewById(rootView, id);
      if (vpgrlyt == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RelativeLayout, even when every child
      // was found.
      return new ActivityHomeBinding((RelativeLayout) rootView, arcHeader, banner, banner1, boxMain,
          clRecordMeow, clRecordWoof, clWidthCatDog, imgMenu, llHeader, textDigitalCompass,
          tvHomeCat, tvHomeDog, vDividerMeowDog, vGuidelineLeft, vGuidelineRight, vPagerRecord,
          vWidthCatDog, vpgrlyt);
    }
    // Only reached through a break, so id is the first missing view. getResourceName gives the
    // package:type/entry form, with an entry such as "id/banner1" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so a caller never gets an instance with an
    // unchecked field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
