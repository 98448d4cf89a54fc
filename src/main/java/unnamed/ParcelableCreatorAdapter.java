/*
 * Adapts a ParcelableCreator to Android's Parcelable.ClassLoaderCreator by forwarding each call to
 * the delegate. The one-argument createFromParcel passes a null class loader, so the delegate must
 * accept null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
class ParcelableCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
    private final ParcelableCreator<T> delegate;

    public ParcelableCreatorAdapter(ParcelableCreator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return delegate.createFromParcel(source, null);
    }

    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        return delegate.createFromParcel(source, loader);
    }

    @Override
    public T[] newArray(int size) {
        return delegate.newArray(size);
    }

}
