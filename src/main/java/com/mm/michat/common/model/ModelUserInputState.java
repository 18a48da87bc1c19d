/*
 * Holds a user id and an int state, both as a DBFlow model and as a Parcelable. The Parcel
 * constructor reads userid and then state, the order writeToParcel writes them, and CREATOR is
 * what Android uses to rebuild instances from a Parcel.
 */
package com.mm.michat.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ModelUserInputState extends BaseModel implements Parcelable {
	public String	userid;
	public int	    state;

	public ModelUserInputState() {
	}

	protected ModelUserInputState(Parcel in) {
		userid = in.readString();
		state = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeInt(state);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ModelUserInputState> CREATOR = new Creator<ModelUserInputState>() {
		@Override
		public ModelUserInputState createFromParcel(Parcel in) {
			return new ModelUserInputState(in);
		}

		@Override
		public ModelUserInputState[] newArray(int size) {
			return new ModelUserInputState[size];
		}
	};
}
