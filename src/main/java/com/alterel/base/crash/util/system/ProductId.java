package com.alterel.base.crash.util.system;

/**
 * The product editions a crash report can come from.
 */
public enum ProductId {
    CN
}
