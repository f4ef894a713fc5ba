/*
 * Runnable that calls OuterReceiverDispatcherBase.invokeReceiver with the stored receiver, context
 * and intent, then logs at verbose level the receiver's class name, the action and the elapsed
 * milliseconds.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ReceiverDispatchTask
  implements Runnable
{
  final OuterReceiverDispatcherBase receiverBase;
  final Object receiver;
  final Context context;
  final Intent intent;
  final String action;

  ReceiverDispatchTask(OuterReceiverDispatcherBase receiverBase, Object receiver, Context context, Intent intent, String action)
  {
	  this.receiverBase = receiverBase;
      this.receiver = receiver;
      this.context = context;
      this.intent = intent;
      this.action = action;
  }

  @Override
  public final void run()
  {
    // Timing wraps only the receiver call, so the logged figure excludes the log call itself.
    long l = System.currentTimeMillis();
    OuterReceiverDispatcherBase.invokeReceiver(receiver, context, intent);
    Log.v("OuterReceiverDispatcher", receiver.getClass().getName() + " " + action + " " + (System.currentTimeMillis() - l) + "ms");
  }
}
