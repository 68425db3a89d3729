package MelnoVio;

import javax.microedition.rms.RecordStore;

public final class SettingsStore {

	/**
	 * The first record of the record store named key, as text; "" when there is none.
	 */
	public static String read(String key) {

		try {
			// With false, a missing store throws instead of being created, and the catch turns
			// that into "".
			RecordStore store = RecordStore.openRecordStore(key, false);
			try {
				return new String(store.getRecord(1));
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception ex) {
			return "";
		}
	}
}
