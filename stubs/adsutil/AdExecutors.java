// Stand-in for Mobile Ads' executors: a background pool and an alternate single thread.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor alternate = Executors.newSingleThreadExecutor();
}
