package com.garlevel.util;

import java.io.ByteArrayInputStream;

/**
 * A save record that Serilize can write inside a Vector: its bytes follow its class code, and
 * deserialize reads its fields back from the shared stream.
 */
public interface Serilizable {
	byte[] serialize() throws Exception;

	/**
	 * Must read exactly the bytes serialize wrote, in the same order, because no length is stored.
	 */
	ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception;

	/**
	 * Must tell this record apart from the others the factory builds.
	 */
	int getClassCode();
}
