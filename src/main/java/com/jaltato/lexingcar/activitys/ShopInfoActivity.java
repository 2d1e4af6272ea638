/*
 * Shows one shop item. The ShopInfo passed in is drawn at once, then shop_getShopInfo fetches the
 * item by its shop_id. On success it replaces mShopInfo and redraws it through the same showInfo.
 * Without a bundle or a parcel the screen closes before anything is drawn.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.databinding.ActivityShopInfoBinding;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Item page of the shop: shows the ShopInfo that the shop tab passes (extra "bundle", Parcelable
 * "shop_info"), then the item and its store as getStoreInfo answers, with the detail picture.
 */
public class ShopInfoActivity extends BaseActivity {
    public ActivityShopInfoBinding mBinding;
    public ShopInfo mShopInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityShopInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mShopInfo = bundle.getParcelable("shop_info");
        }
        // Closes with no message when nothing came in, since showInfo and the request both need
        // the item.
        if (mShopInfo == null) {
            finish();
            return;
        }
        showInfo(mShopInfo);
        HttpManage.getInstance(this).shop_getShopInfo(mShopInfo.shop_id, new HttpResultListener.HttpShoppingListener() {
            @Override
            public void successInfo(ShopInfo shopInfo) {
                // The server's copy replaces the passed one, so mShopInfo holds what is on screen.
                mShopInfo = shopInfo;
                showInfo(shopInfo);
            }

            // This request uses only successInfo and fail; the list and code callbacks do nothing
            // here.
            @Override
            public void successList(ArrayList<Object> listInfo) {
            }

            @Override
            public void success(int code) {
            }

            @Override
            public void fail(String msg) {
                ToastUtils.Companion.showMsg(ShopInfoActivity.this, msg, Gravity.CENTER);
            }
        });
    }

    public void showInfo(ShopInfo info) {
        mBinding.name.setText(info.name);
        mBinding.money.setText(info.price);
        mBinding.infoMsg.setText(info.shop_msg);
        mBinding.shopAdress.setText(info.shop_adress);
        // The server may send the text "null" for no link, as the shop tab reads it.
        mBinding.webShop.setText("null".equalsIgnoreCase(info.web_shop) ? "" : info.web_shop);
        // A web image wins over a bundled resource, and 0 means no resource, so with neither the
        // view keeps what it showed before.
        if (!TextUtils.isEmpty(info.img_url)) {
            Glide.with(this).load(info.img_url).into(mBinding.imageInfo);
        } else if (info.imagID != 0) {
            mBinding.imageInfo.setImageResource(info.imagID);
        }
        // The detail picture loads only from a URL; without one the view is left as it was.
        if (!TextUtils.isEmpty(info.img_xiangqing_url)) {
            Glide.with(this).load(info.img_xiangqing_url).into(mBinding.imageXiangqing);
        }
    }
}
