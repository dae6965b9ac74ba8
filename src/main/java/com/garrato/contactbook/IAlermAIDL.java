/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: IAlermAIDL.aidl
 */
package com.garrato.contactbook;

public interface IAlermAIDL extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.garrato.contactbook.IAlermAIDL
{
/**
 * Token written first in every request parcel and checked by enforceInterface on receipt; both
 * ends must use the same string or the call is rejected.
 */
private static final java.lang.String DESCRIPTOR = "com.garrato.contactbook.IAlermAIDL";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface returns it
// directly to callers in the same process.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.garrato.contactbook.IAlermAIDL interface,
 * generating a proxy if needed.
 */
public static com.garrato.contactbook.IAlermAIDL asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// A binder in the same process returns the stub itself here, which skips parceling; a remote
// binder returns null and is wrapped in a Proxy.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.garrato.contactbook.IAlermAIDL))) {
return ((com.garrato.contactbook.IAlermAIDL)iin);
}
return new com.garrato.contactbook.IAlermAIDL.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
// Answers a caller asking which interface this binder implements.
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
// Arguments are read in the order the Proxy writes them: int, long, then String. The boolean
// result goes back as the int 1 or 0.
case TRANSACTION_startAlarm:
{
data.enforceInterface(DESCRIPTOR);
int _arg0;
_arg0 = data.readInt();
long _arg1;
_arg1 = data.readLong();
java.lang.String _arg2;
_arg2 = data.readString();
boolean _result = this.startAlarm(_arg0, _arg1, _arg2);
// Writes the no-error marker that the Proxy's readException consumes before it reads the result.
reply.writeNoException();
reply.writeInt(((_result)?(1):(0)));
return true;
}
case TRANSACTION_startService:
{
data.enforceInterface(DESCRIPTOR);
this.startService();
reply.writeNoException();
return true;
}
}
// Unknown codes fall through to the default Binder handling.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.garrato.contactbook.IAlermAIDL
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public boolean startAlarm(int alertId, long alertTime, java.lang.String value) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
boolean _result;
try {
// The writes after this token must stay in the order onTransact reads them.
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeInt(alertId);
_data.writeLong(alertTime);
_data.writeString(value);
mRemote.transact(Stub.TRANSACTION_startAlarm, _data, _reply, 0);
// Rethrows any exception the callee reported before the result int is read.
_reply.readException();
_result = (0!=_reply.readInt());
}
finally {
// Both parcels come from a pool and are returned in finally, so a failed transact does not leak
// them.
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public void startService() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_startService, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
}
/**
 * Codes are offsets from FIRST_CALL_TRANSACTION. Both sides depend on these values matching, so
 * reordering them changes the protocol.
 */
static final int TRANSACTION_startAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_startService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
}
public boolean startAlarm(int alertId, long alertTime, java.lang.String value) throws android.os.RemoteException;
public void startService() throws android.os.RemoteException;
}
