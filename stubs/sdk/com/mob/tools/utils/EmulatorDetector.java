/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: counts of what the device has, read from
 * what Android offers (its services and its files). A file that cannot be read counts 0.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class EmulatorDetector {

    /** The tty files in /dev. */
    public int getTtyCount(Context context) {
        String[] names = new File("/dev").list((dir, name) -> name.startsWith("tty"));
        return names != null ? names.length : 0;
    }

    /** The first CPU's highest frequency in kHz, from sysfs. */
    public int getCpuMaxFreq(Context context) {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return Integer.parseInt(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The sensors the SensorManager lists. */
    public int getSensorCount(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null ? sm.getSensorList(Sensor.TYPE_ALL).size() : 0;
    }

    /** The power supplies in /sys/class/power_supply. */
    public int getBatteryCount(Context context) {
        return count(new File("/sys/class/power_supply"));
    }

    /** The hardware features the PackageManager reports. */
    public int getHardwareCount(Context context) {
        FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
        return features != null ? features.length : 0;
    }

    /** The entries in /dev. */
    public int getDeviceCount(Context context) {
        return count(new File("/dev"));
    }

    /** The installed system packages. */
    public int getSysCount(Context context) {
        int n = 0;
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            if (pi.applicationInfo != null && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                n++;
            }
        }
        return n;
    }

    /** The files in /system/bin. */
    public int getBinCount() {
        return count(new File("/system/bin"));
    }

    private static int count(File dir) {
        String[] names = dir.list();
        return names != null ? names.length : 0;
    }
}
