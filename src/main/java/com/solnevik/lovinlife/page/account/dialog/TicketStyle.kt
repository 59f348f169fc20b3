package com.solnevik.lovinlife.page.account.dialog

import com.solnevik.core.utils.ConfigManager

/**
 * The receipt skin in use: its id (0 for the plain receipt) and the file it was downloaded to.
 */
object TicketStyle {
    var id: Int
        get() = ConfigManager.getInt("ticket_style_id", 0)
        set(value) = ConfigManager.put("ticket_style_id", value)

    var file: String?
        get() = ConfigManager.getString("ticket_style_file", null)
        set(value) = ConfigManager.put("ticket_style_file", value)
}
