package com.alterel.boost.powerengine.process.clond.ext;

/**
 * Declares no members.
 */
public final class ProcCloudRuleDefine {}
