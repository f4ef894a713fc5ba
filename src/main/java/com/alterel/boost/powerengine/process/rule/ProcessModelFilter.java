package com.alterel.boost.powerengine.process.rule;

import com.alterel.boost.powerengine.process.ProcessModel;

/**
 * A rule on a whole package model; it changes the model in place.
 */
public abstract class ProcessModelFilter {
    public abstract void filter(ProcessModel model);
}
