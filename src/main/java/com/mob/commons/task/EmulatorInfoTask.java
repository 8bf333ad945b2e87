/*
 * Builds a device fingerprint for emulator detection and reports it only when it changes. execute
 * asks requestSystemInfo for kernel, file, package, TTY and CPU data, which arrives through a
 * callback as a two-element array holding a joined string and a field map. The callback appends
 * eight EmulatorDetector counts to that string, hashes it with MD5 and compares the hash with the
 * one kept in SpStore under KEY_DEVICE_HASH. On a match nothing is sent; otherwise the new hash is
 * stored, and the map, extended with the counts, goes to report.
 */
package com.mob.commons.task;

import com.mob.MobSDK;
import com.mob.commons.SpStore;
import com.mob.commons.StringDecoder;
import com.mob.tools.MobLog;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.EmulatorDetector;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模拟器检测
 */
public class EmulatorInfoTask extends BaseTask {

    /**
     * Both string arguments to BaseTask come from the same encoded literal, and both numeric
     * arguments are zero.
     */
    public EmulatorInfoTask() {
        super(StringDecoder.decode("002,egcb"), 0, StringDecoder.decode("002,egcb"), 0);
    }

    @Override
    protected void execute() {
        // All later work happens inside this callback, so the detector counts are read only after
        // the system info response has been delivered.
        requestSystemInfo(new ResultCallback<Object[]>() {
            @Override
            public void onResult(Object[] resp) {
                StringBuilder info = new StringBuilder();
                // The first element is used only when exactly two elements arrive, as
                // requestSystemInfo sends; otherwise the fingerprint starts with the detector
                // counts alone.
                if (resp != null && resp.length == 2) {
                    info.append(resp[0]);
                }
                // Each count is appended as bare digits with no separator, in a fixed order, so
                // reordering or adding a count changes every device's hash and causes one new
                // report. For example counts 2 and 13 give "213", the same text as 21 and 3.
                EmulatorDetector detector = new EmulatorDetector();
                int ttyCount = detector.getTtyCount(MobSDK.getContext());
                info.append(ttyCount);
                int cpuMaxFreq = detector.getCpuMaxFreq(MobSDK.getContext());
                info.append(cpuMaxFreq);
                int sensorCount = detector.getSensorCount(MobSDK.getContext());
                info.append(sensorCount);
                int batteryCount = detector.getBatteryCount(MobSDK.getContext());
                info.append(batteryCount);
                int hardwareCount = detector.getHardwareCount(MobSDK.getContext());
                info.append(hardwareCount);

                int deviceCount = detector.getDeviceCount(MobSDK.getContext());
                info.append(deviceCount);
                int sysCount = detector.getSysCount(MobSDK.getContext());
                info.append(sysCount);
                int binCount = detector.getBinCount();
                info.append(binCount);
                // Hashing keeps only a digest, not the full fingerprint, in preferences.
                String MD5 = Data.MD5(info.toString());
                SpStore instance = SpStore.getInstance();
                String cache = instance.get(SpStore.KEY_DEVICE_HASH, null);
                // An unchanged fingerprint ends the task here; a null digest never matches, so it
                // always falls through to a report.
                if (MD5 != null && MD5.equals(cache)) {
                    return;

                }
                // The digest is saved before the report is sent, so this fingerprint is skipped on
                // the next run even if this report does not go out.
                instance.put(SpStore.KEY_DEVICE_HASH, MD5);

                // The outgoing map starts with requestSystemInfo's fields when resp[1] is a
                // HashMap; the counts put below replace any same-named key copied from it.
                HashMap<String, Object> res = new HashMap<String, Object>();
                if (resp != null && resp.length == 2 && resp[1] instanceof HashMap) {
                    res.putAll((HashMap<String, Object>) resp[1]);
                }
                res.put(StringDecoder.decode("010bCckeh4cPeg.eAedRcd@cb"), ttyCount);
                res.put(StringDecoder.decode("007bIckehdcTc*cicb"), cpuMaxFreq);
                res.put(StringDecoder.decode("010b[ckfhAfch>dedccice"), sensorCount);
                res.put(StringDecoder.decode("008bPckekCfcBccdcci"), batteryCount);
                res.put(StringDecoder.decode("008b.ckfgddcidccf+i"), hardwareCount);
                res.put("ckiemt", deviceCount);
                res.put(StringDecoder.decode("011bOckfgdccecedc<dcii"), sysCount);
                res.put(StringDecoder.decode("009bSckfgXi]cfch=dIdedc"), binCount);
                report("SIMUMT", res);

            }
        });
    }

    /**
     * 获取系统信息
     */
    private void requestSystemInfo(final ResultCallback<Object[]> listener) {
        // Three items are requested in one chain and read together from the single response handed
        // to the responder.
        DH.requester(MobSDK.getContext()).getQemuKernel().getTTYDriversInfo().getCPUInfo().request(new DH.DHResponder() {
            @Override
            public void onResponse(DH.DHResponse res) {
                final Object[] result = new Object[2];
                // compileSB collects, in order, the kernel string, three booleans as true or
                // false, each TTY driver string and the serialized CPU map; a null kernel is
                // appended as the text null, and this order is part of the hash compared in
                // execute.
                StringBuilder compileSB = new StringBuilder();
                String kernel = res.getQemuKernel();
                compileSB.append(kernel);
                boolean isEmuFiles = false;
                // Each probe has its own try block, so a failure leaves only its own flag false,
                // is logged, and does not stop the other checks.
                try {
                    File bp1 = new File(StringDecoder.decode("037k4egcjegAhe-ce?kf9chedFkfKched(bXcgce^cff^dc6bRcgcb_e2edcfddcgcdBe=cecfecegdc"));
                    File bp2 = new File(StringDecoder.decode("015kPegcjeg)kHcd-e;cecfcgRh1ci3cbe"));
                    File bp3 = new File(StringDecoder.decode("022kVegcjegXhe0ceYk5edch=dkCcd=e]cecfghPi>cidcAiEeg"));
                    isEmuFiles = bp1.exists() || bp2.exists() || bp3.exists();
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
                compileSB.append(isEmuFiles);

                boolean isBlueStacks = false;
                try {
                    File bs1 = new File(StringDecoder.decode("014k;cbLe<ccDkQcd9e6cecfcg8i=chOie"));
                    File bs2 = new File(StringDecoder.decode("017k.cb,eKcc7kWegdc4bZckLehk1cd+eCcecfcb"));
                    isBlueStacks = bs1.exists() || bs2.exists();
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
                compileSB.append(isBlueStacks);
                boolean isFound = false;
                try {
                    File userFile = new File(StringDecoder.decode("021k3cbQchck6ed$f[cf_eQeg?hcbVckegecYi8cidc3i"));
                    isFound = userFile.exists();
                    if (!isFound) {
                        File userFile2 = new File(StringDecoder.decode("040k=ceYdhki:ciCeLedcf_d'cbTfe'cb6ciiIeg7kEed-f*cf]e^eg?hcbHckegecTi;cidc:iTecdccichdd"));
                        isFound = userFile2.exists();
                    }
                    final String[] pkgNames = new String[]{StringDecoder.decode("022b+dcceecedQfVcfKeRegAhcbQckegec5ciiQce'cAci7h"), StringDecoder.decode("034bBdcceecedJf2cfWe9egLhcb7ckegeceheg'h@fgdcceceWcd8cbfhcidc@be[egegdcci"), StringDecoder.decode("019b,dcceeced]f5cfRe4eg?hcb'ckegec(gefi"), StringDecoder.decode("019b8dcceeced8f)cf3e@eg6hcb^ckegec1gPdcce>e"), StringDecoder.decode("018b.dcceeced$f9cfTeVeg-hcb2ckegecegfkKi"), StringDecoder.decode("024b.dcceeced(fPcf;e+egZhcbYckegecegUecPci2bgcii"), StringDecoder.decode("030b*dcceecedNf+cfVe'egJhcbIckegecScbbefeVcidcce5ehe:cicfch"), StringDecoder.decode("024bIdcceeced.f]cfUe@eg-hcb9ckegecQcii8dech6d^cb?e?ci"), StringDecoder.decode("022bNdcceecedCfCcfBe egVhcb<ckegec@ciiWce=cCci*h"), StringDecoder.decode("026b]dcceeced;f!cfQe?eg]hcbSckegecFcii!eg0ehh)ch8dRddeg"), StringDecoder.decode("034b dcceecedEfScfCe2eg*hcbPckegecehegLhAfgdcceceWcdGcbfhcidc.beCegegdcci"), StringDecoder.decode("024b@dcceeced5f6cfGeFeg-hcb1ckegecedegIh(dedcTf2cb(e.ci"), StringDecoder.decode("020b2dcceeced2f;cfSe@egOhcb@ckegeceg^eh cf0i"), StringDecoder.decode("024bDdcceeced;fVcfKe=egQhcb0ckegecegDiWdcFhfSchdd gh"), StringDecoder.decode("020bFdcceecAcdDcbcidcfffiecccce2b+dc5dDdechdd")};
                    // The loop stops at the first installed package; if a file above was already
                    // found, it makes one hasPackage call and then breaks because the flag is
                    // already true.
                    for (String pkgName : pkgNames) {
                        isFound |= hasPackage(pkgName);
                        if (isFound) break;
                    }
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
                compileSB.append(isFound);
                ArrayList<ArrayList<String>> ttyDriversInfo = res.getTTYDriversInfo();
                // Null or empty outer and inner lists are skipped and add nothing to the
                // fingerprint.
                if (ttyDriversInfo != null && !ttyDriversInfo.isEmpty()) {
                    for (ArrayList<String> ttyList : ttyDriversInfo) {
                        if (ttyList != null && !ttyList.isEmpty()) {
                            for (String tty : ttyList) {
                                compileSB.append(tty);
                            }
                        }
                    }
                }
                HashMap<String, Object> cpuInfo = res.getCPUInfo();
                compileSB.append(HashonHelper.fromHashMap(cpuInfo));
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put(StringDecoder.decode("0105cdEe0cecfgi0e$ciNdef"), kernel);
                data.put(StringDecoder.decode("0130cd_eQcecfekchGfe@fddbcheg=h"), isEmuFiles);
                data.put(StringDecoder.decode("012>cd*e,cecfejMe-ccfddbchegPh"), isBlueStacks);
                data.put(StringDecoder.decode("019)edKf-cfPe^di(hcbHckegekchVfe0fddbcheg[h"), isFound);
                data.put(StringDecoder.decode("010hh+cjejcichccHe!cieg"), ttyDriversInfo);
                data.put(StringDecoder.decode("007biCcfdh9d^dedc"), cpuInfo);
                result[0] = compileSB.toString();
                result[1] = data;
                // The listener gets the string at index 0 and the map at index 1, the layout
                // execute checks for.
                listener.onResult(result);
            }
        });
    }

    /**
     * The one-element array lets the anonymous responder set the flag this method returns; it
     * stays false unless the responder has run before request returns.
     */
    private boolean hasPackage(String pkgName) {
        final boolean[] ret = new boolean[1];
        DH.requester(MobSDK.getContext()).isPackageInstalled(pkgName).request(new DH.DHResponder() {
            @Override
            public void onResponse(DH.DHResponse r) {
                ret[0] = r.isPackageInstalled();
            }
        });
        return ret[0];
    }
}
