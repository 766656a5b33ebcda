/*
 * Checks two Parcel round trips. The install referrer proxy is run against a local Binder that
 * plays the store's side, once answering with a bundle and once without. A DeviceInfo is read from
 * a hand-written Parcel, written back out and read again, so both its reading and its writing are
 * tested.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.install.referrer.InstallReferrerService;

/**
 * The public calls that cross a process: the install referrer proxy and the device parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelCallsTest {
    /**
     * Interface descriptor both sides must agree on; enforceInterface on the receiving side checks
     * the caller wrote it first.
     */
    private static final String TOKEN = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    /** The store's side: answers the referrer transaction, or with no bundle. */
    private static Binder store(final boolean answer) {
        // Reads the token, then an int flag and the request bundle when the flag is nonzero; after
        // the no-exception header it writes 0 for no bundle, or 1 and a bundle. Only code 1 with
        // answer true gets one: package "com.lanmevel.podbuds" gives
        // "utm_source=com.lanmevel.podbuds".
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(TOKEN);
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                reply.writeNoException();
                if (code != 1 || !answer) {
                    reply.writeInt(0);
                    return true;
                }
                Bundle response = new Bundle();
                response.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                reply.writeInt(1);
                response.writeToParcel(reply, 0);
                return true;
            }
        };
    }

    @Test
    public void referrerProxyRoundTrip() throws Exception {
        Bundle request = new Bundle();
        request.putString("package_name", "com.lanmevel.podbuds");
        Bundle response = new InstallReferrerService.InstallReferrerStub.InstallReferrerProxy(store(true)).requestReferrer(request);
        assertEquals("utm_source=com.lanmevel.podbuds", response.getString("install_referrer"));
        // With answer false the reply's flag is 0, and the proxy gives null.
        assertNull(new InstallReferrerService.InstallReferrerStub.InstallReferrerProxy(store(false)).requestReferrer(request));
    }

    @Test
    public void deviceInfoParcelRoundTrip() {
        Parcel in = Parcel.obtain();
        // Written in the order the creator reads: an int, four strings and two ints, which the
        // asserts map to flags, label, hardwareAddress, firmware, vendor, version and level.
        in.writeInt(5);
        in.writeString("Buds");
        in.writeString("00:11:22:33:44:55");
        in.writeString("1.2");
        in.writeString("Maker");
        in.writeInt(2);
        in.writeInt(3);
        // Rewinds to the start, or the creator would read from past the written data.
        in.setDataPosition(0);
        DeviceInfo info = DeviceInfo.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        out.setDataPosition(0);
        // Reading back what writeToParcel wrote shows writing mirrors reading field by field.
        DeviceInfo copy = DeviceInfo.CREATOR.createFromParcel(out);
        assertEquals(5, copy.flags);
        assertEquals("Buds", copy.label);
        assertEquals("00:11:22:33:44:55", copy.hardwareAddress);
        assertEquals("1.2", copy.firmware);
        assertEquals("Maker", copy.vendor);
        assertEquals(2, copy.version);
        assertEquals(3, copy.level);
        // Returns both parcels to the shared pool once they are read.
        in.recycle();
        out.recycle();
    }
}
