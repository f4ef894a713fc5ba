package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

/**
 * One pending write; DaoWriteQueue passes these three fields to saveEntry.
 */
final class UpdateItem extends QueueItem {
    String processName;
    String title;
    int checked;
}
