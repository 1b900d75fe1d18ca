// Stand-in for the storage library's local store, only what app.listeners.MainThreadTask touches.
package hb;

import android.util.SparseArray;

import java.util.Map;

public class i_2 {
    public Persistence a;
    public ReferenceSet g;
    public SparseArray<q0_2> i;
    public Map<Object, Integer> j;

    public interface Persistence {
        ReferenceDelegate d();
    }

    public interface ReferenceDelegate {
        void a(q0_2 targetData);

        void d(ib.f_2 key);
    }

    public interface ReferenceSet {
        Iterable<ib.f_2> q(int targetId);
    }
}
