/*
 * Base class an app extends to give the SDK a transport dependency; NewsSdk.setBaseDependence
 * attaches the stored context to it before keeping it.
 */
package com.cmcm.onews.sdk;

import android.content.Context;

import com.cmcm.onews.transport.TransportDependency;

public abstract class NewsDependence {
	protected Context appContext;
	
	/**
	 * Attaches a context to the dependence object.
	 */
	public final void attachContext(Context context){
		this.appContext = context.getApplicationContext();
	}

	public abstract TransportDependency createTransport();
}
