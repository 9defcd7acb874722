// Stand-in for datatransport's event-store Function: work run against a database or a cursor.
package persistence;

public interface QueryFunction {
    Object apply(Object input);
}
