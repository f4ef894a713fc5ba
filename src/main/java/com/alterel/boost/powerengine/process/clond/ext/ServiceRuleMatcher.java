/*
 * Evaluates "s" rules by looking for a running service whose component class name equals the
 * rule's value in a list captured at construction, then compares 1 or 0 with the expected number.
 * Only exist is evaluated, and any other attribute gives em_rule_unsupported. A wrong or invalid
 * type, an empty value, or an expected value that is unparsable or -1 gives em_rule_invalid.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.app.ActivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.List;

public final class ServiceRuleMatcher implements RuleMatcher {
  /**
   * Held by reference; a null list means no service is ever found, so exist measures 0.
   */
  private final List<ActivityManager.RunningServiceInfo> runningServices;

  public ServiceRuleMatcher(final List<ActivityManager.RunningServiceInfo> runningServices) {
    super();
    this.runningServices = runningServices;
  }

  @Override
  public final ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
    ProcCloudRuleDefine.ENUM_MATCH retMatchEnum;

    if (!RuleUtils.isRuleOfType(rule, "s")) {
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

          final List<ActivityManager.RunningServiceInfo> runningServiceList = runningServices;
          if (null != runningServiceList) {
            for (ActivityManager.RunningServiceInfo service : runningServiceList) {
              if (null != service && null != service.service) {
                // Compares only the class name, not the component's package, so a service with
                // that class name counts whatever its package. For example, "= 0" with the service
                // running compares 1 with 0 and gives no match.
                final String className = service.service.getClassName();
                if (null != className && className.equals(rule.getValue())) {
                  isExist = true;
                  break;
                }//end if
              }//end if
            }//end for
          }//end if

          local = isExist ? 1 : 0;
          retMatchEnum = RuleUtils.compareValues(rule.getOperator(), local, remote);

          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud",
                "svc_detector,pkg:" + rule.getPackageName() + ",t:" + rule.getType() +
                    ",c:" + rule.getOperator() + ",s:" + rule.getValue() + ", expect:" +
                    remote + ",local:" + isExist);
          }//end if
        }//end if
      }//end if
    }//end if

    return retMatchEnum;
  }// end match()
}
