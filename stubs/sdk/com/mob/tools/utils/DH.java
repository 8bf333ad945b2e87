/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: a request for device facts, built by
 * naming the facts wanted, answered at once on the caller's thread. The facts come from the kernel's files and,
 * through DeviceInfoImpl, from the system properties and the PackageManager.
 */
package com.mob.tools.utils;

import android.content.Context;

import com.mob.tools.apps.DeviceInfoImpl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DH {

    public static RequestBuilder requester(Context context) {
        return new RequestBuilder(context);
    }

    public static class RequestBuilder {
        private final Context context;
        private boolean qemuKernel;
        private boolean ttyDrivers;
        private boolean cpuInfo;
        private String packageName;

        RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder getQemuKernel() {
            qemuKernel = true;
            return this;
        }

        public RequestBuilder getTTYDriversInfo() {
            ttyDrivers = true;
            return this;
        }

        public RequestBuilder getCPUInfo() {
            cpuInfo = true;
            return this;
        }

        public RequestBuilder isPackageInstalled(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /** Reads the facts asked for and hands them to the responder before returning. */
        public void request(DHResponder responder) {
            DeviceInfoImpl device = new DeviceInfoImpl(context);
            DHResponse res = new DHResponse();
            if (qemuKernel) {
                res.qemuKernel = device.getSystemProperty("ro.kernel.qemu");
            }
            if (ttyDrivers) {
                res.ttyDrivers = new ArrayList<>();
                for (String line : readLines("/proc/tty/drivers")) {
                    res.ttyDrivers.add(new ArrayList<>(Arrays.asList(line.trim().split("\\s+"))));
                }
            }
            if (cpuInfo) {
                res.cpuInfo = new HashMap<>();
                for (String line : readLines("/proc/cpuinfo")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        res.cpuInfo.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            if (packageName != null) {
                try {
                    res.packageInstalled = device.getPackageInfo(packageName, 0) != null;
                } catch (Throwable t) {
                    res.packageInstalled = false;
                }
            }
            responder.onResponse(res);
        }
    }

    /** The lines of a file; none when it cannot be read. */
    private static ArrayList<String> readLines(String path) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (Exception ignored) {
        }
        return lines;
    }

    public abstract static class DHResponder {
        public abstract void onResponse(DHResponse response);
    }

    public static class DHResponse {
        private String qemuKernel;
        private ArrayList<ArrayList<String>> ttyDrivers;
        private HashMap<String, Object> cpuInfo;
        private boolean packageInstalled;

        public String getQemuKernel() {
            return qemuKernel;
        }

        public ArrayList<ArrayList<String>> getTTYDriversInfo() {
            return ttyDrivers;
        }

        public HashMap<String, Object> getCPUInfo() {
            return cpuInfo;
        }

        public boolean isPackageInstalled() {
            return packageInstalled;
        }
    }
}
