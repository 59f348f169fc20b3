package com.solnevik.lovinlife.scene

/**
 * 描述: 缩放动画配置
 */
class ScaleAnimConfig {
    /**
     * Defaults to 200, the same duration the settle animation uses.
     */
    var duration = 200
    var targetScale = 1f // 目标缩放倍数
    var startX = 0f // 起始X
    var startY = 0f // 起始Y
    var targetX = 0f // 目标X
    var targetY = 0f // 目标Y
    var startTime: Long = 0 // 起始时间
}
