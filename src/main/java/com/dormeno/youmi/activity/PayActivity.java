/*
 * Shows the membership purchase screen and starts payment in the WeChat or Alipay mini program.
 * The goods list is fetched each time the screen resumes. Its first product sets the VIP badge,
 * saves the VIP flag in PreferencesUtil, and, on the first load only, fills four price packages
 * into a four-column grid. The open button needs the consent checkbox and a loaded list. It then
 * posts the product id, the chosen package and payMethod. The server's token is handed to wxPay or
 * alipay, depending on which payment radio is selected when the answer arrives.
 */
package com.dormeno.youmi.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dormeno.youmi.R;
import com.dormeno.youmi.adapter.GoodsAdapter;
import com.dormeno.youmi.databinding.ActivityPayBinding;
import com.dormeno.youmi.http.RetrofitClient;
import com.dormeno.youmi.http.entity.GoodInfo;
import com.dormeno.youmi.http.entity.GoodsResponse;
import com.dormeno.youmi.http.entity.PayResponse;
import com.dormeno.youmi.http.entity.UserInfo;
import com.dormeno.youmi.http.entity.local.GoodItem;
import com.dormeno.youmi.uitls.PreferencesUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity {

    ActivityPayBinding binding;
    /**
     * Set from the first entry of the goods response. showVipState case 1 reads its end date, so
     * that case must only run after this is assigned.
     */
    private GoodInfo goodInfo;
    /**
     * Holds the four packages in grid order, day, week, month and permanent. Grid positions index
     * straight into it.
     */
    private List<GoodItem> goodItemList;
    private GoodsAdapter goodsAdapter;

    /**
     * Stays null until the first goods response arrives. requestPay returns early while it is
     * null.
     */
    private GoodItem selectedGoodItem;
    /**
     * The product id from the last goods response, sent as "id" in the pay request.
     */
    private int productId;

    // 1 微信支付，2 支付宝支付
    private int payMethod = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initRecycler, because both wire listeners
        // onto its views.
        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before any click listener can read it. It starts empty so the first goods
        // response knows to build the packages.
        goodItemList = new ArrayList<>();
        initView();
        initRecycler();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the payment app, so the
        // VIP state and flag are fetched again each time.
        getGoodsList();
    }

    private void initView() {
        UserInfo user = PreferencesUtil.getInstance().getUser();
        if (user != null) {
            Glide.with(this)
                    .load("https://api.shop.example/uploads/" + user.getPortrait())
                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                    .placeholder(R.drawable.d_head)
                    .into(binding.headImage);
            binding.phone.setText(user.getPhone());
        }
        // 返回按钮
        binding.backBtn.setOnClickListener(v -> finish());
        // 支付宝支付
        binding.aliRadio.setOnClickListener(v -> {
            // Both radios are set by hand so that only one is checked. The value 2 is sent as
            // payType.
            binding.aliRadio.setChecked(true);
            binding.wxRadio.setChecked(false);
            payMethod = 2;
        });
        // 微信支付
        binding.wxRadio.setOnClickListener(v -> {
            binding.aliRadio.setChecked(false);
            binding.wxRadio.setChecked(true);
            payMethod = 1;
        });
        // 会员协议
        binding.vipAgreeBtn.setOnClickListener((v) -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop.example/uploads/pact/vip.html");
            intent.putExtra("title", "会员服务协议");
            startActivity(intent);
        });
        // 服务协议
        binding.btnUserAgree.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop.example/uploads/pact/service.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        // 隐私协议
        binding.btnPrivate.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop.example/uploads/pact/privacy.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });
        // 开通按钮
        binding.openBtn.setOnClickListener(v -> {
            // Payment is blocked until the agreement box is ticked. Nothing is sent to the server
            // in that case.
            if (!binding.checkbox.isChecked()) {
                Toast.makeText(this, "请勾选同意《用户隐私协议》和《用户服务协议》", Toast.LENGTH_SHORT).show();
                return;
            }
            requestPay();

        });
        // Starts in the non-member look. Case 0 does not read goodInfo, which is still null here.
        showVipState(0);
    }

    private void initRecycler() {
        goodsAdapter = new GoodsAdapter();
        binding.recycler.setAdapter(goodsAdapter);
        // Four columns, so the four packages sit in one row.
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 4));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's highlight and selectedGoodItem are updated together, so the
            // highlighted cell is the package that gets paid for.
            goodsAdapter.select(position);
            selectedGoodItem = goodItemList.get(position);
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        Map<String, Object> params = new HashMap<>();
        // Sends an empty name, leaving the server to apply no name filter.
        params.put("name", "");
        RetrofitClient.getInstance().service()
                .requestGoodsList(params).enqueue(new Callback<GoodsResponse>() {
                    @Override
                    public void onResponse(Call<GoodsResponse> call, Response<GoodsResponse> response) {
                        // With no body, no data or an empty list, the screen keeps its current
                        // state and nothing is saved.
                        if (response.body() == null || response.body().getData() == null ||
                                response.body().getData().getList().isEmpty()) return;
                        // Only the first product is used. Any further entries are ignored.
                        goodInfo = response.body().getData().getList().get(0);
                        // isCan 1 with isPermanent 1 gives state 2. isCan 1 with an end date gives
                        // state 1. isCan 1 without an end date, or any other isCan, gives state 0
                        // and a false VIP flag. For example, isCan 1, isPermanent 0 and
                        // endDateTime "2030-01-01" gives VIP true and state 1.
                        if (goodInfo.getIsCan() == 1) {
                            if (goodInfo.getIsPermanent() == 1) {
                                PreferencesUtil.getInstance().setVip(true);
                                showVipState(2);
                            } else {
                                PreferencesUtil.getInstance().setVip(goodInfo.getEndDateTime() != null);
                                showVipState(goodInfo.getEndDateTime() == null ? 0 : 1);
                            }
                        } else {
                            showVipState(0);
                            PreferencesUtil.getInstance().setVip(false);
                        }
                        productId = goodInfo.getId();
                        // The packages are built only on the first successful load. Later resumes
                        // refresh the VIP state but keep the old prices and the user's current
                        // selection.
                        if (goodItemList.isEmpty()) {
                            GoodItem dayItem = new GoodItem();
                            dayItem.setPrice(goodInfo.getPriceDay());
                            dayItem.setDesc("一日会员");
                            // payPackage runs 1 to 4 for day, week, month and permanent. This
                            // number is what requestPay sends.
                            dayItem.setPayPackage(1);
                            goodItemList.add(dayItem);

                            GoodItem weekItem = new GoodItem();
                            weekItem.setPrice(goodInfo.getPriceWeek());
                            weekItem.setDesc("一周会员");
                            weekItem.setPayPackage(2);
                            goodItemList.add(weekItem);

                            GoodItem monthItem = new GoodItem();
                            monthItem.setPrice(goodInfo.getPriceMonth());
                            monthItem.setDesc("月度会员");
                            monthItem.setPayPackage(3);
                            goodItemList.add(monthItem);

                            GoodItem permanentItem = new GoodItem();
                            permanentItem.setPrice(goodInfo.getPricePermanent());
                            permanentItem.setDesc("永久会员");
                            permanentItem.setPayPackage(4);
                            goodItemList.add(permanentItem);
                            goodsAdapter.submitList(goodItemList);
                            // The day package is preselected, so a pay request can be made without
                            // tapping the grid.
                            goodsAdapter.select(0);
                            selectedGoodItem = dayItem;
                        }

                    }

                    @Override
                    public void onFailure(Call<GoodsResponse> call, Throwable t) {
                        // Failure only logs. The screen keeps the state it already shows.
                        System.out.println("getGoodsList----onFailure:" + t.getMessage());
                    }
                });
    }

    // 支付请求
    private void requestPay() {
        // 商品列表尚未加载
        if (selectedGoodItem == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("payPackage", selectedGoodItem.getPayPackage());
        params.put("payType", payMethod);
        RetrofitClient.getInstance().service()
                .requestPay(params).enqueue(new Callback<PayResponse>() {
                    @Override
                    public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                        // A missing body or data ends the flow silently, with no toast and no
                        // payment launch.
                        if (response.body() == null || response.body().getData() == null) return;
                        String token = response.body().getData().getToken();
                        System.out.println("requestPay----onResponse:token" + token);
                        // Any value other than 1 or 2 launches nothing.
                        if (payMethod == 1) {
                            // 微信跳转小程序
                            wxPay(token);
                        } else if (payMethod == 2) {
                            // 支付宝跳转小程序
                            alipay(token);
                        }
                    }

                    @Override
                    public void onFailure(Call<PayResponse> call, Throwable t) {
                        System.out.println("requestPay----onFailure:" + t.getMessage());
                    }
                });
    }

    private void alipay(String token) {
        try {
            String params = "?token=" + token;
            // The query is encoded so it stays inside the page parameter. "?token=abc" becomes
            // "%3Ftoken%3Dabc", and the page value then decodes to "pages/pay/pay?token=abc".
            params = URLEncoder.encode(params, "UTF-8");

            String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/pay/pay" + params;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is rethrown unchecked rather than
            // handled.
            throw new RuntimeException(e);
        } catch (ActivityNotFoundException e) {
            // Thrown by startActivity when no installed app handles the alipays scheme.
            Toast.makeText(this, "请安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    private void wxPay(String token) {
        // A new API object is created on each payment rather than kept in a field.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 拉起小程序页面的可正式发布的小程序id
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The token is appended unencoded, unlike in alipay.
        req.path = "pages/pay/pay?token=" + token;
        // Targets the released version of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 会员
     *
     * @param type 0 非会员，1 普通会员 2 永久会员
     */
    private void showVipState(int type) {
        // 0 means non-member, 1 a timed member and 2 a permanent member. Any other value leaves
        // the views unchanged.
        switch (type) {
            case 0:
                binding.vipImage.setVisibility(View.INVISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));
                binding.groupLayout.setVisibility(View.VISIBLE);
                binding.description.setText(this.getResources().getString(R.string.vip_desc));
                break;
            case 1:
                binding.vipImage.setVisibility(View.VISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_F4C208));
                binding.groupLayout.setVisibility(View.VISIBLE);
                // A timed member sees the end date string in place of the description text.
                binding.description.setText(goodInfo.getEndDateTime() == null ? "" : goodInfo.getEndDateTime());
                break;
            case 2:
                binding.vipImage.setVisibility(View.VISIBLE);
                binding.headImage.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_F4C208));
                // groupLayout is hidden only in the permanent state. Both other states show it.
                binding.groupLayout.setVisibility(View.GONE);
                binding.description.setText("您已经是永久会员");
                break;

        }
    }
}
