/*
 * Turns the activity_service layout into an object that holds its root and three required child
 * views. inflate builds the view tree, attaches it to the parent if asked, and passes it to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find.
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

import com.dormeno.youmi.R;

/**
 * Typed references to the views of R.layout.activity_service. Because only bind creates instances,
 * every field is non-null.
 */
public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView tvEmail;

  private ActivityServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView btnCopy, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnCopy = btnCopy;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the inflated root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching makes the call return the layout's own root rather
    // than the parent, so the parent is used here only for layout params.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a RelativeLayout fails with a
      // ClassCastException.
      return new ActivityServiceBinding((RelativeLayout) rootView, backBtn, btnCopy, tvEmail);
    }
    // id still holds the value set just before the break, so a missing tv_email gives a message
    // ending in "id/tv_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
