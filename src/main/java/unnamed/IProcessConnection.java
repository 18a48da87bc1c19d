/*
 * Defines a four-call interface that crosses process boundaries over a binder. Callers get an
 * implementation from asInterface: the stub object itself when it lives in their process,
 * otherwise a proxy that writes the interface token into a parcel, sends the transaction code and
 * reads the reply. On the serving side onTransact checks the token, runs the subclass's method and
 * writes the no-exception header followed by any result. Proxy and stub must agree on the
 * descriptor, the codes and the order of values in each reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 应用跨进程服务
 */
public interface IProcessConnection extends IInterface {
    /**
     * Returns the name the serving process reports; it is sent back as a string in the reply
     * parcel.
     */
    String getServerName() throws RemoteException;

    /**
     * Takes no arguments and returns no result. Through the proxy the caller still waits for the
     * reply, so an exception the server reports is rethrown here.
     */
    void startWork() throws RemoteException;

    void stopWork() throws RemoteException;

    boolean isWorking() throws RemoteException;

     /**
      * Server-side base for the binder interface. Subclasses supply the four operations, and this
      * class decodes incoming transactions and dispatches to them.
      */
     abstract class ProcessConnectionStub extends Binder implements IProcessConnection {
        /**
         * Both sides must use the same descriptor. It is written as the interface token by the
         * proxy and checked by enforceInterface here, so changing it on only one side makes every
         * call fail.
         */
        private static final String DESCRIPTOR = "com.mm.michat.common.KeepLiveService.ProcessConnection";
        /**
         * Transaction codes are part of the wire contract with the other process. onTransact and
         * the proxy both use them.
         */
        static final int TRANSACTION_startWork = 2;
        /**
         * Code 1 equals Binder.FIRST_CALL_TRANSACTION. The four codes must stay distinct, since
         * onTransact picks the method by code alone.
         */
        static final int TRANSACTION_getServerName = 1;
         static final int TRANSACTION_stopWork = 3;
         static final int TRANSACTION_isWorking = 4;

        public ProcessConnectionStub() {
            // Registers this object under the descriptor, so queryLocalInterface can find it when
            // the caller lives in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder lives in this
         * process, and otherwise a proxy that marshals each call.
         */
        public static IProcessConnection asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before calling.
            if (binder == null) {
                return null;
            }
            // The lookup finds the object attached in the stub's constructor only when the binder
            // is that stub in this process. For a remote binder it gives null, and a proxy is
            // built.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IProcessConnection) {
                // A same-process caller gets the implementation itself, so calls run directly on
                // the caller's thread with no parceling.
                return (IProcessConnection) iInterface;
            }
            // A new proxy is made on every call; nothing is cached.
            return new ProcessConnectionProxy(binder);
        }

        /**
         * The stub is its own binder, and handing it out is what lets remote callers reach
         * onTransact.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token before running the method, writes the no-exception
         * header, and then writes any result in the order the proxy reads it.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _result;
            switch (code) {
                case TRANSACTION_getServerName:
                    // enforceInterface throws a SecurityException when the caller wrote a
                    // different token, before any server code runs.
                    data.enforceInterface(DESCRIPTOR);
                    // When the call comes from another process, this runs on one of the binder
                    // threads, so the implementation must allow concurrent calls.
                    _result = getServerName();
                    // The header comes first because the proxy calls readException before it reads
                    // the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_startWork:
                    data.enforceInterface(DESCRIPTOR);
                    startWork();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopWork:
                    data.enforceInterface(DESCRIPTOR);
                    stopWork();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isWorking:
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl = isWorking();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0. The proxy treats any nonzero value as
                    // true.
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                // This is the binder INTERFACE_TRANSACTION code; it answers descriptor queries
                // without a token check.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

         /**
          * Client-side proxy. Each call obtains two parcels and recycles both in finally, even
          * when transact or readException throws.
          */
         static class ProcessConnectionProxy implements IProcessConnection {
            /**
             * The remote binder that every transaction goes through; it is set once in the
             * constructor.
             */
            private IBinder mRemote;

             ProcessConnectionProxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder, so asInterface on it builds a fresh proxy over the same
             * connection.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getServerName() throws RemoteException {
                String _result;
                // Parcels come from a shared pool, which is why both are recycled in finally.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // it before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the thread blocks until the server's
                    // onTransact returns.
                    this.mRemote.transact(TRANSACTION_getServerName, _data, _reply, 0);
                    // Rethrows any exception the remote side reported before the result is read.
                    _reply.readException();
                    // Reads the single string the stub wrote after the header; a null name comes
                    // back as null.
                    _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void startWork() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_startWork, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopWork() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same sequence as startWork with code 3; only the header is read back.
                    this.mRemote.transact(TRANSACTION_stopWork, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isWorking() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isWorking, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The value is copied out before finally recycles the reply parcel.
                return _result;
            }
        }
    }
}
