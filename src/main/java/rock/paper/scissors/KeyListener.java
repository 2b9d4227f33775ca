/*
 * Binder interface for receiving an array of key strings remotely.
 */
package rock.paper.scissors;

import android.os.IInterface;
import android.os.RemoteException;

public interface KeyListener extends IInterface {
    void onKeysReceived(String[] keys) throws RemoteException;
}
