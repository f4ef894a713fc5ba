/*
 * Decides whether an "sf" rule holds by comparing a package's foreground flag, taken from a shared
 * map of cached process results, with the rule's expected number. Only the exist attribute is
 * evaluated, and any other attribute gives em_rule_unsupported. A missing or empty map, a wrong or
 * invalid rule type, an unparsable expected value or an empty package name gives em_rule_invalid.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.clond.CacheResult;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.HashMap;

public final class ForegroundServiceRuleMatcher implements RuleMatcher {
  /**
   * Keyed by package name and held by reference, so entries the owner changes after construction
   * are seen on the next match.
   */
  HashMap<String, CacheResult> processMap;

  public ForegroundServiceRuleMatcher(final HashMap<String, CacheResult> processMap) {
    super();
    this.processMap = processMap;
  }

  @Override
  public final ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
    ProcCloudRuleDefine.ENUM_MATCH retMatchEnum;

    if (null == processMap || (null == processMap || processMap.size() <= 0)) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else if (!RuleUtils.isRuleOfType(rule, "sf")) {
      retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else {
      // An expected value of -1 is treated the same as an unparsable one, so -1 can never be used
      // as a target.
      final long remote = RuleUtils.parseLongOrDefault(rule.getExpected());
      if (-1L == remote) {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
      } else if (TextUtils.isEmpty(rule.getPackageName())) {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
      } else {
        retMatchEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
        if ("exist".equals(rule.getAttribute())) {
          long local;
          ProcessModel processModel = null;

          CacheResult cacheResult = processMap.get(rule.getPackageName());
          if (cacheResult != null) {
            processModel = cacheResult.process;
          }
          // Local is -1 when the package has no cached process, 1 when it is in the foreground and
          // 0 otherwise. For example, "= 1" on a background process compares 0 with 1 and gives no
          // match, and on an absent package it compares -1 with 1.
          if (processModel == null) {
            local = -1L;
          } else {
            local = processModel.foreground ? 1 : 0;
          }
          retMatchEnum =
              RuleUtils.compareValues(rule.getOperator(), local, remote);

          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud",
                "ForegroudSvc_detector,pkg:" + rule.getPackageName() +
                    ",t:" + rule.getType() +
                    ",c:" + rule.getOperator() +
                    ", expect:" + remote + ",local:" + local);
          }
        }
      }//end if
    }//end if

    return retMatchEnum;
  }//end match()
}
