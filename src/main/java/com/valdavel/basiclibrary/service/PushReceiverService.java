/*
 * An empty Service subclass: only onBind is overridden, returning null, so bind requests get no
 * interface.
 */
package com.valdavel.basiclibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in. It offers no binding of its own.
 */
public class PushReceiverService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
