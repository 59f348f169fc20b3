/*
 * Clones a Serializable object graph by writing it into an in-memory byte array with Java
 * serialization and reading it back as a new object.
 */
package com.solnevik.core.utils.ext

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Throws(IOException::class, ClassNotFoundException::class)
fun <T : Serializable> T.deepCopy(obj: T?): T? {
    // A null argument returns null straight away, without touching any stream.
    if (obj == null) {
        return null
    }
    val byteOut = ByteArrayOutputStream()
    val objOut = ObjectOutputStream(byteOut)
    objOut.writeObject(obj)
    // Closing flushes the object stream's buffered data, so toByteArray has to come after this
    // call.
    objOut.close()
    val byteIn = ByteArrayInputStream(byteOut.toByteArray())
    val objIn = ObjectInputStream(byteIn)
    return objIn.readObject() as T
}
