/*
 * Base class for registries that keep listeners in a SparseArray keyed by int. removeKeys deletes
 * a batch of keys collected during iteration, and keys that are not present are ignored.
 */
package app.notification.bluetooth;

import android.util.SparseArray;

import java.util.ArrayList;

public abstract class ListenerRegistry<T> {

    public SparseArray<T> listeners = new SparseArray<>();

    public final void removeKeys(ArrayList<Integer> listenersToRemove) {
        for (int i = 0; i < listenersToRemove.size(); i++) {
            listeners.remove(listenersToRemove.get(i));
        }
    }
}
