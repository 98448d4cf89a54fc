/*
 * Creates T values from a Parcel with a given class loader, and makes typed arrays.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelableCreator<T> {
    T createFromParcel(Parcel in, ClassLoader loader);
    T[] newArray(int size);
}
