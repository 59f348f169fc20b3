package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.db.HandDataManager

/**
 * 加载手帐
 */
suspend fun loadHandMode(handData: com.solnevik.lovinlife.hand.data.Hand) =
    HandDataManager.instance.getByDate(handData.date)
