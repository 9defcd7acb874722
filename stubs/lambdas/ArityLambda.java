// Stand-in for Kotlin's Lambda: the base of a compiled lambda, knowing how many arguments it takes.
package lambdas;

public abstract class ArityLambda {
    public final int arity;

    protected ArityLambda(int arity) {
        this.arity = arity;
    }
}
