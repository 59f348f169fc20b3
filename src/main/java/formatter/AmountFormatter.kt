package formatter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money amounts as shown and exported: rounded half up to two decimals, trailing zeros dropped,
 * no grouping. For example 12.5 gives "12.5", 98.0 gives "98" and 10.005 gives "10.01".
 */
object AmountFormatter {
    @JvmStatic
    fun format(amount: Number): String =
        BigDecimal(amount.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

fun Number.format(): String = AmountFormatter.format(this)
