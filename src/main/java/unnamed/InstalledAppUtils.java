/*
 * Builds a list of the display labels of every package the package manager reports as installed,
 * in the order it returns them. A null package list yields an empty list.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取安装程序列表
 * 
 */
public class InstalledAppUtils {
	
	/**
	 * 获取安装列表
	 */
	public static List<String> getInstalledAppNames() {
		
		PackageManager pm = AppFacade.getAppContext().getPackageManager();
		List<PackageInfo> packageList = pm.getInstalledPackages(0);
		List<String> nameList = new ArrayList<String>();

		if (packageList != null) {
			for (PackageInfo pi : packageList) {
				String name = pi.applicationInfo.loadLabel(pm).toString();
				nameList.add(name);
			}
		}

		return nameList;
	}
}
