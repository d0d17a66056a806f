/*
 * Parcelable with no fields: writeToParcel writes nothing and CREATOR returns a fresh empty
 * instance, so outside this class the private constructor is reached only by unparceling.
 */
package com.mivorio.dev721458.app775170;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing audio media
 */
public final class AudioItem implements Parcelable
{
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
	}

	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>()
	{
		@Override
		public AudioItem createFromParcel(final Parcel source)
		{
			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(final int size)
		{
			return new AudioItem[size];
		}
	};

	private AudioItem()
	{
	}
}
