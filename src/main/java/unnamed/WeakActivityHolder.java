/*
 * Remembers an activity through a weak reference, so holding it does not keep the activity from
 * being garbage collected, and compares other activities against it by identity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WeakActivityHolder {

	private WeakReference<Activity> activityRef;
	
	public WeakActivityHolder(Activity activity) {
		activityRef = activity != null ? new WeakReference<Activity>(activity) : null;
	}
	
	public boolean isOtherActivity(Activity act) {
		Activity activity = activityRef != null ? activityRef.get() : null;
		// Only the same live activity instance gives false; a null argument, a collected or
		// never-given activity, or a different instance all give true.
		return act == null || activity == null || activity != act;
	}
}
