/*
 * Brings up the SDK in one call. It sets the base URL, initializes the third-party SDK and
 * FinanceSdk, and registers that base URL for the finance and pay RPC locations. It then runs the
 * startup tasks and the bitmap setup.
 */
package unnamed;

import android.content.Context;

import com.seltadex.sdk.SeltadexSdkInitializer;
import com.lanrovan.idl.client.RpcAppLocation;

public class SdkBootstrap {

	public static void init(Context context, String baseUrl) {
		// Set before FinanceSdk.init runs and before the RPC locations read it back through
		// getBaseUrl.
		FinanceSdk.setBaseUrl(baseUrl);

		SeltadexSdkInitializer.init(context);

		FinanceSdk.init(context);

		RpcAppLocation.put("finance", FinanceSdk.getBaseUrl());

		/**
		 * 支付
		 */
		RpcAppLocation.put("pay", FinanceSdk.getBaseUrl());

		StartupTasks.run();

		BitmapUtils.init(context);
	}

	/**
	 * One flag drives the third-party SDK, FinanceSdk and LogUtils together.
	 */
	public static void setDebugEnabled(final boolean debug) {
		SeltadexSdkInitializer.enableDebugMode(debug);
		FinanceSdk.setDebugMode(debug);
		LogUtils.enabled = debug;
	}
}
