/*
 * Holds typed references to the ten child views of the personal-page layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id and builds a binding only when all ten are found; otherwise it throws,
 * naming the first id that is missing. getRoot returns the root that bind received.
 */
package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

/**
 * Typed references to the views of R.layout.activity_personal. Because only bind creates instances,
 * every field is non-null.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout btnPrivate;

  @NonNull
  public final LinearLayout btnUserAgree;

  @NonNull
  public final LinearLayout btnService;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView logoutBtn;

  /**
   * Private, with arguments in the same order as the fields. bind is the only caller, and it
   * passes nothing until every lookup has succeeded.
   */
  private ActivityPersonalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imageHead, @NonNull TextView loginText, @NonNull LinearLayout vipLayout,
      @NonNull LinearLayout btnPrivate, @NonNull LinearLayout btnUserAgree,
      @NonNull LinearLayout btnService, @NonNull LinearLayout btnFeedback,
      @NonNull TextView deleteBtn, @NonNull TextView logoutBtn) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imageHead = imageHead;
    this.loginText = loginText;
    this.vipLayout = vipLayout;
    this.btnPrivate = btnPrivate;
    this.btnUserAgree = btnUserAgree;
    this.btnService = btnService;
    this.btnFeedback = btnFeedback;
    this.deleteBtn = deleteBtn;
    this.logoutBtn = logoutBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by hand so that bind receives the
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, not only one from inflate, as long as the
   * tree contains all ten ids.
   */
  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Checked in declaration order, so only the first missing id is reported.
    missingId: {
      // Worked case: when img_back is found but image_head is not, id is left as R.id.image_head.
      // The throw below then names image_head, and the views after it are never searched.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.btn_private;
      LinearLayout btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btn_user_agree;
      LinearLayout btnUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgree == null) {
        break missingId;
      }

      id = R.id.btn_service;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a RelativeLayout fails with a
      // ClassCastException.
      return new ActivityPersonalBinding((RelativeLayout) rootView, imgBack, imageHead, loginText,
          vipLayout, btnPrivate, btnUserAgree, btnService, btnFeedback, deleteBtn, logoutBtn);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the promise that a binding never holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
