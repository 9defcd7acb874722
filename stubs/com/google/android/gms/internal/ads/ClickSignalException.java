// Stand-in for Mobile Ads' click signal error: the click URL could not be processed.
package com.google.android.gms.internal.ads;

public final class ClickSignalException extends Exception {
}
