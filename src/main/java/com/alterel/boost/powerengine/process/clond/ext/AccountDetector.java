/*
 * Answers "am" rules with the "exist" attribute by checking whether any account of the type named
 * in the rule's value is on the device. It uses the account list read at construction. An unread
 * account list, another rule type, an empty value or an expected value of -1 give invalid. Other
 * attributes give unsupported.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

public final class AccountDetector implements RuleMatcher {
    /**
     * Stays null if getAccounts throws, which makes every match invalid.
     */
    private Account[] accounts = null;

    public AccountDetector(Context context) {
        try {
            // Read once, so accounts added later are not seen by this instance.
            this.accounts = AccountManager.get(context).getAccounts();
        } catch (Exception localException) {
        }
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule rule) {
        boolean found = false;
        ProcCloudRuleDefine.ENUM_MATCH match;
        if (this.accounts == null) {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else if (!RuleUtils.isRuleOfType(rule, "am")) {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else if (TextUtils.isEmpty(rule.getValue())) {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else {
            long expect = RuleUtils.parseLongOrDefault(rule.getExpected());
            if (-1L == expect) {
                match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                if ("exist".equals(rule.getAttribute())) {
                    String accountType = rule.getValue();
                    if (!TextUtils.isEmpty(accountType)) {
                        for (int i = 0; i < this.accounts.length; i++) {
                            // Types are compared exactly, so case must agree.
                            if (this.accounts[i].type.equals(accountType)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // Presence becomes 1 or 0 for the comparison. Example: a matching account with
                    // expected 1 compares 1 against 1 under the rule's operator.
                    match = RuleUtils.compareValues(rule.getOperator(), found ? 1L : 0L, expect);
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "proc_detec,pkg:" + rule.getPackageName() + ",t:" + rule.getType() + ",c:" + rule.getOperator() + ", expect:" + expect + ",local:" + found);
                    }
                }
            }
        }
        return match;
    }
}
