/*
 * A helper that an Activity holds rather than extends; it ties that activity to the app's
 * secondary event bus and to a screen-off receiver. onActivityCreate registers both and
 * onDestroyHook unregisters both, so the two calls must be paired. Bus events either finish the
 * activity or open a transparent screen carrying an error message. postLockEvent and
 * postUnlockEvent broadcast ActivityCode values 2 and 5 tagged with this activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jalvotra.kuaidai.app.JalvotraApplication;
import com.jalvotra.kuaidai.app.activity.TransparentActivity;
import com.jalvotra.kuaidai.app.receiver.LockScreenSysReceiver;

/**
 * 应用基类
 * 
 */
public class BaseActivity2 {
    
    protected Activity activity;
    private LockScreenSysReceiver screenOffReceiver;
    
    public BaseActivity2(Activity owner) {
        // The owner must be non-null, since every later method works through it.
        this.activity = ListUtils.requireNonNull(owner);
        screenOffReceiver = new LockScreenSysReceiver();
    }

    /**
     * 在Activity的onCreate处理
     * @param savedInstanceState
     */
    public void onActivityCreate(Bundle savedInstanceState) {
        getApp().getSecondaryEventBus().register(this);
        // The receiver is registered only for screen-off broadcasts and is removed in
        // onDestroyHook.
        activity.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public void onPrepare() {
        
    }
    
    public void postLockEvent() {
        getApp().getSecondaryEventBus().post(new ActivityCode(this.activity, 2));
    }
    
    public void onResumeHook() {
        
    }
    
    public void onStopHook() {
    
    }
    
    public void postUnlockEvent() {
        getApp().getSecondaryEventBus().post(new ActivityCode(this.activity, 5));
    }
       
    public void onDestroyHook() {
        activity.unregisterReceiver(screenOffReceiver);
        getApp().getSecondaryEventBus().unregister(this);
    }

    /**
     * 结束非本类窗口
     * @param code
     */
    public void onEventMainThread(WeakActivityHolder code) {
        // Only finishes when the holder reports this activity as another one, so the activity that
        // posted the event keeps running.
        if( code != null && code.isOtherActivity(activity) ){
            activity.finish();
        }
    }
    
    public void onEventMainThread(ValueHolder valueHolder){
        // The holder's value travels to TransparentActivity as its error-message extra.
        Intent intent = DeviceInfo2.createIntentFor(activity, TransparentActivity.class);
        intent.putExtra(TransparentActivity.errorMsgExtra, valueHolder.value);
        activity.startActivity(intent);
    }
    
    public void onEventMainThread(FinishEvent finishEvent){
        if(finishEvent != null){
            activity.finish();
        }
    }
    
    /**
     * The app's start-up work, for the launch screen to run.
     */
    public StartupInitializer getInitializer() {
        return new StartupInitializer();
    }

    public ContextHolder getApp(){
        // The cast requires the application object to be a JalvotraApplication; it is handed back
        // as a ContextHolder.
        return (JalvotraApplication)activity.getApplication();
    }
    
    public Context getActivityContext(){
        return activity;
    }
}
