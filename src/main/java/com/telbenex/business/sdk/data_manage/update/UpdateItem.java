package com.telbenex.business.sdk.data_manage.update;

/**
 * An item whose data is requested and refreshed by {@link UpdateScheduler}.
 */
public interface UpdateItem {

	public static final String[] typeNames = {"reserve", "searchengine", "sdk_preferences"};
	
	void reset();
	
	/**
	 * Stores the given version and data asynchronously.
	 */
	void saveAsync(String version, String data);
	
	int getType();
	
	String getVersion();
	
	void setVersion(String version);
	
	long getInterval();
	
	boolean isEnabled();
	
	void disable();
}
