/*
 * Serves tab fragments from a SparseArray keyed by position, giving each a "position" argument
 * when requested and tab titles from the titles array. instantiateItem and destroyItem keep that
 * array matched to the fragments the FragmentManager actually holds, and setPrimaryItem records
 * the visible one.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private ArrayList<AtContact> items;
	private Fragment currentFragment;
	SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	public TabPagerAdapter(FragmentManager fm, SparseArray<Fragment> fragments,
			String[] titles, ArrayList<AtContact> items) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
		this.items = items;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle data = new Bundle();
		data.putInt("position", position);
		fragments.get(position).setArguments(data);
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions wrap over the titles, e.g. two titles and position 3 give titles[1].
		return titles[position % titles.length];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		currentFragment = (Fragment) object;
		super.setPrimaryItem(container, position, object);
	}

}
