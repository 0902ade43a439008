package com.kik.cards.util;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the cards library's user data handed to a card: username, display name, photo. */
public class UserDataParcelable implements Parcelable {
    public static final Creator<UserDataParcelable> CREATOR = new Creator<UserDataParcelable>() {
        @Override
        public UserDataParcelable createFromParcel(Parcel in) {
            return new UserDataParcelable(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserDataParcelable[] newArray(int size) {
            return new UserDataParcelable[size];
        }
    };

    public final String username;
    public final String displayName;
    public final String photoUrl;

    public UserDataParcelable(String username, String displayName, String photoUrl) {
        this.username = username;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(username);
        out.writeString(displayName);
        out.writeString(photoUrl);
    }
}
