package unnamed;

/**
 * A tap on a page of a LoopViewPager, with the position of the page's item.
 */
public interface OnLoopItemClickListener {

    void onItemClick(int position);
}
