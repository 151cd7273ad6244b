/*
 * Gives typed access to the views of the activity_meow layout through final public fields,
 * including a LottieAnimationView from the Lottie library. The inflate methods create the layout
 * and pass its root to bind. Bind finds each required child in turn and only builds the binding
 * through the private constructor if every one is present. A missing view ends bind with an
 * exception that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dormeno.youmi.R;

public final class ActivityMeowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields keep the case of their ids, so ErrorTextHumanCat and TextCatToHuman start with
   * capitals. Underscores are folded away, so R.id.imvRecordCat_cover becomes imvRecordCatCover.
   * Names such as TextCatToHumantttt are exactly what bind looks up.
   */
  @NonNull
  public final TextView ErrorTextHumanCat;

  @NonNull
  public final TextView TextCatToHuman;

  @NonNull
  public final TextView TextCatToHumantttt;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final RelativeLayout clBackgroundContentCat;

  @NonNull
  public final RelativeLayout clBackgroundContentPerson;

  @NonNull
  public final RelativeLayout clPerson;

  @NonNull
  public final ImageView imvRecordCat;

  @NonNull
  public final ImageView imvRecordCatCover;

  @NonNull
  public final ImageView imvRecordPerson;

  @NonNull
  public final ImageView imvRecordPersonCover;

  @NonNull
  public final TextView tvCatToHuman;

  @NonNull
  public final TextView tvHumanToPet;

  /**
   * Reached only from bind, once all lookups have passed. Arguments follow the field order one for
   * one.
   */
  private ActivityMeowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ErrorTextHumanCat, @NonNull TextView TextCatToHuman,
      @NonNull TextView TextCatToHumantttt, @NonNull LottieAnimationView anim,
      @NonNull RelativeLayout clBackgroundContentCat,
      @NonNull RelativeLayout clBackgroundContentPerson, @NonNull RelativeLayout clPerson,
      @NonNull ImageView imvRecordCat, @NonNull ImageView imvRecordCatCover,
      @NonNull ImageView imvRecordPerson, @NonNull ImageView imvRecordPersonCover,
      @NonNull TextView tvCatToHuman, @NonNull TextView tvHumanToPet) {
    this.rootView = rootView;
    this.ErrorTextHumanCat = ErrorTextHumanCat;
    this.TextCatToHuman = TextCatToHuman;
    this.TextCatToHumantttt = TextCatToHumantttt;
    this.anim = anim;
    this.clBackgroundContentCat = clBackgroundContentCat;
    this.clBackgroundContentPerson = clBackgroundContentPerson;
    this.clPerson = clPerson;
    this.imvRecordCat = imvRecordCat;
    this.imvRecordCatCover = imvRecordCatCover;
    this.imvRecordPerson = imvRecordPerson;
    this.imvRecordPersonCover = imvRecordPersonCover;
    this.tvCatToHuman = tvCatToHuman;
    this.tvHumanToPet = tvHumanToPet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMeowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns this layout's root, not the parent.
    // The parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_meow, parent, false);
    // Adds the root to the parent by hand when asked. This needs a non-null parent, because a null
    // one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in declaration order and leaves the block at the first null. For example,
   * with the first three TextViews found but anim absent, id stays R.id.anim and the background
   * layouts, images and later text views are never searched. A child of a different class than
   * expected throws ClassCastException when assigned to its typed local.
   */
  @NonNull
  public static ActivityMeowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ErrorTextHumanCat;
      TextView ErrorTextHumanCat = ViewBindings.findChildViewById(rootView, id);
      if (ErrorTextHumanCat == null) {
        break missingId;
      }

      id = R.id.TextCatToHuman;
      TextView TextCatToHuman = ViewBindings.findChildViewById(rootView, id);
      if (TextCatToHuman == null) {
        break missingId;
      }

      id = R.id.TextCatToHumantttt;
      TextView TextCatToHumantttt = ViewBindings.findChildViewById(rootView, id);
      if (TextCatToHumantttt == null) {
        break missingId;
      }

      id = R.id.anim;
      // The local's type decides the cast, so this id must belong to a LottieAnimationView or a
      // subclass.
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.clBackgroundContentCat;
      RelativeLayout clBackgroundContentCat = ViewBindings.findChildViewById(rootView, id);
      if (clBackgroundContentCat == null) {
        break missingId;
      }

      id = R.id.clBackgroundContentPerson;
      RelativeLayout clBackgroundContentPerson = ViewBindings.findChildViewById(rootView, id);
      if (clBackgroundContentPerson == null) {
        break missingId;
      }

      id = R.id.clPerson;
      RelativeLayout clPerson = ViewBindings.findChildViewById(rootView, id);
      if (clPerson == null) {
        break missingId;
      }

      id = R.id.imvRecordCat;
      ImageView imvRecordCat = ViewBindings.findChildViewById(rootView, id);
      if (imvRecordCat == null) {
        break missingId;
      }

      id = R.id.imvRecordCat_cover;
      ImageView imvRecordCatCover = ViewBindings.findChildViewById(rootView, id);
      if (imvRecordCatCover == null) {
        break missingId;
      }

      id = R.id.imvRecordPerson;
      ImageView imvRecordPerson = ViewBindings.findChildViewById(rootView, id);
      if (imvRecordPerson == null) {
        break missingId;
      }

      id = R.id.imvRecordPerson_cover;
      ImageView imvRecordPersonCover = ViewBindings.findChildViewById(rootView, id);
      if (imvRecordPersonCover == null) {
        break missingId;
      }

      id = R.id.tvCatToHuman;
      TextView tvCatToHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvCatToHuman == null) {
        break missingId;
      }

      id = R.id.tvHumanToPet;
      TextView tvHumanToPet = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanToPet == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all children
      // were found.
      return new ActivityMeowBinding((RelativeLayout) rootView, ErrorTextHumanCat, TextCatToHuman,
          TextCatToHumantttt, anim, clBackgroundContentCat, clBackgroundContentPerson, clPerson,
          imvRecordCat, imvRecordCatCover, imvRecordPerson, imvRecordPersonCover, tvCatToHuman,
          tvHumanToPet);
    }
    // Uses the id left by the break and converts it to its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
