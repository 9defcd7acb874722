// Stand-in for Play services Feature: a service feature that a call needs.
package common;

public final class Feature {
}
