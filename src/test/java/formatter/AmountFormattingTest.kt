/*
 * Checks how amounts are shown. formatAmount prefixes an amount with a sign by its type (0 gives
 * "-", 1 and 2 give "+") and rounds it to cents, dropping trailing zeros. The price getters turn a
 * cent string into yuan, keep a non-numeric string as it is, and prefer priceFormat when it is
 * set.
 */
package formatter

import com.solnevik.lovinlife.page.accountbook.model.BillRecordModel
import com.solnevik.lovinlife.page.coins.model.CoinRecordModel
import com.solnevik.lovinlife.pay.model.LovinProductModel
import org.junit.Assert.assertEquals
import org.junit.Test

class AmountFormattingTest {

    private fun bill(type: Int, amount: Double) = BillRecordModel().apply {
        this.type = type
        this.amount = amount
    }

    @Test
    fun billAmountIsSignedByTypeAndRoundedToCents() {
        assertEquals("-12.5", bill(0, 12.5).formatAmount())
        assertEquals("+98", bill(1, 98.0).formatAmount())
        // In Double, 0.1 + 0.2 is 0.30000000000000004; rounding to cents must still give "+0.3".
        assertEquals("+0.3", bill(2, 0.1 + 0.2).formatAmount())
        assertEquals("-10.01", bill(0, 10.005).formatAmount())
        assertEquals("-1234567.89", bill(0, 1234567.891).formatAmount())
    }

    @Test
    fun centPricesBecomeYuanUnlessTheServerFormattedThem() {
        assertEquals("12.5", CoinRecordModel().apply { price = "1250" }.showPrice)
        assertEquals("abc", CoinRecordModel().apply { price = "abc" }.showPrice)
        assertEquals("¥9", CoinRecordModel().apply { price = "1250"; priceFormat = "¥9" }.showPrice)
        val product = LovinProductModel().apply { price = "1990"; oldPrice = "3000" }
        assertEquals("19.9", product.getShowPrice())
        assertEquals("30", product.getShowOldPrice())
    }
}
