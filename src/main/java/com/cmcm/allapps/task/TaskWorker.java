/*
 * Callable base whose params array is set before submission and read in call.
 */
package com.cmcm.allapps.task;

import java.util.concurrent.Callable;

public abstract class TaskWorker<Params, Result> implements Callable<Result> {

	public Params[] params;
}
