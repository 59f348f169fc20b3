/*
 * Looks up a regex match group by name, throwing UnsupportedOperationException when the collection
 * cannot do named lookups; otherwise its own get decides the result.
 */
package app.regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

// 按名称获取分组，平台不支持命名分组时抛出异常
@SinceKotlin("1.2")
fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    return (this as? MatchNamedGroupCollection
            ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
}
