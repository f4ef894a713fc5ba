/*
 * Static helpers shared by the matchers and the engine: type checks, parsing expected numbers,
 * comparing a local measure with an expected value, OR-ing filters, and evaluating OR groups of
 * AND-ed rules. compareValues produces the four ENUM_MATCH outcomes the matchers return.
 * matchRuleGroups turns those outcomes into one boolean and appends a trace of each condition to
 * the result's detail.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.List;

public final class RuleUtils {

  public static boolean isRuleOfType(final ExtRule rule, final String type) {
    // Requires a valid rule, so getType is only called when the constructor has stored a non-null
    // type.
    return null != rule && rule.isValid() && rule.getType().equals(type);
  }//end func isRuleOfType()

  public static boolean anyFilterAccepts(final List<ResultFilter> filters, final RuleResult result) {
    boolean accept = false;
    if (null != filters) {
      for (final ResultFilter filter : filters) {
        if (null != filter && filter.accept(result)) {
          accept = true;
          break;
        }
      }//end for
    }//end if

    return accept;
  }//end func anyFilterAccepts()

  /**
   * Generic single-value matcher for a local value the caller has already measured. A wrong or
   * invalid type, an empty attribute or tag, or an unparsable expected value gives
   * em_rule_invalid. A different attribute gives em_rule_unsupported, and otherwise compareValues
   * decides.
   */
  public static ProcCloudRuleDefine.ENUM_MATCH evaluateRule(final ExtRule rule, final String type,
      final String rattri, final long local,
      final String dotTag) {
    ProcCloudRuleDefine.ENUM_MATCH retMathcEnum;
    if (!RuleUtils.isRuleOfType(rule, type)) {
      retMathcEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else if (TextUtils.isEmpty(rattri) || TextUtils.isEmpty(dotTag)) {
      retMathcEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else {
      retMathcEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
      long remote = RuleUtils.parseLongOrDefault(rule.getExpected());
      if (-1L == remote) {
        retMathcEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
      } else if (rattri.equals(rule.getAttribute())) {
        retMathcEnum = RuleUtils.compareValues(rule.getOperator(), local, remote);
      }//end if

      if (ProcCloudDefine.DEBUG) {
        Log.d("cm_power_cloud",
            dotTag + "_detector,pkg:" + nullToEmpty(rule.getPackageName())
                + ",t:" + nullToEmpty(rule.getType())
                + ",c:" + nullToEmpty(rule.getOperator()) + ", expect:" + remote
                + ",local:" + local);
      }
    }//end if

    return retMathcEnum;
  }

  private static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }

  /**
   * Any failure, including null or non-numeric text, gives -1, which callers treat as invalid, so
   * a genuine "-1" cannot be told apart from an error.
   */
  public static long parseLongOrDefault(final String remoteValue) {
    long ret;

    try {
      ret = Long.parseLong(remoteValue);

    } catch (Exception exp) {
      exp.printStackTrace();
      ret = -1L;

    }
    return ret;
  }

  /**
   * For example, ">=" with local 3 and remote 3 gives em_rule_match, an unknown operator gives
   * em_rule_unsupported, and an empty one gives em_rule_invalid.
   */
  public static ProcCloudRuleDefine.ENUM_MATCH compareValues(final String operator,
      final long local,
      final long remote) {

    ProcCloudRuleDefine.ENUM_MATCH retEnum;
    if (TextUtils.isEmpty(operator)) {
      retEnum = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
    } else {
      boolean bCompareSucc = false;

      if ("=".equals(operator)) {
        bCompareSucc = local == remote;

      } else if ("<".equals(operator)) {
        bCompareSucc = local < remote;

      } else if (">".equals(operator)) {
        bCompareSucc = local > remote;

      } else if ("!=".equals(operator)) {
        bCompareSucc = local != remote;

      } else if (">=".equals(operator)) {
        bCompareSucc = local >= remote;

      } else if ("<=".equals(operator)) {
        bCompareSucc = local <= remote;

      } else {
        return ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
      }// end if

      retEnum = bCompareSucc ?
          ProcCloudRuleDefine.ENUM_MATCH.em_rule_match :
          ProcCloudRuleDefine.ENUM_MATCH.em_rule_no_match;

    }

    return retEnum;
  }//end compareValues()

  /**
   * Groups are tried in order, and the result is true as soon as every rule of one group is
   * matched by some matcher; the groups after it are skipped.
   */
  public static boolean matchRuleGroups(final List<RuleMatcher> matchers,
      final List<RuleGroupSource> or, final RuleResult result) {

    boolean match = false;
    if (null != or && or.size() > 0 && null != matchers && matchers.size() > 0) {

      // or 关系: 任一规则组成立即可
      for (final RuleGroupSource senceRuleGroup : or) {

        if (null != senceRuleGroup) {
          final List<ExtRule> extRules = senceRuleGroup.getRules();

          if (null != extRules && extRules.size() > 0 && null != matchers && matchers.size() > 0) {
            // and 关系: 组内规则同时成立
            boolean bAllSucc = true;
            for (ExtRule extRule : extRules) {
              boolean bSucc = false;
              // A rule passes when any matcher returns em_rule_match; matchers for other types
              // answer em_rule_invalid and are passed over.
              for (RuleMatcher matcher : matchers) {
                if (ProcCloudRuleDefine.ENUM_MATCH.em_rule_match == matcher
                    .match(extRule)) {
                  bSucc = true;
                  break;
                }
              }//end for

              // Adds one trace entry per evaluated rule, for example "f_e=1&" for exist, "_l" for
              // lasttime and "_s" for anything else. Evaluation stops at the first failing rule,
              // so the rules after it leave no entry.
              if (!TextUtils.isEmpty(extRule.getType())
                  && !TextUtils.isEmpty(extRule.getAttribute())) {
                if ("exist".equals(extRule.getAttribute())) {
                  result.detail +=
                      extRule.getType() + "_e=" + (bSucc ? 1 : 0) + "&";
                } else if ("lasttime"
                    .equals(extRule.getAttribute())) {
                  result.detail +=
                      extRule.getType() + "_l=" + (bSucc ? 1 : 0) + "&";
                } else {
                  result.detail +=
                      extRule.getType() + "_s=" + (bSucc ? 1 : 0) + "&";
                }
              }

              if (!bSucc) {
                bAllSucc = false;
                break;
              }
            }//end for

            match = bAllSucc;
            // Strips the trailing "&" before ";" closes the group. For example, a first group
            // failing at its second rule followed by a matching group gives "f_e=1&p_e=0;s_e=1;".
            if (!TextUtils.isEmpty(result.detail) && result.detail.endsWith("&")) {
              result.detail = result.detail.substring(0, result.detail.length() - 1);
            }
          } else {
            // An empty group counts as not matched but still adds its ";".
            match = false;
          }// end if
          result.detail += ";";

          if (match) {
            break;
          }
        }//end if
      }//end for
    }//end if

    return match;
  }// end matchRuleGroups()
}
