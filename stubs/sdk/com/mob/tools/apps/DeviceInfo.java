/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the device facts DeviceInfoImpl reads.
 */
package com.mob.tools.apps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public interface DeviceInfo {

    String getDeviceId();

    String getDeviceId(int slot);

    String getSimSerialNumber();

    String getSystemProperty(String key);

    String getSystemProperty(String key, String defValue);

    Enumeration<NetworkInterface> getNetworkInterfaces();

    List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

    ResolveInfo resolveActivity(Intent intent, int flags);

    PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException;

    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

    Location getLastKnownLocation(String provider);

    int getPhoneType();

    int getDataNetworkType();

    Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface);

    ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException;

    ApplicationInfo getApplicationInfo();
}
