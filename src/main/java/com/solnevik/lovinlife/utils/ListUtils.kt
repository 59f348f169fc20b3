/*
 * Copies a list by serializing it into an in-memory byte array with Java object streams and
 * reading it back. The copy's contents are rebuilt from bytes instead of shared by reference.
 */
package com.solnevik.lovinlife.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ListUtils {
    fun <E> deepCopy(sourceList: List<E>): List<E>? {
        var dest: List<E>? = null
        var oos: ObjectOutputStream? = null
        var ois: ObjectInputStream? = null
        try {
            val baos = ByteArrayOutputStream()
            oos = ObjectOutputStream(baos)
            // The list and every element must be Serializable. Otherwise writeObject throws
            // NotSerializableException, an IOException, and the method returns null.
            oos.writeObject(sourceList)

            ois = ObjectInputStream(ByteArrayInputStream(baos.toByteArray()))
            dest = ois.readObject() as List<E>
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                oos?.close()
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return dest
    }
}
