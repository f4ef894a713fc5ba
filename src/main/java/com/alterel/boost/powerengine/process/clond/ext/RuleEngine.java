/*
 * Parses cloud package rules into OR-groups of AND-ed ExtRules, evaluates them with the registered
 * matchers, and reports each RuleResult through a RuleCallback. In async mode processRules hands
 * each rule to a fixed pool of up to four threads, and runs a rule inline when submission is
 * rejected. It then blocks the caller, polling a done flag, for up to 60 seconds. processRule
 * counts finished rules in pendingCount and calls onComplete when the count reaches the total.
 * Matchers and filters must therefore be added before processRules, and the callback may run on
 * pool threads.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRuleExt;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRuleExtRule;
import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObjectList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class RuleEngine {

  private final List<RuleMatcher> matchers = new ArrayList<RuleMatcher>();

  /**
   * 匹配规则结果的过滤器: 所有 Filter 的Accept 逻辑构成 OR 关系, 只要有一个Filter接受了就代表成功
   */
  public final List<ResultFilter> filters = new ArrayList<ResultFilter>();
  /**
   * Null in synchronous mode. After the first asynchronous call it is shut down, so later
   * submissions are rejected and those rules run inline.
   */
  private ExecutorService executor = null;
  private boolean async = false;
  /**
   * Volatile so that the waiting caller sees the flag set by whichever pool thread finishes the
   * last rule.
   */
  private volatile boolean done = false;

  /**
   * Shared by the pool threads. It is reset at the start of each call so that counting begins at
   * zero for that batch.
   */
  private final AtomicInteger pendingCount = new AtomicInteger(0);

  /**
   * 引擎构造函数
   * @param async 是否启用异步机制来处理规则匹配.
   *              是的话, 会启用最多4路线程池, 将规则扔进线程池执行, 匹配好之后通过回调方式返回
   *              否的话, 会以即调即用的方式来回调给调用者
   */
  public RuleEngine(final boolean async) {
    super();
    this.async = async;
    if (async) {
      int cpuCount = Runtime.getRuntime().availableProcessors();

      // For example, 8 cores give 4 threads and 2 cores give 2; a non-positive count also falls
      // back to 4.
      if (cpuCount <= 0 || cpuCount > 4) {
        cpuCount = 4;
      }
      executor = Executors.newFixedThreadPool(cpuCount);
    }
  }

  /**
   * 添加一个规则匹配器
   * @param m 规则匹配器
   */
  public final void addMatcher(final RuleMatcher m) {
    matchers.add(m);
  }

  /**
   * 执行规则匹配任务
   * @param rules 待处理的规则列表
   * @param cb 规则匹配结果回调
   */
  public final void processRules(final CmObjectList<CmPackageRule> rules,
      final RuleCallback cb) {

    // With no rules or no matchers only onComplete is called, so cb must not be null on this path.
    if (null == rules || rules.size() <= 0 || matchers.size() <= 0) {
      cb.onComplete();
    } else {
      final int total = rules.size();
      done = false;
      pendingCount.set(0);

      boolean bAsyncWorked = false;
      for (final CmPackageRule r : rules) {

        boolean bSubmit = false;
        if (null != executor) {

          try {
            executor.submit(new RuleTask(this, r, cb, total));
            bSubmit = true;
            bAsyncWorked = true;
          } catch (RejectedExecutionException e) {
            e.printStackTrace();
          }
        }//end if

        if (!bSubmit) {
          processRule(r, cb, total);
        }//end if
      }//end for

      if (bAsyncWorked) {
        // The pool serves this call alone: its threads end once the submitted rules have run, and a
        // later call on this engine runs its rules inline.
        executor.shutdown();
        // wait complete
        final int second = 60;
        long wait = 0;
        final int slepTimeUnit = 100;
        // Returns early once done is set. After 600 sleeps of 100 ms it returns anyway, even if
        // tasks are still running.
        while (!done && wait < (second * 1000L)) {
          SystemClock.sleep(slepTimeUnit);
          wait += slepTimeUnit;
        }
      }
    }//end if
  }//end processRules()

  /**
   * Builds the RuleResult for one rule. It must run once per rule of the batch, because the count
   * it raises decides when onComplete fires. A null rule is reported with a null result and is
   * still counted.
   */
  final void processRule(final CmPackageRule packageRule, final RuleCallback cb, final int total) {
    if (null == packageRule) {
      if (null != cb) {
        cb.onRuleProcessed(packageRule, null);
      }
    } else {
      List<RuleGroupSource> or = null;
      final RuleResult ruleResult = new RuleResult();
      boolean parsed = false;
      try {
        ruleResult.name = packageRule.getM();
        ruleResult.processCode = packageRule.getP();
        ruleResult.appType = packageRule.getT();

        final CmObjectList<CmPackageRuleExt> extList = packageRule.getE();
        if (null != extList && extList.size() > 0) {
          for (CmPackageRuleExt e : extList) {
            if (null != e) {
              final CmObjectList<CmPackageRuleExtRule> rules = e.getR();
              if (null != rules && rules.size() > 0) {
                // Each ext entry becomes one AND group, and an entry whose rules are all null adds
                // no group.
                final RuleGroupList or2 = new RuleGroupList();
                for (CmPackageRuleExtRule r : rules) {
                  if (r != null) {
                    // Invalid conditions are still added to the group. Every matcher answers
                    // em_rule_invalid for them, so that group cannot match.
                    final ExtRule rule =
                        new ExtRuleImpl(r.getO(), r.getS(), r.getT(), r.getC(), r.getE(),
                            ruleResult.name);
                    or2.rules.add(rule);
                  }
                }//end for

                final boolean bAdd = or2.rules.size() > 0;
                if (bAdd) {
                  if (or == null) {
                    or = new ArrayList<>();
                  }
                  or.add(or2);
                }
              }
            }//end if
          }//end for
        }// end if
        ruleResult.parsed = true;
        parsed = true;
      } catch (BaseException exp) {
        exp.printStackTrace();
        if (ProcCloudDefine.DEBUG) {
          Log.d("cm_power_cloud",
              "parse data exception:" + exp.getExceptionRet() + "," +
                  packageRule.getInnerJSONObject().toString());
        }//end if

        // When parsing throws, the result counts as parsed only for a named rule with process code
        // 4. The local parsed flag stays false, so no matching runs and matched and protect stay
        // false.
        ruleResult.parsed = !TextUtils.isEmpty(ruleResult.name) &&
            4 == ruleResult.processCode;
      }//end try

      if (parsed) {
        if (null != or) {
          ruleResult.matched = RuleUtils.matchRuleGroups(matchers, or, ruleResult);
        } else {
          // A rule with no ext groups matches outright unless its process code is 4. For code 4
          // the filters decide instead: if one accepts, protect becomes true and the code changes
          // to 1, while matched stays false.
          if (4 != ruleResult.processCode) {
            ruleResult.matched = true;
          } else {
            ruleResult.protect = RuleUtils.anyFilterAccepts(filters, ruleResult);

            if (ruleResult.protect) {
              ruleResult.processCode = 1;
            }//end if
          }
        }//end if
      }// end if

      if (null != cb) {
        cb.onRuleProcessed(packageRule, ruleResult);
      }//end if

      if (ProcCloudDefine.DEBUG) {
        Log.d("cm_power_cloud",
            "startProcessSingleRule:" + ruleResult.matched +
                ", protect:" + ruleResult.protect +
                ", apptype:" + ruleResult.appType +
                ", pcode:" + ruleResult.processCode + "," +
                packageRule.getInnerJSONObject().toString());
      }//end if
    }//end if

    // Each increment happens after that rule's callback, so the thread that reaches the total
    // calls onComplete only after every onRuleProcessed has returned.
    if (pendingCount.incrementAndGet() == total) {
      if (null != cb) {
        cb.onComplete();
      }
      done = true;
    }
  }//end processRule()
}
