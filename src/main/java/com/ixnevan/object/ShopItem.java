package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A gift of the shop: {"id", "name", "price", "url"}. */
public final class ShopItem implements Parcelable {
	public static final Parcelable.Creator<ShopItem> CREATOR = new ShopItemCreator();
	public final int id;
	public final String name;
	public final long price;
	public final String url;

	public ShopItem(JSONObject json) {
		this(json.optInt("id"), json.optString("name"), json.optLong("price"), json.optString("url"));
	}

	ShopItem(int id, String name, long price, String url) {
		this.id = id;
		this.name = name;
		this.price = price;
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeLong(price);
		out.writeString(url);
	}

	@Override
	public String toString() {
		return name + " (" + price + ")";
	}
}
