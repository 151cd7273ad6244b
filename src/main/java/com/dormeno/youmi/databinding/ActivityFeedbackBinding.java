/*
 * Binds the five required views of the activity_feedback layout to typed final fields. inflate
 * builds the tree and passes its root to bind. bind looks up each id in turn, throwing with the
 * resource name of the first one it cannot find, and otherwise casts the root to RelativeLayout
 * and returns a binding with all fields non-null.
 */
package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, only after every lookup succeeds, so a root that is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout boxMain;

  /**
   * Typed as EditText, so the view under edit_feedback must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView textDigitalCompass;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout boxMain, @NonNull EditText editFeedback,
      @NonNull TextView submitBtn, @NonNull TextView textDigitalCompass) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.boxMain = boxMain;
    this.editFeedback = editFeedback;
    this.submitBtn = submitBtn;
    this.textDigitalCompass = textDigitalCompass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent.
    // Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched among rootView's descendants, so an id on rootView itself is never matched.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.box_main;
      RelativeLayout boxMain = ViewBindings.findChildViewById(rootView, id);
      if (boxMain == null) {
        break missingId;
      }

      id = R.id.edit_feedback;
      EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      // If both submit_btn and text_digital_compass are absent, this check fails first and only
      // submit_btn is named.
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text_digital_compass;
      TextView textDigitalCompass = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalCompass == null) {
        break missingId;
      }

      // submitBtn and textDigitalCompass are both TextView, so swapping them here would compile
      // yet bind each field to the other view.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, backBtn, boxMain, editFeedback,
          submitBtn, textDigitalCompass);
    }
    // The name looks like com.dormeno.youmi:id/edit_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
