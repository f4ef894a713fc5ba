/*
 * Runnable that lets the engine's thread pool run processRule for one package rule. It carries the
 * callback and the batch total that processRule needs to count completion.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;

final class RuleTask implements Runnable {
  final int total;
  final RuleEngine engine;
  final RuleCallback callback;
  final CmPackageRule rule;

  RuleTask(final RuleEngine engine, final CmPackageRule rule, final RuleCallback callback,
      final int total) {
    super();
    this.engine = engine;
    this.rule = rule;
    this.callback = callback;
    this.total = total;
  }

  @Override
  public final void run() {
    engine.processRule(rule, callback, total);
  }
}
