/*
 * Keeps a ten-entry high-score table in the "top10" record store. Records 1 to 10 each hold a UTF
 * name followed by an int score. open must succeed before saveScore or loadScores is called, and
 * close releases the store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class HighScoreStore {

	private static RecordStore store;

	public static boolean open() {
		try {
			store = RecordStore.openRecordStore("top10", false);
			return true;
		} catch (RecordStoreNotFoundException e) {
			// A missing store is created and seeded, and the call only reports failure if that
			// also fails.
			return createStore();
		} catch (Exception e) {
		}

		return false;
	}

	private static boolean createStore() {
		try {
			store = RecordStore.openRecordStore("top10", true);

			byte[] data = new byte[1];
			// setRecord can only overwrite existing records, so each one-byte placeholder is added
			// first and then replaced by "AAA" with score 0. A new store numbers these records 1
			// to 10.
			for (int i = 0; i < 10; i++) {
				store.addRecord(data, 0, 1);
				saveScore(i + 1, "AAA", 0);
			}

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

	/**
	 * index is the 1-based record ID, not an array position.
	 */
	public static void saveScore(int index, String name, int score) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(name);
			dos.writeInt(score);

			byte[] data = baos.toByteArray();
			store.setRecord(index, data, 0, data.length);
		} catch (Exception e) {
		}
	}

	/**
	 * Both arrays need room for ten entries. Any error stops reading silently and leaves the later
	 * slots unchanged.
	 */
	public static void loadScores(String[] names, int[] scores) {
		try {
			for (int i = 0; i < 10; i++) {
				byte[] data = store.getRecord(i + 1);
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);

				names[i] = dis.readUTF();
				scores[i] = dis.readInt();
			}
		} catch (Exception e) {
		}
	}
}
