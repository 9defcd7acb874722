// Stand-in for Kotlin's Function1: a function of one argument.
package functions;

public interface OneArgFunction {
    Object invoke(Object arg);
}
