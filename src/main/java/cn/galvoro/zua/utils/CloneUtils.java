/*
 * Deep-copies a Serializable object graph by writing it to an in-memory object stream and reading
 * it back, so the copy shares no mutable state with the original, and transient fields come back
 * at their default values.
 */
package cn.galvoro.zua.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *
 * 深拷贝
 */

public class CloneUtils {

    /**
     * 通过序列化深拷贝对象，对象及其内容都必须可序列化
     * @return 拷贝，obj为null时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Every object reachable from obj must be Serializable; one that is not raises
            // NotSerializableException, an IOException, which is rethrown below.
            out.writeObject(obj);
            // Closing flushes the object stream's buffered data into bytes; reading toByteArray
            // before that could miss the tail of the stream.
            out.close();
            ObjectInputStream in =
                    new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            // A value that cannot be serialized is a programming error, not a runtime condition.
            throw new IllegalArgumentException("object can not be cloned", e);
        }
    }
}
