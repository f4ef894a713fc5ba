package com.alterel.boost.powerengine.process;

/**
 * The clean state of a visible model that is not checked and that the user's list did not decide:
 * 4 when the local rules advised keeping it (adviceLevel), 5 when it was unchecked for any other
 * reason.
 */
final class DefaultStateCalculator {
    static int calculate(ProcessModel model) {
        return model.adviceLevel != 0 ? 4 : 5;
    }
}
