/*
 * Stores strings in SharedPreferences in encrypted form, with an in-memory LruStringCache in
 * front, and offers null checks for server result objects. Reads try the memory cache first, then
 * fall back to the named preferences file, decrypt the stored value and put the plain text into
 * the memory cache. Writes update memory with the plain value and preferences with the encrypted
 * one. On API 23 and above the CryptoUtil DES routines are used with a key built from site plus
 * channel name; older releases use AesCipher seeded with the channel name alone. Reads and writes
 * branch on the same API check, so the stored form depends on the release a value was written
 * under.
 */
package unnamed;

import android.os.Build;

import com.jalvotra.kuaidai.mode.remote.result.BaseListResult;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;

import rx.Observable;
import rx.functions.Action1;

/**
 * Util for cache string
 */
public class PrefsCache
{
	/**
	 * 判定是否含有可用的结果集.
	 * 
	 * @param result 从服务器上获取的结果.
	 * @return true代表result为空或结果集为空, false代表含有可用的结果集.
	 */
	public static <T> boolean isResultEmpty(BaseResult<T> result)
	{
		return result == null || result.data == null;
	}

	/**
	 * 判定是否含有可用的array结果集.
	 * 
	 * @param result 从服务器上获取的结果.
	 * @return true代表result为空或结果集为空, false代表含有可用的结果集.
	 */
	public static <T> boolean isResultEmpty(BaseListResult<T> result)
	{
		return result == null || result.data == null;
	}

	/**
	 * 判定请求结果是否为空.
	 * 
	 * @param result 请求返回的结果.
	 * @return true代表result为空.
	 */
	public static <T> boolean isResultNull(BaseResult<T> result)
	{
		return result == null;
	}

	/**
	 * 判定请求结果是否为空.
	 * 
	 * @param result 请求返回的结果.
	 * @return true代表result为空.
	 */
	public static <T> boolean isResultNull(BaseListResult<T> result)
	{
		return result == null;
	}

	/**
	 * 获取本地缓存的String
	 * 
	 * @param prefsName pref name
	 * @param key 要从本地获取数据的key.
	 * @param mode preference mode
	 * @return 返回null代表不存在. 返回非null代表以String形式存在的数据.
	 */
	public static String getCachedString(String prefsName, int mode, String key)
	{
		String result = LruStringCache.getInstance().get(key);
		// An empty cached string counts as a miss just like null, so an empty value is always
		// looked up again in preferences.
		if (StringValidator.isEmpty(result))
		{
			String str = AppFacade.getAppContext().getSharedPreferences(prefsName, mode)
					.getString(key, null);

			if (str != null)
			{
				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						String decrypted = CryptoUtil.decryptDes(KeyProvider.createKey(
								AppFacade.getSite() + AppFacade.getChannelName()), str);
						result = decrypted;
					}else {
						String decrypted = AesCipher.decrypt(AppFacade.getChannelName(), str);
						result = decrypted;
					}
				} catch (Exception e) {
					// A decryption failure is only logged, and result keeps the null or empty
					// value it got from the memory cache.
					LogUtil.error("encrypt", "e : " + e.getMessage());
				}

				// Caching the decrypted text lets the next call for this key be answered from
				// memory without decrypting.
				if (result != null)
				{
					LruStringCache.getInstance().put(key, result);
				}
			}
            
            LogUtil.error("Result", "<----------------------getResult---------------------->");
            // The log shows only whether a value was found, never the value itself.
            LogUtil.error("Result", "                  result:  " + (result == null ? null : "***") + "\n");
		}

		return result;
	}

	/**
	 * 从缓存中存入一条数据.
	 * 
	 * @param key 存入数据所用的key.
	 * @param value 要存入的数据.
	 */
	public static void putCachedString(final String prefsName, final int mode, final String key,
			final String value)
	{
		// Observable.just(0L) with no scheduler runs the subscriber synchronously on the calling
		// thread.
		Observable.just(0L)
				.subscribe(new Action1<Long>()
				{
					@Override
					public void call(Long t)
					{
						// Empty values and values equal to the cached copy are skipped, so writing
						// the same string again causes no re-encryption and no preferences write.
						if (!StringValidator.isEmpty(value) &&
								!value.equals(LruStringCache.getInstance().get(key)))
						{
							LruStringCache.getInstance().put(key, value);

							String encrypted = null;
							try {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									encrypted = CryptoUtil.encryptDes(KeyProvider.createKey(
											AppFacade.getSite() + AppFacade.getChannelName()), value);
								} else {
									encrypted = AesCipher.encrypt(AppFacade.getChannelName(), value);
								}
							} catch (Exception e) {
								// If encryption throws, encrypted stays null, and that null is
								// still written under the key below.
								LogUtil.error("encrypt", "decrypt : " + e.getMessage());
							}

							LogUtil.error("Result", "<----------------------putResult---------------------->");
							LogUtil.error("Result", "               result:  " + encrypted + "\n");
							// apply() queues the preferences write asynchronously, while the
							// memory cache above was already updated.
							AppFacade.getAppContext().getSharedPreferences(prefsName, mode)
									.edit().putString(key, encrypted).apply();
						}
					}
				});
	}

	/**
	 * 从缓存中删除指定的key
	 * 
	 * @param prefsName pref name
	 * @param mode preference mode
	 */
	public static void removeCachedString(String prefsName, int mode, String key)
	{
		// Removes the key from both layers, so a later get cannot be answered from memory.
		LruStringCache.getInstance().remove(key);
		AppFacade.getAppContext().getSharedPreferences(prefsName, mode).edit()
				.remove(key).apply();
	}
}
