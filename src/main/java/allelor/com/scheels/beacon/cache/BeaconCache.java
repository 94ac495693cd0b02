/*
 * Keeps one process-wide list of at most ten entries, newest first, behind a lazily created
 * instance. Adding inserts at the front and trims the tail, moveToFront re-adds an entry to
 * refresh its position, and clear empties the list. Inserts at other positions, bulk adds and
 * capacity changes throw UnsupportedOperationException. These writes are serialized on a private
 * lock.
 */
package allelor.com.scheels.beacon.cache;

import java.util.ArrayList;
import java.util.Collection;

public class BeaconCache<E> extends ArrayList<E> {
    private static BeaconCache instance = null;
    private static final int MAX_SIZE = 10;

    private final Object lock = new Object();

    private BeaconCache(){
        super(MAX_SIZE);
    }

    public static BeaconCache getInstance(){
        if (instance == null){
            instance = new BeaconCache<>();
        }
        return instance;
    }

    // Newest entries go to the front; the oldest is dropped past MAX_SIZE.
    @Override
    public boolean add(E data){
        boolean cacheAdd = false;
        synchronized (lock) {
            // This calls ArrayList's positional add directly, because this class overrides
            // add(int, E) to throw.
            super.add(0, data);
            if (super.size() > MAX_SIZE) {
                // After inserting into a full list the size is eleven, so index 10 holds the
                // oldest entry and is the one removed.
                super.remove(MAX_SIZE);
            }
            cacheAdd = true;
        }
        return cacheAdd;
    }

    public void moveToFront(E data){
        synchronized (lock) {
            super.remove(data);
            // The call takes the lock a second time, which Java monitors allow because they are
            // reentrant. If the entry was not present, nothing is removed and it is simply added
            // at the front.
            add(data);
        }
    }

    @Override
    public void clear(){
        synchronized (lock) {
            super.clear();
        }
    }

    @Override
    public void add(int index, E object){
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> data){
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> data){
        throw new UnsupportedOperationException();
    }

    @Override
    public void ensureCapacity(int minCapacity){
        throw new UnsupportedOperationException();
    }

}
