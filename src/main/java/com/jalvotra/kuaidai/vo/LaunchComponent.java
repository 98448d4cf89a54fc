/*
 * Carries three strings that can be put in a Parcel and passed in intents or bundles.
 * writeToParcel and CREATOR must handle the fields in the same order: package, activity, then
 * picture. The class has no setters, so inside this class only CREATOR fills the fields.
 */
package com.jalvotra.kuaidai.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another app's screen that the server names at launch (package and activity), with the guide
 * picture shown before it is opened.
 */
public class LaunchComponent implements Parcelable {
    String packageName;
    String activityName;
    String pictureUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the order read in createFromParcel; swapping two lines
        // would swap those values on arrival.
        dest.writeString(packageName);
        dest.writeString(activityName);
        dest.writeString(pictureUrl);
    }

    public static final Creator<LaunchComponent> CREATOR = new Creator<LaunchComponent>() {
        @Override
        public LaunchComponent createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, which works
            // because the fields are package-private.
            LaunchComponent component = new LaunchComponent();
            component.packageName = in.readString();
            component.activityName = in.readString();
            component.pictureUrl = in.readString();
            return component;
        }

        @Override
        public LaunchComponent[] newArray(int size) {
            return new LaunchComponent[size];
        }
    };
}
