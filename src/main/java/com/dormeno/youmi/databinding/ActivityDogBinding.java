/*
 * Binds the views of the activity_dog layout to typed final fields. inflate builds the tree and
 * hands its root to bind, which checks each required id in turn. Once all are found, bind casts
 * the root to RelativeLayout and builds the binding. The first id that is absent is turned into
 * its resource name and thrown. Fields are written once in the private constructor, so a binding
 * never changes which views it points to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

public final class ActivityDogBinding implements ViewBinding {
  /**
   * getRoot hands this back. bind casts the root to RelativeLayout only after all fourteen lookups
   * succeed, so a layout with a different root type fails with a ClassCastException at the end,
   * not at a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audio1;

  @NonNull
  public final LinearLayout audio2;

  @NonNull
  public final LinearLayout audio3;

  @NonNull
  public final ImageView audioimg1;

  @NonNull
  public final ImageView audioimg2;

  @NonNull
  public final ImageView audioimg3;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final RelativeLayout boxMain;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView textDigitalCompass;

  @NonNull
  public final TextView tvDogs;

  private ActivityDogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout audio1,
      @NonNull LinearLayout audio2, @NonNull LinearLayout audio3, @NonNull ImageView audioimg1,
      @NonNull ImageView audioimg2, @NonNull ImageView audioimg3, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout banner1, @NonNull RelativeLayout boxMain,
      @NonNull ImageView imgMenu, @NonNull LinearLayout llHeader, @NonNull RecyclerView rvAlbum,
      @NonNull TextView textDigitalCompass, @NonNull TextView tvDogs) {
    this.rootView = rootView;
    this.audio1 = audio1;
    this.audio2 = audio2;
    this.audio3 = audio3;
    this.audioimg1 = audioimg1;
    this.audioimg2 = audioimg2;
    this.audioimg3 = audioimg3;
    this.banner = banner;
    this.banner1 = banner1;
    this.boxMain = boxMain;
    this.imgMenu = imgMenu;
    this.llHeader = llHeader;
    this.rvAlbum = rvAlbum;
    this.textDigitalCompass = textDigitalCompass;
    this.tvDogs = tvDogs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are generated for the root from its XML layout_
   * attributes.
   */
  @NonNull
  public static ActivityDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to generate layout params. attachToRoot is false because
    // true would return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.activity_dog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree. Lookups run over rootView's descendants, so an id on rootView itself is
   * not found.
   */
  @NonNull
  public static ActivityDogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.audio1;
      LinearLayout audio1 = ViewBindings.findChildViewById(rootView, id);
      if (audio1 == null) {
        break missingId;
      }

      // With audio2 and tvDogs both absent, this check fails first and only audio2 appears in the
      // message.
      id = R.id.audio2;
      LinearLayout audio2 = ViewBindings.findChildViewById(rootView, id);
      if (audio2 == null) {
        break missingId;
      }

      id = R.id.audio3;
      LinearLayout audio3 = ViewBindings.findChildViewById(rootView, id);
      if (audio3 == null) {
        break missingId;
      }

      id = R.id.audioimg1;
      ImageView audioimg1 = ViewBindings.findChildViewById(rootView, id);
      if (audioimg1 == null) {
        break missingId;
      }

      id = R.id.audioimg2;
      ImageView audioimg2 = ViewBindings.findChildViewById(rootView, id);
      if (audioimg2 == null) {
        break missingId;
      }

      id = R.id.audioimg3;
      ImageView audioimg3 = ViewBindings.findChildViewById(rootView, id);
      if (audioimg3 == null) {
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

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.text_digital_compass;
      TextView textDigitalCompass = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalCompass == null) {
        break missingId;
      }

      id = R.id.tvDogs;
      TextView tvDogs = ViewBindings.findChildViewById(rootView, id);
      if (tvDogs == null) {
        break missingId;
      }

      // Order must match the constructor. Several arguments share a type, such as audio1 to audio3
      // with llHeader, or textDigitalCompass with tvDogs, so a swap would compile and silently
      // cross the fields.
      return new ActivityDogBinding((RelativeLayout) rootView, audio1, audio2, audio3, audioimg1,
          audioimg2, audioimg3, banner, banner1, boxMain, imgMenu, llHeader, rvAlbum,
          textDigitalCompass, tvDogs);
    }
    // The name has the form package:type/entry, for example com.dormeno.youmi:id/tvDogs.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates out of inflate or bind to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
