package com.solnevik.lovinlife.widget.hive

// ============================================================================
// ChunkedBitSet — 64-bit chunked bit vector
// ============================================================================

/**
 * 以 64-bit 块为单位存储，支持链式扩展的位向量
 */
class ChunkedBitSet {

    companion object {
        /** 每个块的位数 (64)，即一个 Long 的位宽 */
        const val CHUNK_SIZE = 64
        /** 最高有效位掩码 */
        const val TOP_BIT = Long.MIN_VALUE
    }
    /**
     * Bits 0..63 of this chunk. Index i maps to bit i, so chunk k of the chain holds indices
     * 64k..64k+63.
     */
    var bits: Long = 0

    /**
     * Created lazily by set, get, insert and removeAt once an index passes 63. clear and rank
     * never create it.
     */
    var next: ChunkedBitSet? = null

    private fun allocateNext() {
        if (next == null) next = ChunkedBitSet()
    }

    /**
     * 清空索引为 [index] 的位
     * @param index 位索引 (0-based)；若 index >= CHUNK_SIZE，委托到 next 链
     */
    fun clear(index: Int) {
        if (index >= CHUNK_SIZE) {
            next?.clear(index - CHUNK_SIZE)
        } else {
            bits = bits and (1L shl index).inv()
        }
    }

    /**
     * 计算索引 [index] 之前（不含）有多少个位被置 1。
     * 若 index >= CHUNK_SIZE，则为当前块全部置位数加上 next 链中的结果。
     * @return set bit 数量
     */
    fun rank(index: Int): Int {
        // Counts set bits strictly below index. Example: bits=0b1011, rank(3) counts 0b011 and
        // gives 2. rank(0) is always 0.
        if (next == null) {
            return if (index >= CHUNK_SIZE) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and ((1L shl index) - 1))
            }
        }
        return if (index < CHUNK_SIZE) {
            java.lang.Long.bitCount(bits and ((1L shl index) - 1))
        } else {
            next!!.rank(index - CHUNK_SIZE) + java.lang.Long.bitCount(bits)
        }
    }

    /**
     * 获取索引为 [index] 的位值。
     * 若 index >= CHUNK_SIZE，委托到 next 链（自动分配）。
     * @return true 表示该位为 1
     */
    fun get(index: Int): Boolean {
        return if (index >= CHUNK_SIZE) {
            // Reading past this chunk still creates an empty next chunk, so get can lengthen the
            // chain.
            allocateNext()
            next!!.get(index - CHUNK_SIZE)
        } else {
            return (bits and (1L shl index)) != 0L
        }


    }

    /**
     * 从 [index] 位置移除一个槽位，将其更高位依次向低位移动一位。
     * 当前块的最高位由 next 链的第 0 位补齐。
     * 若 index >= CHUNK_SIZE，委托到 next 链。
     * @return 被移除位置原来的值
     */
    fun removeAt(index: Int): Boolean {
        if (index >= CHUNK_SIZE) {
            allocateNext()
            return next?.removeAt(index - CHUNK_SIZE) ?: false
        }

        val mask = 1L shl index
        // `and` binds tighter than `!=`, so this tests the masked bit.
        val res = bits and mask != 0L
        bits = bits and mask.inv()

        val maskSmall = mask - 1  // 0 ~ (index-1)
        val lowerBits = bits and maskSmall  // index 右侧的位（保留原位置）
        val upperBits = bits and maskSmall.inv()  // index 左侧的位（需要右移1位）

        // The index bit was just cleared and bit 0 is never above it, so the rotate never wraps a
        // 1 to the top. It acts as an unsigned shift and leaves bit 63 free for the next chunk's
        // bit 0. Example: bits=0b1101, removeAt(2) returns true and leaves 0b101.
        val upperShifted = java.lang.Long.rotateRight(upperBits, 1)

        bits = lowerBits or upperShifted


        //联动下一个ChunkedBitSet,会将需要迁移过来的bit同步过来
        next?.let {
            if (it.get(0)) {
                // 下一个块的第0位是1，将当前块的最高位设为1
                this.set(Companion.CHUNK_SIZE - 1)

            }
            // Recurses through every later chunk, so the whole chain shifts down by one.
            it.removeAt(0)

        }
        return res

    }

    /**
     * 清除所有位：将当前块清零，递归清除 next 链。
     */
    fun clearAll() {
        bits = 0L
        next?.clearAll()
    }

    /** 将索引为 [index] 的位置 1，若超出当前块则委托到 next 链。 */
    fun set(index: Int) {
        if (index >= CHUNK_SIZE) {
            allocateNext()
            next!!.set(index - CHUNK_SIZE)
        } else {
            bits = bits or (1L shl index)
        }
    }

    /** 将位向量在 [index] 处插入一位，原该位置及更高位依次左移一位，溢出的最高位插入 next 链。 */
    fun insert(index: Int, state: Boolean) {
        if (index >= CHUNK_SIZE) {
            allocateNext()
            next?.insert(index - CHUNK_SIZE, state)
        } else {
            // Captured before the shift, which drops bit 63.
            val topBit = bits and TOP_BIT != 0L
            val mask = (1L shl index) - 1
            val lowerBits = bits and mask
            val upperBits = (bits and mask.inv()) shl 1

            bits = upperBits or lowerBits

            if (state) set(index) else clear(index)

            // A 0 carry must still go into an existing next chunk, so its bits shift up by one and
            // stay aligned. Example: bits=0b101, insert(1, true) gives 0b1011.
            if (topBit || next != null) {
                allocateNext()
                next?.insert(0, topBit)
            }
        }
    }

    override fun toString(): String {
        if (next == null) {
            return java.lang.Long.toBinaryString(bits)
        }
        // Higher chunks print first, joined by "xx". toBinaryString drops leading zeros, so chunks
        // are not padded to 64 digits.
        return "${next}xx${java.lang.Long.toBinaryString(bits)}"
    }
}
