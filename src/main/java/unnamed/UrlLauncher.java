/*
 * Checks that a URL has both a scheme and a host, then hands it to the report holder. A URL whose
 * host is "share" goes to the holder's share method, and any other URL goes to its open method.
 * isBbsUrl separately tests a Uri's host against three forum hosts, ignoring case.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.security.InvalidParameterException;

/**
 * URL打开器.
 */
public class UrlLauncher {
	private Activity activity;
	private boolean finishOnOpen = false;
	private int openMode = 0;
	private String url;

	/**
	 * Constructor of {@code UrlLauncher}
	 * 	@param activity context
	 *  @param url  解析的URL
	 */
	public UrlLauncher(Activity activity, String url, boolean finishOnBack,
                       int screenOrientation) {
		this.activity = activity;
		this.url = url;
		this.finishOnOpen = finishOnBack;
		this.openMode = screenOrientation;
	}


	/**
	 * 验证 url
	 */
	private boolean isValidUrl(String url) {
		boolean validScheme = false;
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			String scheme = uri.getScheme();
			if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
				validScheme = true;
			}
		}
		return validScheme;
	}

	public boolean open() {
		// A null or empty URL, or one without a scheme or a host such as "/path" or "mailto:x",
		// throws InvalidParameterException instead of returning false.
		if (!isValidUrl(this.url)) {
			throw new InvalidParameterException(
					"url is Illegal");
		}

		Uri uri = Uri.parse(this.url);
		String host = uri.getHost();
		String scheme = uri.getScheme();

		if ("share".equalsIgnoreCase(host)) {
			// getReportHolder needs FinanceSdk.init to have run first, and the "share" host is
			// matched without regard to case.
			FinanceSdk.getReportHolder().share(this.activity ,
					this.url, new LoginListener() {
					});
		} else {
			FinanceSdk.getReportHolder().open(
					this.activity, this.url);
		}
		return true;
	}

	public static boolean isBbsUrl(Uri uri) {
		return uri != null
				&& ("bbs.finance-cloud.example".equalsIgnoreCase(uri.getHost())
						|| "bbs.finance-sdk.example".equalsIgnoreCase(uri
								.getHost()) || "bbs.finance-inc.example"
								.equalsIgnoreCase(uri.getHost()));
	}
}
