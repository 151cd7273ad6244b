package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

/**
 * Typed references to the views of R.layout.activity_pay. Because only bind creates instances,
 * every field is non-null.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioButton aliRadio;

  @NonNull
  public final RadioButton wxRadio;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView vipAgreeBtn;

  @NonNull
  public final TextView btnUserAgree;

  @NonNull
  public final TextView btnPrivate;

  @NonNull
  public final TextView openBtn;

  private ActivityPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView headImage, @NonNull TextView phone, @NonNull ImageView vipImage,
      @NonNull LinearLayout groupLayout, @NonNull TextView description,
      @NonNull RecyclerView recycler, @NonNull RadioButton aliRadio, @NonNull RadioButton wxRadio,
      @NonNull CheckBox checkbox, @NonNull TextView vipAgreeBtn, @NonNull TextView btnUserAgree,
      @NonNull TextView btnPrivate, @NonNull TextView openBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.headImage = headImage;
    this.phone = phone;
    this.vipImage = vipImage;
    this.groupLayout = groupLayout;
    this.description = description;
    this.recycler = recycler;
    this.aliRadio = aliRadio;
    this.wxRadio = wxRadio;
    this.checkbox = checkbox;
    this.vipAgreeBtn = vipAgreeBtn;
    this.btnUserAgree = btnUserAgree;
    this.btnPrivate = btnPrivate;
    this.openBtn = openBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by hand so that bind receives the
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Checked in declaration order, so only the first missing id is reported.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.group_layout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.ali_radio;
      RadioButton aliRadio = ViewBindings.findChildViewById(rootView, id);
      if (aliRadio == null) {
        break missingId;
      }

      id = R.id.wx_radio;
      RadioButton wxRadio = ViewBindings.findChildViewById(rootView, id);
      if (wxRadio == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.vip_agree_btn;
      TextView vipAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreeBtn == null) {
        break missingId;
      }

      id = R.id.btn_user_agree;
      TextView btnUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgree == null) {
        break missingId;
      }

      id = R.id.btn_private;
      TextView btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.open_btn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a RelativeLayout fails with a
      // ClassCastException.
      return new ActivityPayBinding((RelativeLayout) rootView, backBtn, headImage, phone, vipImage,
          groupLayout, description, recycler, aliRadio, wxRadio, checkbox, vipAgreeBtn,
          btnUserAgree, btnPrivate, openBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
