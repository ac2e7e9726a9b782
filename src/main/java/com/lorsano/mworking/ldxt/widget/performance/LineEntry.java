/*
 * A chart point built on the MPAndroidChart Entry that also records which line set it belongs to,
 * and can pass through an Android Parcel with that index written after the base Entry fields.
 */
package com.lorsano.mworking.ldxt.widget.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

public class LineEntry extends Entry implements Parcelable {

	private int whichLineSet;

	public LineEntry() {
	}

	public LineEntry(float x, float y, Object data, int whichLineSet) {
		super(x, y, data);
		this.whichLineSet = whichLineSet;
	}

	public LineEntry(Parcel in, int whichLineSet) {
		super(in);
		this.whichLineSet = whichLineSet;
	}

	public int getWhichLineSet() {
		return whichLineSet;
	}

	public void setWhichLineSet(int whichLineSet) {
		this.whichLineSet = whichLineSet;
	}

	/**
	 * yValue is neither written to nor read from the parcel, so it does not survive parcelling.
	 */
	private int yValue;

	public int getyValue() {
		return yValue;
	}

	public void setyValue(int yValue) {
		this.yValue = yValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.whichLineSet);
	}

	protected LineEntry(Parcel in) {
		super(in);
		// Reads in the same order writeToParcel wrote: base Entry fields first, then the line set
		// index.
		this.whichLineSet = in.readInt();
	}

	public static final Creator<LineEntry> CREATOR = new Creator<LineEntry>() {
		@Override
		public LineEntry createFromParcel(Parcel source) {
			return new LineEntry(source);
		}

		@Override
		public LineEntry[] newArray(int size) {
			return new LineEntry[size];
		}
	};

}
