package com.dorvonix.util;

/**
 * Pool of objects, used to avoid the overhead of creating and destroying
 * instances repeatedly.
 */
public interface Pool<T> {

	/**
     * Acquire an instance from the pool. If the there are no available
     * instances in the pool this method returns null.
     *
     * @return An instance from the pool if such, null otherwise.
     */
    public T acquire();

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     *
     * @throws IllegalStateException If the instance is already in the pool.
     */
    public boolean release(T instance);
}
