/*
 * Binder interface that asks a remote install-referrer service for a Bundle; the nested proxy
 * marshals the call by hand over a raw IBinder.
 */
package app.install.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
	Bundle requestReferrer(Bundle bundle) throws RemoteException;

	abstract class InstallReferrerStub extends Binder implements InstallReferrerService {
		public static final int ownCode = 0;

		public static class InstallReferrerProxy implements InstallReferrerService {
			public IBinder remote;
			
			public InstallReferrerProxy(IBinder binder) {
				this.remote = binder;
			}
			
			@Override
			public IBinder asBinder() {
				return this.remote;
			}
			
			@Override
			public Bundle requestReferrer(Bundle bundle) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				
				try {
					// The token must match the remote descriptor. The 1 that follows marks a
					// non-null Bundle, so bundle must not be null.
					data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
					data.writeInt(1);
					bundle.writeToParcel(data, 0);
					this.remote.transact(1, data, reply, 0);
					reply.readException();
					// readException rethrows any exception sent back; a nonzero int then means a
					// Bundle follows, otherwise the result is null.
					return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
	
}
