/*
 * Shows a paged feed list in a RecyclerView, choosing the endpoint from the "page_type" argument:
 * type 5 calls getWeiboList, any other type getWeiboListByUid with the "code" and "mc" arguments.
 * onCreateView requests page 1 and builds the view once; stopping a scroll on the last row while
 * the progress bar is hidden requests nextPage. Each response stores its first-page request time,
 * which later pages send back; page 1 replaces items and later pages append. Scroll movement is
 * forwarded to the nearest RecyclerMoveListener found by getListener.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class WeiboListFragment extends Fragment {

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	protected BbsMoneySaidAdapter adapter;
	protected ArrayList<ViewFeed> items;
	private RequestQueue requestQueue;
	private View rootView = null;
	/**
	 * Page number the next bottom-of-list load requests; advanced after each such load, giving
	 * pages 2, 3, 4 as the user keeps reaching the end.
	 */
	private int nextPage = 2;
	/**
	 * Taken from every response and sent back as firstPageRequestTime on pages after the first;
	 * empty until the first response.
	 */
	private String firstPageTime = "";
	/**
	 * Last visible adapter index, updated on each scroll and compared with the item count when
	 * scrolling stops.
	 */
	private int lastVisiblePosition = RecyclerView.NO_POSITION;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(getActivity());
	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	private void loadPage(int pageNo) {
		// Page 1 replaces the list, so the next bottom load is page 2 again.
		if (pageNo == 1) {
			nextPage = 2;
		}
		int pageType = getArguments().getInt("page_type");
		// Type 5 requests without code or mc; other types query by the code and mc arguments.
		if (pageType == 5) {
			if (pageNo == 1) {
				StringValueMap params = new StringValueMap();
				params.put("pullPage", 1 + "");
				ApiClient
						.getInstance(getActivity())
						.getWeiboList(
								params,
								new Response.Listener<WeiboList>() {

									@Override
									public void onResponse(
											WeiboList responseObj) {
										handleResponse(responseObj);

									}

									public void handleResponse(
											WeiboList responseObj) {
										firstPageTime = responseObj
												.getFirstPageRequestTime();
										// Page 1 clears the list first; an empty result switches
										// to the no-data view instead of showing the list.
										items.clear();
										if (responseObj.getFeeds().size() == 0) {
											showNoData();
										} else {
											rootView.findViewById(
													R.id.recyclerView)
													.setVisibility(
															View.VISIBLE);
											rootView.findViewById(R.id.rlNoData)
													.setVisibility(View.GONE);
											items.addAll(responseObj.getFeeds());
											adapter.notifyDataSetChanged();
										}
									}
								}, new WacErrorListener() {

									@Override
									public void onErrorResponse(WacError error) {
										NetworkErrorHandler.handleError(
												getActivity(), error);

									}
								});
			} else {
				StringValueMap params = new StringValueMap();
				params.put("pullPage", pageNo + "");
				params.put("firstPageRequestTime", firstPageTime);
				ApiClient.getInstance(getActivity()).getWeiboList(params,
						new Response.Listener<WeiboList>() {

							@Override
							public void onResponse(WeiboList responseObj) {
								handleResponse(responseObj);

							}

							public void handleResponse(WeiboList responseObj) {
								firstPageTime = responseObj
										.getFirstPageRequestTime();
								// An empty later page leaves the list unchanged and shows a
								// last-page toast, only while the fragment is attached, since
								// getResources needs an attached fragment.
								if (responseObj.getFeeds().size() == 0) {
									if (isAdded()) {
										BbsUtils.showToast(
												getActivity(),
												getResources().getString(
														R.string.bbs_IsLastOne));
									}
								} else {
									rootView.findViewById(R.id.rlNoData)
											.setVisibility(View.GONE);
									items.addAll(responseObj.getFeeds());
								}
								adapter.notifyDataSetChanged();
							}
						}, new WacErrorListener() {

							@Override
							public void onErrorResponse(WacError error) {
								NetworkErrorHandler.handleError(getActivity(),
										error);
								adapter.notifyDataSetChanged();
							}
						});
			}
		} else {
			String code = getArguments().getString("code");
			String mc = getArguments().getString("mc");
			if (pageNo == 1) {
				StringValueMap params = new StringValueMap();
				params.put("code", code);
				params.put("mc", mc);
				// Type -1 sends no type parameter, only code, mc and pullPage.
				if (pageType != -1) {
					params.put("type", pageType + "");
				}

				params.put("pullPage", pageNo + "");
				ApiClient.getInstance(getActivity()).getWeiboListByUid(params,
						new Response.Listener<WeiboList>() {

							@Override
							public void onResponse(WeiboList responseObj) {
								handleResponse(responseObj);

							}

							public void handleResponse(WeiboList responseObj) {
								firstPageTime = responseObj
										.getFirstPageRequestTime();
								// Unlike type 5, an empty first page here shows an empty list
								// rather than the no-data view.
								items.clear();
								items.addAll(responseObj.getFeeds());
								rootView.findViewById(R.id.recyclerView)
										.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
							}
						}, new WacErrorListener() {

							@Override
							public void onErrorResponse(WacError error) {
								NetworkErrorHandler.handleError(getActivity(),
										error);

							}
						});
			} else {
				StringValueMap params = new StringValueMap();
				params.put("code", code);
				params.put("mc", mc);
				if (pageType != -1) {
					params.put("type", pageType + "");
				}

				params.put("pullPage", pageNo + "");
				params.put("firstPageRequestTime", firstPageTime);
				ApiClient.getInstance(getActivity()).getWeiboListByUid(params,
						new Response.Listener<WeiboList>() {

							@Override
							public void onResponse(WeiboList responseObj) {
								handleResponse(responseObj);

							}

							public void handleResponse(WeiboList responseObj) {
								firstPageTime = responseObj
										.getFirstPageRequestTime();
								if (responseObj.getFeeds().size() != 0) {
									items.addAll(responseObj.getFeeds());
								} else if (isAdded()) {
									BbsUtils.showToast(
											getActivity(),
											getResources().getString(
													R.string.bbs_IsLastOne));
								}
								adapter.notifyDataSetChanged();
							}
						}, new WacErrorListener() {

							@Override
							public void onErrorResponse(WacError error) {
								NetworkErrorHandler.handleError(getActivity(),
										error);
								adapter.notifyDataSetChanged();

							}
						});
			}
		}
		// Runs right after the request calls return, not in the handlers, and is skipped on the
		// first call from onCreateView because rootView is still null then. Hiding the bar
		// re-enables the bottom-load check in onScrollStateChanged.
		if (rootView != null && rootView.findViewById(R.id.progressBar) != null) {
			rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Page 1 is requested on every call, including when the cached rootView is reused, so each
		// view creation reloads the first page.
		loadPage(1);
		// Without a container no view is built or returned, though the page-1 request has already
		// been sent.
		if (container == null) {
			return null;
		}
		// The view, items list and adapter are created once and reused on later calls.
		if(rootView==null){
		rootView = inflater.inflate(R.layout.bbs_recycle_view, null);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		rootView.findViewById(R.id.rlNoData).setVisibility(View.GONE);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		items = new ArrayList<ViewFeed>();
		adapter = new BbsMoneySaidAdapter(getActivity(), items, requestQueue);
		adapter.setPraiseListener(new BbsMoneySaidAdapter.PraiseListener() {

			@Override
			public void onPraise(String feedId, boolean hasPraised) {
				// Sends the like request with false and no success listener; on failure refresh
				// reloads page 1 before the error is reported.
				ApiClient.getInstance(getActivity()).likeWeibo(feedId, false,
						null, new WacErrorListener() {

							@Override
							public void onErrorResponse(WacError error) {
								refresh();
								NetworkErrorHandler.handleError(getActivity(),
										error);
							}
						});

			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView
		.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx,
					int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Looked up again on every scroll event, so a target or parent fragment set later
				// is still found.
				RecyclerMoveListener listener = getListener();

				lastVisiblePosition = ((LinearLayoutManager) layoutManager)
						.findLastVisibleItemPosition();
				if (listener != null)

					listener.onMove(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newstate) {
				super.onScrollStateChanged(recyclerView, newstate);

				// 滑到底部且未在加载时加载下一页
				if (newstate == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisiblePosition + 1 == adapter
								.getItemCount()
						&& rootView.findViewById(R.id.progressBar)
								.getVisibility() == View.GONE) {
					// Example: with 20 rows, stopping with index 19 visible requests nextPage (2
					// the first time) and advances it to 3. The bar shown here is hidden again at
					// the end of loadPage.
					rootView.findViewById(R.id.progressBar)
							.setVisibility(View.VISIBLE);
					loadPage(nextPage);
					nextPage++;
				}
			}
		});
		}
		return rootView;
	}

	public void refresh() {
		loadPage(1);
	}

	private void showNoData() {
		// Logged-in users get a no-data message with the login button hidden; others get a login
		// prompt whose button opens the login link and sets NetworkErrorHandler.loginExpired.
		rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
		if (Settings2.isLoggedIn()) {
			rootView.findViewById(R.id.rlNoData).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.tvText))
					.setText(R.string.bbs_WeiboNoData);
			((Button) rootView.findViewById(R.id.btLogin)).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.rlNoData).setVisibility(View.VISIBLE);
			((TextView) rootView.findViewById(R.id.tvText))
					.setText(R.string.bbs_NeedLoginToSeeWeibo);
			Button btLogin = (Button) rootView.findViewById(R.id.btLogin);
			btLogin.setVisibility(View.VISIBLE);
			btLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LegacyLinkLauncher.launch(getActivity(), "lanrovan://login",
							null);
					NetworkErrorHandler.loginExpired = true;

				}
			});
		}
	}

	/**
	 * Search order is the target fragment, then the nearest ancestor fragment, then the host
	 * activity; returns null when none of them implements RecyclerMoveListener.
	 */
	protected RecyclerMoveListener getListener() {

		Fragment targetFragment = getTargetFragment();
		RecyclerMoveListener listener;

		if (targetFragment != null
				&& targetFragment instanceof RecyclerMoveListener) {
			listener = (RecyclerMoveListener) targetFragment;
		} else {
			listener = findListenerInParents(getParentFragment());
			if (listener == null) {
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof RecyclerMoveListener) {
					listener = (RecyclerMoveListener) activity;
				} else {
					listener = null;
				}
			}
		}

		return listener;
	}

	/**
	 * Walks up the parent chain recursively, returning the first fragment that implements the
	 * interface, or null past the top.
	 */
	private RecyclerMoveListener findListenerInParents(Fragment parent) {
		if (parent == null) {

			return null;
		}

		if (parent instanceof RecyclerMoveListener) {

			return (RecyclerMoveListener) parent;
		}

		return findListenerInParents(parent.getParentFragment());
	}
}
