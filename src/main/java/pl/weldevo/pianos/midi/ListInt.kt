/*
 * Holds ints in an IntArray with a separate count of used slots. add grows the array when it is
 * full, and contains and sort look only at the first count entries.
 */
package pl.weldevo.pianos.midi

import java.util.Arrays

class ListInt {

    private var data: IntArray
    private var count: Int

    constructor() {
        // Starting capacity used when none is given.
        data = IntArray(11)
        count = 0
    }

    constructor(capacity: Int) {
        data = IntArray(capacity)
        count = 0
    }

    fun size(): Int {
        return count
    }

    fun add(x: Int) {
        val data = data
        if (data.size == count) {
            // Grow to at least one slot so an empty initial capacity still works
            val newdata = IntArray(maxOf(count * 2, 1))
            System.arraycopy(data, 0, newdata, 0, count)
            this.data = newdata
        }
        this.data[count] = x
        count++
    }

    operator fun get(index: Int): Int {
        return data[index]
    }

    operator fun set(index: Int, x: Int) {
        data[index] = x
    }

    operator fun contains(x: Int): Boolean {
        for (i in 0 until count) {
            if (data[i] == x) return true
        }
        return false
    }

    fun sort() {
        Arrays.sort(data, 0, count)
    }
}
