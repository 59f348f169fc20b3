/*
 * Builds a new BackgroundMusicAdapter on every invocation, so callers never share one adapter.
 */
package com.solnevik.lovinlife.page.account

import com.solnevik.lovinlife.page.account.adapter.BackgroundMusicAdapter

private class SettingActivityMusicAdapter : Function0<BackgroundMusicAdapter> {
    override fun invoke(): BackgroundMusicAdapter {
        return BackgroundMusicAdapter()
    }
}
