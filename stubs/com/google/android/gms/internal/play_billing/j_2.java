// Stand-in for Play Billing's immutable list of an array; q is the empty one.
package com.google.android.gms.internal.play_billing;

public final class j_2 extends f_2 {
    public static final j_2 q = new j_2();

    private j_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
