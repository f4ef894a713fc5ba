/*
 * Evaluates "f" (file) and "d" (directory) rules against a path relative to external storage. It
 * measures existence, file size or seconds since last modification, then compares that measure
 * with the rule's expected number through RuleUtils.compareValues. A measure of -1 marks a case it
 * cannot answer and yields em_rule_unsupported instead of a comparison.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.CacheResult;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.io.File;
import java.util.HashMap;

public final class PathRuleMatcher implements RuleMatcher {
  /**
   * Stored but not read by match.
   */
  private final HashMap<String, CacheResult> processMap;

  public PathRuleMatcher(final HashMap<String, CacheResult> processMap) {
    super();
    this.processMap = processMap;
  }

  @Override
  public final ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
    ProcCloudRuleDefine.ENUM_MATCH retMatchEnum;

    if (!RuleUtils.isRuleOfType(rule, "f")
        && !RuleUtils.isRuleOfType(rule, "d")) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else if (TextUtils.isEmpty(rule.getValue())) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else {
      final long remote = RuleUtils.parseLongOrDefault(rule.getExpected());
      if (-1L == remote) {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
      } else {
        // The rule's value is joined to the external storage root; if either one is empty,
        // filePath becomes null and every measure treats the file as absent.
        String sd = Environment.getExternalStorageDirectory().toString();
        if (sd == null) {
          sd = "";
        }

        String filePath = rule.getValue();
        if (!TextUtils.isEmpty(sd) && !TextUtils.isEmpty(filePath)) {
          filePath = sd + File.separatorChar + filePath;
          String sp = File.separatorChar + "";
          // Collapses the doubled slash the join can create: root "/storage/emulated/0" with value
          // "/a/b.txt" gives ".../0//a/b.txt", which becomes ".../0/a/b.txt". When the separator
          // is not a slash, each pair is replaced by a single backslash.
          filePath = filePath.replaceAll("//", sp.equals("/") ? sp : "\\\\");
        } else {
          filePath = null;
        }

        long local = -1L;
        if ("exist".equals(rule.getAttribute())) {
          boolean i = !TextUtils.isEmpty(filePath);
          if (i) {
            final File f = new File(filePath);
            i = f.exists();
          }

          local = i ? 1 : 0;
        } else if ("size".equals(rule.getAttribute())) {
          // Size is measured only for "f" rules, so a "d" size rule keeps -1 and comes back
          // unsupported; an empty path gives size 0.
          if ("f".equals(rule.getType())) {
            local = !TextUtils.isEmpty(filePath) ? new File(filePath).length() : 0;
          } else {
            local = -1L;
          }
        } else if ("lasttime".equals(rule.getAttribute())) {
          long lastmodified = 0;
          if (!TextUtils.isEmpty(filePath)) {
            lastmodified = new File(filePath).lastModified();
          }

          // Age in seconds: a file modified 90,000 ms ago gives 90. For a missing file
          // lastModified is 0, so the age is the whole epoch time and a "lasttime >" rule matches.
          local = (System.currentTimeMillis() - lastmodified) / 1000;
        }//end if

        if (ProcCloudDefine.DEBUG) {
          Log.d("cm_power_cloud",
              "path_detector,pkg:" + rule.getPackageName() +
                  ",p:" + filePath +
                  ",sd:" + sd +
                  ",s:" + rule.getValue() + ",t:" + rule.getType() +
                  ",c:" + rule.getOperator() + ", expect:" + remote + ",local:" + local);
        }//end if

        // An attribute other than the three, or a size rule on a directory, leaves local at -1.
        if (-1L == local) {
          retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
        } else {
          retMatchEnum =
              RuleUtils.compareValues(rule.getOperator(), local, remote);
        }
      }//end if
    }//end if

    return retMatchEnum;
  }//end match()
}
