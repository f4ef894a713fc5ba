/*
 * Answers "dl" rules with the "exist" attribute by checking whether the rule's package is among
 * the loader's downloaded packages. The first call that passes the type and expected-value checks
 * builds that list once. It waits for the loader, normalizes and de-duplicates the names, and
 * publishes them; every later call reuses the list. A wrong rule type, a missing loader or an
 * expected value of -1 give invalid. Other attributes give unsupported.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.utilext.AppListLoader;
import com.alterel.utilext.PackageNames;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDetector implements RuleMatcher {

    private AppListLoader downloadSource = null;
    /**
     * Volatile so a thread reading it outside the lock sees a fully built list.
     */
    private volatile List<String> downloadedPkgs = null;

    public DownloadDetector(AppListLoader downloadSource) {
        this.downloadSource = downloadSource;
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule rule) {
        ProcCloudRuleDefine.ENUM_MATCH match;
        if (RuleUtils.isRuleOfType(rule, "dl") && this.downloadSource != null) {
            long expect = RuleUtils.parseLongOrDefault(rule.getExpected());
            if (-1L == expect) {
                match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                // Double-checked on this instance's monitor, so only one thread builds the list.
                if (this.downloadedPkgs == null) {
                    synchronized (this) {
                        if (this.downloadedPkgs == null) {
                            AppListLoader loader = this.downloadSource;
                            // Give the loader up to 2.5 seconds to finish loading.
                            try {
                                synchronized (loader.lock) {
                                    // If the wait times out, or wakes early with the loader still
                                    // not loaded, the list is built from whatever the loader
                                    // returns then and is never rebuilt.
                                    if (!loader.loaded) {
                                        loader.lock.wait(2500L);
                                    }
                                }
                            } catch (InterruptedException localInterruptedException) {
                                localInterruptedException.printStackTrace();
                            }
                            List<String> downloaded = this.downloadSource.getDownloadedPackages();
                            List<String> pkgs = new ArrayList<>();
                            for (String downloadedPkg : downloaded) {
                                String pkgName = PackageNames.normalize(downloadedPkg);
                                // Names that normalize to empty are dropped, and two entries that
                                // normalize to the same name are kept once.
                                if ((!TextUtils.isEmpty(pkgName)) && (!pkgs.contains(pkgName))) {
                                    pkgs.add(pkgName);
                                    if (ProcCloudDefine.DEBUG) {
                                        Log.d("cm_power_cloud", "download_detector, pkg:" + downloadedPkg);
                                    }
                                }
                            }
                            // Publish the list only once it is complete.
                            this.downloadedPkgs = pkgs;
                        }
                    }
                }
                long local;
                if ("exist".equals(rule.getAttribute())) {
                    local = 0L;
                    List<String> pkgs = this.downloadedPkgs;
                    if ((pkgs != null) && (pkgs.contains(rule.getPackageName()))) {
                        local = 1L;
                    }
                } else {
                    // -1 marks an attribute other than "exist" and is turned into unsupported
                    // below.
                    local = -1L;
                }
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "download_detector,pkg:" + rule.getPackageName() + ",t:" + rule.getType() + ",c:" + rule.getOperator() + ", expect:" + expect + ",local:" + local);
                }
                // Example: a package in the list with expected 1 compares 1 against 1 under the
                // rule's operator.
                match = -1L == local ? ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported : RuleUtils.compareValues(rule.getOperator(), local, expect);
            }
        } else {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        }
        return match;
    }
}
