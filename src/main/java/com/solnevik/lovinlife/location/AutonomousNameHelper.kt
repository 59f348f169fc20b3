package com.solnevik.lovinlife.location

/**
 * Shortens the names of autonomous regions, prefectures and counties to the names the geo
 * table holds: the suffix and the peoples named before it go, "广西壮族自治区" becomes "广西",
 * "湘西土家族苗族自治州" becomes "湘西".
 */
class AutonomousNameHelper private constructor() {

    fun normalizeRegion(name: String): String = normalize(name, "自治区")

    fun normalizePrefecture(name: String): String = normalize(name, "自治州")

    fun normalizeCounty(name: String): String = normalize(name, "自治县")

    private fun normalize(name: String, suffix: String): String {
        var rest = name.removeSuffix(suffix)
        if (rest.endsWith("维吾尔") && rest.length > "维吾尔".length) rest = rest.removeSuffix("维吾尔")
        while (true) {
            val people = PEOPLES.firstOrNull { rest.endsWith(it + "族") && rest.length > it.length + 1 }
                ?: return rest
            rest = rest.substring(0, rest.length - people.length - 1)
        }
    }

    companion object {
        /** Longest first, so that "土家" is tried before "土". */
        private val PEOPLES = listOf(
            "柯尔克孜", "乌孜别克", "维吾尔", "哈萨克", "达斡尔", "塔吉克", "鄂温克", "俄罗斯",
            "鄂伦春", "塔塔尔", "蒙古", "土家", "布依", "朝鲜", "哈尼", "傈僳", "仡佬", "东乡",
            "拉祜", "纳西", "仫佬", "锡伯", "景颇", "毛南", "撒拉", "布朗", "阿昌", "普米",
            "基诺", "德昂", "保安", "裕固", "门巴", "独龙", "赫哲", "高山", "珞巴", "壮", "回",
            "藏", "苗", "彝", "侗", "瑶", "白", "黎", "傣", "畲", "水", "佤", "羌", "土", "怒",
            "京", "各"
        ).sortedByDescending { it.length }

        private val helper by lazy { AutonomousNameHelper() }

        @JvmStatic
        fun getInstance(): AutonomousNameHelper = helper
    }
}
