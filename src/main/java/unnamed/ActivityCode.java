/*
 * Holds an activity together with the request code it was built with, and hands back only the
 * code.
 */
package unnamed;

import android.app.Activity;

public class ActivityCode {

	private Activity activity;
	private int requestCode;
	
	public ActivityCode(Activity activity,int code) {
		this.activity = activity;
		this.requestCode = code;
	}
	
	public int getRequestCode() {
		return requestCode;
	}
	
}
