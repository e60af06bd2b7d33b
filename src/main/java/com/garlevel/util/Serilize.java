package com.garlevel.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Writes and reads save values one after another on a byte stream: Integer, Boolean and Vectors
 * of Serilizable records. Each value starts with a type tag; a record in a Vector starts with its
 * class code, which the factory (a subclass) turns back into an empty record.
 */
public abstract class Serilize {
	/**
	 * These tags are stored in save data; changing one makes existing saves unreadable.
	 */
	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_VECTOR = 3;

	protected Serilize() {
	}

	public abstract Serilizable getClassObject(int code, int dimension, int dim2);

	public static void serialize(Object object, ByteArrayOutputStream bos) throws Exception {
		// DataOutputStream writes ints big-endian, and the final flush pushes them into bos.
		DataOutputStream out = new DataOutputStream(bos);
		if (object instanceof Integer) {
			out.writeByte(TYPE_INTEGER);
			out.writeInt(((Integer) object).intValue());
		} else if (object instanceof Boolean) {
			out.writeByte(TYPE_BOOLEAN);
			out.writeBoolean(((Boolean) object).booleanValue());
		} else if (object instanceof Vector) {
			Vector<?> vector = (Vector<?>) object;
			out.writeByte(TYPE_VECTOR);
			out.writeInt(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				Serilizable element = (Serilizable) vector.elementAt(i);
				out.writeInt(element.getClassCode());
				// The record's bytes have no length prefix, so its deserialize must consume
				// exactly these.
				out.write(element.serialize());
			}
		} else {
			// Null ends up here too, since it matches no instanceof.
			throw new Exception("Serilize: unsupported type " + object);
		}
		out.flush();
	}

	public static Object deserialize(ByteArrayInputStream bis, Serilize factory) throws Exception {
		// DataInputStream does not read ahead, so bis stays at the same position the records read
		// from directly.
		DataInputStream in = new DataInputStream(bis);
		int type = in.readByte();
		switch (type) {
			case TYPE_INTEGER :
				return Integer.valueOf(in.readInt());
			case TYPE_BOOLEAN :
				return Boolean.valueOf(in.readBoolean());
			case TYPE_VECTOR :
				int size = in.readInt();
				Vector<Serilizable> vector = new Vector<Serilizable>();
				for (int i = 0; i < size; i++) {
					// Records in a Vector are always built with dimension 0 and dim2 0. A stream
					// that ends early throws EOFException from readInt.
					Serilizable element = factory.getClassObject(in.readInt(), 0, 0);
					element.deserialize(bis);
					vector.addElement(element);
				}
				return vector;
			default :
				throw new Exception("Serilize: unknown type tag " + type);
		}
	}
}
