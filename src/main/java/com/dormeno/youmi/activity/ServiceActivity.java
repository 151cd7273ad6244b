/*
 * Shows a support screen with a back button and a button that copies the displayed email text.
 */
package com.dormeno.youmi.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dormeno.youmi.databinding.ActivityServiceBinding;
import com.dormeno.youmi.uitls.Utils;

public class ServiceActivity extends BaseActivity {

    ActivityServiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(v -> finish());
        binding.btnCopy.setOnClickListener(v -> {
            // The toast appears before the copy and does not depend on its result.
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            Utils.copyToBoard(binding.tvEmail.getText().toString());
        });
    }
}
