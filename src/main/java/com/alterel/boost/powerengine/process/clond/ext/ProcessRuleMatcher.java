/*
 * Evaluates "p" rules by looking for a running process whose name equals the rule's value in a
 * snapshot list given at construction, then compares 1 or 0 with the expected number. Only exist
 * is evaluated, and any other attribute gives em_rule_unsupported. A wrong or invalid type, an
 * empty value, or an expected value that is unparsable or -1 gives em_rule_invalid.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.List;

public final class ProcessRuleMatcher implements RuleMatcher {
  /**
   * Held by reference; a null list means no process is ever found, so exist measures 0.
   */
  private final List<RunningAppProcessInfo> runningProcesses;

  public ProcessRuleMatcher(final List<RunningAppProcessInfo> runningProcesses) {
    super();
    this.runningProcesses = runningProcesses;
  }

  @Override
  public final ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
    ProcCloudRuleDefine.ENUM_MATCH retMatchEnum;

    if (!RuleUtils.isRuleOfType(rule, "p")) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else if (TextUtils.isEmpty(rule.getValue())) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else {
      final long remote = RuleUtils.parseLongOrDefault(rule.getExpected());
      if (-1L == remote) {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
      } else {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
        if ("exist".equals(rule.getAttribute())) {
          long local;
          boolean isExist = false;

          List<RunningAppProcessInfo> processList = runningProcesses;

          if (null != processList) {
            for (RunningAppProcessInfo p : processList) {
              if (null != p && null != p.processName) {
                // Exact, case-sensitive full-name comparison, and the first hit ends the scan; for
                // example "= 0" with the process listed compares 1 with 0 and gives no match.
                if (p.processName.equals(rule.getValue())) {
                  isExist = true;
                  break;
                }
              }
            }//end for
          }//end if

          local = isExist ? 1 : 0;
          retMatchEnum = RuleUtils.compareValues(rule.getOperator(), local, remote);

          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud",
                "proc_detector,pkg:" + rule.getPackageName() + ",t:" + rule.getType() +
                    ",c:" + rule.getOperator() + ",s:" + rule.getValue() +
                    ", expect:" + remote + ",local:" + isExist);
          }
        }//end if
      }//end if
    }//end if

    return retMatchEnum;
  }// end match()
}
