/*
 * Fixed-capacity list backed by an Object array whose first count slots hold the elements. The
 * array never grows, so any insert, add or addAll that would go past the capacity given at
 * construction throws IndexOutOfBoundsException instead of reallocating.
 */
package com.cmcm.swiper.theme.flip;

final class BoundedList<T> {

    /** count */
    int count;

    /** list */
    private Object[] items;

    /** 容量 */
    private int capacity;

    final CurlMesh owner;

    public BoundedList(CurlMesh owner, int capacity) {
        this.owner = owner;
        this.capacity = capacity;
        this.items = new Object[capacity];
    }

    /**
     * Shifts the elements from location onward one slot right, working down from the end, then
     * stores the object; location may equal count to append. Example: count 3, insert at 1 copies
     * slot 2 to 3 and slot 1 to 2.
     */
    public void insert(int location, T object) {
        if (location >= 0 && location <= this.count && this.count < this.capacity) {
            for (int i = this.count; i > location; i--) {
                this.items[i] = this.items[i - 1];
            }
            this.items[location] = object;

            this.count++;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public void add(T object) {
        if (this.count < this.capacity) {
            this.items[this.count++] = object;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * The combined size is checked first, so a source that does not fit adds nothing rather than a
     * partial copy.
     */
    public void addAll(BoundedList<T> mesh) {
        if (this.count + mesh.count <= this.capacity) {
            for (int i = 0; i < mesh.count; i++) {
                this.items[this.count++] = mesh.get(i);
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @SuppressWarnings("unchecked")
    public T get(int location) {
        if (location >= 0 && location < this.count) {
            return (T) this.items[location];
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Returns slot 0 and shifts every remaining element one slot left, so the cost grows with
     * count.
     */
    @SuppressWarnings("unchecked")
    public T removeFirst() {
        if (this.count > 0) {
            Object first = this.items[0];
            for (int i = 0; i < this.count - 1; i++) {
                this.items[i] = this.items[i + 1];
            }
            this.count--;
            return (T) first;
        }
        throw new IndexOutOfBoundsException();
    }
}
