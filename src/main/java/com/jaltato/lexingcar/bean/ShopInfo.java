/*
 * Holds one shop item, advert or vehicle type and flattens it into a Parcel so it can travel in an
 * Intent. writeToParcel and the Parcel constructor work as a pair: both handle the same ten fields
 * in the same order.
 */
package com.jaltato.lexingcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop item, advert or vehicle type; Parcelable so the item page gets it in its extras.
 */
public class ShopInfo implements Parcelable {
    public int shop_type;//商品类型
    public int shop_id;
    public String price;
    public String name;
    public String img_url;//封面图
    public String img_xiangqing_url;//详情图
    public String shop_msg;//商品详情
    public String web_shop;//网店地址
    public String shop_adress;//门店地址
    public int imagID;//本地图片资源

    public ShopInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (int, int, seven strings, int); a new field
     * must go in at the same place in both.
     */
    protected ShopInfo(Parcel in) {
        shop_type = in.readInt();
        shop_id = in.readInt();
        price = in.readString();
        name = in.readString();
        img_url = in.readString();
        img_xiangqing_url = in.readString();
        shop_msg = in.readString();
        web_shop = in.readString();
        shop_adress = in.readString();
        imagID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shop_type);
        dest.writeInt(shop_id);
        dest.writeString(price);
        dest.writeString(name);
        dest.writeString(img_url);
        dest.writeString(img_xiangqing_url);
        dest.writeString(shop_msg);
        dest.writeString(web_shop);
        dest.writeString(shop_adress);
        dest.writeInt(imagID);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android calls createFromParcel when the extra is
     * read back.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
