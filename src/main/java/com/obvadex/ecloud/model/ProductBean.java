/*
 * Holds one fault or repair request as public fields: selected product names, fault type,
 * description, MAC address and handling method. It moves between Android components as a
 * Parcelable.
 */
package com.obvadex.ecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductBean implements Parcelable {

    // 用于保存添加的产品设备
    public ArrayList<String> selectedProducts;
    // 故障类型
    public String trouble_type;
    // 问题描述
    public String description;
    // MAC 地址
    public String mac;
    // 处理方式
    public int repair_method;
    // 处理方式
    public String repair_methodss;

    // 无参构造函数
    public ProductBean() {
    }

    // Parcelable 构造函数
    protected ProductBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: a string list, three strings, an int,
        // then a string. A field added to one method must be added at the same position in the
        // other, or every later value shifts.
        selectedProducts = in.createStringArrayList();
        trouble_type = in.readString();
        description = in.readString();
        mac = in.readString();
        repair_method = in.readInt();
        repair_methodss = in.readString();
    }

    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as such and createStringArrayList then returns null, so an unset
        // selectedProducts survives the round trip.
        dest.writeStringList(selectedProducts);
        dest.writeString(trouble_type);
        dest.writeString(description);
        dest.writeString(mac);
        dest.writeInt(repair_method);
        dest.writeString(repair_methodss);
    }
}
