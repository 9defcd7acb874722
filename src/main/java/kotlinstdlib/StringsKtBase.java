package kotlinstdlib;

/** Base of the string helpers in StringUtilsKt. */
public abstract class StringsKtBase {
}
