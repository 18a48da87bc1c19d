package com.mm.michat.common.KeepLiveService;

import android.app.Service;

/**
 * Base of the app's long-running services (IM event service, LiveServiceA); each restarts itself
 * or is restarted by the keep-alive job when the system kills it.
 */
public abstract class KeepliveService extends Service {
}
