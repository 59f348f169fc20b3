/*
 * Counts under 10000 print as is; 12345 becomes 12 / 10.0 = "1.2万".
 */
package format

object CountFormatter{

    @JvmStatic
    fun format(count:Long):String{
        if (count < 10000) {
            return count.toString()
        }

        val num = count / 1000
        return "${(num / 10.0f).toString()}万"
    }
}
