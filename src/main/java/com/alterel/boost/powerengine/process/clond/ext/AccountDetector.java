package com.alterel.boost.powerengine.process.clond.ext;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

/**
 * Answers "am" rules by whether any device account has the rule's value as its type.
 */
public final class AccountDetector implements RuleMatcher {
    private Account[] accounts = null;

    public AccountDetector(Context context) {
        try {
            // Accounts are read once here. Any exception leaves them null, so every rule is then
            // invalid.
            this.accounts = AccountManager.get(context).getAccounts();
        } catch (Exception localException) {
        }
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule paramExtRule) {
        boolean found = false;
        ProcCloudRuleDefine.ENUM_MATCH localENUM_MATCH;
        if (this.accounts == null) {
            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else if (!RuleUtils.isRuleOfType(paramExtRule, "am")) {
            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else if (TextUtils.isEmpty(paramExtRule.getValue())) {
            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        } else {
            long expect = RuleUtils.parseLongOrDefault(paramExtRule.getExpected());
            if (-1L == expect) {
                localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                // Only "exist" is handled; other functions return unsupported.
                localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                if ("exist".equals(paramExtRule.getAttribute())) {
                    String accountType = paramExtRule.getValue();
                    if (!TextUtils.isEmpty(accountType)) {
                        for (int i = 0; i < this.accounts.length; i++) {
                            // Account types must be equal exactly, case included.
                            if (this.accounts[i].type.equals(accountType)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // Found compares as 1 and not found as 0 against the expected value.
                    localENUM_MATCH = RuleUtils.compareValues(paramExtRule.getOperator(), found ? 1L : 0L, expect);
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "proc_detec,pkg:" + paramExtRule.getPackageName() + ",t:" + paramExtRule.getType() + ",c:" + paramExtRule.getOperator() + ", expect:" + expect + ",local:" + found);
                    }
                }
            }
        }
        return localENUM_MATCH;
    }
}
