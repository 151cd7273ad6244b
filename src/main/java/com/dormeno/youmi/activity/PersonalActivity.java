/*
 * Runs the personal center screen, whose content switches between a logged-in and a logged-out
 * look based on the user saved in PreferencesUtil. Tapping the avatar either opens the login
 * dialog, whose callback fetches the user, or starts the avatar change. The avatar change runs
 * through a permission check, the gallery, a multipart upload, a set-portrait request, and a fresh
 * user fetch that redraws the avatar. Account deletion asks for confirmation first, then logs out
 * locally once the server reports code 200. userInfo is the screen's login state, and logOut
 * clears it.
 */
package com.dormeno.youmi.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dormeno.youmi.R;
import com.dormeno.youmi.databinding.ActivityPersonalBinding;
import com.dormeno.youmi.dialog.DeleteUserDialog;
import com.dormeno.youmi.dialog.DialogCallback;
import com.dormeno.youmi.dialog.LoginDialog;
import com.dormeno.youmi.dialog.PermissionDialog;
import com.dormeno.youmi.http.RetrofitClient;
import com.dormeno.youmi.http.entity.CommonData;
import com.dormeno.youmi.http.entity.UploadResponse;
import com.dormeno.youmi.http.entity.UserInfo;
import com.dormeno.youmi.http.entity.UserResponse;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalActivity extends BaseActivity {

    ActivityPersonalBinding binding;
    /**
     * Null means logged out. The avatar click handler branches on it, and getUserInfo and logOut
     * change it.
     */
    private UserInfo userInfo;
    /**
     * Kept after first use, so later taps reuse the same dialog and its callback.
     */
    private LoginDialog loginDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userInfo = PreferencesUtil.getInstance().getUser();
        // The initial look comes only from the stored user. The server is not asked here.
        if (userInfo != null) {
            Glide.with(this).load("https://api.shop.example/uploads/" + userInfo.getPortrait())
                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                    .placeholder(R.drawable.d_head)
                    .into(binding.imageHead);
            binding.loginText.setVisibility(View.INVISIBLE);
            binding.vipLayout.setVisibility(View.VISIBLE);
            binding.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            binding.loginText.setVisibility(View.VISIBLE);
            binding.vipLayout.setVisibility(View.INVISIBLE);
            binding.deleteBtn.setVisibility(View.INVISIBLE);
        }
        initListener();
    }

    private void initListener() {

        binding.imgBack.setOnClickListener(v -> finish());
        binding.imageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login. A logged-in tap starts the avatar change.
                if (userInfo == null) {
                    showLoginDialog();
                } else {
                    accessPermission();

                }
            }
        });
        // The membership row is only visible while logged in.
        binding.vipLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, PayActivity.class));
        });
        binding.btnPrivate.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop.example/uploads/pact/privacy.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });
        binding.btnUserAgree.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop.example/uploads/pact/service.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        binding.btnService.setOnClickListener(v -> startActivity(new Intent(this, ServiceActivity.class)));
        binding.btnFeedback.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        binding.deleteBtn.setOnClickListener(v -> showDeleteDialog());
        binding.logoutBtn.setOnClickListener(v -> logOut());
    }

    /**
     * 显示登录弹窗
     */

    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog();
            loginDialog.setDialogCallback(new DialogCallback() {
                @Override
                public void callback() {
                    // After a login, the user is fetched from the server, which also switches the
                    // screen to the logged-in look.
                    getUserInfo();
                }
            });
        }
        // Skips showing if the fragment is already added, since adding the same dialog fragment
        // twice fails.
        if (!loginDialog.isAdded()) {
            loginDialog.show(getSupportFragmentManager(), "PersonalActivity");
        }

    }


    private void getUserInfo() {
        RetrofitClient.getInstance().service()
                .requestUserInfo().enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        System.out.println("requestUserInfo----onResponse:" + response.body());
                        UserResponse userResponse = response.body();
                        // An HTTP error status leaves no body.
                        if (userResponse == null || userResponse.getCode() != 200) {
                            Toast.makeText(PersonalActivity.this, userResponse == null ? "获取用户信息失败" : userResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The user is saved before the views change so that other screens reading
                        // PreferencesUtil, such as PayActivity, see the new user. A screen already
                        // left keeps only the saved user.
                        PreferencesUtil.getInstance().saveUser(response.body().getData());
                        userInfo = response.body().getData();
                        if (isDestroyed()) return;
                        Glide.with(PersonalActivity.this)
                                .load(response.body().getData().getPortrait() == null ? "" : "https://api.shop.example/uploads/" + response.body().getData().getPortrait())
                                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                                .placeholder(R.drawable.d_head)
                                .into(binding.imageHead);
                        binding.loginText.setVisibility(View.INVISIBLE);
                        binding.vipLayout.setVisibility(View.VISIBLE);
                        binding.deleteBtn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        System.out.println("requestUserInfo----onFailure:" + t.getMessage());
                        Toast.makeText(PersonalActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void accessPermission() {
        // Check if the storage permission has already been granted
        String permission = Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(PersonalActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Permission has not been granted, show an explanatory dialog
            showPermissionDialog();
        } else {
            // Permission has already been granted, open the gallery
            getPhoto();
        }
    }

    private void getPhoto() {
        // Opens the system gallery in single selection mode for images only. Cancelling does
        // nothing.
        PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).forSystemResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Single mode means the first entry is the picked image. Its real path is handed
                // to the upload.
                uploadImage(result.get(0).getRealPath());
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in showPermissionDialog. Other codes are ignored.
        if (requestCode == 1) {
            // An empty result array, which can occur when the request is interrupted, is treated
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, open the gallery

                getPhoto();
            } else {
                // Permission denied, log it
                System.out.println("Permission denied!");
            }
        }
    }

    private void uploadImage(String filePath) {
        // Shown before the request starts. There is no progress or success toast for the upload
        // itself.
        Toast.makeText(this, "正在上传图片", Toast.LENGTH_SHORT).show();
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the image as a form part named "file", under the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitClient.getInstance().service()
                .requestUploadImage(body).enqueue(new Callback<UploadResponse>() {
                    @Override
                    public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                        System.out.println("requestUploadImage----onResponse:" + response.code());
                        UploadResponse uploadResponse = response.body();
                        if (uploadResponse == null || uploadResponse.getCode() != 200) {
                            Toast.makeText(PersonalActivity.this, uploadResponse == null ? "上传失败" : uploadResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The server returns an image path, which is then saved as the portrait in
                        // a second request.
                        setUserHead(uploadResponse.getData().getImg());

                    }

                    @Override
                    public void onFailure(Call<UploadResponse> call, Throwable t) {
                        System.out.println("requestUploadImage----onFailure:" + t.getMessage());
                        Toast.makeText(PersonalActivity.this, "上传失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void setUserHead(String img) {

        Map<String, Object> params = new HashMap<>();
        // Sends the uploaded image path as the new portrait value.
        params.put("portrait", img);
        RetrofitClient.getInstance().service()
                .requestSetHead(params).enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        CommonData commonData = response.body();

                        if (commonData == null || commonData.getCode() != 200) {
                            Toast.makeText(PersonalActivity.this, commonData == null ? "设置头像失败" : commonData.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Fetching the user again picks up the new portrait and redraws the
                        // avatar.
                        getUserInfo();

                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        System.out.println("requestSetHead----onFailure:" + t.getMessage());
                    }
                });
    }

    /**
     * 删除用户提示
     */
    private void showDeleteDialog() {
        // A new dialog is made on each tap. Only its confirm callback sends the delete request.
        DeleteUserDialog dialog = new DeleteUserDialog();
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void callback() {
                requestDeleteUser();
            }
        });
        dialog.show(getSupportFragmentManager(), PersonalActivity.class.getName());
    }

    /**
     * 删除用户请求
     */
    private void requestDeleteUser() {
        RetrofitClient.getInstance().service().requestDeleteUser().enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                CommonData commonData = response.body();
                // Only code 200 counts as deleted. The local logout runs before the success toast.
                if (commonData != null && commonData.getCode() == 200) {
                    logOut();
                    Toast.makeText(PersonalActivity.this, "注销成功", Toast.LENGTH_SHORT).show();

                } else {
                    // Uses the server message when a body exists, otherwise a generic failure
                    // text.
                    Toast.makeText(PersonalActivity.this, commonData == null ? "注销失败" : commonData.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                System.out.println("requestSetHead----onFailure:" + t.getMessage());
            }
        });
    }

    private void showPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.setDialogCallback(new DialogCallback() {
            @Override
            public void callback() {
                // The permission is chosen again at confirm time, by the same API 33 rule as in
                // accessPermission.
                String permission = Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE;
                // Request code 1 is what onRequestPermissionsResult checks before opening the
                // gallery.
                ActivityCompat.requestPermissions(PersonalActivity.this, new String[]{permission}, 1);
            }
        });
        permissionDialog.showImageDialog(getSupportFragmentManager(), "permissionDialog");
    }


    private void logOut() {
        // Stored login data is cleared first, so other screens reading PreferencesUtil see no user
        // even if this screen is gone.
        PreferencesUtil.getInstance().logout();
        binding.loginText.setVisibility(View.VISIBLE);
        binding.vipLayout.setVisibility(View.INVISIBLE);
        // Also reached from the deletion answer, which may come after the screen was left.
        if (!isDestroyed()) Glide.with(this).load(R.drawable.d_head).into(binding.imageHead);
        binding.deleteBtn.setVisibility(View.INVISIBLE);
        // Clearing the field makes the next avatar tap open the login dialog again.
        userInfo = null;
    }


}
