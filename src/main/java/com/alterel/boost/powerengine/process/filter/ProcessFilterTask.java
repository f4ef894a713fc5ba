/*
 * Runs the second filtering pass over a process list held in the task's owner parameters. A fixed
 * chain of filters is built once and then applied in order to each non-null model, and each filter
 * changes the model's hidden, checked and reason fields in place. Each model that is still visible
 * after the whole chain is reported through onUpdate. The listener then gets onResult and
 * onComplete with a result that wraps the same list. The order of the chain matters, because later
 * filters read and overwrite what earlier ones set.
 */
package com.alterel.boost.powerengine.process.filter;

import android.content.Context;

import com.alterel.boost.powerengine.process.ProcessListResult;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.rule.RecentUseRule;
import com.alterel.boost.powerengine.process.filter.rule.AccountFilter;
import com.alterel.boost.powerengine.process.filter.rule.AdviceKeepFilter;
import com.alterel.boost.powerengine.process.filter.rule.NoCleanFilter;
import com.alterel.boost.powerengine.process.filter.rule.StrategyFilter;
import com.alterel.boost.powerengine.task.PowerTask;
import com.alterel.boost.powerengine.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二次筛选列表过滤.
 */
public final class ProcessFilterTask extends PowerTask<ProcessFilterParams> {

    /** 是否初始化. */
    private boolean initialized = false;

    /** 过滤元素定义. */
    private final List<ProcessModelFilter> filters = new ArrayList<ProcessModelFilter>();

    /**
     * 构造函数.
     * 
     * @param ctx
     *            上下文
     * @param rt
     *            需要二次筛选的结果
     */
    public ProcessFilterTask(final Context ctx, final ProcessFilterParams rt) {
        super(ctx, rt);
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void execute(final TaskListener listener) {
        // The filters are built before the null check because initFilters checks owner and context
        // itself. The initialized flag means a second execute call does not add the same filters
        // to the list again.
        initFilters();
        // Even with no input, the listener gets the full onStart, onResult, onComplete sequence, with
        // null results.
        if (owner == null || context == null) {
            if (listener != null) {
                listener.onStart();
                listener.onResult(null);
                listener.onComplete(null);
            }
            return;
        }

        if (listener != null) {
            listener.onStart();
        }

        // 执行二次过滤.
        List<ProcessModel> prcList = owner.processList;
        // This stays null when processList is null, so the listener gets onResult(null) and
        // onComplete(null) after onStart.
        ProcessListResult result = null;
        if (prcList != null) {
            for (final ProcessModel model : prcList) {
                if (model == null) {
                    continue;
                }

                // 依次执行各个过滤规则.
                for (final ProcessModelFilter filter : filters) {
                    // A filter sees the model as the filters before it left it. For example,
                    // AccountFilter runs after AdviceKeepFilter, so an account-linked package it
                    // re-checks stays checked.
                    filter.filter(model);
                }

                // 进行中回调的.
                if (!model.hidden && listener != null) {
                    // 只返回可展示应用.
                    listener.onUpdate(model);
                }
            }

            // 返回结果.
            result = new ProcessListResult(null);
            // The list handed over is prcList, whose models the filters changed in place. Null
            // entries in it are skipped by the loop.
            result.setProcessList(prcList);
        }

        // 执行结果.
        if (listener != null) {
            listener.onResult(result);
            listener.onComplete(result);
        }
    }

    /**
     * 初始化filter.
     * 
     * @return true 初始化成功, false 失败
     */
    private synchronized boolean initFilters() {
        // When the task has no context or owner, nothing is added and initialized stays false.
        if (context == null || owner == null || initialized) {
            return false;
        }

        // 系统应用、内置应用的过滤.
        final StrategyFilter bif = new StrategyFilter(owner.strategyLookup, owner.pkgIndex,
                owner.defaultCleanStrategy, owner.systemCleanStrategy, owner.primaryRule,
                owner.secondaryRule);
        filters.add(bif);

        // 苦主应用过滤.
        final NoCleanFilter ncf = new NoCleanFilter(context, owner.boostSettings);
        filters.add(ncf);

        // 包建议status.
        final AdviceKeepFilter fsf = new AdviceKeepFilter(context);
        filters.add(fsf);

        // 账户关联的.
        final AccountFilter af = new AccountFilter(context, owner.accountGroups);
        filters.add(af);

        // 最近使用的.
        RecentUseRule rur = new RecentUseRule(context, owner.recentUseConfig, owner.recentUseData,
                owner.defaultCleanStrategy);
        filters.add(rur);

        // The flag is set only after all five filters are added. Because the method is
        // synchronized, concurrent callers cannot both pass the check.
        initialized = true;

        return true;
    }

}
