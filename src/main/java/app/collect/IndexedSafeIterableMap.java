/*
 * Adds a key-to-node HashMap beside the inherited list so lookups skip the walk; put and remove
 * keep the index matching the list.
 */
package app.collect;

import java.util.HashMap;

 public final class IndexedSafeIterableMap<K, V>
        extends SafeIterableMap<K, V> 
{
    public final HashMap<K, Node<K,V>> mIndex = new HashMap<>();

    @Override
    public Node<K, V> findNode(K k) {
        return mIndex.get(k);
    }

    @Override
    public V put(K key, V v) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.mValue;
        }
        Node<K, V> newNode = new Node<>(key, v);
        mSize++;
        if (mEnd == null) {
            mStart = newNode;
        } else {
            mEnd.mNext = newNode;
            newNode.mPrevious = mEnd;
        }
        mEnd = newNode;
        mIndex.put(key, newNode);
        return null;
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        // Only after super.remove, which finds the node via this index; clearing the key first
        // would leave the node linked.
        mIndex.remove(key);
        return removed;
    }
}
