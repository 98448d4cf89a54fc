/*
 * Shared base for platform login and share flows. share() stores the listener and ShareData,
 * resolves an image path, then posts HANDLE_START_SHARE so the subclass's share(String) runs on
 * the main thread. For the path, a bundled logo is used when none is given, and a local copy is
 * made when it is an http or https URL. Subclasses post HANDLE_PROGRESS_START, HANDLE_AUTH_SUCCEED
 * or HANDLE_SHARE_SUCCEED to the same main-looper handler, which first dismisses any visible
 * progress dialog. Error, cancel and both success paths report to the ShareListener with the
 * IWeiboData and close the Activity through finish().
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.ui.CustomProgressDialog;
import com.soltabex.share.util.Helper;

public abstract class AuthBase implements IAuth{

	public AuthBase(Activity activity, IWeiboData data) {
		mActivity = activity;
		this.mData = data;
	}
	
	/**
	 * Message codes. Values 2 to 4 are protected so subclasses can post them through getHandler().
	 * Code 1 stays private and is posted only by shareWithImage.
	 */
	protected static final int HANDLE_PROGRESS_START = 2;
	protected static final int HANDLE_AUTH_SUCCEED = 3;
	protected static final int HANDLE_SHARE_SUCCEED = 4;
	private static final int HANDLE_START_SHARE = 1;

	/**
	 * Bound to the main looper, so messages posted from the download thread or from SDK callbacks
	 * are handled on the UI thread, where the dialog and the subclass share() run.
	 */
	private Handler mHandler = new LocationHandler(
			Looper.getMainLooper());
	private Activity mActivity;
	private IWeiboData mData;
	private ShareListener mListenerWrapper;
	/**
	 * Created lazily on the first HANDLE_PROGRESS_START and reused after that. Every incoming
	 * message dismisses it if it is showing.
	 */
	private Dialog mCustomProgress;
	private ShareData mShareData;

	/**
	 * 获取IWeiboData
	 * 
	 * @return
	 */
	protected IWeiboData getData() {
		return mData;
	}

	/**
	 * 获取Activity
	 * 
	 * @return
	 */
	protected Activity getActivity() {
		return mActivity;
	}

	/**
	 * 设置ShareListener
	 * 
	 * @param listener
	 */
	public void setListener(ShareListener listener) {
		this.mListenerWrapper = listener;
	}

	/**
	 * 获取ShareListener
	 * 
	 * @return
	 */
	public ShareListener getListener() {
		return this.mListenerWrapper;
	}

	/**
	 * 获取ShareData
	 * 
	 * @return
	 */
	public ShareData getShareData() {
		return mShareData;
	}

	/**
	 * 设置ShareData
	 * 
	 * @param mShareData
	 */
	public void setShareData(ShareData mShareData) {
		this.mShareData = mShareData;
	}

	/**
	 * 处理错误信息
	 * 
	 * @param errorMessage
	 */
	protected void notifyError(final String errorMessage) {
		// Closes the Activity right away on the calling thread, then delivers onError on the UI
		// thread. The second finish() inside the Runnable does nothing once the Activity is
		// already finishing.
		finish();
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mListenerWrapper != null) {
					mListenerWrapper.onError(errorMessage, getData());					
				}
				finish();
			}
		});
	}

	/**
	 * 处理成功结果
	 */
	private void notitySuccess() {
		// Called only from handler paths, so the listener runs on the main thread. It does not
		// close the Activity itself; authSucceed and shareSucceed do that afterwards.
		if (mListenerWrapper != null) {
			mListenerWrapper.onSuccess(getData());
		}
	}

	/**
	 * 处理取消分享和取消登录逻辑
	 */
	protected void notifyCancel() {
		// Runs the listener and finish() on the UI thread, whichever thread reports the cancel.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mListenerWrapper != null) {
					mListenerWrapper.onCancel(getData());
				}
				finish();
			}
		});
	}

	protected void finish() {
		// Guards against finishing twice, since the error path calls this both before and inside
		// its Runnable.
		if (mActivity != null && !mActivity.isFinishing()) {
			mActivity.finish();			
		}
	}

	/**
	 * 授权成功处理
	 * 
	 * @throws RemoteException
	 */
	private void authSucceed() throws RemoteException {
		// Saves before the success callback. If save() throws, the callback and finish() are
		// skipped, and the handler reports the exception as an error.
		mData.save();
		notitySuccess();
		finish();
	}

	/**
	 * 分享完成后的处理
	 */
	private void shareSucceed() {
		notitySuccess();
		finish();
	}

	protected Handler getHandler() {
		return mHandler;
	}

	@Override
	public void share(ShareData data, ShareListener listener) {
		setListener(listener);
		setShareData(data);
		// The ShareData, even null, is stored before the check. A null value is reported as an
		// error and nothing is posted. Otherwise the image path decides the next step.
		if (data == null) {
			notifyError(getActivity().getResources().getString(R.string.cs_sharedata_must_not_null));
		} else {
			shareWithImage(data.getImagePath());
		}
	}

	/**
	 * 准备分享图片（网络图片先下载到本地，没有图片时使用默认图片），然后开始分享
	 * 
	 * @param imagePath
	 */
	private void shareWithImage(final String imagePath) {
			// With no image, the path of the bundled share_logo.png asset is posted straight to
			// the handler, without a worker thread.
			if (TextUtils.isEmpty(imagePath)) {
				Message msg = new Message();
				msg.what = HANDLE_START_SHARE;
				msg.obj = Helper.getAssentFilePath(mActivity, "share_logo.png");
				mHandler.sendMessage(msg);
			} else {
				// Downloading runs off the main thread. The result reaches the subclass only
				// through an mHandler message.
				new Thread() {
					@Override
					public void run() {
						try {
							String path = imagePath;
							// Only http and https paths are downloaded and show the progress
							// dialog. Any other value is passed on unchanged as a local file path.
							if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
								mHandler.sendEmptyMessage(HANDLE_PROGRESS_START);
								path = Helper.createLanrovanPhotoFile(mActivity)+"/"+imagePath.substring(Math.min(imagePath.length(), imagePath.lastIndexOf("/")+1));
								
								// A failed download falls back to the bundled logo, so sharing
								// still goes ahead.
								if (!Helper.downloadShareImageFile(imagePath, path)) {
									path = Helper.getAssentFilePath(mActivity,"share_logo.png");
								}
							}
							Message msg = new Message();
							msg.what = HANDLE_START_SHARE;
							msg.obj = path;
							mHandler.sendMessage(msg);
						} catch (Exception e) {
							// An exception here is reported as an error, which also closes the
							// Activity, and HANDLE_START_SHARE is never posted.
							notifyError(getActivity().getString(R.string.cs_AidlError)+e.getMessage());
						}
					}
				}.start();
			}
	}

	/**
	 * 各平台自己的分享实现
	 * 
	 * @param imagePath
	 */
	protected abstract void share(String imagePath);

	/**
	 * 获取用户信息
	 */
	protected abstract void getUserInfo();

	public class LocationHandler extends Handler {
		public LocationHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Any message, even a new progress start, first dismisses a visible dialog, so the
			// dialog stays up only until the next message arrives.
			if (mCustomProgress != null && mCustomProgress.isShowing()) {
				mCustomProgress.dismiss();
			}
			switch (msg.what) {
			case HANDLE_START_SHARE:
				share((String)msg.obj);
				break;
			case HANDLE_PROGRESS_START:
				if (mCustomProgress == null) {
					mCustomProgress = new CustomProgressDialog(mActivity);
				}
				// Skips showing a window for an Activity that is already closing.
				if (!mActivity.isFinishing() && !mCustomProgress.isShowing()) {					
					mCustomProgress.show();					
				}
				break;
			case HANDLE_AUTH_SUCCEED:
				try {
					authSucceed();
				} catch (RemoteException e) {
					// A RemoteException from save() turns the login into an error report instead
					// of a success.
					notifyError(getActivity().getString(R.string.cs_AidlError)+e.getMessage());
				}
				break;
			case HANDLE_SHARE_SUCCEED:
				shareSucceed();
				break;
			default:
				break;
			}
		}
	}
}
