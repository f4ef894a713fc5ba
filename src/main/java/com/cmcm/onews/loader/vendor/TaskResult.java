/*
 * Empty final type serving as the result type of OAsyncTask.
 */
package com.cmcm.onews.loader.vendor;

public final class TaskResult {

}
