/*
 * Starts the login screen with its options and caches the signed-in user's profile for listeners.
 * Each start stores its LoadCallback in LoginCallbackHolder before launching LrLoginActivity with
 * four extras. fetchUserInfo gets the profile through LoginApi, keeps the reply and a saved
 * ChangeListener in static fields, mirrors the mobile number into the session's user info and
 * reports to listeners; clearUserInfo drops the cached reply so the next fetch goes to the
 * network. syncAvatar downloads the avatar only when its URL changed or no local copy exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class LoginNavigator {

    /**
     * Listener kept across calls when fetchUserInfo gets isSave true; it hears each later reply
     * and, when an activity is given, errors.
     */
    private static ChangeListener mListener;
    /**
     * Last profile reply; when set together with mListener, fetchUserInfo replays it instead of
     * calling the network.
     */
    private static ListInfoResponse mLrListInfoResponse;
    private static final LoginNavigator instance = new LoginNavigator();

    /**
     * The navigator itself; its members are static, reached through it or through the class.
     */
    public static LoginNavigator getInstance() {
        return instance;
    }

    public static void startLogin(Activity activity, LoadCallback callback) {
        // Defaults: no preset user name, and the name editable, register and third-party options
        // all shown.
        startLogin(activity, callback, "", true, true, true);
    }

    public static void startLogin(Activity activity, LoadCallback callback,
                                  String loginUserName, boolean canUpdateUserName, boolean showRegister, boolean showBindThird) {
        // Stored before the activity starts, so the callback is in place when the screen runs; a
        // later start overwrites it.
        LoginCallbackHolder.getInstance().setCallback(callback);
        Intent intent = new Intent(activity, LrLoginActivity.class);
        // These four extra keys and their order of values match the other start methods.
        intent.putExtra("extra-key-def-accounts", loginUserName);
        intent.putExtra("extra-key-is-def-can-edit", canUpdateUserName);
        intent.putExtra("extra-key-is-show-register", showRegister);
        intent.putExtra("extra-key-is-show-third", showBindThird);
        activity.startActivity(intent);
    }

    public static void startLoginForResult(Activity activity, int requestCode, LoadCallback callback,
                                           String loginUserName, boolean canUpdateUserName, boolean showRegister, boolean showBindThird) {
        LoginCallbackHolder.getInstance().setCallback(callback);
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", loginUserName);
        intent.putExtra("extra-key-is-def-can-edit", canUpdateUserName);
        intent.putExtra("extra-key-is-show-register", showRegister);
        intent.putExtra("extra-key-is-show-third", showBindThird);
        // The login activity's result returns to activity.onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * getActivity() is null while the fragment is detached. The module context then builds the
     * intent and starts it as a new task.
     */
    public static void startLoginFromFragment(Fragment fragment, LoadCallback callback,
                                              String loginUserName, boolean canUpdateUserName, boolean showRegister, boolean showBindThird) {
        LoginCallbackHolder.getInstance().setCallback(callback);
        Context context = fragment.getActivity();
        if (context == null) {
            context = LoginRegisterManager.getContext();
        }
        Intent intent = new Intent(context, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", loginUserName);
        intent.putExtra("extra-key-is-def-can-edit", canUpdateUserName);
        intent.putExtra("extra-key-is-show-register", showRegister);
        intent.putExtra("extra-key-is-show-third", showBindThird);
        if (fragment.getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    public static void syncAvatar() {
        LoginApi.fetchAvatar(new Response.Listener<AvatarResponse>() {
                    @Override
                    public void onResponse(AvatarResponse response) {
                        handleAvatar(response);
                    }

                    private void handleAvatar(final AvatarResponse response) {
                        final String oldUrl = AvatarCache.getAvatarUrl(LoginRegisterManager.getContext());
                        // A fixed query suffix is appended, e.g. avatar "u/1.png" becomes
                        // "u/1.png?imageMogr2/format/jpg", and this full string is what gets
                        // compared with the cached URL.
                        final String newUrl = response.avatar + "?imageMogr2/format/jpg";
                        // A download is needed when the avatar file is missing, no URL is cached,
                        // or the URL differs; an empty avatar from the server never triggers one.
                        final boolean bfirst = (!AvatarCache.getAvatarFile().exists()) || TextUtils.isEmpty(oldUrl) || !oldUrl.equals(newUrl);
                        if (!TextUtils.isEmpty(response.avatar) && bfirst) {
                            LoginApi.downloadAvatar(LoginRegisterManager.getContext(), newUrl);
                        }
                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                    }
                });
    }

    public static void fetchUserInfo(final Activity activity, final ChangeListener listener, final boolean isSave) {
        // A non-null listener with isSave true replaces the saved one; with isSave false it is
        // told only about this call.
        if (listener != null && isSave) mListener = listener;
        // Nothing happens, and no listener hears anything, when no user is logged in.
        if (ModuleManager.getInstance().getUserInfo().isLoggedIn()) {
            Response.Listener<ListInfoResponse> responseListener = new Response.Listener<ListInfoResponse>() {
                @Override
                public void onResponse(ListInfoResponse response) {
                    handleUserInfo(response);
                }

                private void handleUserInfo(ListInfoResponse response) {
                    mLrListInfoResponse = response;
                    // Bound means SMS activation plus a non-empty number, e.g. activateSms true
                    // with mobNum "" stays unbound; both setters queue a save of the session user.
                    UserSessionManager.getInstance().getUserInfo().setMobNumBound(mLrListInfoResponse.activateSms && !TextUtils.isEmpty(mLrListInfoResponse.mobNum));
                    UserSessionManager.getInstance().getUserInfo().setMobNum(mLrListInfoResponse.mobNum);
                    if (mListener != null) {
                        // activatePass true reports ChangeStatus.chande and false reports set; the
                        // action is change only for a bound number.
                        mListener.onChangeStatus(mLrListInfoResponse.activatePass ? ChangeListener.ChangeStatus.chande : ChangeListener.ChangeStatus.set);
                        mListener.onChangeAction(mLrListInfoResponse.activateSms && !TextUtils.isEmpty(mLrListInfoResponse.mobNum) ? ChangeListener.ChangeAction.change : ChangeListener.ChangeAction.set);
                        mListener.onResult(response.mobNum);
                    }
                    // With isSave true a non-null listener was stored as mListener above, so this
                    // branch avoids telling it twice.
                    if (!isSave && listener != null) {
                        listener.onChangeStatus(mLrListInfoResponse.activatePass ? ChangeListener.ChangeStatus.chande : ChangeListener.ChangeStatus.set);
                        listener.onChangeAction(mLrListInfoResponse.activateSms && !TextUtils.isEmpty(mLrListInfoResponse.mobNum) ? ChangeListener.ChangeAction.change : ChangeListener.ChangeAction.set);
                        listener.onResult(response.mobNum);
                    }
                }
            };
            // A cached reply is replayed synchronously only if a saved listener exists; otherwise
            // the profile is requested again, e.g. on the first call after clearUserInfo.
            if (mLrListInfoResponse != null && mListener != null) {
                responseListener.onResponse(mLrListInfoResponse);
            } else {
                LoginApi.requestUserInfo(responseListener,
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                // A one-off listener hears the error whether or not an activity is
                                // given.
                                if (!isSave && listener != null) {
                                    listener.onError(error);
                                }
                                // The saved listener and the toast get errors only when an activity
                                // was given. Without one they are dropped.
                                if (activity != null) {
                                    if (mListener != null) {
                                        mListener.onError(error);
                                    }
                                    String errorMessage = error.getMessage();
                                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                                    // Only this exact server message restarts login, with a null
                                    // callback that replaces the one held.
                                    if ("登录已过期, 请重新登录".equals(errorMessage))
                                        LoginNavigator.startLogin(activity, null);
                                }
                            }
                        });
            }
        }
    }

    public static void clearUserInfo() {
        // Called on logout, so the next fetchUserInfo requests a fresh profile.
        mLrListInfoResponse = null;
    }

}
