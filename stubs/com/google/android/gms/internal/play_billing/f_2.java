// Stand-in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class f_2 extends AbstractList {
}
