package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map that allows removal during iteration. Each iterator is notified of
 * removed nodes so it can step past them.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> mStart;

    public Node<K, V> mEnd;

    /**
     * Weak keys let abandoned iterators drop out without being unregistered. Only the key set is
     * used.
     */
    public final WeakHashMap<NodeRemovalListener<K, V>, Boolean> mIterators = new WeakHashMap<>();

    public int mSize = 0;

    public Node<K, V> findNode(K key) {
        Node<K, V> currentNode = mStart;
        while (currentNode != null) {
            // Lookup is a linear scan using equals on the stored key.
            if (currentNode.mKey.equals(key)) {
                return currentNode;
            }
            currentNode = currentNode.mNext;
        }
        return null;
    }

    /**
     * If the specified key is not already in the map, this method adds the given <var>value</var>
     * to the map and returns {@code null}. Otherwise, the existing value is left unchanged
     * and is returned from the method.
     *
     * @param key   The key of the map entry of interest.
     * @param value The new value to insert for <var>key</var> only if there is not already
     *              an entry for <var>key</var>.
     * @return The existing value in the map for the specified <var>key</var>, or {@code null}
     * if the new <var>value</var> was successfully inserted.
     */
    public V put(K key, V value) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.mValue;
        }

        Node<K, V> newNode = new Node<>(key, value);

        mSize++;
        if (mEnd == null) {
            mStart = newNode;
        } else {
            mEnd.mNext = newNode;
            newNode.mPrevious = mEnd;
        }
        mEnd = newNode;
        return null;
    }

    /**
     * Removes the map entry for <var>key</var> if present.
     *
     * @param key The key of the mapping to remove.
     * @return The value that was associated with the <var>key</var>, or {@code null} if there was
     * none.
     */
    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        mSize--; // removing node means reducing mSize
        // Iterators are notified before unlinking, while the removed node still points to its
        // neighbours.
        if (!mIterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter : mIterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }

        if (toRemove.mPrevious != null) {
            toRemove.mPrevious.mNext = toRemove.mNext;
        } else {
            mStart = toRemove.mNext;
        }

        if (toRemove.mNext != null) {
            toRemove.mNext.mPrevious = toRemove.mPrevious;
        } else {
            mEnd = toRemove.mPrevious;
        }

        // The links are cleared only after every iterator has moved off this node.
        toRemove.mNext = null;
        toRemove.mPrevious = null;
        return toRemove.mValue;
    }

    /**
     * Returns an ascending iterator over the elements contained in this iterable map.
     *
     * @return an ascending iterator.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The end is fixed now, so entries appended later are not visited. An empty map yields an
        // iterator with no elements.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(mStart, mEnd);
        mIterators.put(iterator, false);
        return iterator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Entries are compared in order, so the same entries inserted in a different order are
        // unequal.
        if (mSize != map.mSize) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Summing the entry hashes makes equal maps produce equal hashes.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        // Produces, for example, "[a=1, b=2]".
        StringBuilder builder = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * An immutable entry; setValue always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K mKey;
        public final V mValue;
        public Node<K, V> mNext;
        public Node<K, V> mPrevious;

        public Node(K key, V value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return mKey.equals(node.mKey) && mValue.equals(node.mValue);
        }

        @Override
        public int hashCode() {
            return mKey.hashCode() ^ mValue.hashCode();
        }

        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }
    }

    public abstract static class NodeRemovalListener<K, V> {
        public abstract void onNodeRemoved(Node<K, V> node);
    }

    public abstract static class IteratorBase<K, V>
            extends NodeRemovalListener<K, V>
            implements Iterator<Map.Entry<K, V>> {

        public Node<K, V> mCursor;
        public Node<K, V> mStop;

        public IteratorBase(Node<K, V> start, Node<K, V> stop) {
            mStop = stop;
            mCursor = start;
        }

        @Override
        public final boolean hasNext() {
            return mCursor != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> result = mCursor;
            // The cursor becomes null right after the stop node is returned.
            mCursor = mCursor == mStop || mStop == null
                    ? null : nextNode(mCursor);
            return result;
        }

        /**
         * An {@link IteratorBase} sometimes stops at an intermediate vertex $t$ in the doubly linked
         * list. Therefore, when the next vertex $v$ is accessed in the default way as
         * {@link Node#mNext}, it would also reach vertices beyond $t$ (which should not be the case).
         * This method should fetch $v$ without passing $t$.
         *
         * @param node Fetch the next node of $node$.
         * @return $v$
         */
        public abstract Node<K, V> nextNode(Node<K, V> node);

        /**
         * An {@link IteratorBase} sometimes stops at an intermediate vertex $t$ in the doubly linked
         * list. Therefore, when the previous vertex $v$ is accessed in the default way as
         * {@link Node#mPrevious}, it would also reach vertices before $t$ (which should not be the case).
         * This method should fetch $v$ without passing $t$.
         *
         * @param node Fetch the previous node of $node$.
         * @return $v$
         */
        public abstract Node<K, V> prevNode(Node<K, V> node);

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // The cursor and the stop are the same node, so iteration ends.
            if (mStop == node && node == mCursor) {
                mCursor = null;
                mStop = null;
            }

            // A removed stop moves one step back toward the cursor. For example, when iterating A,
            // B, C and C is removed, the stop becomes B.
            if (mStop == node) {
                mStop = prevNode(mStop);
            }

            // A removed cursor advances past itself, unless it was also the stop.
            if (mCursor == node) {
                mCursor = mCursor != mStop && mStop != null ? nextNode(mCursor) : null;
            }
        }
    }

    public static final class AscendingIterator<K, V> extends IteratorBase<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.mNext;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.mPrevious;
        }
    }

    /**
     * Walks from the end toward the start, so nextNode and prevNode are swapped.
     */
    public static final class DescendingIterator<K, V> extends IteratorBase<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.mPrevious;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.mNext;
        }
    }

    /**
     * Follows mNext live, so it can reach entries added after it was created.
     */
    public final class WeakIterator extends NodeRemovalListener<K, V> implements Iterator {
        public Node<K, V> mCursor;
        public boolean mBeforeStart = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == mCursor) {
                // Stepping back to the previous node makes next() yield the removed node's
                // successor. If the head was removed, it resets to before the start.
                mCursor = mCursor.mPrevious;
                mBeforeStart = mCursor == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (mBeforeStart) {
                return mStart != null;
            }
            return mCursor != null && mCursor.mNext != null;
        }

        @Override
        public final Object next() {
            if (mBeforeStart) {
                mBeforeStart = false;
                mCursor = mStart;
            } else {
                // Past the end this returns null instead of throwing.
                mCursor = mCursor != null ? mCursor.mNext : null;
            }
            return mCursor;
        }

    }
}
