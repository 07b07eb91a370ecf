package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps the song list in the "media" record store, one UTF-8 name per record. All static calls
 * share one store handle, so open comes before reads or appends and close comes after.
 */
public final class MediaStore {

	private static RecordStore store;

	public static boolean open() {
		try {
			store = RecordStore.openRecordStore("media", false);
			return true;
		} catch (RecordStoreNotFoundException e) {
			return createStore();
		} catch (Exception e) {
		}
		return false;
	}

	private static boolean createStore() {
		try {
			// AUTHMODE_ANY with writable set lets other MIDlet suites write the store as well.
			store = RecordStore.openRecordStore("media", true, RecordStore.AUTHMODE_ANY, true);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	public static boolean delete() {
		try {
			RecordStore.deleteRecordStore("media");
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	public static void close() {
		try {
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static boolean addEntry(String file) {
		try {
			byte[] data = file.getBytes("utf-8");
			store.addRecord(data, 0, data.length);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	public static String[] getEntries() {
		try {
			// Reads record IDs 1 to getNumRecords() in order. Any error, such as a missing ID,
			// makes the method return null.
			String[] entries = new String[store.getNumRecords()];
			for (int i = 0; i < entries.length; i++)
				entries[i] = new String(store.getRecord(i + 1), "utf-8");

			return entries;
		} catch (Exception e) {
		}

		return null;
	}
}
