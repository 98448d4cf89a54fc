/*
 * Shows the "more" screen for the forum user. It binds a profile summary (sign state, copper,
 * avatar, name) from the JSON BBSMainFragment caches under "more_data", then fetches fresh data on
 * every resume, which overwrites that cache and rebinds. On create it asks the server whether the
 * nickname is set and opens the change-name page when it is not. Rows map to relative forum paths
 * that are made absolute and opened in BBSBrowseActivity. Logout marks the main fragment for
 * refresh and returns result 12.
 */
package com.jalvotra.caimibbssdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.base.BBSBaseActivity;
import com.jalvotra.caimibbssdk.utils.CreditActivity;
import com.jalvotra.caimibbssdk.widget.NetWorkRoundedImageView;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BbsStorage;
import unnamed.ChannelInitializer;
import unnamed.ForumUtils;
import unnamed.JsonWrapper;
import unnamed.LegacyLinkLauncher;
import unnamed.ModuleManager;
import unnamed.NetworkErrorHandler;
import unnamed.R;
import unnamed.UserInfo3;

public class BBSMoreActivity extends BBSBaseActivity {

	/**
	 * The cache given to this loader stores nothing and returns null for every URL, so avatars are
	 * always requested through requestQueue.
	 */
	private ImageLoader imageLoader;
	/**
	 * Created in loadSignStatus and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;
	private void setUserInfo(UserInfo3 userInfo) {
		this.userInfo = userInfo;
	}

	private void showUserInfo(UserInfo3 userInfo) {
		// Stores the info first, because bindUserInfo and the click handlers read the field, not
		// the argument.
		setUserInfo(userInfo);
		bindUserInfo();
	}

	private UserInfo3 userInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bbs_more_activity);

		// Has to run before setupClickListeners: that call ends in loadCachedUserInfo, whose
		// avatar binding uses the imageLoader created here.
		loadSignStatus();
		setupClickListeners();
	}

	private void loadSignStatus() {
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {

			}
		});

		ApiClient.getInstance(this).
				checkNickName(new Response.Listener<Boolean>() {
					@Override
					public void onResponse(Boolean data) {
						handleSignStatus(data);
					}

					private void handleSignStatus(Boolean data) {
						// The response can arrive after the screen has been closed; starting a new
						// screen from it is skipped then.
						if (isFinishing()) {
							return;
						}

						// A false answer opens the nickname editor built by
						// BBSMainFragment.openChangeName.
						if (!data) {
							BBSMainFragment.openChangeName(BBSMoreActivity.this);
						}
					}
				});
	}

	/** 设置点击事件 */
	private void setupClickListeners() {
		setupTitleBar();

		findViewById(R.id.llUserInfo).setOnClickListener(this);
		findViewById(R.id.llMsg).setOnClickListener(this);
		findViewById(R.id.llMyTheme).setOnClickListener(this);
		findViewById(R.id.llMyCollection).setOnClickListener(this);
		findViewById(R.id.llrecommend).setOnClickListener(this);
		findViewById(R.id.llWCHall).setOnClickListener(this);
		findViewById(R.id.llAll).setOnClickListener(this);
		findViewById(R.id.llSign).setOnClickListener(this);
		findViewById(R.id.llExchange).setOnClickListener(this);
		findViewById(R.id.llParty).setOnClickListener(this);
		findViewById(R.id.llAgreement).setOnClickListener(this);
		findViewById(R.id.bbs_more_logout).setOnClickListener(this);

		// The version row appears only in the special build and shows the module's version name.
		if (ForumUtils.isSpecialBuild()) {
			findViewById(R.id.ll_more_info_for_bbs_app).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.more_version)).setText(getString(
					R.string.bbs_more_version_code, ModuleManager.getInstance().getVersionName()));
		} else {
			findViewById(R.id.ll_more_info_for_bbs_app).setVisibility(View.GONE);
		}

		loadCachedUserInfo();
	}

	private void setupTitleBar() {
		View llBack = findViewById(R.id.llBack);
		llBack.setVisibility(View.VISIBLE);
		llBack.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.bbs_txtMore);

		setTitle(R.string.bbs_txtMore);

		findViewById(R.id.tabSwitch).setVisibility(View.GONE);
		findViewById(R.id.ivMenu0).setVisibility(View.GONE);
		findViewById(R.id.tvMenu0).setVisibility(View.GONE);
		// The right menu icon is turned into a search button, which onClick maps to the forum
		// search path.
		ImageView ivMenu1 = (ImageView) findViewById(R.id.ivMenu1);

		ivMenu1.setVisibility(View.VISIBLE);
		ivMenu1.setImageResource(R.drawable.bbs_ico_search);
		ivMenu1.setOnClickListener(this);
	}

	protected void loadCachedUserInfo() {
		String cachedData = BbsStorage.getInstance().getString("more_data", "");

		// An empty or missing cache shows nothing until refreshUserInfo answers.
		if(!TextUtils.isEmpty(cachedData)) {
			UserInfo3 userInfo = null;
			try {
				JSONObject json = new JSONObject(cachedData);

				userInfo = new UserInfo3(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (userInfo != null) {
				showUserInfo(userInfo);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume, so returning from a browse or sign-in page shows updated
		// coins and sign state.
		this.refreshUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	private void refreshUserInfo() {
		// Offline, the cached data bound at creation stays on screen.
		if (isNetworkAvailable(getApplicationContext())) {
			ApiClient.getInstance(this).
					getUserInfo(new Response.Listener<JsonWrapper>(){
									@Override
									public void onResponse(JsonWrapper data) {
										handleUserInfo(data);
									}

									private void handleUserInfo(JsonWrapper data) {
										JSONObject json = data.getJson();
										JSONObject merberJson = json.optJSONObject("member");
										// A response without "member" leaves both the cache and
										// the shown data unchanged.
										if (merberJson == null) {
											return;
										}
										BbsStorage.getInstance().putString("more_data", merberJson.toString());

										UserInfo3 userInfo = new UserInfo3(merberJson);
										showUserInfo(userInfo);
									}
								},
							new WacErrorListener() {
								@Override
								public void onErrorResponse(WacError error) {
									NetworkErrorHandler.handleError(BBSMoreActivity.this, error);
								}
							});
		}
	}

	private void bindUserInfo() {
		// Called before any data exists only through showUserInfo, which always sets the field
		// first; the null check covers a failed cache parse.
		if (userInfo == null) {
			return;
		}

		UserInfo3 userInfo = this.userInfo;

		TextView textView = (TextView) findViewById(R.id.tvIsSigned);
		if (textView != null) {
			if (userInfo.isSigned()) {
				textView.setText(R.string.bbs_txtDayIsSign);
			} else {
				textView.setText(R.string.bbs_txtDayNotSign);
			}
		}

		textView = (TextView) findViewById(R.id.tvMoney);
		if (textView != null) {
			int money = userInfo.getCopper();
			// Negative copper shows as zero, so -5 displays 0.
			if (money < 0) {
				money = 0;
			}
			textView.setText(String.format(getString(R.string.bbs_txtMoneyCount), money));
		}

		NetWorkRoundedImageView imageView = (NetWorkRoundedImageView) findViewById(R.id.ivUserIcon);
		if (imageView != null) {
			String avatarUrl = userInfo.getAvatar();
			// An empty avatar URL shows the default photo instead of loading.
			if (!TextUtils.isEmpty(avatarUrl)) {
				imageView.setImageUrl(avatarUrl, imageLoader);
			} else {
				imageView.setImageResource(R.drawable.bbs_user_photo);
			}
		}

		textView = (TextView) findViewById(R.id.tvUserName);
		if (textView != null) {
			String userName = userInfo.getUsername();
			// An empty name ends up as blank text, not the previous value.
			if (!TextUtils.isEmpty(userName)) {
				textView.setText(userName);
			} else {
				userName = this.userInfo.getUsername();
				if (!TextUtils.isEmpty(userName)) {
					textView.setText(userName);
				} else {
					textView.setText("");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.llBack) {
			onBackPressed();
		} else if (id == R.id.bbs_more_logout) {//退出登录
			BBSMainFragment.setNeedRefresh(true);
			// 12 is the result BBSMainFragment checks for REQUEST_REFRESH to reload after logout.
			// The static flag is cleared there so that onResume does not load a second time.
			setResult(12);
			LegacyLinkLauncher.launch(this, "lanrovan://logout", null);
		} else if (id == R.id.llAgreement) {
			startActivity(new Intent(this, BBSCopyRightActivity.class));
		} else if (id == R.id.llExchange) {
			openCredit();
		} else {
			// Every row starts with request code 0; only the message row uses 10.
			int requestCode = 0;
			String url = "";
			if (id == R.id.llUserInfo) {
				// The profile row does nothing until user info has been loaded, because the URL
				// comes from it.
				if (userInfo == null) {
					return;
				}
				url = userInfo.getProfileUrl();
			} else if (id == R.id.llMsg) {
				url = "home.php?mod=space&do=pm&subop=system&need_zinfo=1";
				requestCode = 10;
			} else if (id == R.id.llMyTheme) {
				url = "home.php?mod=space&do=thread&view=me&need_zinfo=1";
			} else if (id == R.id.llMyCollection) {
				url = "home.php?mod=space&do=favorite&view=me&type=thread&need_zinfo=1";
			} else if (id == R.id.llrecommend) {
				url = "m/master?need_zinfo=1";
			} else if (id == R.id.llWCHall) {
				url = "home.php?mod=follow&do=follower&type=4&filter=new&need_zinfo=1";
			} else if (id == R.id.llAll) {
				url = "forum.php?action=1&need_zinfo=1";
			} else if (id == R.id.llSign) {
				url = "m/sign/index?need_zinfo=1";
			} else if (id == R.id.llParty) {
				url = "forum-16826-1.html?need_zinfo=1";
			} else if (id == R.id.ivMenu1) {
				url = "search.php?mod=forum&need_zinfo=1";
			}

			Intent inAll = new Intent(this, BBSBrowseActivity.class);
			inAll.putExtra("from_url",  toAbsoluteUrl(url));

			startActivityForResult(inAll, requestCode);
		}
	}

	private String toAbsoluteUrl(String url) {
		// A URL with a scheme is kept as it is. A relative path gets the channel base URL, so
		// "m/master?need_zinfo=1" becomes base + "/m/master?need_zinfo=1".
		String scheme = Uri.parse(url).getScheme();

		if (!TextUtils.isEmpty(scheme)) {
			return url;
		}

		return ChannelInitializer.getBaseUrl() + "/" + url;
	}


	/**用来前往兑吧
	 */
	private void openCredit(){
		// The credit page URL comes from the user info, so the tap is ignored until that info
		// exists.
		if (userInfo == null) {
			return;
		}
		Intent in = new Intent();
		in.setClass(BBSMoreActivity.this, CreditActivity.class);
		// Colours for the credit screen's navigation bar and title are passed as hex strings.
		in.putExtra("navColor", "#f04a3a");
		in.putExtra("titleColor", "#ffffff");
		in.putExtra("url", userInfo.getDuibaUrl());
		startActivityForResult(in, 11);
	}

}
