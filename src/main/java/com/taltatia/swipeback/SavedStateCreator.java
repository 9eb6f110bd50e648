/*
 * Parcelable creator that rebuilds SwipeBack.SavedState from a Parcel and allocates typed
 * SavedState arrays for unparceling.
 */
package com.taltatia.swipeback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SwipeBack.SavedState 的 Parcelable 创建器
 */
final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SwipeBack.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SwipeBack.SavedState[size];
	}
}
