/*
 * Wraps a ParcelableCreator in a ParcelableCreatorAdapter so it can be used where Android expects
 * a Parcelable.Creator.
 */
package unnamed;

import android.os.Parcelable;

class ParcelableCreators {
    static <T> Parcelable.Creator<T> createCreator(ParcelableCreator<T> creator) {
        return new ParcelableCreatorAdapter<>(creator);
    }
}
