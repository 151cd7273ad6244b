/*
 * Binds the activity_guide layout's two ImageViews, TextView and ViewPager2 to typed final fields.
 * inflate creates the tree and passes its root to bind. bind resolves each id in order, throwing
 * with the first absent id's resource name, and otherwise casts the root to RelativeLayout and
 * builds the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dormeno.youmi.R;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * A root of any other type fails with a ClassCastException in bind, only after all four lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pointOne;

  @NonNull
  public final ImageView pointTwo;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pointOne,
      @NonNull ImageView pointTwo, @NonNull TextView startBtn,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.pointOne = pointOne;
    this.pointTwo = pointTwo;
    this.startBtn = startBtn;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover rootView's descendants only, not rootView itself.
   */
  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.point_one;
      ImageView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      // If point_two and viewpager are both absent, this check fails first and the message names
      // point_two.
      id = R.id.point_two;
      ImageView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // pointOne and pointTwo are both ImageView, so swapping them here would still compile but
      // bind each field to the other view.
      return new ActivityGuideBinding((RelativeLayout) rootView, pointOne, pointTwo, startBtn,
          viewpager);
    }
    // The name looks like com.dormeno.youmi:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
