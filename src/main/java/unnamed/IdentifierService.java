/*
 * Binder interface declaring shutdown and registerCallback, which takes an a.
 */
package unnamed;

import android.os.IInterface;

import com.asus.msa.a.a;

public interface IdentifierService extends IInterface {


    void shutdown();

    void registerCallback(a cb);
}
