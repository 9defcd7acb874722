// Stand-in for Kotlin's Lambda: the base of a compiled lambda.
package lambdas;

public abstract class ArityLambda {
    protected ArityLambda(int arity) {
    }
}
