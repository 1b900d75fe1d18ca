// Stand-in for the media library's session manager, only what app.camera.TaskRunnable touches.
package sessions;

import java.util.HashSet;
import java.util.Set;

public class SessionManager {
    public final Set<SessionReference> references = new HashSet<>();

    public static class SessionReference {
        public boolean released;
        public Session session;
        public Object dispatcher;
        public SessionManager this$0;
    }
}
