package com.hp.asi.example;

import com.hp.asi.array.rmi.ArrayAPI;
import com.hp.asi.array.rmi.model.RMIArray;
import com.hp.asi.array.rmi.model.RMIArrayDisk;
import com.hp.asi.array.rmi.model.WSIdentifierObject;
import com.hp.asi.array.rmi.model.WSRefreshStatus;
import com.hp.asi.core.api.array.ManagedArray;
import com.hp.asi.core.api.array.enums.ArrayType;

import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * What a client does first: log in, find the arrays behind a management server, manage them, list
 * them with their disks, refresh and log out. The account and management server are those of the
 * stand-in's data file (stubs/standin-storage.properties); the port is asi.rmi.port, 1099 when unset.
 */
public class ArrayClientExample {

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("asi.rmi.port", 1099);
		ArrayAPI api = (ArrayAPI) LocateRegistry.getRegistry("127.0.0.1", port).lookup("ArrayAPI");
		String session = api.login("admin", "standin");
		System.out.println("Logged in, session " + session);

		List<ManagedArray> found = new ArrayList<ManagedArray>(
				api.getManagedArrays(session, ArrayType.HP_EVA, "127.0.0.2", "evaadmin", "east-secret"));
		for (ManagedArray array : found) {
			System.out.println("Found " + array.getDisplayName() + " (" + array.getIdentifier() + ") behind "
					+ array.getManagementServerIP());
		}
		api.configureManagedArrays(session, ArrayType.HP_EVA, found, "evaadmin", "east-secret");

		for (RMIArray array : api.getArrays(session, null, null)) {
			System.out.println("Array " + array.getDisplayName() + " " + array.getArrayAttributes().size()
					+ " attributes, " + array.getArrayPorts().size() + " ports");
		}
		for (RMIArrayDisk disk : api.getArrayDisks(session, new ArrayList<WSIdentifierObject>(), null)) {
			System.out.println("  disk " + disk.getDisplayName() + " (" + disk.getDiskIdentifier() + ") on "
					+ disk.getArrayIdentifier() + ": " + disk.getArrayDiskAttributeList());
		}

		api.initiateRefreshAll(session);
		WSRefreshStatus status;
		while ((status = api.checkRefreshStatus(session)) != WSRefreshStatus.REFRESH_COMPLETE) {
			System.out.println("Refresh: " + status);
			Thread.sleep(100);
		}
		System.out.println("Refresh: " + status);
		api.logout(session);
		System.out.println("Logged out");
	}

}
