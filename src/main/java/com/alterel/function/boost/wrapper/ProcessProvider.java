package com.alterel.function.boost.wrapper;

import com.alterel.boost.powerengine.task.TaskCallback;

/**
 * Supplies the cloud query's product id and version, the weight and the snapshot callback.
 */
public interface ProcessProvider {
	
	String getCloudVersion();
	
	Short getCloudProductId();
	
	int getWeight();
	public TaskCallback getSnapshot();

}
