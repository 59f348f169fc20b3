/*
 * Checks that the region, prefecture and county normalizers strip the autonomous-area suffix along
 * with any ethnic-group names before it.
 */
package com.solnevik.lovinlife.location

import org.junit.Assert.assertEquals
import org.junit.Test

class AutonomousNameHelperTest {

    @Test
    fun dropsTheSuffixAndEveryPeopleNamedBeforeIt() {
        val helper = AutonomousNameHelper.getInstance()
        assertEquals("广西", helper.normalizeRegion("广西壮族自治区"))
        assertEquals("内蒙古", helper.normalizeRegion("内蒙古自治区"))
        assertEquals("湘西", helper.normalizePrefecture("湘西土家族苗族自治州"))
        assertEquals("互助", helper.normalizeCounty("互助土族自治县"))
    }
}
