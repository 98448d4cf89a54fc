/*
 * Holds the current Volley request and a list of pending entries; cancelAll empties the list under
 * the list's own lock, then cancels the current request and drops it.
 */
package unnamed;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有当前请求和等待列表，
 * 更新<i>pendingRequests</i>时需要同步。
 */
public class RequestHolder{
	/*
	 * 当前请求
	 */
	private Request request;
	/*
	 * 等待队列列表.
	 */
	private List<Object> pendingRequests;
	private final ContextHolder helper;
	
	public RequestHolder(ContextHolder holder){
		pendingRequests = new ArrayList<Object>();
		helper = ListUtils.checkNotNull(holder);
	}
	
	/**
	 * 清空等待列表并取消当前请求
	 */
	public void cancelAll() {
	    synchronized(pendingRequests){
	        pendingRequests.clear();
	    }
	    if(request != null) {
	        request.cancel();
	        // Clearing the reference makes a second cancelAll skip the cancel.
	        request = null;
	    }
	}
}
