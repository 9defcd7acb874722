// Stand-in for the cast to Play Billing's ProductDetailsParams, a type this app never makes: only null passes.
package support;

public final class TypeCheck {
    private TypeCheck() {
    }

    public static void verify(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName() + " is not a ProductDetailsParams");
        }
    }
}
