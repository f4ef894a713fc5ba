package com.telbenex.business.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * The host's side of the SDK: it starts the activities the SDK asks for.
 */
public interface SdkClient {
    void startActivity(Intent intent);

    Context getContext();
}
