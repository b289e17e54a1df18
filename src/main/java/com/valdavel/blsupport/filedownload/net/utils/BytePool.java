/*
 * Pools byte arrays by length behind soft references, holding at most one array per length and
 * 32768 bytes in total. obtain takes the smallest pooled length that fits, and the entry is
 * removed either way. recycle first drops entries whose arrays were collected, then keeps the
 * array only if it fits under the limit.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import android.os.Build;
import android.util.SparseArray;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * @ClassName: BytePool
 * @Description: 这个类主要是用来减少堆内存碎片的。另外，典型的一个用法byte[] buf = BytePool.obtain(SIZE);
 * 用完后 BytePool.recycle(buf);
 *
 * 2.3只在9以上加入了ceiling
 */

public class BytePool
{
    private static final int MAX_POOL_BYTES = 32* 1024;

    private static TreeSet<Integer> sizes = new TreeSet<Integer>();

    private static SparseArray<SoftReference<byte[]>> buffers = new SparseArray<SoftReference<byte[]>>();

    //缓存需要清理的数据bytes[]的数组长度
    private static Set<Integer> staleKeys = new HashSet<Integer>();

    public synchronized static byte[] obtain(int expected)
    {
        // The returned array may be longer than requested; for example, with pooled lengths 1024
        // and 4096, a request for 2000 gets the 4096 array.
        Integer size = ceilingOf(sizes, expected);
        if (size == null)
            return new byte[expected];


        // If the soft reference was cleared, a fresh array of exactly the requested size is
        // returned.
        byte[] buf = buffers.get(size).get();
        if (buf == null)
            buf = new byte[expected];

        sizes.remove(size);
        buffers.remove(size);

        return buf;
    }

    public synchronized static void recycle(byte[] b)
    {
        if (b == null)
            return;

        int size = b.length;
        // For example, with 16384 and 8192 pooled, recycling 8192 gives 32768 and is kept, while
        // recycling 16384 would give 40960 and is dropped.
        if (!evictStale(size))
            return;

        sizes.add(size);
        buffers.put(size, new SoftReference<byte[]>(b));
    }

    private static boolean evictStale(int newSize)
    {
        int total = 0;
        for (Integer size : sizes)
        {
            byte[] buf = buffers.get(size).get();
            if (buf == null)
                staleKeys.add(size);
            else total += buf.length;
        }

        for (Integer staleSize : staleKeys)
        {
            sizes.remove(staleSize);
            buffers.remove(staleSize);
        }
        staleKeys.clear();
        return total + newSize <= MAX_POOL_BYTES;
    }

    /**
     * 自己实现
     */
    private static Integer ceilingOf(TreeSet<Integer> sizes, Integer o) {
        if (Build.VERSION.SDK_INT >= 9)
            return sizes.ceiling(o);
        // Without TreeSet.ceiling, the set is scanned in ascending order and the first length at
        // least as large as the request is returned.
        Iterator<Integer> iterator = sizes.iterator();
        Integer result = null;
        while (iterator.hasNext()) {
            result = iterator.next();
            if (result >= o)
                return result;
        }
        return null;
    }
}
