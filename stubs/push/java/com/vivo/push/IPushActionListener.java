// Stand-in (plain) for the vivo push SDK's IPushActionListener: the state code of a push switch request.
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
