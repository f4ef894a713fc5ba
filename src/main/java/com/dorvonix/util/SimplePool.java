package com.dorvonix.util;

/**
 * Simple pool of objects with a fixed capacity of 30 instances.
 */
public final class SimplePool<T> implements Pool<T> {

    // Holds the pooled instances
    private final Object[] pool = new Object[30];

    // How many pooled instances we have
    private int size;

    /**
     * Acquire an instance from the pool. If the there are no available
     * instances in the pool this method returns null.
     *
     * @return An instance from the pool if such, null otherwise.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T acquire() {
        // Takes from the end, so the pool hands out the most recently released instance first.
        if (size > 0) {
            final int lastPooledIndex = --size;

            @SuppressWarnings("unchecked")
			T instance = (T) pool[lastPooledIndex];

            // Clears the slot so the pool keeps no reference to an instance that is out.
            pool[lastPooledIndex] = null;

            return instance;
        }

        return null;
    }

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     *
     * @throws IllegalStateException If the instance is already in the pool.
     */
    @Override
    public final boolean release(T instance) {
        // Releasing an instance twice throws; the check scans only the first size slots.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }

        // Once all 30 slots are full, the instance is not kept and false is returned.
        if (size < pool.length) {
            pool[size++] = instance;
            return true;
        }

        return false;
    }

    private boolean isInPool(T instance) {
        for (int i = 0; i < size; ++i) {
            if (pool[i] == instance) {
                return true;
            }
        }

        return false;
    }
}
