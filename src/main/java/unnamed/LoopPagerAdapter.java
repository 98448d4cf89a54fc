package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages built by the provider's ViewFactory, one per item; while looping, the items repeat so the
 * pager can turn on past the last one.
 */
public class LoopPagerAdapter<T> extends BasePagerAdapter {
    private static final int LOOP_ROUNDS = 300;

    private final FactoryProvider provider;
    private List<T> items;
    private boolean loopEnabled;

    public LoopPagerAdapter(FactoryProvider provider, List<T> items) {
        this.provider = provider;
        this.items = items;
    }

    public void setData(List<T> items) {
        this.items = items;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * The item a pager position shows.
     */
    public int getRealPosition(int position) {
        return getDataSize() == 0 ? 0 : position % getDataSize();
    }

    @Override
    public int getCount() {
        return loopEnabled ? getDataSize() * LOOP_ROUNDS : getDataSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        ViewFactory<T> factory = provider.getFactory();
        View view = factory.createView(container.getContext());
        int real = getRealPosition(position);
        factory.bindView(container.getContext(), real, items.get(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
