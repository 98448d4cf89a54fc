/*
 * Shows the contacts available for an @ mention as one list of header, separator and contact rows.
 * onCreate reads the "position" argument, fills the parallel row arrays from the still-empty
 * category lists and starts the request, and onCreateView hands those arrays to an AtListAdapter.
 * When the response arrives, classifyItems sorts contacts into four lists, the builder chosen by
 * position (0 for latest, otherwise recent) refills the arrays, and a fresh adapter replaces the
 * old one. The loading flag lets a view created while the request is pending show the loading
 * indicator.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class MyChoiceFragment extends BaseFragment {
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	protected AtListAdapter adapter;
	/**
	 * Parallel per-row arrays, always allocated with one shared length by the build methods;
	 * buildListWithRecent leaves tags null.
	 */
	protected String[] titles;
	protected String[] tags;
	protected String[] descriptions;
	protected int[] itemTypes;
	private View rootView3 = null;
	private RequestQueue requestQueue;
	/**
	 * True from loadItems until the response or error handler runs; onCreateView reads it to
	 * decide whether to show the loading indicator.
	 */
	private boolean loading;
	private ArrayList<AtContact> allItems = new ArrayList<>();
	private ArrayList<AtContact> latestItems = new ArrayList<>();
	private ArrayList<AtContact> followedItems = new ArrayList<>();
	private ArrayList<AtContact> recentItems = new ArrayList<>();
	private ArrayList<AtContact> recentFollowedItems = new ArrayList<>();
	/**
	 * Page index from the arguments; 0 selects buildListWithLatest, any other value
	 * buildListWithRecent.
	 */
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
		position = getArguments().getInt("position");
		// The category lists are still empty here, so either builder takes its else branch and
		// allocates arrays of length one whose only slot keeps default values (null strings, type
		// 0).
		if (position == 0) {
			buildListWithLatest();
		} else {
			buildListWithRecent();
		}

		loadItems();

	}

	// 构造@列表，条目类型：0 标题，1 关注分割，2 联系人
	private void buildListWithLatest() {
		// With latest contacts the rows are: index 0 header, 1..L latest, L+1 separator, then
		// followed. Example with 2 latest and 3 followed: length 7, indices 1-2 latest, 3
		// separator, 4-6 followed items 0-2 via i - L - 2 (4 - 2 - 2 = 0).
		if (latestItems.size() != 0) {
			itemTypes = new int[latestItems.size() + followedItems.size() + 2];
			titles = new String[itemTypes.length];
			tags = new String[itemTypes.length];
			descriptions = new String[itemTypes.length];
			for (int i = 0; i < itemTypes.length; i++) {
				/* 最新@ */
				if (i == 0) {

					titles[i] = getResources().getString(R.string.bbs_AtLastest);
					tags[0] = "";
					itemTypes[0] = 0;
					descriptions[0] = "";

					// 最新@内容
				} else if (i < latestItems.size() + 1) {
					if (latestItems.size() != 0) {
						titles[i] = latestItems.get(i - 1).getName();
						tags[i] = "[" + latestItems.get(i - 1).getTag() + "]";
						descriptions[i] = latestItems.get(i - 1)
								.getDescription();
						itemTypes[i] = 2;
					}

					// 关注的@分割
				} else if (i == latestItems.size() + 1) {
					// With no followed contacts this slot is still reserved as the last row and
					// keeps null strings and type 0.
					if (followedItems.size() != 0) {
						itemTypes[i] = 1;
						titles[i] = getResources().getString(
								R.string.bbs_MyAttention);
						tags[i] = "";
						descriptions[i] = "";
					}

					// 关注的@
				} else if (i > latestItems.size() + 1) {
					if (followedItems.size() != 0) {
						titles[i] = followedItems.get(
								i - latestItems.size() - 2).getName();
						tags[i] = "["
								+ followedItems.get(i - latestItems.size() - 2)
										.getTag() + "]";
						itemTypes[i] = 2;
						descriptions[i] = followedItems.get(
								i - latestItems.size() - 2).getDescription();
					}
				}
			}
		} else {
			// Without latest contacts the list is only a followed header at index 0 and followed
			// contacts at 1..F, so 3 followed contacts give length 4.
			itemTypes = new int[followedItems.size() + 1];
			titles = new String[itemTypes.length];
			descriptions = new String[itemTypes.length];
			tags = new String[itemTypes.length];
			for (int i = 0; i < itemTypes.length; i++) {
				if (i == 0) {
					if (followedItems.size() != 0) {
						titles[i] = getResources().getString(
								R.string.bbs_MyAttention);
						itemTypes[0] = 0;
						tags[0] = "";
						descriptions[0] = "";
					}
				} else if (i < followedItems.size() + 1) {
					if (followedItems.size() != 0) {
						titles[i] = followedItems.get(i - 1).getName();
						tags[i] = "[" + followedItems.get(i - 1).getTag() + "]";
						descriptions[i] = followedItems.get(i - 1)
								.getDescription();
						itemTypes[i] = 2;
					}
				}
			}

		}

	}

	// 构造最近@列表
	private void buildListWithRecent() {
		if (recentItems.size() != 0) {
			// Same row layout as buildListWithLatest (header, R recent rows, separator, followed
			// rows), but read from recentItems and recentFollowedItems, with the header using the
			// same string as the latest list.
			itemTypes = new int[recentItems.size() + recentFollowedItems.size()
					+ 2];
			titles = new String[itemTypes.length];
			descriptions = new String[itemTypes.length];
			// Recent rows carry no tags, so the adapter receives null for the tags array.
			tags = null;
			for (int i = 0; i < itemTypes.length; i++) {

				// 最近@
				if (i == 0) {

					titles[i] = getResources().getString(R.string.bbs_AtLastest);
					itemTypes[0] = 0;
					descriptions[0] = "";

					// 最近@内容
				} else if (i < recentItems.size() + 1) {
					if (recentItems.size() != 0) {
						titles[i] = recentItems.get(i - 1).getName();
						descriptions[i] = recentItems.get(i - 1)
								.getDescription();
						itemTypes[i] = 2;
					}

					// 关注的@分割
				} else if (i == recentItems.size() + 1) {
					if (recentFollowedItems.size() != 0) {
						itemTypes[i] = 1;
						titles[i] = getResources().getString(
								R.string.bbs_MyAttention);
						descriptions[i] = "";
					}

					// 关注的@联系人内容
				} else if (i > recentItems.size() + 1) {
					if (recentFollowedItems.size() != 0) {
						titles[i] = recentFollowedItems.get(
								i - recentItems.size() - 2).getName();
						itemTypes[i] = 2;
						descriptions[i] = recentFollowedItems.get(
								i - recentItems.size() - 2).getDescription();
					}

				}
			}
		} else {
			itemTypes = new int[recentFollowedItems.size() + 1];
			titles = new String[itemTypes.length];
			descriptions = new String[itemTypes.length];
			tags = null;
			for (int i = 0; i < itemTypes.length; i++) {
				if (i == 0) {
					if (recentFollowedItems.size() != 0) {
						titles[i] = getResources().getString(
								R.string.bbs_MyAttention);
						itemTypes[0] = 0;
						descriptions[0] = "";
					}
				} else if (i < recentFollowedItems.size() + 1) {
					if (recentFollowedItems.size() != 0) {
						titles[i] = recentFollowedItems.get(i - 1).getName();
						descriptions[i] = recentFollowedItems.get(i - 1)
								.getDescription();
						itemTypes[i] = 2;
					}
				}
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			// The adapter below is built from whatever the arrays hold now: the one-slot
			// placeholder before the response, or the full list if the response has already been
			// handled.
			rootView3 = inflater.inflate(R.layout.bbs_recycle_view, null);
			rootView3.setTag(getArguments().getInt("position"));
			recyclerView = (RecyclerView) rootView3
					.findViewById(R.id.recyclerView);
			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);
			adapter = new AtListAdapter(getActivity(), titles, tags, itemTypes,
					descriptions, requestQueue);
			recyclerView.setAdapter(adapter);
			rootView3.findViewById(R.id.rlNoData).setVisibility(View.GONE);

			// The response and error handlers clear loading and hide this indicator again.
			if (loading) {
				showLoading(getActivity());
			}
			return rootView3;
	}

	/**
	 * Requests the contact list for the current user id; both the success and error paths clear
	 * loading and hide the indicator first.
	 */
	private void loadItems() {
		loading = true;
		StringValueMap params = new StringValueMap();
		params.putStringValue("uid", ModuleManager.getInstance().getUserInfo().getUserId());
		ApiClient.getInstance(getActivity()).getAttentionList(params,
				new Response.Listener<AtListParser>() {

					@Override
					public void onResponse(AtListParser responseObj) {
						handleResponse(responseObj);

					}

					public void handleResponse(AtListParser responseObj) {
						loading = false;
						hideLoading();
						allItems.clear();
						allItems.addAll(responseObj.getAtList());
						classifyItems(allItems);
						if (position == 0) {
							buildListWithLatest();
						} else {
							buildListWithRecent();
						}
						// The builders assign new arrays instead of filling the existing ones, so
						// a new layout manager and adapter are built from them rather than
						// notifying the old adapter.
						layoutManager = new LinearLayoutManager(getActivity());
						recyclerView.setLayoutManager(layoutManager);
						adapter = new AtListAdapter(getActivity(), titles,
								tags, itemTypes, descriptions, requestQueue);
						recyclerView.setAdapter(adapter);

					}
				}, new WacErrorListener() {

					@Override
					public void onErrorResponse(WacError error) {
						loading = false;
						hideLoading();
						NetworkErrorHandler.handleError(getActivity(), error);
					}

				});
	}

	// 对@列表分类
	private void classifyItems(ArrayList<AtContact> items) {
		// Contacts of type 2 go to latest or followed and all others to recent or recentFollowed,
		// with follow state 2 selecting the followed list in each pair.
		latestItems.clear();
		followedItems.clear();
		for (AtContact contact : items) {
			if (contact.getType() == 2) {
				// 已关注
				if (contact.getFollowState() == 2) {
					followedItems.add(contact);
					// 未关注
				} else {
					latestItems.add(contact);
				}
				// 最近联系人
			} else {
				// 已关注
				if (contact.getFollowState() == 2) {
					recentFollowedItems.add(contact);
					// 未关注
				} else {
					recentItems.add(contact);
				}
			}
		}

	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bbs_at_mychoice;
	}

}
