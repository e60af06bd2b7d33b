package com.garlevel.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Key to value store kept in the app's private files. Every change is written at once (to a
 * temporary file that then replaces the old one), so values keep their boxed type (String,
 * Boolean, Integer, Long, byte[]) across a restart. All methods are synchronised because saves
 * run on their own threads.
 */
public class GlobalStorage {
	private static final String FILE_NAME = "globalstorage.dat";
	/**
	 * Created lazily. Until init sets file, save returns early, so changes stay in memory only.
	 */
	private static GlobalStorage instance;

	private HashMap<String, Object> values = new HashMap<String, Object>();
	private File file;

	private GlobalStorage() {
	}

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	/**
	 * Binds the store to the context's files directory; with load true the stored values replace
	 * the ones in memory.
	 */
	@SuppressWarnings("unchecked")
	public synchronized void init(Context context, boolean load) {
		file = new File(context.getFilesDir(), FILE_NAME);
		if (load) {
			// A load always starts from an empty map; a missing or unreadable file leaves it
			// empty.
			values = new HashMap<String, Object>();
			if (file.exists()) {
				try {
					ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
					try {
						values = (HashMap<String, Object>) in.readObject();
					} finally {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized void addValue(String key, Object value) {
		values.put(key, value);
		save();
	}

	public synchronized Object getValue(String key) {
		return values.get(key);
	}

	public synchronized void remove(String key) {
		values.remove(key);
		save();
	}

	private void save() {
		if (file == null) {
			return;
		}
		try {
			// Writing to a side file first means a failed write leaves the previous file whole.
			File temp = new File(file.getPath() + ".tmp");
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp));
			try {
				// Every value must be serialisable; one that is not makes each later save fail.
				out.writeObject(values);
			} finally {
				out.close();
			}
			// If the rename fails the old file stays and the change lives only in memory.
			if (!temp.renameTo(file)) {
				throw new java.io.IOException("cannot replace " + file);
			}
		} catch (Exception e) {
			// Save failures are only logged; addValue and remove return as if saved.
			e.printStackTrace();
		}
	}
}
