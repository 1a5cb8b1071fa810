/*
 * Forwards native push-registration requests to the handler, doing nothing while none is set, and
 * declares the native callback that receives the id.
 */
package com.telvelia.module;

public class NotificationModule {

	public static NotificationModuleHandler mHandler;


	public interface NotificationModuleHandler {
		void registerUser();
	}

	public native static void sendRegisterId(String registerId);

	public static void registerUser() {
		if (null != mHandler) {
			mHandler.registerUser();
		}
	}
	

}
