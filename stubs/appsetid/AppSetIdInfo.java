// Stand-in for Play services AppSetIdInfo: an app set ID and its scope (1 app, 2 developer).
package appsetid;

public final class AppSetIdInfo {
    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
