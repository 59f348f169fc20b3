/*
 * Declares one empty top-level function, which Java code sees as a static method of a class named
 * CompatStubs.
 */
@file:JvmName("CompatStubs")

package app.compat

@SinceKotlin("1.6")
fun noOp() { }
