/*
 * Generic holder pairing a request of type T with a response of type K; subclasses create both
 * objects in their constructors.
 */
package com.ralsadex.pay.sdk.moder;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel<T,K> implements Parcelable {

	public T request;
	public K response;
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		
	}

}
