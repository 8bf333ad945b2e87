/*
 * Reads device, telephony, network, package and location details through an Android Context, and
 * most lookups log their failures and return null, -1 or an empty string instead of throwing. The
 * telephony reads share one lazily fetched system-service object, and the device-ID and SIM reads
 * run only below API 29 when PolicyManager's rules allow them. Most platform calls go through
 * ReflectHelper, mostly with method names produced by StringDecoder at runtime. Package info for
 * the host app is memoized through getCachedValue, whose cache, call-count and expiry maps the
 * constructor warms up.
 */
package com.mob.tools.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.mob.commons.task.TaskScheduler;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ProviderFilter;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备基本信息读取的公共类
 */
public class DeviceInfoImpl implements DeviceInfo {

	private Context context;
	/**
	 * Holds only non-null loaded values, keyed by the same strings as callCounts and expiryTimes.
	 */
	private ConcurrentHashMap<String, Object> cache;
	/**
	 * Counts loads per key and is bumped only after a load returns, so a key seen once with a null
	 * result is not loaded again.
	 */
	private ConcurrentHashMap<String, Integer> callCounts;
	/**
	 * Absolute deadlines in epoch milliseconds, present only for loaders whose duration is
	 * positive.
	 */
	private ConcurrentHashMap<String, Long> expiryTimes;
	private String packageName;
	private PackageManager packageManager;
	/**
	 * Fetched on first use by whichever telephony method runs first, then reused by all of them.
	 */
	private Object telephonyManager;

	public DeviceInfoImpl(Context context) {
		this.context = context;
		cache = new ConcurrentHashMap<String, Object>();
		callCounts = new ConcurrentHashMap<String, Integer>();
		expiryTimes = new ConcurrentHashMap<String, Long>();
		packageName = context.getPackageName();
		try {
			// Pre-fills the cache entry for the app's own package under the merged flags, so later
			// calls with 0, 1, 64 or 128 hit the cache; a NameNotFoundException is only logged at
			// debug level.
			getPackageInfo(packageName, 193);
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
	}

	/**
	 * 获取设备的DeviceId
	 * 
	 * @return 返回设备ID，如果没有返回null
	 */
	@Override
	public String getDeviceId() {
		try {
			// Both checks must pass; otherwise the method skips the lookup and returns null.
			if (Build.VERSION.SDK_INT < 29 &&
					PolicyManager.getInstance(context).getRules().isAllowed(com.mob.commons.StringDecoder.decode("035bc;babhcbbgbadbUhdAbhbdbgdfdfbgcbQc:dbedeccjdibfegdheacfecbfchcicjciec"))) {
				if (telephonyManager == null) {
					telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
				}
				// invokeMethod swallows reflection failures and yields null, so the catch below
				// mainly covers PolicyManager errors.
				return invokeMethod(telephonyManager, com.mob.commons.StringDecoder.decode("011WccYdg_di:dBbbbgFad;cgba"));
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 获取双卡设备中指定卡槽的手机卡设备ID
	 * 
	 * @param slot 手机卡卡槽
	 * @return 返回手机卡设备ID
	 */
	@Override
	public String getDeviceId(int slot) {
		try {
			if (Build.VERSION.SDK_INT < 29 &&
					PolicyManager.getInstance(context).getRules().isAllowed(com.mob.commons.StringDecoder.decode("035bc8babhcbbgbadb4hd7bhbdbgdfdfbgcb8cEdbedeccjdibfegdheacfecbfchcicjciec"))) {
				if (telephonyManager == null) {
					telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
				}
				return invokeMethod(telephonyManager, com.mob.commons.StringDecoder.decode("011_ccIdg3di;d[bbbgBad_cgba"),
						new Object[]{slot}, new Class[]{int.class});
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 返回SIM卡序列号
	 * 
	 * @return 返回SIM卡序列号，如果没有返回null
	 */
	@Override
	public String getSimSerialNumber() {
		try {
			if (Build.VERSION.SDK_INT < 29 &&
					PolicyManager.getInstance(context).getRules().isAllowed(com.mob.commons.StringDecoder.decode("035bc5babhcbbgbadb]hdZbhbdbgdfdfbgcbDcMdbedeccjdibfegdheacfecbfchcicjciec"))) {
				if (telephonyManager == null) {
					telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
				}
				return invokeMethod(telephonyManager, com.mob.commons.StringDecoder.decode("0150ccGdgDchbedcdfYa;bhbgdcCd>bhcgba"));
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 读取一个SystemProperty属性，类似于System.getProperty(key)
	 * 
	 * @param key 要读的key
	 * @return 返回key对应的值，如果没有返回空字符串
	 */
	@Override
	public String getSystemProperty(String key) {
		try {
			// A null result or any failure falls through to the empty-string return, unlike the
			// two-argument overload, which returns null.
			Object value = ReflectHelper.invokeStaticMethod(ReflectHelper
					.importClass(com.mob.commons.StringDecoder.decode("027bc^babhcbbgbadbcbdfdbchbidfEgd,bdegbhcb'hd[bhUg[bg9d+df")),
					com.mob.commons.StringDecoder.decode("003'cc]dg"), key);
			if (value != null) {
				return String.valueOf(value);
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return "";
	}

	/**
	 * 读取一个SystemProperty属性，类似于System.getProperty(key, defValue)
	 * 
	 * @param key 要读的key
	 * @param defValue 默认值
	 * @return 返回key对应的值，读取失败时返回null
	 */
	@Override
	public String getSystemProperty(String key, String defValue) {
		try {
			// The default is passed along to the invoked method, so a null return here means the
			// call failed rather than that the key is missing.
			Object value = ReflectHelper.invokeStaticMethod(ReflectHelper
					.importClass(com.mob.commons.StringDecoder.decode("027bcPbabhcbbgbadbcbdfdbchbidf8gdQbdegbhcbWhd9bhOg7bgFd9df")),
					com.mob.commons.StringDecoder.decode("003_cc5dg"), key, defValue);
			if (value != null) {
				return String.valueOf(value);
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/** 返回本地设备的网卡信息列表 */
	@Override
	public Enumeration<NetworkInterface> getNetworkInterfaces() {
		try {
			return NetworkInterface.getNetworkInterfaces();
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 根据指定的Intent，用指定的flags作为附加条件，列表列出可执行的Activity
	 * 
	 * @param intent Intent对象
	 * @param flags 附加条件
	 * @return 返回ResolveInfo列表
	 */
	@Override
	public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
		try {
			// Uses a fresh PackageManager from the context rather than the cached field, so it
			// works before getPackageInfo has run.
			return ReflectHelper.invokeInstanceMethod(context.getPackageManager(), com.mob.commons.StringDecoder.decode("019?bcbe3d]bhbicg-cgdcg$chUd0bhbbbgJadHdf"),
					new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 根据指定的Intent，用指定的flags作为附加条件，解析出可执行的Activity
	 * 
	 * @param intent Intent对象
	 * @param flags 附加条件
	 * @return 返回ResolveInfo对象
	 */
	@Override
	public ResolveInfo resolveActivity(Intent intent, int flags) {
		try {
			return ReflectHelper.invokeInstanceMethod(context.getPackageManager(), com.mob.commons.StringDecoder.decode("015,bh-d6dfcbFeKbb-d[cjEag8bgbbbg9gSbi"),
					new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 根据指定的包包名和flags标记来获取PackageInfo对象。对本应用的包信息会做缓存
	 * 
	 * @param packageName 包名
	 * @param flags PackageManager的flags
	 * @see android.content.pm.PackageManager
	 */
	@Override
	public PackageInfo getPackageInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
		// Lazily initialized here and in getApplicationInfo; the anonymous loaders below read this
		// field.
		if (this.packageManager == null) {
			this.packageManager = context.getPackageManager();
		}
		if (packageName.equals(this.packageName)) {
			// flags为0、1、128、64时统一按193（1 | 64 | 128）查询
			final int queryFlags;
			// Example: flags 64 becomes 193, so it shares a cache key with the constructor's
			// query, while flags 4096 stays 4096 and gets its own key.
			if (flags != 0 && flags != 1 && flags != 128 && flags != 64) {
				queryFlags = flags;
			} else {
				queryFlags = 193;
			}
			// Because getCachedValue never caches null and counts the attempt, a failed lookup for
			// a key returns null on later calls without querying again.
			PackageInfo info = getCachedValue("gpisys-" + packageName + "-" + queryFlags, new ValueLoader<PackageInfo>(null) {

				@Override
				protected PackageInfo load() throws Throwable {
					return packageManager.getPackageInfo(packageName, queryFlags);
				}

			});

			// 合并后的flags查询失败时，再用原始flags查询一次
			if (info == null && queryFlags == 193) {
				info = getCachedValue("gpisys-" + packageName + "-" + flags, new ValueLoader<PackageInfo>(null) {

					@Override
					protected PackageInfo load() throws Throwable {
						return packageManager.getPackageInfo(packageName, flags);
					}

				});
			}
			return info;
		} else {
			// Other packages are not cached, and NameNotFoundException reaches the caller.
			return packageManager.getPackageInfo(packageName, flags);
		}
	}

	/**
	 * 注册一个请求当前位置信息的监听器
	 * 
	 * @param provider 位置提供器的类型
	 * @param minTime 两次位置请求间的最小间隔，单位：毫秒
	 * @param minDistance 两次位置请求间的之小变化，单位：米
	 * @param listener 监听器
	 */
	@Override
	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			LocationListener listener) {
		try {
			// Providers rejected by ProviderFilter make this a silent no-op.
			if (ProviderFilter.getInstance().isAllowed(provider)) {
				LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (manager != null) {
					// Passes TaskScheduler's Looper along with the provider, interval, distance
					// and listener.
					ReflectHelper.invokeInstanceMethod(manager,
							com.mob.commons.StringDecoder.decode("0220bh^dNbcbeXd=df@g;dacb$abg8bgcbTc)ce=h6baCbgdOdf"),
							new Object[]{provider, minTime, minDistance, listener, TaskScheduler.getInstance().getLooper()},
							new Class[]{String.class, long.class, float.class, LocationListener.class, Looper.class});
				}

			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
	}

	/**
	 * 获取指定类型的位置提供器的最后一个位置
	 * 
	 * @param provider 位置提供器的类型
	 * @return 返回位置信息
	 */
	@Override
	public android.location.Location getLastKnownLocation(String provider) {
		try {
			// A rejected provider or a missing LocationManager gives null, the same as a failed
			// call.
			if (ProviderFilter.getInstance().isAllowed(provider)) {
				LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				if (manager != null) {
					return ReflectHelper.invokeInstanceMethod(manager,
							com.mob.commons.StringDecoder.decode("020^ccBdg0daTbWdfAg!fh)cBcbdd8c>dacb]abg7bgcbEc"), provider);
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 获取设备当前的电话类型
	 * 
	 * @return 电话类型，失败时返回-1
	 */
	@Override
	public int getPhoneType() {
		try {
			if (telephonyManager == null) {
				telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
			}
			// A null reflective result would throw when unboxed to int, which lands in the catch
			// and yields -1.
			return ReflectHelper.invokeInstanceMethod(telephonyManager, com.mob.commons.StringDecoder.decode("014CccKdgQcfAdg ddcbbhbjcibi@hd"));
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return -1;
	}

	/**
	 * 获取数据状态下的网络制式，与网络类型有区别
	 * 
	 * @return 返回这个方法所返回的值，或者-1
	 */
	@Override
	public int getDataNetworkType() {
		try {
			// Gated on API 24 or later and on the policy rule; otherwise the method returns -1.
			if (Build.VERSION.SDK_INT >= 24
					&& PolicyManager.getInstance(context).getRules().isAllowed(com.mob.commons.StringDecoder.decode("035bc[babhcbbgbadbVhdYbhbdbgdfdfbgcb(c@dbedeccjdibfegdheacfecbfchcicjciec"))) {
				if (telephonyManager == null) {
					telephonyManager = getSystemService(Context.TELEPHONY_SERVICE);
				}
				return ReflectHelper.invokeInstanceMethod(telephonyManager, com.mob.commons.StringDecoder.decode("018YccGdgZdi bgb_cf$dg_ddcbbhbjcibi:hd"));
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return -1;
	}

	/**
	 * 获取网卡中包含的IP地址
	 * 
	 * @param networkInterface 网卡对象
	 * @return 返回这个网卡关联的IP地址列表
	 */
	@Override
	public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
		try {
			// Called by plain name through ReflectHelper; any failure is logged and yields null.
			return ReflectHelper.invokeInstanceMethod(networkInterface, "getInetAddresses");
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * 获取指定包名的程序包的应用信息
	 * 
	 * @param packageName 包名
	 * @param flags PackageManager的flags
	 * @see android.content.pm.PackageManager
	 */
	@Override
	public ApplicationInfo getApplicationInfo(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		// No caching; NameNotFoundException propagates to the caller.
		return packageManager.getApplicationInfo(packageName, flags);
	}

	/** 获取当前Context代表的应用的应用信息 */
	@Override
	public ApplicationInfo getApplicationInfo() {
		return context.getApplicationInfo();
	}

	/**
	 * Returns null instead of throwing, so the telephony and location callers must tolerate a null
	 * service.
	 */
	public Object getSystemService(String service) {
		try {
			return context.getSystemService(service);
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Logs failures at debug level and returns null, letting callers treat a reflection error like
	 * an absent value.
	 */
	public <T> T invokeMethod(Object obj, String methodName, Object... values) {
		try {
			return ReflectHelper.invokeInstanceMethod(obj, methodName, values);
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * The explicit parameter types decide which overload is invoked when argument types alone are
	 * ambiguous, such as a boxed slot index.
	 */
	public <T> T invokeMethod(Object obj, String methodName, Object[] values, Class<?>[] paramTypes) {
		try {
			return ReflectHelper.invokeInstanceMethod(obj, methodName, values, paramTypes);
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * Describes how one cache entry is loaded; value is the fallback returned whenever no loaded
	 * result is available.
	 */
	private static abstract class ValueLoader<T> {

		/**
		 * Number of completed loads after which a key that still has no cached value stops being
		 * reloaded.
		 */
		public int minCount = 1;
		private T value;
		/**
		 * Lifetime in milliseconds of a cached value; 0, the default through the shorter
		 * constructors, means it never expires.
		 */
		private long duration;

		public ValueLoader(T defaultValue) {
			this(defaultValue, 0);
		}

		public ValueLoader(T defaultValue, long duration) {
			this(defaultValue, 1, duration);
		}

		public ValueLoader(T defaultValue, int minCount, long duration) {
			value = defaultValue;
			this.minCount = minCount;
			this.duration = duration;
		}

		protected abstract T load() throws Throwable;

	}

	@SuppressWarnings("unchecked")
	private <T> T getCachedValue(String cacheKey, ValueLoader<T> loader) {
		return getCachedValue(cacheKey, loader, false);
	}

	@SuppressWarnings("unchecked")
	private <T> T getCachedValue(String cacheKey, ValueLoader<T> loader, boolean duringConfigurationChange) {
		T result = null;
		try {
			// 如果是空，肯定每次都需要实时加载值
			if (cacheKey == null) {
				result = loader.load();
			} else {
				// 首先判断加载次数，
				// 如果加载次数超过了指定的最少次数，并且不是在配置变化阶段，那么直接返回默认值
				// 否则查看缓存里是否已经存在了值
				int callCount = 0;
				if (callCounts.containsKey(cacheKey)) {
					callCount = callCounts.get(cacheKey);
					result = (T) cache.get(cacheKey);
					// A missing cached value with enough recorded loads means earlier loads gave
					// null, so the default is returned without loading again.
					if (result == null) {
						if (callCount >= loader.minCount && !duringConfigurationChange) {
							return loader.value;
						}
					}
				}

				// 判断结果是否过期
				boolean expired = false;
				if (expiryTimes.containsKey(cacheKey)) {
					long expiryTime = expiryTimes.get(cacheKey);
					// An expired entry is reloaded below, while a non-expired cached value is
					// returned without touching callCounts.
					if (System.currentTimeMillis() >= expiryTime) {
						expired = true;
					}
				}
				if (result == null || expired || duringConfigurationChange) {
					result = loader.load();

					// 只在值不为空的情况下才缓存值
					if (result != null) {
						cache.put(cacheKey, result);

						// 在设置了过期时间的情况下，将其加入过期表
						if (loader.duration > 0) {
							long expiryTime = System.currentTimeMillis() + loader.duration;
							expiryTimes.put(cacheKey, expiryTime);
						}
					}

					// 将调用次数+1
					if (callCount <= 0) {
						callCounts.put(cacheKey, 1);
					} else {
						callCounts.put(cacheKey, callCount + 1);
					}
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		// Null from a load, or an exception, falls back to the loader's default, which is null for
		// every loader in this class.
		return result == null ? loader.value : result;
	}

}
