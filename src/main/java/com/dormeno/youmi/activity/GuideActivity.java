/*
 * Runs a two-page image walkthrough. On create, it asks for privacy consent if PreferencesUtil
 * records none, then loads two guide drawables into a ViewPager2. A page callback moves the
 * highlighted dot and shows the start button only past the first page. The start button saves the
 * first-start flag and opens SplashActivity, and onDestroy unregisters the callback.
 */
package com.dormeno.youmi.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeno.youmi.ConstantData;
import com.dormeno.youmi.R;
import com.dormeno.youmi.adapter.ImagePagerAdapter;
import com.dormeno.youmi.databinding.ActivityGuideBinding;
import com.dormeno.youmi.dialog.AgreeDialog;
import com.dormeno.youmi.dialog.DialogCallback;
import com.dormeno.youmi.uitls.PreferencesUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	private List<Integer> imageIds;

    private ImagePagerAdapter adapter;
	ActivityGuideBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityGuideBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The dialog opens over the guide while the pager setup below still runs.
		if(!PreferencesUtil.getInstance().isAgreePrivacy()){
			showAgreeDialog();
		}

		// Page index follows list order: 0 is guide_1 and 1 is guide_2. The callback depends on
		// this when it treats any nonzero position as the last page.
		imageIds = new ArrayList<>();
		imageIds.add(R.drawable.guide_1);
		imageIds.add(R.drawable.guide_2);

		adapter = new ImagePagerAdapter(this,imageIds);
		binding.viewpager.setAdapter(adapter);
		binding.viewpager.registerOnPageChangeCallback(onPageChangeCallback);

		binding.startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first-start flag is written before SplashActivity is started.
				PreferencesUtil.getInstance().setFirstStart();
				startActivity(new Intent(GuideActivity.this,SplashActivity.class));
			}
		});
	}



		/**
		 * Kept as a field so that onDestroy can unregister the same instance that was registered.
		 */
		private ViewPager2.OnPageChangeCallback onPageChangeCallback =new ViewPager2.OnPageChangeCallback(){

		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			// Position 0 highlights the first dot and hides the start button. Any other position
			// highlights the second dot and shows the button, so a third page would show it too.
			if (position == 0){
				binding.pointOne.setImageResource(R.drawable.point_t);
				binding.pointOne.setImageTintList(ColorStateList.valueOf(Color.parseColor("#2E295A")));

				binding.pointTwo.setImageResource(R.drawable.point_f);
				binding.pointTwo.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));

				// INVISIBLE rather than GONE keeps the button's space, so the layout does not
				// shift when it appears.
				binding.startBtn.setVisibility(View.INVISIBLE);
			}
			else{
				binding.pointOne.setImageResource(R.drawable.point_f);
				binding.pointOne.setImageTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));

				binding.pointTwo.setImageResource(R.drawable.point_t);
				binding.pointTwo.setImageTintList(ColorStateList.valueOf(Color.parseColor("#2E295A")));
				binding.startBtn.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * UMConfigure.init and the saved consent flag happen only when the dialog invokes its
	 * callback. Until then, the analytics library is not initialised from here.
	 */
	private void showAgreeDialog() {
		AgreeDialog dialog = new AgreeDialog();
		dialog.setDialogCallback(new DialogCallback() {
			@Override
			public void callback() {
				UMConfigure.init(GuideActivity.this, ConstantData.getKey(), ConstantData.channel, UMConfigure.DEVICE_TYPE_PHONE, "");
				PreferencesUtil.getInstance().setAgreePrivacyAgree();
			}
		});
		dialog.show(getSupportFragmentManager(), "StartActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pager's reference to the callback, which reaches into this activity's
		// binding.
		binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback);
	}

}
