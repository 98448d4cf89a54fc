/*
 * Shows a grid of share targets, or shares at once when the passed ShareData already names a type
 * above zero. openShareDialog parks the platform data and a self-clearing listener in static
 * fields, since only the ShareData travels in the intent. A tap sets the type, WeiboCenter loads
 * the platform data, and the three-argument share hands the content to an in-process sharer for
 * the chat app, moments, QQ and QZone, or forwards it to WeiboShareOutGo for every other type.
 * openShareToSMS is a separate path that opens the SMS composer.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.QQ;
import com.soltabex.share.Auth.QZone;
import com.soltabex.share.Auth.WeiXin;
import com.soltabex.share.Auth.WeiXinCircle;
import com.soltabex.share.Auth.WeiboCenter;
import com.soltabex.share.R;
import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.listener.ShareListenerWrapper;
import com.soltabex.share.util.Helper;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseShareActivity extends Activity implements View.OnClickListener {

	public static final String TYPE = "shareType";

	public static final String SHARE_DATA = "shareData";
	
	public static final int RESULT_ON_SUCCESS = 100;
	
	public static final int RESULT_ON_FAIL = 101;
	
	public static final int RESULT_ON_CANCEL = 102;
	
	public static final String ERROR_MESSAGE = "errorMessage";

	private static final String SHARE_CONTENT = "shareContent";
	
	private static final String SHARE_IMAGE = "shareImage";
	
	private static final String TARGET_URL = "targetUrl";

	/**
	 * Parallel to itemImages: index i of both arrays makes grid cell i, and that position must
	 * match its case in ItemClickListener. getData walks itemTexts' length, so itemImages needs at
	 * least as many entries.
	 */
	private static final int[] itemTexts = { R.string.cs_weixin,
			R.string.cs_friend, R.string.cs_sinaWB, R.string.cs_QQ,
			R.string.cs_kongjian, R.string.cs_tencentWB };

	private static final int[] itemImages = {
			R.drawable.cs_ico_weixin_share_btn,
			R.drawable.cs_ico_friend_share_btn,
			R.drawable.cs_ico_sina_share_btn, R.drawable.cs_ico_qq_share_btn,
			R.drawable.cs_ico_kongjian_share_btn,
			R.drawable.cs_ico_tencent_share_btn };

	/**
	 * Read by WXBaseActivity after AuthActivity's copy, and reused by share(Activity, ShareData)
	 * instead of loading again.
	 */
	public static IWeiboData sWeiboData;

	public static ShareListener sShareListener;

	private ShareData mShareData;

	/**
	 * @param activity
	 *            宿主activity
	 * @param shareData
	 *            包含分享内容的实体对象
	 * @param listener
	 *            当前请求的回调。
	 */
	public static void openShareDialog(Activity activity, ShareData shareData,
			IWeiboData weiboData, ShareListener listener) {
		sShareListener = new ShareListenerWrapper(listener){
			@Override
			public void onCancel(IWeiboData data) {
				super.onCancel(data);
				sWeiboData = null;
				sShareListener = null;
			}

			@Override
			public void onSuccess(IWeiboData data) {
				super.onSuccess(data);
				sWeiboData = null;
				sShareListener = null;
			}

			@Override
			public void onError(String errorMessage, IWeiboData data) {
				super.onError(errorMessage, data);
				sWeiboData = null;
				sShareListener = null;
			}
		};

		sWeiboData = weiboData;
		Intent intent = new Intent(activity, ChooseShareActivity.class);
		intent.putExtra(SHARE_DATA, shareData);
		activity.startActivity(intent);
	}


	/**
	 * Does nothing when no app handles smsto:. Title, content and URL are joined with no
	 * separator, and no listener is told.
	 */
	public static void openShareToSMS(Activity activity, ShareData shareData){
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		if(Helper.hasIntent(activity, intent)){
			intent.putExtra("sms_body", shareData.getTitle()+shareData.getContent()+shareData.getUrl());
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// A failed cast ends the activity at once; a missing extra gives null and leads to the
			// grid.
			mShareData = (ShareData) getIntent().getSerializableExtra(SHARE_DATA);
		} catch (Exception e) {
			Log.e("Share:", "ShareData is Invalid!");
			finish();
			return;
		}

		// A preset type skips the layout, so initView and initData never run on this path.
		if(mShareData != null && mShareData.getType() > 0){	
			share(this, mShareData);
		} else {
			setContentView(R.layout.choose_share_activity);
			initView();
			initData();
		}
	}

	private void initView() {
		findViewById(R.id.rootView).setOnClickListener(this);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, getData(),
				R.layout.choose_share_item, new String[] { "itemImage",
						"itemText" },

				new int[] { R.id.itemImage, R.id.itemText });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * Builds ShareData from three string extras when none came as a serialized object; a missing
	 * extra leaves that field null.
	 */
	private void initData() {
		if (null == mShareData) {
			Intent data = getIntent();
			mShareData = new ShareData();
			mShareData.setContent(data.getStringExtra(SHARE_CONTENT));
			mShareData.setLocalImagePath(data.getStringExtra(SHARE_IMAGE));
			mShareData.setUrl(data.getStringExtra(TARGET_URL));
		}
	}

	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < itemTexts.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("itemImage", itemImages[i]);
			item.put("itemText", getString(itemTexts[i]));
			items.add(item);
		}
		return items;
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rootView) {
			finish();
		}
	}

	/**
	 * Always asks WeiboCenter for fresh data, even when sWeiboData is already set, and overwrites
	 * it in the callback.
	 */
	private void share(int shareType) {
		mShareData.setType(shareType);
		WeiboCenter.getItemByType(this, mShareData.getType(),
				new WeiboCenter.InitDataListener() {
					@Override
					public void finish(IWeiboData weiboData) {
						sWeiboData = weiboData;
						share(ChooseShareActivity.this, sWeiboData, mShareData);
					}
				});
	}

	/**
	 * Reuses parked data when present and otherwise loads it for the type. An exception thrown
	 * while starting the load is reported to the listener and closes the activity.
	 */
	private void share(final Activity activity, final ShareData shareData) {
		try {
			if (sWeiboData != null) {
				share(activity, sWeiboData, shareData);
			} else {
				WeiboCenter.getItemByType(activity, shareData.getType(),
						new WeiboCenter.InitDataListener() {
							@Override
							public void finish(IWeiboData weiboData) {
								sWeiboData = weiboData;
								share(activity, sWeiboData, shareData);
							}
						});
			}
		} catch (Exception e) {
			if (sShareListener != null) {
				sShareListener.onError(e.getMessage(), sWeiboData);
			}
			finish();

		}
	}

	private void share(Activity activity, IWeiboData weiboData, ShareData shareData) {
		try {
			// The chat app, moments, QQ and QZone are shared in-process. Every other type goes to
			// WeiboShareOutGo, and this activity is closed.
			switch (weiboData.getType()) {
			// 微信
			case WeiboCenter.TYPE_WEIXIN:
				new WeiXin(activity, weiboData).share(shareData, sShareListener);
				break;
			// 微信朋友圈
			case WeiboCenter.TYPE_WEIXIN_CIRCLE:
				new WeiXinCircle(activity, weiboData).share(shareData, sShareListener);
				break;
			// QQ
			case WeiboCenter.TYPE_QQ_LOGIN:
				new QQ(activity, weiboData).share(shareData, sShareListener);
				break;
			// 空间
			case WeiboCenter.TYPE_QQ_ZONE:
				new QZone(activity, weiboData).share(shareData, sShareListener);
				break;
			default:
		    	Intent intent = new Intent(activity, WeiboShareOutGo.class);
		    	intent.putExtra(SHARE_DATA, shareData);
				activity.startActivity(intent);
				// Only this branch finishes here; the in-process cases leave this activity open.
				finish();
				break;
			}
		} catch (Exception e) {
			if (sShareListener != null) {
				sShareListener.onError(e.getMessage(), weiboData);
			}
			finish();

		}
	}

	/**
	 * Positions without a case are ignored.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions follow the order of itemTexts.
			switch (position) {
			// 微信
			case 0:
				share(WeiboCenter.TYPE_WEIXIN);
				break;
			// 微信朋友圈
			case 1:
				share(WeiboCenter.TYPE_WEIXIN_CIRCLE);
				break;
			// 新浪微博
			case 2:
				share(WeiboCenter.TYPE_SINA_WEIBO);
				break;
			// QQ
			case 3:
				share(WeiboCenter.TYPE_QQ_LOGIN);
				break;
			// 空间
			case 4:
				share(WeiboCenter.TYPE_QQ_ZONE);
				break;
			// 腾讯微博
			case 5:
				share(WeiboCenter.TYPE_TENCENT_WEIBO);
				break;
			}
		}
	}

}
