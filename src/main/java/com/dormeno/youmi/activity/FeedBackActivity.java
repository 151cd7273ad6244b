/*
 * Shows a feedback form with two buttons. Back closes the screen. Submit shows a short toast and
 * then closes the screen, and its handler reads nothing from the form first.
 */
package com.dormeno.youmi.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dormeno.youmi.databinding.ActivityFeedbackBinding;

public class FeedBackActivity extends BaseActivity {

    ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v->{
            finish();
        });
        binding.submitBtn.setOnClickListener(v->{
            Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
            finish();

        });

    }
}
