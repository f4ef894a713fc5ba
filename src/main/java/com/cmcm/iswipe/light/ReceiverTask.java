/*
 * Holds a receiver, context and intent for later execution; its run method has an empty body and
 * does no work.
 */
package com.cmcm.iswipe.light;

import android.content.Context;
import android.content.Intent;

final class ReceiverTask
  implements Runnable
{
  final CMBaseReceiver receiver;
  final Context context;
  final Intent intent;

  ReceiverTask(CMBaseReceiver receiver, Context context, Intent intent)
  {

	  this.receiver = receiver;
      this.context = context;
      this.intent = intent;
  }

  @Override
  public final void run()
  {
  }
}
