// Stand-in for Play services AppSetIdClient.
package appsetid;

import tasks.Task;

public interface AppSetIdClient {
    Task getAppSetIdInfo();
}
