package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

/**
 * 基类，表示队列中要处理的条目。
 * 
 */
public class QueueItem {
}
