/*
 * Turns the parsed treasure and banner lists into cache items and writes each kind to its file.
 * The response's lastModTime is stored under that kind's PrefsStore key only when the write
 * succeeds. setLastModTime must be called before saveAll, because the stored value is read at
 * write time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ServiceItem.BannerItem;
import unnamed.ServiceItem.TreasureItem;

public class ServiceWindowData {
	public ArrayList<TreasureData> treasures;
	public ArrayList<BannerData> banners;

	private long lastModTime = 0;

	public void setLastModTime(long lastModTime) {
		this.lastModTime = lastModTime;
	}

	public void saveAll(){

		List<TreasureItem> treasures_local = new ArrayList<TreasureItem>();
		if(treasures != null){
			for(TreasureData t : treasures){
				treasures_local.add(t.toTreasureItem());
			}


		}
		List<BannerItem> banners_local = new ArrayList<BannerItem>();
		if(banners != null){
			for(BannerData b : banners){
				banners_local.add(b.toBannerItem());
			}

		}

		// An empty or absent list skips saving, which leaves the cache file and the stored time as
		// they were.
		if(treasures_local.size() > 0){
			saveTreasures(treasures_local);
		}




		if(banners_local.size() > 0){
			saveBanners(banners_local);
		}

	}

	/**
	 * loadTreasures and saveTreasures are static, so calling them through the null reference
	 * resolves on the class and does not throw.
	 */
	private void saveTreasures(List<TreasureItem> items){

		TreasureItem dummyItem = null;

		List<TreasureItem> hotTreasurses = dummyItem.loadTreasures();

		
		if(hotTreasurses == null){
			if(dummyItem.saveTreasures(items)){
				PrefsStore.putString("lastModTime_treasure", String.valueOf(lastModTime));
			}
			return;
		}else{


			List<TreasureItem> newHotTreasures = new ArrayList<TreasureItem>();
			// Merges by id. With cached ids 1 and 2 and incoming ids 2 and 3, cached item 2 takes
			// the incoming fields and 3 is appended, giving 1, 2, 3.
			for(TreasureItem newItem : items){
				boolean isHit = false;
				for(TreasureItem oldItem : hotTreasurses){
					if(newItem.isSameId(oldItem)){
						isHit = true;
                        oldItem.copyFrom(newItem);
					}
				}

				if(!isHit){
					newHotTreasures.add(newItem);
				}
			}

			hotTreasurses.addAll(newHotTreasures);

			// Then drops entries whose status is not 0; removing through the iterator avoids
			// ConcurrentModificationException.
			for (Iterator<TreasureItem> iterator = hotTreasurses.iterator(); iterator.hasNext(); ) {
				TreasureItem item = iterator.next();
				if(!item.isActive()){
					iterator.remove();
				}
			}

			if(dummyItem.saveTreasures(items)){
				PrefsStore.putString("lastModTime_treasure", String.valueOf(lastModTime));
			}
		}


	}

	private void saveBanners(List<BannerItem> items){
		BannerItem dummyItem = null;

		List<BannerItem> banners = dummyItem.loadBanners();

		if(banners == null){
			if(dummyItem.saveBanners(items)){
				PrefsStore.putString("lastModTime_banner", String.valueOf(lastModTime));
			}
			return;
		}

		List<BannerItem> newHotBanners = new ArrayList<BannerItem>();
		// An empty cached list skips the merge, so nothing is appended to it.
		if(banners != null && banners.size() > 0){
			for(BannerItem newItem : items){
				boolean isHit = false;
				for(BannerItem oldItem : banners){
					if(newItem.isSameId(oldItem)){
						isHit = true;
                        oldItem.copyFrom(newItem);
					}
				}

				if(!isHit){
					newHotBanners.add(newItem);
				}
			}
		}

		banners.addAll(newHotBanners);

		//清除状态不OK的banner
		for (Iterator<BannerItem> iterator = banners.iterator(); iterator.hasNext(); ) {
			BannerItem item = iterator.next();
			if(!item.isActive()){
				iterator.remove();
			}
		}



		if(dummyItem.saveBanners(items)){
			PrefsStore.putString("lastModTime_banner", String.valueOf(lastModTime));
		}
	}
	
}
