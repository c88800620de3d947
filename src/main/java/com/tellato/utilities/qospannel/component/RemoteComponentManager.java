/*
 * Keeps one RemoteComponent per remote user, in the order they joined, at the end of the panel's
 * chain. Report building appends each user's section in list order. Parsing hands every event to
 * all of them and leaves each one to match by uid. Adding, removing and both loops all hold the
 * list's monitor, so a join or leave cannot change the list during iteration.
 */
package com.tellato.utilities.qospannel.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.webrtc.Logging;

public class RemoteComponentManager extends BasicComponent {
    ArrayList<RemoteComponent> remotes;
    private static String TAG = "RemoteComponentManager";

    public RemoteComponentManager() {
        super();
        remotes = new ArrayList<>();
    }


    /**
     * Duplicate ids are ignored; order of joining sets the display order. The list is
     * guarded by its own lock, as the timer thread reads it.
     */
    public void addRemoteUser(long uid) {
        synchronized (remotes) {
            boolean contains = false;
            for (RemoteComponent remoteComponent : remotes) {
                if (remoteComponent.uid == uid) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                RemoteComponent newRemoteComponent = new RemoteComponent(uid);
                remotes.add(newRemoteComponent);
            }
        }
    }

    @Override
    public void getQosStr (StringBuffer str) {
        synchronized (remotes) {
            for( RemoteComponent remote : remotes) {
                remote.getQosStr(str);
            }
        }
        super.getQosStr(str);
    }

    @Override
    public void parseQos(String eventName, HashMap<String, Object> map) {
        synchronized (remotes) {
            for (RemoteComponent remoteComponent : remotes) {
                remoteComponent.parseQos(eventName, map);
            }
        }
        super.parseQos(eventName, map);
    }

    /**
     * Removes the first entry with this uid and logs its zero-based position; an unknown uid
     * changes nothing.
     */
    public void removeRemoteUser(long uid) {
        int i = 0;
        synchronized (remotes) {
            // i is incremented only after a non-matching entry, so removing 9 from the list [7, 9]
            // logs position 1.
            for (Iterator<RemoteComponent> iterator = remotes.iterator(); iterator.hasNext(); i++) {
                if (iterator.next().uid == uid) {
                    iterator.remove();
                    Logging.log(Logging.Severity.LS_INFO, TAG, "removeRemoteUser " + uid + " at " + i);
                    break;
                }
            }
        }
    }
}
