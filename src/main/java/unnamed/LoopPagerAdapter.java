package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a LoopViewPager: one view per item, made and bound by the provider's ViewFactory.
 * While looping it counts the items many times over, so the pager can scroll on in either
 * direction; getRealPosition maps a page back to its item.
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

    public int getRealPosition(int position) {
        int size = getDataSize();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public int getCount() {
        return loopEnabled ? getDataSize() * LOOP_ROUNDS : getDataSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        ViewFactory<T> factory = provider.getFactory();
        View view = factory.createView(container.getContext());
        factory.bindView(container.getContext(), realPosition, items.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are made again after the items change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
