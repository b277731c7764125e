package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopItemCreator implements Parcelable.Creator<ShopItem> {
	@Override
	public ShopItem createFromParcel(Parcel in) {
		return new ShopItem(in.readInt(), in.readString(), in.readLong(), in.readString());
	}

	@Override
	public ShopItem[] newArray(int size) {
		return new ShopItem[size];
	}
}
