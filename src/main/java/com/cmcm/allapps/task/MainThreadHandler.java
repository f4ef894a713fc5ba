/*
 * Runs on the looper it is given and turns TaskMessages from AsyncTaskEx into callbacks. Progress
 * is always forwarded, while a result reaches onPostExecute only if the task's future is not
 * cancelled. Either way, a result message marks the task FINISHED.
 */
package com.cmcm.allapps.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {

	// Message
	public static final int TASK_POST_RESULT    = 0x01;
	public static final int TASK_PROGRESS_UPDATE = 0x02;

	public MainThreadHandler(Looper looper) {
		super(looper);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(final Message message) {//在主线中运行
		TaskMessage taskMessage = (TaskMessage)message.obj;
		switch (message.what) {
			case TASK_POST_RESULT: {
				if (!taskMessage.task.future.isCancelled()) {
					taskMessage.task.onPostExecute(taskMessage.data[0]);
				}
				taskMessage.task.status = AsyncTaskEx.Status.FINISHED;
			} break;

			case TASK_PROGRESS_UPDATE: {
				taskMessage.task.onProgressUpdate(taskMessage.data);
			} break;
		}
	}
}
