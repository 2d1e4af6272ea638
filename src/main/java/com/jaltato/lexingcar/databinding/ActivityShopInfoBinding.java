/*
 * Binds the eight child views of the activity_shop_info layout to final fields under a
 * LinearLayout root: two images, five text views and a RecyclerView. The inflate overloads build
 * the tree and pass it to bind. bind resolves each ID in a fixed order, then either constructs the
 * binding or throws an exception naming the first ID it could not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityShopInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageXiangqing;

  @NonNull
  public final TextView infoMsg;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * bind supplies only the view itself. No adapter is attached here, so the list shows nothing
   * until a caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerViewXiangqing;

  @NonNull
  public final TextView shopAdress;

  @NonNull
  public final TextView webShop;

  public ActivityShopInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageInfo,
      @NonNull ImageView imageXiangqing, @NonNull TextView infoMsg, @NonNull TextView money,
      @NonNull TextView name, @NonNull RecyclerView recyclerViewXiangqing,
      @NonNull TextView shopAdress, @NonNull TextView webShop) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.imageXiangqing = imageXiangqing;
    this.infoMsg = infoMsg;
    this.money = money;
    this.name = name;
    this.recyclerViewXiangqing = recyclerViewXiangqing;
    this.shopAdress = shopAdress;
    this.webShop = webShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching is done below, so inflate
    // returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_shop_info, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the first missing ID. For
    // example, if money is absent, image_info, image_xiangqing and info_msg are found, the fourth
    // check breaks, and the last four IDs are never searched.
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_xiangqing;
      ImageView imageXiangqing = ViewBindings.findChildViewById(rootView, id);
      if (imageXiangqing == null) {
        break missingId;
      }

      id = R.id.info_msg;
      TextView infoMsg = ViewBindings.findChildViewById(rootView, id);
      if (infoMsg == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView_xiangqing;
      RecyclerView recyclerViewXiangqing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewXiangqing == null) {
        break missingId;
      }

      id = R.id.shop_adress;
      TextView shopAdress = ViewBindings.findChildViewById(rootView, id);
      if (shopAdress == null) {
        break missingId;
      }

      id = R.id.web_shop;
      TextView webShop = ViewBindings.findChildViewById(rootView, id);
      if (webShop == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityShopInfoBinding((LinearLayout) rootView, imageInfo, imageXiangqing,
          infoMsg, money, name, recyclerViewXiangqing, shopAdress, webShop);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
