package com.alterel.function.boost.wrapper;

import com.alterel.boost.powerengine.task.TaskCallback;

/**
 * Supplies a process's label, level, weight and snapshot callback.
 */
public interface ProcessProvider {
	
	String getLabel();
	
	Short getLevel();
	
	int getWeight();
	public TaskCallback getSnapshot();

}
