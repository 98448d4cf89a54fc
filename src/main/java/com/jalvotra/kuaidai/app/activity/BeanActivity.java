package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import unnamed.BaseActivity2;

public class BeanActivity extends Activity {

	private BaseActivity2 delegate;
	
	BaseActivity2 createDelegate(Bundle savedInstanceState){
    	return new BaseActivity2(BeanActivity.this);
    }
	
	BaseActivity2 getDelegate(){
		return delegate;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate = createDelegate(savedInstanceState);		
		delegate.onActivityCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		delegate.onDestroyHook();
		super.onDestroy();	

	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		delegate.onPrepare();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
   		delegate.postLockEvent();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
   		delegate.postUnlockEvent();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResumeHook();
	}
	
	@Override
	protected void onPause() {
		delegate.onStopHook();
		super.onPause();
	}
	

	/**
	 * Return the Android native view with specified id. Should only be used when view has
	 * to be inflated in the current Activity content view. For Views located in dialogs,
	 * please used View.findViewById().
	 * @param id View identifier
	 */
	@SuppressWarnings("unchecked")
	protected final <T extends View> T findView(int id)
	{
		return (T) findViewById(id);
	}

}
