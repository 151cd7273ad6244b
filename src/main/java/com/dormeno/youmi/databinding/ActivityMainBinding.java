/*
 * Wraps the activity_main layout in a binding whose final public fields give typed access to its
 * views. Both inflate overloads inflate the layout and pass the root to bind. Bind looks up each
 * required child, stopping with an exception at the first absent one, and otherwise builds the
 * instance through the private constructor. Callers holding an already inflated activity_main view
 * can call bind directly, with the same checks applied. The root is handed back by getRoot and
 * must be a RelativeLayout.
 */
package com.dormeno.youmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeno.youmi.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the root passed to bind after it was cast to RelativeLayout. It is only exposed through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is a child view found by id and set once in the constructor. Names come
   * from the ids in camel case, such as R.id.banner_container becoming bannerContainer and
   * R.id.text_Famous becoming textFamous.
   */
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final RelativeLayout boxMain;

  @NonNull
  public final ImageView cat;

  @NonNull
  public final LinearLayout catLayout;

  @NonNull
  public final ImageView dog;

  @NonNull
  public final LinearLayout dogLayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView imgMenu;

  /**
   * Typed as RelativeLayout although imgMenu is an ImageView; the types follow what bind looks up,
   * not the similar names.
   */
  @NonNull
  public final RelativeLayout imgMenu1;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView textArea;

  @NonNull
  public final TextView textCompass;

  @NonNull
  public final TextView textDigitalCompass;

  @NonNull
  public final TextView textFamous;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final ImageView translate;

  @NonNull
  public final LinearLayout translateLayout;

  /**
   * Only bind calls this, after all lookups succeed. The parameter order matches the field order,
   * so adding a view means changing the fields, the constructor and the call in bind together.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout banner1, @NonNull FrameLayout bannerContainer,
      @NonNull TextView bottomText, @NonNull RelativeLayout boxMain, @NonNull ImageView cat,
      @NonNull LinearLayout catLayout, @NonNull ImageView dog, @NonNull LinearLayout dogLayout,
      @NonNull ImageView edit, @NonNull LinearLayout editLayout, @NonNull ImageView imgMenu,
      @NonNull RelativeLayout imgMenu1, @NonNull ImageView imgPerson,
      @NonNull LinearLayout locationLayout, @NonNull TextView textArea,
      @NonNull TextView textCompass, @NonNull TextView textDigitalCompass,
      @NonNull TextView textFamous, @NonNull TextView textLocation, @NonNull ImageView translate,
      @NonNull LinearLayout translateLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner1 = banner1;
    this.bannerContainer = bannerContainer;
    this.bottomText = bottomText;
    this.boxMain = boxMain;
    this.cat = cat;
    this.catLayout = catLayout;
    this.dog = dog;
    this.dogLayout = dogLayout;
    this.edit = edit;
    this.editLayout = editLayout;
    this.imgMenu = imgMenu;
    this.imgMenu1 = imgMenu1;
    this.imgPerson = imgPerson;
    this.locationLayout = locationLayout;
    this.textArea = textArea;
    this.textCompass = textCompass;
    this.textDigitalCompass = textDigitalCompass;
    this.textFamous = textFamous;
    this.textLocation = textLocation;
    this.translate = translate;
    this.translateLayout = translateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding with the narrower RelativeLayout return type.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The root is
    // returned detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root, so it returns the layout's root rather than
    // the parent. When a parent is given, its layout params are still produced for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done here, after inflation and before binding. A null parent with
    // attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run after the root has been added to the parent. If a view is missing,
    // the exception comes after the root is already attached.
    return bind(root);
  }

  /**
   * Searches for the views in declaration order. Each find either fills a local of the expected
   * type or breaks out of the labelled block with id naming the absent view. For example, if
   * banner, banner1 and bannerContainer are found but bottomText is not, id ends as
   * R.id.bottom_text, and the views from boxMain onward are not looked up. A view whose class
   * differs from the local's type throws ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup goes through the children of rootView, so the root's own id is not a match.
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner1;
      RelativeLayout banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.box_main;
      RelativeLayout boxMain = ViewBindings.findChildViewById(rootView, id);
      if (boxMain == null) {
        break missingId;
      }

      id = R.id.cat;
      ImageView cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.cat_layout;
      LinearLayout catLayout = ViewBindings.findChildViewById(rootView, id);
      if (catLayout == null) {
        break missingId;
      }

      id = R.id.dog;
      ImageView dog = ViewBindings.findChildViewById(rootView, id);
      if (dog == null) {
        break missingId;
      }

      id = R.id.dog_layout;
      LinearLayout dogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_menu1;
      RelativeLayout imgMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu1 == null) {
        break missingId;
      }

      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.text_area;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.text_compass;
      TextView textCompass = ViewBindings.findChildViewById(rootView, id);
      if (textCompass == null) {
        break missingId;
      }

      id = R.id.text_digital_compass;
      TextView textDigitalCompass = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalCompass == null) {
        break missingId;
      }

      id = R.id.text_Famous;
      TextView textFamous = ViewBindings.findChildViewById(rootView, id);
      if (textFamous == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.translate;
      ImageView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      // The cast is the last check. A root that is not a RelativeLayout throws ClassCastException
      // even when every child view is present.
      return new ActivityMainBinding((RelativeLayout) rootView, banner, banner1, bannerContainer,
          bottomText, boxMain, cat, catLayout, dog, dogLayout, edit, editLayout, imgMenu, imgMenu1,
          imgPerson, locationLayout, textArea, textCompass, textDigitalCompass, textFamous,
          textLocation, translate, translateLayout);
    }
    // The id here is the one stored just before the break. getResourceName turns it into the
    // readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the id's name, so no binding with an empty
    // field is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
